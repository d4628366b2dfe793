/*
 * Decodes the reply with type bytes 0x78,0x00 into wordBookInfoList. Records with bookType 2
 * become UserBookInfo, which also carries a UTF-8 word list. initByByteMsg lets the base class
 * handle the header and then parses from offset 2. initByByteMsgExcludeMsgType is public, so the
 * same layout can be read at any offset of another buffer. toByteMsg writes the list back in the
 * same field order.
 */
package com.youdao.wordcard.sdk.ble.msg

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.plus.AWordCardResultMsg
import com.youdao.wordcard.sdk.ble.msg.help.MyUtils
import com.youdao.wordcard.sdk.ble.msg.help.UserBookInfo
import com.youdao.wordcard.sdk.ble.msg.help.WordBookInfo

class GetBookInfoResultMsg : AWordCardResultMsg() {
    private val correctMsgType = CHexConver.bytesToInt(
        0x78.toByte(),
        0x00.toByte()
    )
    override fun getCorrectMsgType(): Int {
        return correctMsgType
    }

    /**
     * Appended to on every parse and never cleared, so parsing twice into one instance accumulates
     * records.
     */
    val wordBookInfoList = ArrayList<WordBookInfo>()

    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)
        this.initByByteMsgExcludeMsgType(byteArray, 2)
    }

    /**
     * The layout is a 2-byte count, then per record 8 bookId, 8 bookVersion, 4 taskId, 1 bookType,
     * 2 wordsCount, 2 currIndex, 1 learnMode, 2 perTimeSize, 1 soundCount, 1 voiceType and 1
     * displayContent, which is 31 bytes. User books add a 2-byte length and that many word bytes.
     * Any exception ends parsing and keeps the records already added.
     */
    fun initByByteMsgExcludeMsgType(byteArray: ByteArray, _startIndex: Int) {
        try {
            var count = MyUtils.bytesLittleToShort(byteArray, _startIndex).toInt()
            var index = _startIndex + 2
            while (count-- > 0) {
                // This checks only the start of each record. A record cut off in the middle throws
                // instead, and the catch ends the loop.
                if (index >= byteArray.size) {
                    break
                }
                val wordBookInfo = WordBookInfo()
                wordBookInfo.bookId = MyUtils.bytesLittleToLong(
                    byteArray,
                    index
                )
                index += 8
                wordBookInfo.bookVersion = MyUtils.bytesLittleToLong(
                    byteArray,
                    index
                )
                index += 8
                wordBookInfo.taskId  = MyUtils.bytesLittleToInt(
                    byteArray,
                    index
                )
                index += 4
                wordBookInfo.bookType = byteArray[index] //id0是基础词书，id1是下载词书，id2是用户词书
                index++
                var newItem: WordBookInfo = wordBookInfo
                // bookType is read before the remaining fields so the object can be swapped. For
                // type 2, the fields already read go to a new UserBookInfo, and all later fields
                // are set on that object.
                if (wordBookInfo.bookType == 2.toByte()) {//如果是用户自定义词书
                    newItem = UserBookInfo(wordBookInfo)
                }
                newItem.wordsCount = MyUtils.bytesLittleToShort(
                    byteArray,
                    index
                )
                index += 2
                newItem.currIndex = MyUtils.bytesLittleToShort(
                    byteArray,
                    index
                )
                index += 2
                newItem.learnMode = byteArray[index] //0是顺序学习，1是随机学习
                index++
                newItem.perTimeSize = MyUtils.bytesLittleToShort(
                    byteArray,
                    index
                )
                index += 2
                newItem.soundCount = byteArray[index] //播放音次数0-5
                index++
                newItem.voiceType = byteArray[index] //美式和英式1字节；0是英式，1是美式
                index++
                newItem.displayContent = byteArray[index]//1字节：01准备释义，02准备音标，03准备音标+释义，04准备原声，05准备原声+释义,06准备原声+音标,07准备音标+释义+原声
                index++
                if (newItem is UserBookInfo) {//如果是用户词书
                    newItem.wordsBytesSize =
                        MyUtils.bytesLittleToShort(
                            byteArray,
                            index
                        )
                    index += 2
                    // A length outside 1 until 400000 skips both the copy and the index advance,
                    // so the next record is read right after the length field. For example, a
                    // length of 12 copies bytes index..index+11 and moves index on by 12.
                    if (1 <= newItem.wordsBytesSize && newItem.wordsBytesSize < 400000) {
                        val wordsBytes = byteArray.copyOfRange(index, index + newItem.wordsBytesSize)
                        newItem.words = String(wordsBytes, Charsets.UTF_8)
                        index += newItem.wordsBytesSize
                    }
                }
                // This is added only after every field is read, so a record that throws partway
                // through is dropped.
                wordBookInfoList.add(newItem)
            }
        } catch (e: Exception) {
        }
    }

    override fun toByteMsg(): ByteArray {
        val list = ArrayList<Byte>()
        list.addAll(super.toByteMsg().toList())
        // This mirrors the parser: a short count, then the same 31-byte field order for each
        // record.
        list.addAll(MyUtils.shortToBytes(wordBookInfoList.size.toShort()).toList())

        wordBookInfoList.forEach {
                list.addAll(MyUtils.longToBytes(it.bookId).toList())
                list.addAll(MyUtils.longToBytes(it.bookVersion).toList())

                list.addAll(MyUtils.intToBytes(it.taskId).toList())

                list.add(it.bookType)
                list.addAll(MyUtils.shortToBytes(it.wordsCount).toList())

                list.addAll(MyUtils.shortToBytes(it.currIndex).toList())

                list.add(it.learnMode)
                list.addAll(MyUtils.shortToBytes(it.perTimeSize).toList())

                list.add(it.soundCount)
                list.add(it.voiceType)
                list.add(it.displayContent)

                if (it is UserBookInfo) {//如果是用户词书
                    // The stored wordsBytesSize is written, not the encoded size of words, so the
                    // two must match for a reader of this output.
                    list.addAll(MyUtils.shortToBytes(it.wordsBytesSize).toList())
                    list.addAll(it.words.toByteArray().toList())
                }
        }
        return list.toByteArray()
    }
}
