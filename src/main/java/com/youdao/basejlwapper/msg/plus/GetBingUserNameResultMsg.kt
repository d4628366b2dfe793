/*
 * Reply holding a user name: decoding reads every byte after the first two as text with width 50,
 * and encoding appends userName with the same width after the inherited bytes.
 */
package com.youdao.basejlwapper.msg.plus

import com.jieli.jl_rcsp.util.CHexConver

class GetBingUserNameResultMsg : AWordCardResultMsg() {
    private val correctMsgType = CHexConver.bytesToInt(40, 0x00)
    var userName = ""

    override fun getCorrectMsgType(): Int {
        return correctMsgType
    }


    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)
        try {
            userName = byte2String(
                byteArray.slice(IntRange(2, byteArray.size - 1)).toByteArray(),
                50
            )
        } catch (e: Exception) {
            // If decoding throws, the trace is printed and userName keeps its previous value.
            e.printStackTrace()
        }
    }

    override fun toByteMsg(): ByteArray {
        val listBytes = ArrayList<Byte>()
        listBytes.addAll(super.toByteMsg().toList())
        listBytes.addAll(string2ByteArray(userName, 50).toList())
        return listBytes.toByteArray()
    }
}
