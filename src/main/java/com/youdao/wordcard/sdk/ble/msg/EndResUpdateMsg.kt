/*
 * Command with no body that ends a resource update, with type from bytes 0x97 and 0x00. Its bytes
 * are exactly the base class's.
 */
package com.youdao.wordcard.sdk.ble.msg

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg

class EndResUpdateMsg : AWordCardMsg() {

    init {
        this.msgType = CHexConver.bytesToInt((0x97).toByte(), 0x00.toByte())
    }

    override fun toByteMsg(): ByteArray {
        val msgs = mutableListOf<Byte>()
        msgs.addAll(super.toByteMsg().toList())
        return msgs.toByteArray()
    }
}
