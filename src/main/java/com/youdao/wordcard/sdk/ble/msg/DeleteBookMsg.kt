/*
 * Command to delete a word book, with type from bytes 0x99 and 0x00. After the base bytes it
 * carries an eight-byte book id followed by a one-byte book type.
 */
package com.youdao.wordcard.sdk.ble.msg

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg
import com.youdao.wordcard.sdk.ble.msg.help.MyUtils

/**
 * description
 * 删除词书
 */
class DeleteBookMsg : AWordCardMsg() {

    /**
     * Id of the book to delete, written as eight bytes by MyUtils.longToBytes.
     */
    var bookId: Long = 0

    var bookType: Byte = 0x00

    init {
        this.msgType = CHexConver.bytesToInt((0x99).toByte(), 0x00.toByte())
    }

    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)
        // The book id occupies indexes 2 to 9 and the type sits at index 10. There is no try
        // block, so an array shorter than 11 bytes throws out of this method.
        bookId = MyUtils.bytesLittleToLong(byteArray, 2)
        bookType = byteArray[10]
    }

    override fun toByteMsg(): ByteArray {
        val msgs = mutableListOf<Byte>()
        msgs.addAll(super.toByteMsg().toList())
        msgs.addAll(MyUtils.longToBytes(bookId).toList())
        msgs.addAll(arrayListOf(bookType))
        return msgs.toByteArray()
    }
}
