/*
 * Function object that forwards each hotspot connection result and its network unchanged to the
 * wrapped lambda.
 */
package com.youdao.wordcard.sdk

import android.net.Network

// 通过热点连接 词卡
class ConnectDeviceByApCallback(
    val cb: (Boolean, Network?) -> (Unit)
) : (Boolean, Network?) -> Unit {

    override fun invoke(isSuccess: Boolean, network: Network?) {
        cb.invoke(isSuccess, network)
    }
}
