/*
 * Asks the device for its information. The message has no payload: init sets the type code, and
 * reading and writing only delegate to AWordCardMsg.
 */
package com.torvora.wordcard.blelibrary.ble.bean

import com.jieli.jl_rcsp.util.CHexConver

/**
 * 0x11:【获取设备信息】
 */
class GetDeviceInfoMsg : AWordCardMsg() {

    init {
        msgType = CHexConver.bytesToInt(0x11,0x00)
    }


    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)

    }


    override fun toByteMsg(): ByteArray {
        val l = ArrayList<Byte>()
        l.addAll(super.toByteMsg().toList())


        return l.toByteArray()
    }

}
