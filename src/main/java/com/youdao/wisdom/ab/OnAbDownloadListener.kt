package com.youdao.wisdom.ab

/**
 * Progress and end of a firmware download, told with the item being downloaded.
 */
interface OnAbDownloadListener<T> {
    fun onDownloadProgress(downloadId: T, progress: Float)

    fun onDownloadSuccess(downloadId: T)

    fun onDownloadPaused(downloadId: T)

    fun onDownloadCanceled(downloadId: T)

    fun onDownloadError(downloadId: T, throwable: Throwable)
}
