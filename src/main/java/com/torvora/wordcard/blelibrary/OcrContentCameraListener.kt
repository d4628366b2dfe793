/*
 * Wraps an optional camera-translation listener so that each success or cancel first clears the
 * shared WordCardBleCallBackManager.cameraTransListener slot, and then passes the event to the
 * wrapped listener.
 */
package com.torvora.wordcard.blelibrary

import com.youdao.basejlwapper.WordCardBleCallBackManager
import com.youdao.basejlwapper.listener.ICameraTransListener

class OcrContentCameraListener( val transListener: ICameraTransListener? = null):ICameraTransListener {
    override fun onTransparentSuccess(content: String) {
        WordCardBleCallBackManager.cameraTransListener = null
        transListener?.onTransparentSuccess(content)
    }

    override fun onTransparentCancle() {
        WordCardBleCallBackManager.cameraTransListener = null
        transListener?.onTransparentCancle()

    }
}
