/*
 * Parses the card's reply to the book transfer, matched by a type made from 0x7B and 0x00. It
 * serializes only the parent's bytes.
 */
package com.youdao.wordcard.sdk.ble.msg

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.plus.AWordCardResultMsg

/**
 * 文件传输 - 传输单词本的回调
 */
class TransportBookResultMsg : AWordCardResultMsg() {

    private val correctMsgType = CHexConver.bytesToInt(0x7B.toByte(), 0x00.toByte())

    override fun getCorrectMsgType(): Int = correctMsgType


    override fun toByteMsg(): ByteArray {
        val byteList = ArrayList<Byte>()
        val super1 = super.toByteMsg()
        byteList.addAll(super1.toList())//添加父类的bytes

        return byteList.toTypedArray().toByteArray()
    }
}
