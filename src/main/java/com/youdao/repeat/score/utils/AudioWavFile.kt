/*
 * Writes recorded PCM into a WAV file as it arrives, with a header that is only correct after
 * close. The three methods lock the object and share randomAccessFile and dataSize. A null
 * randomAccessFile means the file is closed or was never opened, and write and close then do
 * nothing.
 */
package com.youdao.repeat.score.utils

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A PCM WAV file written while recording: open writes the header, write appends samples, close
 * puts the real sizes in the header. Failures are ignored, so recording never stops for the file.
 */
class AudioWavFile(
    private val bitsPerSample: Int,
    private val sampleRate: Int,
    private val channelCount: Int,
    val file: File
) {
    private var randomAccessFile: RandomAccessFile? = null
    private var dataSize = 0L

    @Synchronized
    fun open() {
        // A second open on an open file does nothing, so the header and the count are not reset in
        // the middle of a recording.
        if (randomAccessFile != null) {
            return
        }
        try {
            file.parentFile?.mkdirs()
            randomAccessFile = RandomAccessFile(file, "rw").apply {
                setLength(0)
                write(header(0))
            }
            dataSize = 0
        } catch (e: IOException) {
            randomAccessFile = null
        }
    }

    @Synchronized
    fun write(bytes: ByteArray) {
        val raf = randomAccessFile ?: return
        try {
            raf.write(bytes)
            dataSize += bytes.size
        } catch (e: IOException) {
            // A failed write closes the file, which leaves a valid header for the bytes written so
            // far; later writes find it null and return.
            close()
        }
    }

    @Synchronized
    fun close() {
        val raf = randomAccessFile ?: return
        // Cleared before the header is rewritten, so a second close, or a write from another
        // thread, sees the file as closed.
        randomAccessFile = null
        try {
            raf.seek(0)
            raf.write(header(dataSize))
        } catch (e: IOException) {
        } finally {
            try {
                raf.close()
            } catch (e: IOException) {
            }
        }
    }

    private fun header(dataLength: Long): ByteArray {
        // For example, 16-bit mono at 16000 Hz gives blockAlign = 1 * 16 / 8 = 2 bytes, and the
        // byte rate written below is 16000 * 2 = 32000.
        val blockAlign = channelCount * bitsPerSample / 8
        return ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray(Charsets.US_ASCII))
            // The RIFF size counts everything after these first 8 bytes: the 36 remaining header
            // bytes plus the data.
            putInt((36 + dataLength).toInt())
            put("WAVEfmt ".toByteArray(Charsets.US_ASCII))
            putInt(16)
            putShort(1)
            putShort(channelCount.toShort())
            putInt(sampleRate)
            putInt(sampleRate * blockAlign)
            putShort(blockAlign.toShort())
            putShort(bitsPerSample.toShort())
            put("data".toByteArray(Charsets.US_ASCII))
            putInt(dataLength.toInt())
        }.array()
    }
}
