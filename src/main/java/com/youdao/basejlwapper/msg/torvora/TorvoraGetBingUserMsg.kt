/*
 * Builds a request message that has only the base AWordCardMsg bytes and no payload of its own.
 * Its type is fixed at construction.
 */
package com.youdao.basejlwapper.msg.torvora

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg

class TorvoraGetBingUserMsg : AWordCardMsg() {
    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)
    }

    override fun toByteMsg(): ByteArray {
        val byteList = mutableListOf<Byte>()
        byteList.addAll(super.toByteMsg().toList())
        return byteList.toByteArray()
    }

    init {
        msgType = CHexConver.bytesToInt(0x23.toByte(), 0x00.toByte())
    }
}
