/*
 * Reply to the user binding request. It holds one result code, which initByByteMsg reads from the
 * two bytes at index 2 and toByteMsg appends in two-byte form.
 */
package com.torvora.wordcard.blelibrary.ble.bean

import com.jieli.jl_rcsp.util.CHexConver

/**
 * 【返回 绑定用户结果】
 */
class SetBingUserResultMsg : AWordCardMsg() {


    /**
     * 绑定结果
     */
    private var result = 0

    init {
        msgType = CHexConver.bytesToInt(0x22,0)
    }


    fun getResult(): Int {
        return result
    }

    fun setResult(result: Int) {
        this.result = result
    }

    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)
        try {
            // A failed read is ignored, so on a new object result stays 0.
            this.result = byte2ToInt(byteArray, 2)
        } catch (e: Exception) {
        }

    }

    override fun toByteMsg(): ByteArray {
        val l = ArrayList<Byte>()
        l.addAll(super.toByteMsg().toList())
        l.addAll(CHexConver.int2byte2(result).toList())
        return l.toByteArray()
    }
}
