package com.youdao.tts.common.tts

/**
 * 合成状态
 * IDLE --- 无状态
 * PREPARED --- 准备工作
 * BUFFERING --- 合成中
 * BUFFERED(wavPath) --- 合成完成
 * START --- 开始播放
 * PLAYING --- 播放中
 * PAUSED --- 播放暂停
 * COMPLETED --- 播放完成
 * INTERRUPTED --- 播放中止
 * ERROR(Int, String) --- 播放错误
 * END --- 播放结束
 */
sealed class TTSState {
    object IDLE:TTSState()
    object PREPARED:TTSState()
    object BUFFERING:TTSState()
    /**
     * Only BUFFERED and ERROR carry data; every other state is a single object and can be compared
     * by identity.
     */
    class BUFFERED(val wavPath:String):TTSState()
    object START:TTSState()
    object PLAYING:TTSState()
    object PAUSED:TTSState()
    object COMPLETED:TTSState()
    object INTERRUPTED:TTSState()
    class ERROR(val error:Int,val message:String):TTSState()
    object END:TTSState()
}
