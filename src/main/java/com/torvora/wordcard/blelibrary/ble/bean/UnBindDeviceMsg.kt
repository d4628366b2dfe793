/*
 * Carries no fields of its own, with type bytes 0x51 and 0x00. Parsing and writing are left
 * entirely to the base class, and the reply comes back as the 0x52 type.
 */
package com.torvora.wordcard.blelibrary.ble.bean

import com.jieli.jl_rcsp.util.CHexConver

class UnBindDeviceMsg : AWordCardMsg() {
    init {
        msgType = CHexConver.bytesToInt(0x51.toByte(),0x00.toByte())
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
