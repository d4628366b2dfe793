package com.youdao.tts.common.tts

/**
 * @description : 离线播放状态监听
 */
interface OnStateChangedContainUUIDListener {
    /**
     * 状态改变后的回调
     */
    fun onChanged(state: TTSState, uuid: Int)

    /**
     * 获取 UUID
     */
    fun getUUID(): Int
}
