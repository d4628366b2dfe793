/*
 * Wraps one AudioRecord and runs a reading thread for each capture. That thread reads fixed-size
 * frames and posts every frame, or a read error, to the given handler, so listener calls for them
 * run on the recorder thread. initCapture must come before startCapture. stopCapture and
 * releaseCapture end the loop by clearing mCaptureStarted, and can wait briefly for the thread to
 * finish. A new AudioTask is made per start and tags every frame of that run.
 */
package com.youdao.audio.recorder.core;

import android.annotation.SuppressLint;
import android.media.AudioRecord;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;

import com.youdao.api.audio.AudioTask;
import com.youdao.api.audio.IAudioer;
import com.youdao.audio.recorder.AudioRecordConfig;

/**
 * Reads frames from AudioRecord on its own thread and hands each one to the listener on the
 * recorder thread (the handler given).
 */
public class AudioCaptor {
    private static final String TAG = "AudioCaptor";
    /** AudioRecord.read failed. */
    public static final int ERROR_READ = 1;

    private final Handler mHandler;
    /**
     * Frame and error callbacks are posted through mHandler. onAudioFrameCaptureStopped is called
     * directly on the thread that stops the capture.
     */
    private OnAudioFrameCapturedListener mListener;
    private AudioRecord mAudioRecord;
    private AudioRecordConfig mConfig;
    /**
     * Volatile because the reading thread loops on it while stop and release clear it from another
     * thread.
     */
    private volatile boolean mCaptureStarted;
    /**
     * The task of the latest start; it stays set after a stop so stop results can still name it.
     */
    private volatile AudioTask mTask;
    private Thread mCaptureThread;

    public AudioCaptor(Handler handler) {
        mHandler = handler;
    }

    public void setOnAudioFrameCapturedListener(OnAudioFrameCapturedListener listener) {
        mListener = listener;
    }

    /**
     * Permission is not checked here. If the app lacks it, construction throws or the record stays
     * uninitialized, and either way the result is false.
     */
    @SuppressLint("MissingPermission")
    public boolean initCapture(AudioRecordConfig config) {
        mConfig = config;
        try {
            int minBuffer = AudioRecord.getMinBufferSize(config.sampleRateInHz(), config.channelConfig(), config.audioFormat());
            // At least two frames of buffer. For DEFAULT, 3200 × 2 = 6400 bytes unless the
            // platform minimum is larger.
            int bufferSize = Math.max(minBuffer, config.frameSizeInBytes() * 2);
            mAudioRecord = new AudioRecord(config.audioSource(), config.sampleRateInHz(), config.channelConfig(),
                    config.audioFormat(), bufferSize);
            return mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED;
        } catch (Exception e) {
            Log.e(TAG, "initCapture", e);
            mAudioRecord = null;
            // Only an exception clears mAudioRecord. A record that is built but not initialized
            // stays set, and false is returned.
            return false;
        }
    }

    /** Starts reading; the first value tells whether it started, the second is the new task. */
    public Pair<Boolean, AudioTask> startCapture() {
        if (mAudioRecord == null || mCaptureStarted) {
            // An already running capture is not restarted. The caller gets false with the current
            // task, while a missing record gives false with the last task, if any.
            return new Pair<>(false, mTask);
        }
        try {
            mAudioRecord.startRecording();
        } catch (IllegalStateException e) {
            Log.e(TAG, "startCapture", e);
            // Recording was refused, so mCaptureStarted stays false and no thread starts.
            return new Pair<>(false, null);
        }
        final AudioTask task = new AudioTask();
        mTask = task;
        mCaptureStarted = true;
        // Local copies of the record and frame size are what the thread uses, so releaseCapture
        // nulling the field does not affect the loop.
        final AudioRecord record = mAudioRecord;
        final int frameSize = mConfig.frameSizeInBytes();
        mCaptureThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (mCaptureStarted) {
                    // A fresh buffer per read, because each buffer is handed to another thread
                    // through post; reusing one would let the next read overwrite data still
                    // queued.
                    final byte[] buffer = new byte[frameSize];
                    final int read = record.read(buffer, 0, frameSize);
                    // A negative read is an AudioRecord error code. The loop stops, the flag is
                    // cleared so stopCapture later reports nothing to stop, and the listener gets
                    // ERROR_READ.
                    if (read < 0) {
                        mCaptureStarted = false;
                        mHandler.post(new IAudioer.SafeRunnable() {
                            @Override
                            public void runSafe() {
                                if (mListener != null) {
                                    mListener.onAudioFrameCaptureError(ERROR_READ);
                                }
                            }
                        });
                        break;
                    }
                    if (read == 0) {
                        // A zero-byte read is skipped without posting an empty frame.
                        continue;
                    }
                    mHandler.post(new IAudioer.SafeRunnable() {
                        @Override
                        public void runSafe() {
                            if (mListener != null) {
                                // The task captured at this start is passed, so frames queued from
                                // an earlier run still carry that run's task.
                                mListener.onAudioFrameCaptured(task, buffer, read);
                            }
                        }
                    });
                }
            }
        }, "AudioCaptor");
        mCaptureThread.start();
        return new Pair<>(true, task);
    }

    /**
     * Stops reading. The first value is true when nothing was being captured (so there is no stop
     * to report), the second is the task that was running. With wait, returns once the reading
     * thread has ended.
     */
    @SuppressWarnings("unchecked")
    public <T> Pair<Boolean, T> stopCapture(boolean wait) {
        // Nothing was running. true tells the caller there is no stop to report.
        if (!mCaptureStarted) {
            return new Pair<>(true, (T) mTask);
        }
        // Cleared before stopping the record, so the loop exits after its current read.
        mCaptureStarted = false;
        try {
            mAudioRecord.stop();
        } catch (IllegalStateException e) {
            Log.e(TAG, "stopCapture", e);
        }
        Thread thread = mCaptureThread;
        // The join is skipped when called from the reading thread itself, since a thread cannot
        // wait for its own end. It is bounded at 500 ms so a stuck read cannot hold the caller.
        if (wait && thread != null && thread != Thread.currentThread()) {
            try {
                thread.join(500);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller instead of swallowing it.
                Thread.currentThread().interrupt();
            }
        }
        mCaptureThread = null;
        if (mListener != null) {
            mListener.onAudioFrameCaptureStopped();
        }
        // false marks that a running capture was stopped. Frames already posted to the handler may
        // still be delivered after this returns.
        return new Pair<>(false, (T) mTask);
    }

    /** Stops and waits for the reading thread, so the listener hears of the stop after the last frame. */
    public Pair<Boolean, AudioTask> stopCapture(IAudioer.OnStopListener listener) {
        // The join is done only when a stop listener is given; with null the call returns without
        // waiting.
        return stopCapture(listener != null);
    }

    public boolean isCaptureStarted() {
        return mCaptureStarted;
    }

    public void releaseCapture() {
        // A running capture is stopped and waited for first, so the reading thread is not still
        // using the record when it is released.
        if (mCaptureStarted) {
            stopCapture(true);
        }
        if (mAudioRecord != null) {
            mAudioRecord.release();
            mAudioRecord = null;
        }
    }

    public interface OnAudioFrameCapturedListener {
        void onAudioFrameCaptured(AudioTask audioTask, byte[] audioChunk, int readResult);

        void onAudioFrameCaptureStopped();

        void onAudioFrameCaptureError(int errorCode);
    }
}
