/*
 * Reply to the resource-update end, with expected type from bytes 0x98 and 0x00, one above the
 * request's 0x97. It declares no fields of its own.
 */
package com.youdao.wordcard.sdk.ble.msg

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.plus.AWordCardResultMsg

class EndResUpdateResultMsg : AWordCardResultMsg() {

    override fun getCorrectMsgType(): Int = CHexConver.bytesToInt((0x98).toByte(), 0x00.toByte())

    override fun toByteMsg(): ByteArray {
        val msgs = mutableListOf<Byte>()
        msgs.addAll(super.toByteMsg().toList())
        return msgs.toByteArray()
    }
}
