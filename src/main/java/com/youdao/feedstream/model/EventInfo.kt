/*
 * Event payload as a list of strings; format is reassignable, the list reference is not.
 */
package com.youdao.feedstream.model

data class EventInfo(val data: List<String>, var format: String)
