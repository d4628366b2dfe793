package com.youdao.aladdin.im.camera.listener;

/**
 * Told when the camera can't be opened or used, or recording has no microphone permission.
 */
public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
