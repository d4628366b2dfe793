/*
 * Carries learning progress for the official and the user-edited word book. Each book has a
 * two-byte start and end sequence number followed by a 50-byte status block, one byte per word.
 * initByByteMsg reads the official book at offsets 2–55 and the own book at 56–109. toByteMsg
 * writes the same fields in that order after the base class's bytes, so the last field ends at
 * offset 109.
 */
package com.torvora.wordcard.blelibrary.ble.bean

import com.jieli.jl_rcsp.util.CHexConver

/**
 * 发送数据: 设置两个词本的学习状态
 */
class SetBookLearnDataMsg : AWordCardMsg() {
    init {
        msgType = CHexConver.bytesToInt(0x71.toByte(),0x00.toByte())
    }

    //词本官方学习记录
    var offBookStartOffset = 0     //词本级别:开始序列号
    var offBookEndOffset = 0       //词本级别:结束序列号

    /**
     * The array must stay exactly 50 bytes: toByteMsg copies it as it is, and any other length
     * shifts every later field away from the offsets the parser expects.
     */
    var offBookLearnStatus = ByteArray(50) //单词学习记录: 每个单词对应一个字节
    //词本自定义学习记录
    var myBookStartOffset = 0      //词本级别:开始序列号
    var myBookEndOffset = 0        //词本级别:结束序列号

    var myBookLearnStatus = ByteArray(50) //单词学习记录: 每个单词对应一个字节


    override fun initByByteMsg(byteArray: ByteArray) {
        try {
            // The base parse sits inside the try, so its failure is swallowed too. A throw at any
            // step leaves the remaining fields at their earlier values.
            super.initByByteMsg(byteArray)
            offBookStartOffset = byte2ToInt(byteArray, 2)
            offBookEndOffset = byte2ToInt(byteArray, 4)
            offBookLearnStatus = byteArray.sliceArray(6..55)

            myBookStartOffset = byte2ToInt(byteArray, 56)
            myBookEndOffset = byte2ToInt(byteArray, 58)
            myBookLearnStatus = byteArray.sliceArray(60..109)
        }catch (e:Exception){

        }
    }

    override fun toByteMsg(): ByteArray {
        val data: MutableList<Byte> = ArrayList()

        data.addAll(super.toByteMsg().toTypedArray())

        //官方词本
        data.addAll(CHexConver.int2byte2(offBookStartOffset).toTypedArray())
        data.addAll(CHexConver.int2byte2(offBookEndOffset).toTypedArray())
        data.addAll(offBookLearnStatus.toTypedArray())
        //我的词本
        data.addAll(CHexConver.int2byte2(myBookStartOffset).toTypedArray())
        data.addAll(CHexConver.int2byte2(myBookEndOffset).toTypedArray())
        data.addAll(myBookLearnStatus.toTypedArray())


        return data.toTypedArray().toByteArray()
    }

}
