package com.torvora.wordcard.blelibrary.back

/**
 * Describe : 拍照界面的回调
 */
interface ICameraTransListener {

    /**
     * 拍照界面--成功拿到扫描结果
     */
    fun onTransparentSuccess(content: String)

    /**
     * 拍照界面--取消扫描
     */
    fun onTransparentCancle()
}
