package com.youdao.cloud.drive.net.core.exception

/**
 * The drive's network errors are the ones luna already classifies.
 */
typealias NetworkException = com.youdao.luna.appbase.network.exception.NetworkException
