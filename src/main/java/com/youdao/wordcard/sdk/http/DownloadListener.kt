package com.youdao.wordcard.sdk.http

/**
 * Progress of a file written by DownloadUtil.
 */
interface DownloadListener {
    fun onStart()

    fun onProgress(progress: Int)

    fun onFinish(path: String?)

    fun onFail(errorInfo: String?)
}
