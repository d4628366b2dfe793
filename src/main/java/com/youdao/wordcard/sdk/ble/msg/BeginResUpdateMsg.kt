/*
 * Command with no body that starts a resource update, with type from bytes 0x95 and 0x00.
 * toByteMsg copies out the base bytes unchanged.
 */
package com.youdao.wordcard.sdk.ble.msg

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg

class BeginResUpdateMsg : AWordCardMsg() {

    init {
        this.msgType = CHexConver.bytesToInt((0x95).toByte(), 0x00.toByte())
    }

    override fun toByteMsg(): ByteArray {
        val msgs = mutableListOf<Byte>()
        msgs.addAll(super.toByteMsg().toList())
        return msgs.toByteArray()
    }
}
