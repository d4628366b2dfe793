package com.youdao.api.audio;

import android.util.Log;

/**
 * A recorder: start, stop, release, and whether it is recording.
 */
public interface IAudioer {
    void start();

    void stop();

    void stop(OnStopListener listener);

    boolean isStarted();

    void release();

    /** Told when a stop asked for with {@link #stop(OnStopListener)} has taken effect. */
    interface OnStopListener {
        void onStop(AudioTask task);
    }

    /** A task of the recorder thread; an exception is logged instead of ending the thread. */
    abstract class SafeRunnable implements Runnable {
        @Override
        public final void run() {
            try {
                runSafe();
            } catch (Throwable t) {
                Log.e("IAudioer", "recorder task failed", t);
            }
        }

        public abstract void runSafe();
    }
}
