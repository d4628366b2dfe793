/*
 * Carries no fields of its own, with type bytes 0x53 and 0x00. Both parsing and writing delegate
 * fully to the base class, so the output is exactly the base class's bytes.
 */
package com.torvora.wordcard.blelibrary.ble.bean

import com.jieli.jl_rcsp.util.CHexConver

class UnBindDeviceBroadCastMsg : AWordCardMsg() {
    init {
        msgType = CHexConver.bytesToInt(0x53.toByte(),0x00.toByte())
    }

    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)
    }

    override fun toByteMsg(): ByteArray {
        val data: MutableList<Byte> = ArrayList()

        data.addAll(super.toByteMsg().toTypedArray())

        return data.toTypedArray().toByteArray()
    }
}
