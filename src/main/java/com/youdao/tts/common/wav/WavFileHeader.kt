package com.youdao.tts.common.wav

/**
 * The fields of a 44-byte PCM WAV header. The sizes start at 0 and are corrected once the data
 * length is known (WavFileWriter.writeDataSize).
 */
class WavFileHeader(sampleRateInHz: Int, channels: Int, bitsPerSample: Int) {
    val mChunkID: String = "RIFF"
    var mChunkSize: Int = 36
    val mFormat: String = "WAVE"
    val mSubChunk1ID: String = "fmt "
    val mSubChunk1Size: Int = 16
    val mAudioFormat: Short = 1
    val mNumChannel: Short = channels.toShort()
    val mSampleRate: Int = sampleRateInHz
    val mByteRate: Int = sampleRateInHz * channels * bitsPerSample / 8
    val mBlockAlign: Short = (channels * bitsPerSample / 8).toShort()
    val mBitsPerSample: Short = bitsPerSample.toShort()
    val mSubChunk2ID: String = "data"
    var mSubChunk2Size: Int = 0
}
