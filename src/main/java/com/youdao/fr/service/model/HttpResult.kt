/*
 * Wraps a payload of type T with an integer code and optional message.
 */
package com.youdao.fr.service.model

data class HttpResult<out T>(val data: T, val code: Int, val msg: String?)
