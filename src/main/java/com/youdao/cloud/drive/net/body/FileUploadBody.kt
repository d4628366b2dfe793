/*
 * Wraps a local file as an OkHttp request body that copies it into the sink in 1024-byte chunks,
 * calling uploadProgress with a whole percentage after each read; setting isUploadFail from
 * elsewhere halts the copy after the current chunk.
 */
package com.youdao.cloud.drive.net.body

import java.io.File
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink

class FileUploadBody(val file: File, val uploadProgress: (Int) -> Unit) : RequestBody() {
    private val fileLength: Long = file.length()
    private var uploaded = 0L
    var isUploadFail = false

    /**
     * The base implementation reports -1, so this part declares no length.
     */
    override fun contentLength(): Long {
        return super.contentLength()
    }

    override fun contentType(): MediaType {
        return "multipart/form-data".toMediaType()
    }

    // Streams the file in chunks, reporting progress as a percentage; stops early once the upload is marked failed.
    override fun writeTo(sink: BufferedSink) {
        val bs = ByteArray(1024)
        file.inputStream().use {
            var len = it.read(bs)
            while (len != -1 && !isUploadFail) {
                uploaded += len
                // Reported before the chunk is written: a 2048-byte file yields 50, then 100, and
                // an empty file reads -1 at once and reports nothing.
                uploadProgress((uploaded / fileLength.toFloat() * 100).toInt())
                sink.write(bs, 0, len)
                len = it.read(bs)
            }
        }
    }

}
