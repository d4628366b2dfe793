/*
 * Reply describing two word books, the offline book and "my" book, as one fixed record. After the
 * header come the offline book's fields, then the same fields for my book. Next are five
 * single-byte settings, then four-byte copies of both book IDs. initByByteMsg and toByteMsg must
 * keep identical offsets.
 */
package com.torvora.wordcard.blelibrary.ble.bean

import com.jieli.jl_rcsp.util.CHexConver

class GetBookInfoResultMsg :AWordCardMsg() {
    var changeBookType = 0

    ///当前离线词书ID
    var offBookId = 0

    ///当期我的词书ID
    var myBookId = 0

    ///当期离线词书词数
    var offBookCount = 0

    ///当期我的词书词数
    var myBookCount = 0
    ///离线词书学习模式
    var offBookLearnMode = 0
    ///我的词书学习模式
    var myBookLearnMode = 0

    ///离线词书自动发音 类型
    var offBookAutoVoiceTick = 0
    /// 我的词书自动发音 类型
    var myBookAutoVoiceTick = 0

    ///离线词书 显示模式
    var offBookShowMode = 0
    /// 我的词书 显示模式
    var myBookShowMode = 0

    /// 离线词书CRC校验码
    var offBookCrc:String = ""

    /// 离线一天学会多少个单词
    var offBookCount4Day :Int = 10

    /// 我的词书CRC校验码
    var myBookCrc:String = ""

    /// 我的词书一天学会多少个单词
    var myBookCount4Day :Int = 10

    init {
        msgType = CHexConver.bytesToInt(0x78.toByte(), 0x0.toByte())
        offBookCrc = ""
        offBookCount4Day = 10
        myBookCrc = ""
        myBookCount4Day = 10
    }

    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)
        try{
            // Offsets: 2 is the ID, 4..7 the CRC, 8 the count, 10 the learn mode and 12 the daily
            // count. My book uses 14, 16..19, 20, 22 and 24. A short array throws at its first
            // missing index, and the catch keeps every later field unchanged. For example, a
            // 20-byte array parses through myBookCrc, then fails at offset 20.
            offBookId = byte2ToInt(
                byteArray,
                2
            )
            offBookCrc = byte2String(
                byteArray.sliceArray(4 .. 7),
                4
            )
            offBookCount = byte2ToInt(byteArray, 8)
            offBookLearnMode = byte2ToInt(byteArray, 10)
            offBookCount4Day = byte2ToInt(byteArray, 12)

            myBookId = byte2ToInt(
                byteArray,
                14
            )

            myBookCrc = byte2String(
                byteArray.sliceArray(16 .. 19),
                4
            )
            myBookCount = byte2ToInt(byteArray, 20)
            myBookLearnMode = byte2ToInt(byteArray, 22)

            myBookCount4Day = byte2ToInt(byteArray, 24)
            // Single bytes are signed here, so 0xFF reads as -1 rather than being clamped like the
            // helper results.
            offBookAutoVoiceTick = byteArray[26].toInt()
            myBookAutoVoiceTick = byteArray[27].toInt()
            offBookShowMode = byteArray[28].toInt()
            myBookShowMode = byteArray[29].toInt()
            changeBookType = byteArray[30].toInt()
            // When present, the four-byte IDs at offsets 31 and 35 override the two-byte IDs read
            // earlier.
            if (byteArray.size > 31){
                offBookId = byte4ToInt(
                    byteArray,
                    31
                )
                myBookId = byte4ToInt(
                    byteArray,
                    35
                )
            }
        }catch (ex:Exception){}

    }

    override fun toByteMsg(): ByteArray {
        val list = arrayListOf<Byte>()
        list.addAll(super.toByteMsg().toList())
        list.addAll(CHexConver.int2byte2(offBookId).toList())
        // The CRC string is written without padding. It must encode to exactly 4 bytes so that
        // later fields land at the offsets the decoder reads.
        list.addAll(this.offBookCrc.toByteArray().toList())
        list.addAll(CHexConver.int2byte2(offBookCount).toList())
        list.addAll(CHexConver.int2byte2(offBookLearnMode).toList())
        list.addAll(CHexConver.int2byte2(offBookCount4Day).toList())

        list.addAll(CHexConver.int2byte2(myBookId).toList())
        list.addAll(this.myBookCrc.toByteArray().toList())
        list.addAll(CHexConver.int2byte2(myBookCount).toList())
        list.addAll(CHexConver.int2byte2(myBookLearnMode).toList())
        list.addAll(CHexConver.int2byte2(myBookCount4Day).toList())
        list.add(offBookAutoVoiceTick.toByte())
        list.add(myBookAutoVoiceTick.toByte())
        list.add(offBookShowMode.toByte())
        list.add(myBookShowMode.toByte())
        list.add(changeBookType.toByte())

        // Both IDs appear a second time here, filling the four-byte slots at offsets 31 and 35.
        list.addAll(CHexConver.intToBigBytes(offBookId).toList())
        list.addAll(CHexConver.intToBigBytes(myBookId).toList())
        return list.toByteArray()
    }

}
