/*
 * Controls one download; resume, cancel and pause may throw RuntimeException.
 */
package com.youdao.wisdom.helper

interface SimpleDownloadTask {

    fun isValid(): Boolean

    @Throws(RuntimeException::class)
    fun resume()

    @Throws(RuntimeException::class)
    fun cancel()

    @Throws(RuntimeException::class)
    fun pause()
}
