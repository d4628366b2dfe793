/*
 * Builds the 44-byte PCM WAV header. As an object made from a record config, it gives a header
 * with both sizes set to the maximum, for streams whose length is unknown. Its static build, which
 * WavFileWriter also calls, lays out the RIFF, fmt and data fields in little-endian order with the
 * sizes the caller passes.
 */
package com.youdao.audio.wav;

import com.youdao.audio.recorder.AudioRecordConfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The 44-byte PCM WAV header of a stream whose length is not known yet (sizes set to the maximum).
 */
public class WavStreamHeader {
    static final int HEADER_SIZE = 44;
    /**
     * As an int this is -1, written little-endian as four 0xFF bytes, the largest unsigned 32-bit
     * size.
     */
    private static final int UNKNOWN_SIZE = 0xFFFFFFFF;

    private final int mSampleRate;
    private final int mChannels;
    private final int mBitsPerSample;

    public WavStreamHeader(AudioRecordConfig config) {
        mSampleRate = config.sampleRateInHz();
        mChannels = config.channelCount();
        mBitsPerSample = config.bitsPerSample();
    }

    public byte[] toBytes() {
        return build(mSampleRate, mChannels, mBitsPerSample, UNKNOWN_SIZE, UNKNOWN_SIZE);
    }

    /**
     * blockAlign is the bytes of one sample for all channels. Mono 16-bit gives 2, so the byte
     * rate at 16000 Hz is 32000.
     */
    static byte[] build(int sampleRate, int channels, int bitsPerSample, int riffSize, int dataSize) {
        int blockAlign = channels * bitsPerSample / 8;
        ByteBuffer buffer = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(new byte[]{'R', 'I', 'F', 'F'});
        buffer.putInt(riffSize);
        buffer.put(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
        // The fmt chunk is 16 bytes long, and format tag 1 marks uncompressed PCM under the WAV
        // format.
        buffer.putInt(16);
        buffer.putShort((short) 1);
        buffer.putShort((short) channels);
        buffer.putInt(sampleRate);
        buffer.putInt(sampleRate * blockAlign);
        buffer.putShort((short) blockAlign);
        buffer.putShort((short) bitsPerSample);
        buffer.put(new byte[]{'d', 'a', 't', 'a'});
        buffer.putInt(dataSize);
        return buffer.array();
    }
}
