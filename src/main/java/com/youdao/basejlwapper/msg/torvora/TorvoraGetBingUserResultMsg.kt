/*
 * Carries a userId reply: parsing reads the id after the base fields, and serializing appends it
 * after the base bytes, first in a two-byte form and then in a four-byte form.
 */
package com.youdao.basejlwapper.msg.torvora

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg

class TorvoraGetBingUserResultMsg : AWordCardMsg() {
    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)
        try {
            // A 6-byte array reads four bytes at offset 4, and a 4-byte array reads two bytes at
            // offset 2. On any exception userId keeps its prior value.
            if (byteArray.size > 4) {
                userId = byte4ToInt(byteArray, 4)
            } else {
                userId = byte2ToInt(byteArray, 2)
            }
        } catch (e: java.lang.Exception) {

        }
    }

    override fun toByteMsg(): ByteArray {
        val byteList = mutableListOf<Byte>()
        byteList.addAll(super.toByteMsg().toList())
        byteList.addAll(CHexConver.int2byte2(this.userId).toList())
        byteList.addAll(CHexConver.intToBigBytes(this.userId).toList())
        return byteList.toByteArray()
    }

    var userId: Int = 0
    init {
        msgType = CHexConver.bytesToInt(0x24.toByte(), 0x00.toByte())
    }
}
