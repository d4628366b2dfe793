/*
 * Decorates another request body, passing its type and length through while counting the bytes it
 * writes so a listener can follow the upload.
 */
package com.youdao.cloud.drive.net.body

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

class ProgressRequestBody(
    private val requestBody: RequestBody,
    private val progressListener: ProgressListener? = null
) : RequestBody() {

    interface ProgressListener {
        fun progress(currentLength: Long, totalLength: Long, incrementLength: Long)
    }

    /**
     * Running total of bytes that have reached the wrapped sink.
     */
    private var mCurrentLength = 0L

    override fun contentLength(): Long {
        return requestBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return requestBody.contentType()
    }

    // Wraps the sink so every written chunk is reported to the listener.
    override fun writeTo(sink: BufferedSink) {
        val forwardingSink = object : ForwardingSink(sink) {
            override fun write(source: Buffer, byteCount: Long) {
                mCurrentLength += byteCount
                // contentLength() comes from the wrapped body and may be -1 when that length is
                // unknown.
                progressListener?.progress(mCurrentLength, contentLength(), byteCount)
                super.write(source, byteCount)
            }
        }
        // The buffered layer hands data to forwardingSink in batches, so the listener sees batch
        // sizes rather than each single write of the wrapped body.
        val buffer = forwardingSink.buffer()
        requestBody.writeTo(buffer)
        // Pushes out bytes still held in the buffer; without it the tail would be neither counted
        // nor passed on to sink.
        buffer.flush()
    }
}
