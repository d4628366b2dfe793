/*
 * Writes a Retrofit response body to a file in 8192-byte chunks, reporting start, progress, finish
 * or failure through a DownloadListener. downloadResponseBody wraps this in a suspending call: its
 * listener resumes with true on onFinish and with false on onFail. It then runs the blocking write
 * directly on the calling coroutine's thread. Exceptions other than IOException are not turned
 * into onFail, so they are thrown out of downloadResponseBody instead.
 */
package com.youdao.wordcard.sdk.http

import com.youdao.basejlwapper.util.BleLog
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.ResponseBody
import retrofit2.Response

object DownloadUtil {
    private val sBufferSize = 8192

    suspend fun downloadResponseBody(
        path: String,
        response: Response<ResponseBody?>,
    ): Boolean = suspendCancellableCoroutine {

        val downloadListener = object : DownloadListener {
            override fun onStart() {
                BleLog.dTag("downloadResponseBody: onStart")
            }

            override fun onProgress(progress: Int) {
                BleLog.dTag("downloadResponseBody: progress : $progress")
            }

            override fun onFinish(path: String?) {
                BleLog.dTag("downloadResponseBody: onFinish:$path")
                it.resume(true)
            }

            override fun onFail(errorInfo: String?) {
                BleLog.dTag("downloadResponseBody: onFail:$errorInfo")
                it.resume(false)
            }
        }

        // This runs synchronously inside the suspend block. Every normal return path of
        // writeFileFromIS calls onFinish or onFail exactly once, and that call is what resumes the
        // coroutine.
        writeResponseToDisk(path, response, downloadListener)
    }

    fun writeResponseToDisk(
        path: String?,
        response: Response<ResponseBody?>,
        downloadListener: DownloadListener?,
    ) {
        // Retrofit gives a null body for unsuccessful responses, which makes the !! below throw
        // NullPointerException.
        val file = File(path)
        writeFileFromIS(file,
            response.body()!!.byteStream(),
            response.body()!!.contentLength(),
            downloadListener!!)
    }


    /**
     * 将输入流写入文件
     *
     * @param file
     * @param is
     * @param totalLength
     */
    private fun writeFileFromIS(
        file: File,
        `is`: InputStream,
        totalLength: Long,
        downloadListener: DownloadListener,
    ) {
        downloadListener.onStart()
        //创建文件
        if (!file.exists()) {
            if (!file.parentFile.exists()) {
                file.parentFile.mkdir()
            }
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                downloadListener.onFail("createNewFile IOException")
                return
            }
        }
        var os: BufferedOutputStream? = null
        var len: Int
        var currentLength = 0L
        try {
            // FileOutputStream without append truncates an existing file, so earlier content is
            // replaced.
            os = BufferedOutputStream(FileOutputStream(file))
            val data = ByteArray(sBufferSize)
            while ((`is`.read(data, 0, sBufferSize).also { len = it }) != -1) {
                os.write(data, 0, len)
                currentLength += len.toLong()
                // Progress is the written fraction truncated to Int. With totalLength 16384, after
                // 8192 bytes the fraction is 0.5 and reports 0, and only the last chunk reports 1.
                // An unknown length of -1 gives negative values.
                downloadListener.onProgress((currentLength * 1.0f / totalLength).toInt())
            }
            os.flush()
            downloadListener.onFinish(file.absolutePath)
        } catch (e: IOException) {
            e.printStackTrace()
            downloadListener.onFail("IOException")
        } finally {
            try {
                os?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
