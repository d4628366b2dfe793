/*
 * Notified when the engine model initializes, fails with an int code, or is released.
 */
package com.youdao.tts.common.tts

/**
 * @description ：离线合成引擎模型加载状态
 */
interface OnModelStateListener {

    fun onInit()

    fun onError(error: Int)

    fun onRelease()
}
