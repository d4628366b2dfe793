/*
 * Wraps a map of string parameters as a single value.
 */
package com.youdao.wisdom.applet.model

data class Sign(val params: Map<String,String>)
