/*
 * Payload-free request: only the two-byte type code is encoded, and decoding stops at the header.
 */
package com.torvora.wordcard.blelibrary.ble.bean

import com.jieli.jl_rcsp.util.CHexConver

class GetBookInfoMsg :AWordCardMsg() {
    init {
        msgType = CHexConver.bytesToInt(0x77.toByte(), 0x0.toByte())
    }

    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)
    }

    override fun toByteMsg(): ByteArray {
        val list = arrayListOf<Byte>()
        list.addAll(super.toByteMsg().toList())
        return list.toByteArray()
    }
}
