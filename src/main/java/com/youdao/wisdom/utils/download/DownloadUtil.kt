package com.youdao.wisdom.utils.download

import com.youdao.wordcard.sdk.http.DownloadListener
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Writes a downloaded body to a file through the word-card SDK's DownloadUtil, reporting to a
 * listener that only has to handle the end of the write.
 */
object DownloadUtil {

    abstract class SimpleDownloadListener {
        open fun onStart() {}

        open fun onProgress(progress: Int) {}

        abstract fun onFinish(path: String)

        abstract fun onFail(errorInfo: String)
    }

    @Suppress("UNCHECKED_CAST")
    fun writeResponseToDisk(path: String, response: Response<ResponseBody>, listener: SimpleDownloadListener) {
        com.youdao.wordcard.sdk.http.DownloadUtil.writeResponseToDisk(
            path,
            response as Response<ResponseBody?>,
            object : DownloadListener {
                override fun onStart() = listener.onStart()

                override fun onProgress(progress: Int) = listener.onProgress(progress)

                override fun onFinish(path: String?) = listener.onFinish(path ?: "")

                override fun onFail(errorInfo: String?) = listener.onFail(errorInfo ?: "")
            })
    }
}
