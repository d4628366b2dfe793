/*
 * Reply holding a user name in a 50-byte field after the header. Encoding pads or cuts the name to
 * exactly 50 bytes.
 */
package com.torvora.wordcard.blelibrary.ble.bean

import com.jieli.jl_rcsp.util.CHexConver

class GetBingUserNameResultMsg :AWordCardMsg() {
    var userName:String= ""
    init {
        msgType = CHexConver.bytesToInt(0x28.toByte(), 0x0.toByte())
        userName = ""
    }

    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)
        try {
            // The whole received array, header bytes included, is passed to byte2String with len
            // 50.
            userName = byte2String(
                byteArray,
                50
            )
        }catch (ex:Exception){}
    }

    override fun toByteMsg(): ByteArray {
        val list = arrayListOf<Byte>()
        list.addAll(super.toByteMsg().toList())
        list.addAll(string2ByteArray(userName,50).toList())
        return list.toByteArray()
    }
}
