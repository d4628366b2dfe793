/*
 * Download event callbacks for an item of type T; each hook is a no-op, so subclasses override
 * only what they need.
 */
package com.youdao.wisdom.helper

abstract class SimpleDownloadListener<T> {
    open fun onDownloadProgress(data: T, percent: Float) {

    }

    open fun onDownloadCanceled(data: T) {

    }

    open fun onDownloadPaused(data: T) {

    }

    open fun onDownloadError(data: T, throwable: Throwable) {

    }

    open fun onDownloadSuccess(data: T) {

    }
}
