package com.youdao.audio.common;

/**
 * A block of recorded audio.
 */
public interface AudioChunkWrapper {
    byte[] toBytes();

    /** The loudest sample as a share of full scale, 0..1. */
    double maxAmplitudeRatio();

    /** Bytes that are not samples (e.g. a WAV header): loudness 0. */
    class Default implements AudioChunkWrapper {
        private final byte[] mBytes;

        public Default(byte[] bytes) {
            mBytes = bytes;
        }

        @Override
        public byte[] toBytes() {
            return mBytes;
        }

        @Override
        public double maxAmplitudeRatio() {
            return 0;
        }
    }
}
