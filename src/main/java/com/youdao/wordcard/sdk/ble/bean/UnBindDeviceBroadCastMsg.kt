/*
 * Represents a message the device sends on its own when a word book is unbound, with type from
 * bytes 0x53 and 0x00.
 */
package com.youdao.wordcard.sdk.ble.bean

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg

/**
 * description 类似广播 : 设备端主动发起
 *          单词书解绑
 */
class UnBindDeviceBroadCastMsg : AWordCardMsg() {

    init {
        this.msgType = CHexConver.bytesToInt(0x53.toByte(), 0x00.toByte())
    }

    /**
     * Adds nothing to the base parse, because this message has no fields of its own.
     */
    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)
    }

    override fun toByteMsg(): ByteArray {
        val msgs = mutableListOf<Byte>()
        // Serialises only the base bytes.
        msgs.addAll(super.toByteMsg().toList())
        return msgs.toByteArray()
    }
}
