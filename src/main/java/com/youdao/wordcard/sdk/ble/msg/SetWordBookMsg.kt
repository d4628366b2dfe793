/*
 * Serializes the list of word books sent to the device, followed by the one book to make current.
 * The layout is a 2-byte count, then a fixed 31-byte record per book, then the current book's
 * 8-byte id and 1-byte type. Only toByteMsg is overridden, so parsing falls back to the base
 * class.
 */
package com.youdao.wordcard.sdk.ble.msg

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg
import com.youdao.wordcard.sdk.ble.msg.help.MyUtils
import com.youdao.wordcard.sdk.ble.msg.help.WordBookInfo

/**
 * description: 设置学习的单词本id的消息
 */

class SetWordBookMsg : AWordCardMsg {

    /**
     * 发送的单词本列表的信息
     */

    val wordBookInfoList = arrayListOf<WordBookInfo>()
    /**
     * Written after the list, and only its bookId and bookType are sent. Nothing checks that it
     * appears in wordBookInfoList.
     */
    var currBookInfoNeedSet = WordBookInfo()

    constructor() : super() {
        msgType = CHexConver.bytesToInt(0x75, 0)
    }

    override fun toByteMsg(): ByteArray {
        val resultList = arrayListOf<Byte>()
        super.toByteMsg().toList().let { resultList.addAll(it) }
        //单词本列表数量，2 个字节
        MyUtils.shortToBytes(wordBookInfoList.size.toShort()).toList().let { resultList.addAll(it) }

        // The count before this loop is the list size cast to short, so sizes above 32767 wrap.
        // Adding the field sizes gives 8+8+4+1+2+2+1+2+1+1+1 = 31 bytes per book, so two books
        // give a 62-byte body after the count.
        for (bookInfo in wordBookInfoList) {
            //单词本id，8个字节
            MyUtils.longToBytes(bookInfo.bookId).toList().let { resultList.addAll(it) }
            //单词本版本号，8个字节
            MyUtils.longToBytes(bookInfo.bookVersion).toList().let { resultList.addAll(it) }
            //单词本任务id, 4个字节
            MyUtils.intToBytes(bookInfo.taskId).toList().let { resultList.addAll(it) }
            //单词本类型，1个字节
            arrayListOf(bookInfo.bookType).let { resultList.addAll(it) }
            //单词本单词个数， 2个字节
            MyUtils.shortToBytes(bookInfo.wordsCount).toList().let { resultList.addAll(it) }
            //单词本学习位置索引， 2个字节
            MyUtils.shortToBytes(bookInfo.currIndex).toList().let { resultList.addAll(it) }
            //学习模式，1个字节
            arrayListOf(bookInfo.learnMode).let { resultList.addAll(it) }
            //单次学习单词数量，2个字节
            MyUtils.shortToBytes(bookInfo.perTimeSize).toList().let { resultList.addAll(it) }
            //有声单词个数，1个字节
            arrayListOf(bookInfo.soundCount).let { resultList.addAll(it) }
            //发音类型，1个字节
            arrayListOf(bookInfo.voiceType).let { resultList.addAll(it) }
            //单词显示内容，1个字节
            arrayListOf(bookInfo.displayContent).let { resultList.addAll(it) }
        }

        //当前需要设置的单词本id和类型
        MyUtils.longToBytes(currBookInfoNeedSet.bookId).toList().let { resultList.addAll(it) }
        // The id and type add 9 trailing bytes. With two books the message is the base bytes + 2 +
        // 62 + 9.
        arrayListOf(currBookInfoNeedSet.bookType).let { resultList.addAll(it) }

        return resultList.toByteArray()
    }
}
