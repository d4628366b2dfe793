/*
 * Builds the request with type bytes 0x77,0x00 from bookInfoRequestList, which callers fill before
 * calling toByteMsg. The payload is a 2-byte count, then for each BookInfoRequest an 8-byte bookId
 * and one bookType byte. initByByteMsg only runs the base class and does not read the list back.
 */
package com.youdao.wordcard.sdk.ble.msg

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg
import com.youdao.wordcard.sdk.ble.msg.help.BookInfoRequest
import com.youdao.wordcard.sdk.ble.msg.help.MyUtils

class GetBookInfoMsg : AWordCardMsg() {
    init {
        msgType = CHexConver.bytesToInt(
            0x77.toByte(),
            0x00.toByte()
        )
    }
    val bookInfoRequestList = ArrayList<BookInfoRequest>()//2byte的总个数，8byte的bookId，1byte的bookType
    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)

    }
    override fun toByteMsg(): ByteArray {
        val list = ArrayList<Byte>()
        list.addAll(super.toByteMsg().toList())
        // For example, 3 requests give a 2 + 3 × 9 = 29-byte payload after the header.
        list.addAll(MyUtils.shortToBytes(bookInfoRequestList.size.toShort()).toList())

        bookInfoRequestList.forEach {
            list.addAll(MyUtils.longToBytes(it.bookId).toList())
            list.add(it.bookType)
        }
        return list.toByteArray()
    }
}
