package com.torvora.wordcard.blelibrary.back

/**
 * Describe : 连接事件回调
 */
interface IWordCardBleConnectEventListener {
    /**
     * 连接成功
     */
    fun onConnectSuccess(deviceNo: String)

    /**
     * 连接失败
     */
    fun onConnectFail(deviceNo: String, errorCode: Int, errorMsg: String)

}
