package com.youdao.cloud.drive.net.core.exception

/**
 * A drive answer whose code is not ok: code and message as the server sent them. It is luna's
 * server exception, so NetworkException.processThrowable keeps both.
 */
typealias CloudDriveServerException = com.youdao.luna.appbase.network.exception.CustomServerException
