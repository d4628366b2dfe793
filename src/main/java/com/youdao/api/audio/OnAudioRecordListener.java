package com.youdao.api.audio;

/**
 * The life of a recorder: ready after init, then start, frames and silence, stop, errors and
 * release. Called on the recorder's thread.
 */
public interface OnAudioRecordListener extends OnAudioFrameRecordListener {
    void onReady();

    void onStart(AudioTask task);

    void onSilence(long duration);

    void onStop(AudioTask task);

    void onError(int errorCode);

    void onRelease();
}
