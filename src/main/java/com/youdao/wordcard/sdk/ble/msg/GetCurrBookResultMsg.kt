/*
 * Decodes the reply with type bytes 0x80,0x00, which describes two books at once: first a
 * WordBookInfo record, then a UserBookInfo record. Both records use the same 31-byte fixed layout,
 * and the second also has a length-prefixed UTF-8 word list. Parsing runs only when the base class
 * reports the type as right, and it starts at offset 2. Nothing here catches exceptions, so a
 * short buffer throws out of initByByteMsg, leaving the fields read before that point already set.
 */
package com.youdao.wordcard.sdk.ble.msg

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.plus.AWordCardResultMsg
import com.youdao.wordcard.sdk.ble.msg.help.MyUtils
import com.youdao.wordcard.sdk.ble.msg.help.UserBookInfo
import com.youdao.wordcard.sdk.ble.msg.help.WordBookInfo

class GetCurrBookResultMsg : AWordCardResultMsg() {
    private val correctMsgType = CHexConver.bytesToInt(
        0x80.toByte(),
        0x00.toByte()
    )
    override fun getCorrectMsgType(): Int {
        return correctMsgType
    }

    /**
     * Both objects are created once and overwritten in place on each parse.
     */
    val wordBookInfo = WordBookInfo()
    val userBookInfo = UserBookInfo()

    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)
        // A wrong type returns early, so both records keep their earlier values.
        if (!isMsgTypeRight()) {
            return
        }
        this.initByByteMsgExcludeMsgType(byteArray, 2)
    }

    /**
     * The offsets from _startIndex are fixed: userBookInfo begins at +31, its words length at +62
     * and the words at +64. From offset 2, the words therefore start at byte 66.
     */
    fun initByByteMsgExcludeMsgType(byteArray: ByteArray, _startIndex: Int) {
        var index = _startIndex
        wordBookInfo.bookId = MyUtils.bytesLittleToLong(byteArray, index)
        index+=8
        wordBookInfo.bookVersion = MyUtils.bytesLittleToLong(byteArray, index)
        index+=8
        wordBookInfo.taskId   = CHexConver.bytesLittleToInt(
            byteArray,
            index,
            4
        )

        index+=4
        wordBookInfo.bookType = byteArray[index] //id0是基础词书，id1是下载词书，id2是用户词书
        index++
        wordBookInfo.wordsCount = MyUtils.bytesLittleToShort(byteArray, index)
        index+=2
        wordBookInfo.currIndex = MyUtils.bytesLittleToShort(byteArray, index)
        index+=2
        wordBookInfo.learnMode = byteArray[index] //0是顺序学习，1是随机学习
        index++
        wordBookInfo.perTimeSize = MyUtils.bytesLittleToShort(byteArray, index)
        index+=2
        wordBookInfo.soundCount = byteArray[index] //播放音次数0-5
        index++
        wordBookInfo.voiceType = byteArray[index] //美式和英式1字节；0是英式，1是美式
        index++
        wordBookInfo.displayContent = byteArray[index] //1字节：01准备释义，02准备音标，03准备音标+释义，04准备原声，05准备原声+释义,06准备原声+音标,07准备音标+释义+原声
        index++

        userBookInfo.bookId = MyUtils.bytesLittleToLong(byteArray, index)
        index+=8
        userBookInfo.bookVersion = MyUtils.bytesLittleToLong(byteArray, index)
        index+=8
        userBookInfo.taskId   = CHexConver.bytesLittleToInt(
            byteArray,
            index,
            4
        )

        index+=4
        userBookInfo.bookType = byteArray[index] //id0是基础词书，id1是下载词书，id2是用户词书
        index++
        userBookInfo.wordsCount = MyUtils.bytesLittleToShort(byteArray, index)
        index+=2
        userBookInfo.currIndex = MyUtils.bytesLittleToShort(byteArray, index)
        index+=2
        userBookInfo.learnMode = byteArray[index] //0是顺序学习，1是随机学习
        index++
        userBookInfo.perTimeSize = MyUtils.bytesLittleToShort(byteArray, index)
        index+=2
        userBookInfo.soundCount = byteArray[index] //播放音次数0-5
        index++
        userBookInfo.voiceType = byteArray[index] //美式和英式1字节；0是英式，1是美式
        index++
        userBookInfo.displayContent = byteArray[index] //1字节：01准备释义，02准备音标，03准备音标+释义，04准备原声，05准备原声+释义,06准备原声+音标,07准备音标+释义+原声
        index++

        userBookInfo.wordsBytesSize =
            MyUtils.bytesLittleToShort(
                byteArray,
                index
            )
        index += 2
        // A length outside 1 until 400000 leaves words at the value it held before, because
        // nothing resets it.
        if (1 <= userBookInfo.wordsBytesSize && userBookInfo.wordsBytesSize < 400000) {
            val wordsBytes = byteArray.copyOfRange(index, index + userBookInfo.wordsBytesSize)
            userBookInfo.words = String(wordsBytes, Charsets.UTF_8)
        }
    }

    override fun toByteMsg(): ByteArray {
        val list = ArrayList<Byte>()
        list.addAll(super.toByteMsg().toList())
        return list.toByteArray()
    }
}
