/*
 * Holds one block of 16-bit PCM samples as bytes, shorts or both, and converts lazily between the
 * two forms in native byte order, caching each result. It also computes a loudness in the range 0
 * to 1 from the samples, which is cached as well. At least one of bytes or shorts must be given,
 * or the conversions throw.
 */
package com.youdao.repeat.score.recorder

import androidx.core.math.MathUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.log10

// 录音数据分块定义
class AudioChunk(
    private var audioBytes: ByteArray? = null,
    private var audioShorts: ShortArray? = null,
    private var volume: Float? = null
) {

    // 先转成shorts
    fun toShorts(): ShortArray {
        audioShorts.let {
            if (it != null) {
                return it
            }
        }
        // Integer division drops an odd trailing byte.
        val length = audioBytes!!.size / 2
        val result = ShortArray(length)
        audioShorts = result
        val buffer = ByteBuffer.wrap(audioBytes!!).order(ByteOrder.nativeOrder())
        buffer.asShortBuffer().get(result)
        return result
    }

    // 先将shorts转成byte[]
    fun toBytes(): ByteArray {
        audioBytes.let {
            if (it != null) {
                return it
            }
        }
        val audioShorts2 = audioShorts!!
        val buffer = ByteBuffer.allocate(2 * audioShorts2.size)
            .order(ByteOrder.nativeOrder())
        for (s in audioShorts2) {
            buffer.putShort(s)
        }
        val result = buffer.array()
        audioBytes = result
        return result
    }

    fun getVolume(): Float {
        volume.let {
            if (it != null) {
                return it
            }
        }
        val shorts = toShorts()
        val acc = accumulate(shorts)
        val average = computeAverageLevel(acc)
        // Maps -90..0 dB onto 0..1, for example -45 dB gives (−45+90)/90 = 0.5.
        return MathUtils.clamp((average + 90) / 90, 0f, 1f)
            .also { volume = it }
    }

    private fun accumulate(audioShorts: ShortArray): Long {
        // Each squared sample is shifted right by 9, which divides it by 512, before summing; the
        // total is not divided by the sample count.
        return audioShorts.sumOf { it.toLong() * it.toLong() shr 9 }
    }

    private fun computeAverageLevel(accVal: Long): Float {
        // Divides by 2^30, so an accumulated 1073741824 gives 0 dB and a tenth of that gives -10
        // dB; values under 1e-9 map to -90 and positive dB is capped at 0.
        val scaleFactor = accVal / 1073741824.0
        return if (scaleFactor < 1e-9) {
            -90.0 // log 0
        } else {
            val dbS = 10 * log10(scaleFactor)
            if (dbS > 0) {
                0.0
            } else {
                dbS
            }
        }.toFloat()
    }
}
