/*
 * Parses the device's reply to the set-time command, with type from bytes 0x14 and 0x00, one above
 * the request's 0x13. Its two-byte status is kept in result.
 */
package com.youdao.wordcard.sdk.ble.bean

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg

/**
 * description 设置时间 resultMsg
 */
class SetTimeResultMsg : AWordCardMsg() {

    var result = 0

    init {
        this.msgType = CHexConver.bytesToInt(0x14.toByte(), 0x00.toByte())
    }

    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)
        try {
            // The read starts at index 2. Any exception is swallowed, so a short reply leaves
            // result at its prior value.
            result = byte2ToInt(byteArray, 2)
        } catch (ignore: Exception) {
        }
    }

    override fun toByteMsg(): ByteArray {
        val msgs = mutableListOf<Byte>()
        msgs.addAll(super.toByteMsg().toList())
        // Writes result back as two bytes after the base bytes, in the same position the parse
        // reads.
        msgs.addAll(CHexConver.int2byte2(result).toList())
        return msgs.toByteArray()
    }
}
