/*
 * Builds the unbind request, with a type made from 0x51 and 0x00. Its payload is only the parent's
 * bytes; this class adds no fields.
 */
package com.youdao.wordcard.sdk.ble.msg.help

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg

/**
 * 发送设备信息给设备 - 解绑设备
 */
class UnBindDeviceMsg : AWordCardMsg() {

    init {
        msgType = CHexConver.bytesToInt(0x51.toByte(), 0x00.toByte())
    }

    override fun toByteMsg(): ByteArray {
        val byteList = ArrayList<Byte>()
        val super1 = super.toByteMsg()
        byteList.addAll(super1.toList())//添加父类的bytes

        return byteList.toTypedArray().toByteArray()
    }
}
