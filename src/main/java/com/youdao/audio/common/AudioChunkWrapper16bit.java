/*
 * Decodes 16-bit little-endian PCM chunks to find their loudest sample, which maxAmplitudeRatio
 * scales to 0..1. Bytes wraps a raw buffer, and setReadResult can narrow how much of it is
 * scanned.
 */
package com.youdao.audio.common;

/**
 * 16-bit little-endian PCM.
 */
public abstract class AudioChunkWrapper16bit implements AudioChunkWrapper {

    /** The number of bytes the capture read; only that many are samples. */
    protected int readResult = -1;

    /**
     * Call before maxAmplitude; a negative value, including the default -1, means the whole array
     * holds samples.
     */
    public void setReadResult(int readResult) {
        this.readResult = readResult;
    }

    /** The loudest sample, 0..32768. */
    public abstract int maxAmplitude();

    @Override
    public double maxAmplitudeRatio() {
        // For example, a peak of 16384 gives 0.5, and a sample of -32768 gives exactly 1.
        return maxAmplitude() / 32768.0;
    }

    public static class Bytes extends AudioChunkWrapper16bit {
        private final byte[] mBytes;

        public Bytes(byte[] bytes) {
            mBytes = bytes;
        }

        @Override
        public byte[] toBytes() {
            return mBytes;
        }

        @Override
        public int maxAmplitude() {
            // Clamped to the array length so it never reads past the buffer. An odd trailing byte
            // is left out by the i + 1 < length test.
            int length = readResult >= 0 ? Math.min(readResult, mBytes.length) : mBytes.length;
            int max = 0;
            for (int i = 0; i + 1 < length; i += 2) {
                // The low byte is masked so it stays unsigned, and the high byte keeps its sign.
                // Bytes 0x00, 0x80 give -32768, whose int absolute value 32768 is the top of the
                // range.
                int sample = (short) ((mBytes[i] & 0xff) | (mBytes[i + 1] << 8));
                int abs = Math.abs(sample);
                if (abs > max) {
                    max = abs;
                }
            }
            return max;
        }
    }
}
