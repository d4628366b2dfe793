/*
 * Gives each recorder its own looper thread and the hooks that turn recorder events into
 * OnAudioRecordListener calls. Subclasses post their work to workHandler and call the protected
 * on* methods from there. The listener can be set or cleared from any thread, and each hook reads
 * it once, so a listener cleared mid-call is either fully called or skipped.
 */
package com.youdao.audio.recorder;

import android.os.Handler;
import android.os.HandlerThread;

import com.youdao.api.audio.AudioTask;
import com.youdao.api.audio.IAudioer;
import com.youdao.api.audio.OnAudioRecordListener;
import com.youdao.audio.common.AudioChunkWrapper;

/**
 * Base of the recorders: owns the recorder thread (workHandler) and passes every event to the
 * OnAudioRecordListener that is set.
 */
public abstract class AudioRecorder implements IAudioer {
    /**
     * One HandlerThread per instance, started in the constructor, so a subclass constructor can
     * already post to it.
     */
    protected final Handler workHandler;
    /**
     * Volatile because public calls check it on the caller's thread while posted work runs on the
     * recorder thread.
     */
    protected volatile boolean isReleased;
    private volatile OnAudioRecordListener mOnAudioRecordListener;

    public AudioRecorder() {
        // getLooper waits until the started thread has created its looper, so the start must come
        // first.
        HandlerThread thread = new HandlerThread("AudioRecorder");
        thread.start();
        workHandler = new Handler(thread.getLooper());
    }

    /**
     * Left to the subclass to call at the end of its own constructor, because the base constructor
     * runs before subclass fields are set.
     */
    protected abstract void init();

    public void setOnAudioRecordListener(OnAudioRecordListener listener) {
        mOnAudioRecordListener = listener;
    }

    public void clearOnAudioRecordListener() {
        mOnAudioRecordListener = null;
    }

    protected void onInit() {
        // Read into a local so a clearOnAudioRecordListener from another thread between the null
        // check and the call cannot cause a NullPointerException; the other hooks do the same.
        OnAudioRecordListener listener = mOnAudioRecordListener;
        if (listener != null) {
            listener.onReady();
        }
    }

    protected void onStart(AudioTask task) {
        OnAudioRecordListener listener = mOnAudioRecordListener;
        if (listener != null) {
            listener.onStart(task);
        }
    }

    protected void onAudioFrameRecorded(AudioTask task, AudioChunkWrapper chunk) {
        OnAudioRecordListener listener = mOnAudioRecordListener;
        if (listener != null) {
            listener.onAudioFrameRecorded(task, chunk);
        }
    }

    protected void onSilence(long duration) {
        OnAudioRecordListener listener = mOnAudioRecordListener;
        if (listener != null) {
            listener.onSilence(duration);
        }
    }

    protected void onStop(AudioTask task) {
        OnAudioRecordListener listener = mOnAudioRecordListener;
        if (listener != null) {
            listener.onStop(task);
        }
    }

    protected void onStop(AudioTask task, IAudioer.OnStopListener stopListener) {
        // The recorder listener hears of the stop first, then the per-call stop listener, if one
        // was given.
        onStop(task);
        if (stopListener != null) {
            stopListener.onStop(task);
        }
    }

    protected void onError(AudioTask task, int errorCode) {
        OnAudioRecordListener listener = mOnAudioRecordListener;
        if (listener != null) {
            // Only the code is passed on; the task argument is not used.
            listener.onError(errorCode);
        }
    }

    protected void onRelease() {
        OnAudioRecordListener listener = mOnAudioRecordListener;
        if (listener != null) {
            listener.onRelease();
        }
    }
}
