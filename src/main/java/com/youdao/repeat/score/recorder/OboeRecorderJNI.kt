/*
 * Binds the native recorder library, which loads when the object is first used, and exposes its
 * stream calls. Native code calls the static stopFromNative, which forwards to whichever
 * jniListener OboeRecorder installed and does nothing once that listener is cleared.
 */
package com.youdao.repeat.score.recorder

import kotlin.jvm.JvmStatic

object OboeRecorderJNI {

    const val BITS_PER_SAMPLE = 16

    const val CHANNEL_COUNT_MONO = 1

    const val CHANNEL_COUNT_STEREO = 2

    init {
        System.loadLibrary("OboeRecorder")
    }

    fun interface JNIListener {
        fun stopFromNative()
    }

    internal var jniListener: JNIListener? = null

    @JvmStatic
    fun stopFromNative() {
        jniListener?.stopFromNative()
    }


    external fun read(output: ShortArray, outputSampleRate: Int): Int

    external fun getChannelCount(): Int

    external fun getSampleRate(): Int

    external fun getMaxBufferSize(): Int

    external fun start(enableEarReturn: Boolean): Boolean

    external fun stop()

    external fun setDefaultStreamValuesNative(
        sampleRate: Int,
        framesPerBurst: Int,
        channelCount: Int,
    )

}
