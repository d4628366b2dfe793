package com.youdao.ydaccount.internet

/**
 * An HTTP status and its reason phrase, as LoginRetrofit.getLoginException reads them.
 */
data class ResponseError(val code: Int, val msg: String?)
