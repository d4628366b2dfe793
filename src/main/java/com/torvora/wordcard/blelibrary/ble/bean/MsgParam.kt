/*
 * A parameter block made of a one-byte index, a two-byte length and then that many payload bytes.
 * initByContent builds one from a payload, and initByByteMsg reads one from any offset of a larger
 * array. toByteMsg writes the three parts back in the same order.
 */
package com.torvora.wordcard.blelibrary.ble.bean

import com.jieli.jl_rcsp.util.CHexConver

/**
 * 参数信息
 */
class MsgParam : Any() {
    /**
     * 参数索引
     */
    private var index = 0

    /**
     * 参数长度
     */
    private var paramsLenght = 0

    /**
     * 参数
     */
    private var byteArray = ByteArray(1)

    fun getIndex(): Int {
        return index
    }

    fun setIndex(index: Int) {
        this.index = index
    }

    fun getParamsLenght(): Int {
        return paramsLenght
    }

    fun setParamsLenght(paramsLenght: Int) {
        this.paramsLenght = paramsLenght
    }

    fun getByteArray(): ByteArray? {
        return byteArray
    }

    fun setByteArray(byteArray: ByteArray) {
        this.byteArray = byteArray
    }

    /**
     * Takes the length from the payload size and returns this so the call can be chained.
     * setByteArray alone leaves paramsLenght unchanged, and that stored length is what toByteMsg
     * writes.
     */
    fun initByContent(index: Int, byteArray: ByteArray): MsgParam {
        this.index = index
        this.paramsLenght = byteArray.size
        this.byteArray = byteArray
        return this
    }

    /**
     * @param byteArray 参数内容
     * @param offset    起始索引
     * 按照字节数据初始化
     */
    fun initByByteMsg(byteArray: ByteArray, offset: Int) {
        this.index = CHexConver.byteToInt(byteArray[offset])
        this.paramsLenght = byte2ToInt(byteArray, offset + 1)
        // The payload runs from offset+3 through offset+2+length inclusive. For example, offset 0
        // and length 4 give indexes 3..6, and a length of 0 gives an empty range. Nothing is
        // caught here, so a short array throws to the caller.
        this.byteArray = byteArray.sliceArray(offset + 3..(offset + 2 + paramsLenght))
    }

    /**
     * 返回字节信息
     */
    fun toByteMsg(): ByteArray {
        val l = ArrayList<Byte>()
        l.add(CHexConver.intToByte(index))
        l.addAll(CHexConver.int2byte2(paramsLenght).toList())
        l.addAll(byteArray.toList())
        return l.toByteArray()
    }

    protected fun byte2ToInt(byteArray: ByteArray, offset: Int = 0): Int {
        return CHexConver.bytesToInt(byteArray[offset], byteArray[offset + 1])
    }

}
