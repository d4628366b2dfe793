package com.torvora.wordcard.blelibrary.back

/**
 * Describe : 解绑事件
 */
interface IWordCardUnBindEventListener {
    /**
     * 解绑完成回调
     */
    fun onDeviceUnBind(deviceNo: String)

}
