/*
 * Holds the device's reply to a log switch request: one result byte after the base bytes. The byte
 * is read only when the array is exactly 3 bytes long, and toByteMsg writes it back after the base
 * part.
 */
package com.youdao.wordcard.sdk.ble.msg

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg

/**
 * description: 设置单词卡本地log开关的消息结果
 */
class SwitchLogResultMsg : AWordCardMsg {

    /**
     * 0x01 - 成功
     * 0x02 - 失败
     */
    var opResult: Byte = 0

    constructor() {
        msgType = CHexConver.bytesToInt(0x9C.toByte(), 0)
    }

    /**
     * Anything except 0x02 counts as success, including the default 0 when no 3-byte reply has
     * been parsed.
     */
    fun isSwitchSuccess(): Boolean = opResult != SWITCH_FAILURE.toByte()

    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)

        try {
            // Any other length leaves opResult unchanged.
            if (byteArray.size == 3) {
                opResult = byteArray[2]
            }
        } catch (e: Exception) {
        }
    }

    override fun toByteMsg(): ByteArray {
        val resultList = arrayListOf<Byte>()
        super.toByteMsg().toList().let { resultList.addAll(it) }
        // Appended after the base bytes, so it lands at index 2, where initByByteMsg reads it.
        listOf<Byte>(opResult).let { resultList.addAll(it) }
        return resultList.toByteArray()
    }

    companion object {

        //设置log开关成功
        const val SWITCH_SUCCESS = 0x01

        //设置log开关失败
        const val SWITCH_FAILURE = 0x02
    }
}
