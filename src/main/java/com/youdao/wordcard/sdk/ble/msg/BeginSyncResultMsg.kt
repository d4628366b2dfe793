/*
 * Reply to the sync start, with the expected type from bytes 0x56 and 0x00 returned by
 * getCorrectMsgType. It declares no fields of its own.
 */
package com.youdao.wordcard.sdk.ble.msg

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.plus.AWordCardResultMsg

class BeginSyncResultMsg : AWordCardResultMsg() {
    override fun getCorrectMsgType(): Int = CHexConver.bytesToInt(0x56.toByte(), 0x00.toByte())

    override fun toByteMsg(): ByteArray {
        val msgs = mutableListOf<Byte>()
        msgs.addAll(super.toByteMsg().toList())
        return msgs.toByteArray()
    }
}
