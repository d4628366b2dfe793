package com.youdao.audio.common;

import com.youdao.audio.recorder.SilenceDetectorConfig;

/**
 * Measures how long the input has stayed quiet.
 * {@link #checkSilence} answers, for one chunk:
 * <ul>
 * <li>0 or more: the silence has lasted that many ms and reached the threshold (reported, chunk dropped);</li>
 * <li>{@link #SILENCE_REPORTED}: silence was already reported once (chunk dropped);</li>
 * <li>{@link #SILENCE_PENDING}: a chunk is still being handled (chunk dropped);</li>
 * <li>{@link #VOICE} or {@link #SILENCE_COUNTING}: keep the chunk.</li>
 * </ul>
 */
public class SimpleSilenceDetector {
    public static final long SILENCE_PENDING = -1;
    public static final long SILENCE_REPORTED = -2;
    public static final long VOICE = -3;
    public static final long SILENCE_COUNTING = -4;

    /** Samples below this share of full scale count as quiet. */
    private static final double QUIET_RATIO = 0.03;

    private final long mSilenceTimeThreshold;
    private final int mSilenceMode;
    private long mSilenceStartMs = -1;
    private boolean mReported;
    private boolean mInChunk;

    public SimpleSilenceDetector(long silenceTimeThreshold, int silenceMode) {
        mSilenceTimeThreshold = silenceTimeThreshold;
        mSilenceMode = silenceMode;
    }

    public long checkSilence(AudioChunkWrapper chunk) {
        if (mInChunk) {
            return SILENCE_PENDING;
        }
        long now = System.currentTimeMillis();
        if (chunk.maxAmplitudeRatio() >= QUIET_RATIO) {
            mSilenceStartMs = -1;
            mReported = false;
            return VOICE;
        }
        if (mSilenceStartMs < 0) {
            mSilenceStartMs = now;
        }
        long duration = now - mSilenceStartMs;
        if (duration < mSilenceTimeThreshold) {
            return SILENCE_COUNTING;
        }
        if (mReported && mSilenceMode == SilenceDetectorConfig.SILENCE_MODE_ONCE) {
            return SILENCE_REPORTED;
        }
        mReported = true;
        if (mSilenceMode == SilenceDetectorConfig.SILENCE_MODE_REPEAT) {
            mSilenceStartMs = now;
        }
        return duration;
    }

    public void audioChunkStart() {
        mInChunk = true;
    }

    public void audioChunkEnd() {
        mInChunk = false;
    }
}
