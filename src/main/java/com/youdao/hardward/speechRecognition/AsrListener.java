/*
 * Callbacks that AsrManager forwards from the speech engine: recording start and end, errors, text
 * results and volume changes.
 */
package com.youdao.hardward.speechRecognition;

public interface AsrListener {

    //录音开始
    void onStartedRecording();

    //录音结束
    void onFinishedRecording();

    //错误回调
    void onError(AsrError error);

    //识别成功（isLast为true时识别完成）
    void onSuccess(String result, boolean isLast);

    //音量回调
    void onVolumeChanged(float volume);

}
