/*
 * Builds the request with type bytes 0x79,0x00, which has no payload, so toByteMsg returns just
 * the base header bytes.
 */
package com.youdao.wordcard.sdk.ble.msg

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg

class GetCurrBookMsg : AWordCardMsg() {
    init {
        msgType = CHexConver.bytesToInt(
            0x79.toByte(),
            0x00.toByte()
        )
    }

    override fun toByteMsg(): ByteArray {
        val list = ArrayList<Byte>()
        list.addAll(super.toByteMsg().toList())
        return list.toByteArray()
    }
}
