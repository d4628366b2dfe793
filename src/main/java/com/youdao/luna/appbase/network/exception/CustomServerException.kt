package com.youdao.luna.appbase.network.exception

/**
 * 自定义serverException
 *
 */
data class CustomServerException(val errorCode: Int, val errorMsg: String?) : Exception()
