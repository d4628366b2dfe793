/*
 * Payload-free request: the encoded form is only the two-byte type code, and decoding reads
 * nothing past it.
 */
package com.torvora.wordcard.blelibrary.ble.bean

import com.jieli.jl_rcsp.util.CHexConver

/**
 * 获取绑定用户个人昵称
 */
class GetBingUserNameMsg :AWordCardMsg() {
    init {
        msgType = CHexConver.bytesToInt(0x27.toByte(), 0x0.toByte())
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
