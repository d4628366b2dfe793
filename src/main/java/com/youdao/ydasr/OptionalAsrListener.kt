/*
 * Because every member has a default, an empty object implementing this interface compiles with no
 * overrides. Such an object drops every event, including errors.
 */
package com.youdao.ydasr

import com.youdao.ydasr.asrengine.model.AsrError
import com.youdao.ydasr.asrengine.model.AsrResult

/**
 * AsrListener 的所有回调均带有空的默认实现，只需重写关心的回调
 */
interface OptionalAsrListener : AsrListener {
    override fun onAsrStop() {}

    override fun onAsrSilentStart() {}

    override fun onAsrSilentEnd() {}

    override fun onAsrStart() {}

    override fun onAsrRestart() {}

    /**
     * @param result        识别结果
     * @param isSentence    是否为完整语句
     */
    override fun onAsrNext(result: AsrResult, isSentence: Boolean) {}

    /**
     * 音量的变化
     */
    override fun onAsrVolumeChange(volume: Float) {}
    /**
     * 发生错误时回调
     */
    override fun onAsrError(error: AsrError) {}

    /**
     * 连接云端重连时被调用
     */
    override fun onAsrReconnecting() {}

    /**
     * 蓝牙音频设备连接成功回调
     */
    override fun onBluetoothAudioConnected() {}

    /**
     * 蓝牙音频设备断开连接回调
     */
    override fun onBluetoothAudioDisconnected() {}
}
