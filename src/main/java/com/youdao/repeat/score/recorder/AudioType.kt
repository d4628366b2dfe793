/*
 * Describes a PCM format by sample rate, Android encoding and bytes per sample; the private
 * constructor leaves PCM_16K as the only instance.
 */
package com.youdao.repeat.score.recorder

import android.media.AudioFormat

class AudioType private constructor(
        val sampleRateInHz: Int /* 采样率 */,
        val audioFormat: Int /* 音频格式 16bit最常用 */,
        val sampleSizeInBytes: Int /* 采样大小 2字节(16bit) */
) {

    companion object {
        val PCM_16K = AudioType(SAMPLE_RATE_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, 2)
    }

    /**
     * For PCM_16K: 2 bytes × 8 = 16.
     */
    fun bitsPerSample(): Int = sampleSizeInBytes * 8
}
