package com.youdao.basejlwapper.listener

/**
 * Description: 连接状态相关事件
 */

interface IWordCardBleConnectEventListener {
    /**
     * 连接成功
     * @param deviceNo String
     */
    fun onConnectSuccess(deviceNo : String)

    /**
     * 连接失败
     * @param deviceNo String
     * @param errorCode Int
     * @param errorMsg String
     */
    fun onConnectFail(deviceNo : String, errorCode: Int, errorMsg: String, nickName : String? = null)

}
