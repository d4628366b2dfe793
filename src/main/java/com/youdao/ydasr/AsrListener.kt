/*
 * Callbacks a speech recognition session reports to its caller: volume, results marked as sentence
 * or not, errors, recording start, stop and restart, silence timing, Bluetooth headset changes and
 * reconnection. The interface itself fixes no thread or call order.
 */
package com.youdao.ydasr

import com.youdao.ydasr.asrengine.model.AsrError
import com.youdao.ydasr.asrengine.model.AsrResult

interface AsrListener {

    /**
     * 音量变化
     */
    fun onAsrVolumeChange(volume: Float)

    /**
     * 响应结果
     */
    fun onAsrNext(result: AsrResult, isSentence: Boolean)

    /**
     * asr 发生错误
     */
    fun onAsrError(error: AsrError)

    /**
     * 开始录音
     */
    fun onAsrStart()

    /**
     * 录音停止
     */
    fun onAsrStop()

    /**
     * 录音重启
     */
    fun onAsrRestart()

    /**
     * 启动静音计时
     */
    fun onAsrSilentStart()

    /**
     * 关闭静音计时
     */
    fun onAsrSilentEnd()

    /**
     * 蓝牙耳机已连接
     */
    fun onBluetoothAudioConnected()

    /**
     * 蓝牙耳机已断开
     */
    fun onBluetoothAudioDisconnected()

    fun onAsrReconnecting()
}
