/*
 * Carries the card's result for an unbind, matched by a type made from 0x52 and 0x00.
 * initByByteMsg fills result, and toByteMsg appends result after the parent's bytes.
 */
package com.youdao.wordcard.sdk.ble.msg

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.plus.AWordCardResultMsg

/**
 * 发送设备信息的解绑结果
 */
class UnBindDeviceResultMsg() : AWordCardResultMsg() {

    var result: Int = 0

    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)

        try {
            // Reads two bytes starting at offset 2. If the read throws, the exception is swallowed
            // and result keeps its prior value, which is 0 for a new instance.
            result = byte2ToInt(byteArray, 2)
        } catch (ignored: Exception) {
        }
    }


    private val correctMsgType =
        CHexConver.bytesToInt(0x52.toByte(), 0x00.toByte())

    override fun getCorrectMsgType(): Int = correctMsgType


    override fun toByteMsg(): ByteArray {
        val byteList = ArrayList<Byte>()
        val super1 = super.toByteMsg()
        byteList.addAll(super1.toList())//添加父类的bytes

        // Written as two bytes by CHexConver.int2byte2.
        val resultBytes = CHexConver.int2byte2(result)
        byteList.addAll(resultBytes.toList())

        return byteList.toTypedArray().toByteArray()
    }
}
