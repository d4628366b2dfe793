/*
 * Models the reply to the book-learning-data sync, whose type comes from bytes 0x72 and 0x00. It
 * carries a two-byte status that is read from index 2 and written after the base bytes.
 */
package com.youdao.wordcard.sdk.ble.bean

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg

/**
 * description 同步书籍学习数据 resultMsg
 */
class SetBookLearnDataResultMsg : AWordCardMsg() {

    /**
     * Status from the reply. It is 0 on a new object and keeps its previous value when parsing
     * fails.
     */
    var result = 0

    init {
        msgType = CHexConver.bytesToInt(0x72.toByte(), 0x00.toByte())
    }

    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)
        try {
            // The read starts at index 2. Any exception from it is swallowed, so a short array
            // leaves result unchanged.
            result = byte2ToInt(byteArray, 2)
        } catch (ignore: Exception) {
        }
    }

    override fun toByteMsg(): ByteArray {
        val msgs = mutableListOf<Byte>()
        val base = super.toByteMsg()
        msgs.addAll(base.toList())
        // Appends result as two bytes after the base bytes.
        msgs.addAll(CHexConver.int2byte2(result).toList())
        return msgs.toByteArray()
    }

}
