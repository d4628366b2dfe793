/*
 * Command with no body that finishes an OTA update, with type from bytes 0x93 and 0x00. toByteMsg
 * returns only the base bytes.
 */
package com.youdao.wordcard.sdk.ble.msg

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg

/**
 * description
 *
 * 结束 ota升级
 */
class EndOTAMsg : AWordCardMsg() {

    init {
        this.msgType = CHexConver.bytesToInt((0x93).toByte(), 0x00.toByte())
    }

    override fun toByteMsg(): ByteArray {
        val msgs = mutableListOf<Byte>()
        msgs.addAll(super.toByteMsg().toList())
        return msgs.toByteArray()
    }
}
