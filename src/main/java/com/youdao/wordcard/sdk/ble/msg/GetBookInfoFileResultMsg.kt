/*
 * Decodes the reply whose type must match the bytes 0x34,0x00 held in correctMsgType; its payload
 * is a single long that MyUtils.bytesLittleToLong reads from offset 2 into fileName. toByteMsg
 * writes the base header followed by MyUtils.longToBytes(fileName).
 */
package com.youdao.wordcard.sdk.ble.msg

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.plus.AWordCardResultMsg
import com.youdao.wordcard.sdk.ble.msg.help.MyUtils

class GetBookInfoFileResultMsg : AWordCardResultMsg() {
    private val correctMsgType = CHexConver.bytesToInt(
        0x34.toByte(),
        0x00.toByte()
    )
    override fun getCorrectMsgType(): Int {
        return correctMsgType
    }

    /**
     * Starts at INVALID_FILE_NAME and changes only when initByByteMsg gets a reply of exactly 10
     * bytes.
     */
    var fileName = INVALID_FILE_NAME

    /**
     * A reply whose decoded long is itself -1 also counts as failure here.
     */
    val isSuccess: Boolean
        get() = fileName != INVALID_FILE_NAME
    
    companion object {
        const val INVALID_FILE_NAME = -1L
    }

    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)
        try {
            // 10 bytes is the 2-byte type plus an 8-byte long at offset 2. Any other length leaves
            // fileName at -1.
            if (byteArray.size == 10) {
                fileName = MyUtils.bytesLittleToLong(byteArray,2)
            }
        } catch (e: Exception) {
        }
    }

    override fun toByteMsg(): ByteArray {
        val list = ArrayList<Byte>()
        list.addAll(super.toByteMsg().toList())
        list.addAll(MyUtils.longToBytes(fileName).toList())
        return list.toByteArray()
    }
}
