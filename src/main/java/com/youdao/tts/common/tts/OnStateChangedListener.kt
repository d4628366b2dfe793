/*
 * Receives each TTSState change, without the uuid that OnStateChangedContainUUIDListener passes.
 */
package com.youdao.tts.common.tts

interface OnStateChangedListener {
    /**
     * 状态改变后的回调
     */
    fun onChanged(state: TTSState)
}
