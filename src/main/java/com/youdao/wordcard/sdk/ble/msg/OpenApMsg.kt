/*
 * Builds and parses the request that asks the device to open its Wi-Fi access point. The request
 * is the base message bytes followed by one flag byte that says whether the SSID is dynamic.
 */
package com.youdao.wordcard.sdk.ble.msg

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg

/**
 * description: 打开wifi ap的消息
 */

class OpenApMsg : AWordCardMsg {

    /**
     * wifi ssid是否使用动态的 0 - no, 1 - yes
     */
    var isWifiSsidDynamic: Byte = ENABLE_WIFI_SSID_DYNAMIC.toByte() //默认使用动态的ssid

    constructor() {
        msgType = CHexConver.bytesToInt(0x81.toByte(), 0)
    }

    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)

        // A message with no byte after the first two keeps the constructor default, which is a
        // dynamic SSID.
        if (byteArray.size > 2) {
            isWifiSsidDynamic = byteArray[2]
        }
    }

    override fun toByteMsg(): ByteArray {
        val resultList = arrayListOf<Byte>()
        super.toByteMsg().toList().let { resultList.addAll(it) }
        // The flag goes right after the base bytes, so it sits at index 2 when the base part is
        // two bytes long. That is where initByByteMsg reads it.
        arrayOf(isWifiSsidDynamic).toList().let { resultList.addAll(it) }
        return resultList.toByteArray()
    }

    companion object {

        //wifi ssid固定
        const val DISABLE_WIFI_SSID_DYNAMIC = 0x0

        //wifi ssid动态
        const val ENABLE_WIFI_SSID_DYNAMIC = 0x1
    }
}
