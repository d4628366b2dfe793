/*
 * Asks the device to turn its local log on or off with one byte after the base message bytes: 0x01
 * opens and 0x02 closes. Parsing takes byte 2 if it is present; otherwise the open default stays.
 */
package com.youdao.wordcard.sdk.ble.msg

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg

/**
 * description: 设置单词卡本地log开关的消息
 */
class SwitchLogMsg : AWordCardMsg {

    //0x01 - 开 0x02关
    var isLogOpen: Byte = OPEN_LOG.toByte()

    constructor() {
        msgType = CHexConver.bytesToInt(0x9B.toByte(), 0)
    }

    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)

        // A message with only the two base bytes keeps the open default.
        if (byteArray.size > 2) {
            isLogOpen = byteArray[2]
        }
    }

    override fun toByteMsg(): ByteArray {
        val resultList = arrayListOf<Byte>()
        super.toByteMsg().toList().let { resultList.addAll(it) }
        // The byte is written as is, and nothing limits it to OPEN_LOG or CLOSE_LOG.
        arrayOf(isLogOpen).toList().let { resultList.addAll(it) }
        return resultList.toByteArray()
    }

    companion object {

        //打开log
        const val OPEN_LOG = 0x01

        //关闭log
        const val CLOSE_LOG = 0x02
    }
}
