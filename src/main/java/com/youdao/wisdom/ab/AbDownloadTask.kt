/*
 * Handle for a running update-package download, used to cancel, pause, resume or check it.
 */
package com.youdao.wisdom.ab

/**
 * ab升级包，下载任务对象，可以取消，暂停，继续，以及校验是否可用
 */
interface AbDownloadTask {


    /**
     * Becomes false after cancel, and stays false.
     */
    fun isValid(): Boolean

    /**
     * 取消下载任务
     */
    @Throws(RuntimeException::class)
    fun cancel()

    /**
     * 暂停下载任务
     */
    @Throws(RuntimeException::class)
    fun pause()

    /**
     * 恢复下载任务
     */
    @Throws(RuntimeException::class)
    fun resume()

}
