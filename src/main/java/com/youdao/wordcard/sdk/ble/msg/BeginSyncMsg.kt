/*
 * Command with no body that opens a data sync, with type from bytes 0x55 and 0x00. Its serialised
 * form is just the base bytes.
 */
package com.youdao.wordcard.sdk.ble.msg

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg

class BeginSyncMsg : AWordCardMsg() {

    init {
        this.msgType = CHexConver.bytesToInt(0x55.toByte(), 0x00.toByte())
    }

    override fun toByteMsg(): ByteArray {
        val msgs = mutableListOf<Byte>()
        msgs.addAll(super.toByteMsg().toList())
        return msgs.toByteArray()
    }
}
