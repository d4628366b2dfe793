/*
 * Wraps an optional ICameraTransListener and clears the shared
 * WordCardBleCallBackManager.cameraTransListener slot before forwarding success or cancel. Each
 * recognition outcome therefore releases the global slot, and a null wrapped listener simply
 * receives nothing.
 */
package com.youdao.wordcard.sdk

import com.youdao.basejlwapper.WordCardBleCallBackManager
import com.youdao.basejlwapper.listener.ICameraTransListener

/**
 * 拍照识别结果的listener
 */
class OcrContentTransListener(
    private val listener: ICameraTransListener?
) :
    ICameraTransListener {
    override fun onTransparentSuccess(content: String) {
        WordCardBleCallBackManager.cameraTransListener = null
        listener?.onTransparentSuccess(content)
    }

    override fun onTransparentCancle() {
        WordCardBleCallBackManager.cameraTransListener = null
        listener?.onTransparentCancle()
    }

}
