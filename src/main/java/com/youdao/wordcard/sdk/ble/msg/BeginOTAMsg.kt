/*
 * Command that begins an OTA update, with type from bytes 0x91 and 0x00. It has no body, so its
 * bytes are exactly the base class's.
 */
package com.youdao.wordcard.sdk.ble.msg

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg

/**
 * description
 *      开始进行 OTA更新
 */
class BeginOTAMsg : AWordCardMsg() {

    init {
        this.msgType = CHexConver.bytesToInt((0x91).toByte(), 0x00.toByte())
    }

    override fun toByteMsg(): ByteArray {
        val msgs = mutableListOf<Byte>()
        msgs.addAll(super.toByteMsg().toList())
        return msgs.toByteArray()
    }
}
