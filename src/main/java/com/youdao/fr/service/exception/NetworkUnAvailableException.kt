package com.youdao.fr.service.exception

/**
 * 客户端网络不可用的异常统一捕获
 */
class NetworkUnAvailableException : Throwable()
