/*
 * Holds the device's reply to the set-time message, with type bytes 0x14 and 0x00. One result code
 * is read at offset 2 and written back as two bytes after the base class's bytes.
 */
package com.torvora.wordcard.blelibrary.ble.bean

import com.jieli.jl_rcsp.util.CHexConver

/**
 * 接收数据: 设置时间响应
 */
class SetTimeResultMsg : AWordCardMsg() {
    init {
        msgType = CHexConver.bytesToInt(0x14.toByte(),0x00.toByte())
    }

    var result = 0

    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)
        try {
            // If the read throws, the exception is swallowed and result keeps its earlier value, 0
            // on a new instance.
            result = byte2ToInt(byteArray, 2)
        }catch (e:Exception){

        }
    }

    override fun toByteMsg(): ByteArray {
        val data: MutableList<Byte> = ArrayList()

        data.addAll(super.toByteMsg().toTypedArray())

        data.addAll(CHexConver.int2byte2(result).toTypedArray())


        return data.toTypedArray().toByteArray()
    }

}
