/*
 * Builds the request with type bytes 0x9D,0x00. toByteMsg returns only the base header bytes, with
 * no payload added.
 */
package com.youdao.wordcard.sdk.ble.msg

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg

class GetLogFileNameMsg : AWordCardMsg() {
    companion object{
        const val OPEN_LOG = 0x01;
        const val CLOSE_LOG = 0x02;
    }
    init {
        msgType = CHexConver.bytesToInt(
            0x9D.toByte(),
            0x00.toByte()
        )
    }

    override fun toByteMsg(): ByteArray {
        val list = ArrayList<Byte>()
        list.addAll(super.toByteMsg().toList())
        return list.toByteArray()
    }
}
