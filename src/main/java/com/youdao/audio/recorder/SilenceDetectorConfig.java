package com.youdao.audio.recorder;

/**
 * When to report silence: after silenceTimeThreshold ms of quiet input, once per quiet stretch
 * (SILENCE_MODE_ONCE) or every threshold (SILENCE_MODE_REPEAT).
 */
public class SilenceDetectorConfig {
    /** A silence time at or below this turns silence detection off. */
    public static final long NO_SILENCE_CONFIG = 0L;
    public static final int SILENCE_MODE_ONCE = 0;
    public static final int SILENCE_MODE_REPEAT = 1;

    private final long mSilenceTimeThreshold;
    private final int mSilenceMode;
    private final OnSilenceListener mListener;

    public SilenceDetectorConfig(long silenceTimeThreshold, OnSilenceListener listener) {
        this(silenceTimeThreshold, SILENCE_MODE_ONCE, listener);
    }

    public SilenceDetectorConfig(long silenceTimeThreshold, int silenceMode, OnSilenceListener listener) {
        mSilenceTimeThreshold = silenceTimeThreshold;
        mSilenceMode = silenceMode;
        mListener = listener;
    }

    public long getSilenceTimeThreshold() {
        return mSilenceTimeThreshold;
    }

    public int getSilenceMode() {
        return mSilenceMode;
    }

    public OnSilenceListener getListener() {
        return mListener;
    }

    public interface OnSilenceListener {
        void onSilence(long duration);
    }
}
