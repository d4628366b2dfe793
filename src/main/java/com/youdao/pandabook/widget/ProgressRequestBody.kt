/*
 * Wraps another request body to report upload progress: length and type come from the wrapped
 * body, and writeTo passes its bytes through a counting sink.
 */
package com.youdao.pandabook.widget

import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio
import okio.buffer

/**
 * description : 请求体
 */
class ProgressRequestBody constructor(private val requestBody: RequestBody, private val progressListener: ProgressListener? = null) : RequestBody() {
    /**
     * 已上传长度
     */
    private var mCurrentLength: Long = 0

    /**
     * 重写调用实际的请求体的contentLength
     */
    override fun contentLength(): Long {
        return requestBody.contentLength()
    }

    /**
     * 重写调用实际的请求体的contentType
     */
    override fun contentType(): MediaType? {
        return requestBody.contentType()
    }

    /**
     * 重写进行写入
     */
    override fun writeTo(sink: BufferedSink) {
        val forwardingSink: ForwardingSink = object : ForwardingSink(sink) {
            @Throws(IOException::class)
            override fun write(source: Buffer, byteCount: Long) {
                // The running total lives in a field, so it keeps counting across every chunk
                // written.
                mCurrentLength += byteCount
                // Reports before forwarding, passing the running total, the wrapped body's length
                // and this chunk's size.
                progressListener?.progress(mCurrentLength, contentLength(), byteCount)
                super.write(source, byteCount)
            }
        }
        val bufferedSink = forwardingSink.buffer()
        requestBody.writeTo(bufferedSink)
        // Flushing pushes the last buffered bytes through the counting sink, so the final chunk is
        // reported.
        bufferedSink.flush()
    }

    interface ProgressListener {
        fun progress(currentLength: Long, totalLength: Long, incrementLength: Long)
    }

}
