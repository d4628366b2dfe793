/*
 * Callback for each recorded audio chunk, together with its task.
 */
package com.youdao.api.audio;

import com.youdao.audio.common.AudioChunkWrapper;

public interface OnAudioFrameRecordListener {
    void onAudioFrameRecorded(AudioTask task, AudioChunkWrapper audioChunkWrapper);
}
