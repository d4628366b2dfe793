/*
 * Command asking the device to close its AP hotspot, with type from bytes 0x83 and 0x00. It has no
 * payload: parsing defers entirely to the base, and serialising returns the base bytes.
 */
package com.youdao.wordcard.sdk.ble.msg

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg

/**
 * description
 *      关闭 ap 热点
 */
class CloseApMsg : AWordCardMsg() {

    init {
        this.msgType = CHexConver.bytesToInt((0x83).toByte(), 0x00.toByte())
    }

    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)
    }

    override fun toByteMsg(): ByteArray {
        val msgs = mutableListOf<Byte>()
        msgs.addAll(super.toByteMsg().toList())
        return msgs.toByteArray()
    }
}
