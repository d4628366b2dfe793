/*
 * Holds the settings for two word books, an official one and a user-edited one, as fixed-offset
 * fields. initByByteMsg reads them from offset 2 onward, and toByteMsg appends the same fields in
 * the same order after the base class's bytes, so the two methods must change together. Each book
 * has an ID, a four-byte CRC string, a word count, a learn mode and a daily new-word count. Five
 * shared one-byte settings follow, then 32-bit copies of both IDs.
 */
package com.torvora.wordcard.blelibrary.ble.bean

import com.jieli.jl_rcsp.util.CHexConver

class SetBookInfoMsg : AWordCardMsg() {
    init {
        // The type is built from the bytes 0x75 and 0x00; the matching reply class uses 0x76.
        msgType = CHexConver.bytesToInt(0x75.toByte(),0x00.toByte())
    }

    //--------------------
    //官方词本
    var offBookId = 0           //用户选择的官方词本ID
    var offBookCrc = ""         //官方词本 CRC
    var offBookCount = 0        //官方词本词汇数量
    var offBookLearnMode = 0     //官方词本默认学习模式
    /**
     * The default of 10 stays until a parse reaches offset 12, and the same holds for
     * myBookCount4Day at offset 24.
     */
    var offBookCount4Day = 10    //官方词本默认每天新学习词汇数量
    //----------------
    //我的词本
    var myBookId = 0           //用户自己编辑的词本ID
    var myBookCrc = ""         //我的词本 CRC
    var myBookCount = 0        //我的词本词汇数量
    var myBookLearnMode = 0     //我的词本默认学习模式
    var myBookCount4Day = 10    //我的词本默认每天新学习词汇数量
    //----------------
    //公共部分
    var offBookAutoVoiceTick:Int = 0   //官方词本发音间隔
    var myBookAutoVoiceTick:Int  = 0   //我的词本发音间隔
    var offBookShowMode:Int = 0        //官方词本显示模式
    var myBookShowMode:Int = 0         //我的词本显示模式
    var changeBookType:Int = 0         //当前发音使用的词本类型


    /**
     * Offsets read: official book at 2–13, own book at 14–25, single bytes at 26–30, optional
     * 32-bit IDs at 31 and 35. If any read throws, the exception is swallowed, and that field and
     * every later one keep their previous values.
     */
    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)
        try {
            offBookId = byte2ToInt(byteArray,2)
            offBookCrc =  byte2String(byteArray.sliceArray(4..7),4)
            offBookCount = byte2ToInt(byteArray,8)
            offBookLearnMode = byte2ToInt(byteArray,10)
            offBookCount4Day = byte2ToInt(byteArray,12)


            myBookId = byte2ToInt(byteArray,14)
            myBookCrc = byte2String(byteArray.sliceArray(16..19),4)
            myBookCount = byte2ToInt(byteArray,20)
            myBookLearnMode = byte2ToInt(byteArray,22)
            myBookCount4Day = byte2ToInt(byteArray,24)

            // Bytes are sign-extended by toInt, so a raw 0xC8 reads back as -56, not 200.
            offBookAutoVoiceTick = byteArray[26].toInt()
            myBookAutoVoiceTick = byteArray[27].toInt()
            offBookShowMode = byteArray[28].toInt()
            myBookShowMode = byteArray[29].toInt()
            changeBookType = byteArray[30].toInt()

            //32位官方词本ID
            if(byteArray.size > 31) {
                offBookId = byte4ToInt(byteArray, 31)
                //32Bit我的词本ID
                myBookId = byte4ToInt(byteArray, 35)
            }
        }catch (e:Exception){

        }
    }

    override fun toByteMsg(): ByteArray {
        val data: MutableList<Byte> = ArrayList()

        data.addAll(super.toByteMsg().toTypedArray())

        data.addAll(CHexConver.int2byte2(offBookId).toTypedArray())
        data.addAll(string2ByteArray(offBookCrc,4).toTypedArray())
        data.addAll(CHexConver.int2byte2(offBookCount).toTypedArray())
        data.addAll(CHexConver.int2byte2(offBookLearnMode).toTypedArray())
        data.addAll(CHexConver.int2byte2(offBookCount4Day).toTypedArray())

        data.addAll(CHexConver.int2byte2(myBookId).toTypedArray())
        data.addAll(string2ByteArray(myBookCrc,4).toTypedArray())
        data.addAll(CHexConver.int2byte2(myBookCount).toTypedArray())
        data.addAll(CHexConver.int2byte2(myBookLearnMode).toTypedArray())
        data.addAll(CHexConver.int2byte2(myBookCount4Day).toTypedArray())

        // toByte keeps only the low eight bits, so 300 is sent as 44.
        data.add(offBookAutoVoiceTick.toByte())
        data.add(myBookAutoVoiceTick.toByte())
        data.add(offBookShowMode.toByte())
        data.add(myBookShowMode.toByte())
        data.add(changeBookType.toByte())

        //32位词本ID
        data.addAll(CHexConver.intToBigBytes(offBookId).toTypedArray())
        data.addAll(CHexConver.intToBigBytes(myBookId).toTypedArray())

        return data.toTypedArray().toByteArray()
    }
}
