/*
 * Message carrying only its two-byte sync-start type code, so decoding and encoding rely entirely
 * on the base header.
 */
package com.torvora.wordcard.blelibrary.ble.bean

import com.jieli.jl_rcsp.util.CHexConver

class BeginSyncMsg :AWordCardMsg() {
    init {
        msgType = CHexConver.bytesToInt(0x55.toByte(), 0x0.toByte())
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
