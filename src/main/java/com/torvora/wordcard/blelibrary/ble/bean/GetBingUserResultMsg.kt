/*
 * Reply carrying userId twice after the header. It appears as a two-byte value at offset 2 and
 * again in the four-byte slot at offset 4.
 */
package com.torvora.wordcard.blelibrary.ble.bean

import com.jieli.jl_rcsp.util.CHexConver

class GetBingUserResultMsg :AWordCardMsg() {
    var userId: Int = 0
    init {
        msgType = CHexConver.bytesToInt(0x24.toByte(), 0x0.toByte())
    }

    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)
        try {
            // Arrays longer than 4 bytes take the four-byte copy at offset 4. A 4-byte array falls
            // back to the two-byte value at offset 2.
            if (byteArray.size > 4) {
                userId = byte4ToInt(
                    byteArray,
                    4
                )
            }else{
                userId = byte2ToInt(byteArray,2)
            }
        }catch (ex:Exception){}
    }

    override fun toByteMsg(): ByteArray {
        val list = arrayListOf<Byte>()
        list.addAll(super.toByteMsg().toList())
        val bytemsgType = CHexConver.int2byte2(userId).toList()
        list.addAll(bytemsgType)
        val bytemsgType2 = CHexConver.intToBigBytes(userId).toList()
        list.addAll(bytemsgType2)
        return list.toByteArray()
    }
}
