/*
 * Builds the outgoing request that asks the card to receive one word book, with a message type
 * made from the bytes 0x7A and 0x00. toByteMsg writes the parent's bytes, then the book id from
 * MyUtils.longToBytes, then bookType, then a single flag byte. The flag byte is derived from which
 * file fields of bookInfoNeedTransport are non-null.
 */
package com.youdao.wordcard.sdk.ble.msg

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg
import com.youdao.wordcard.sdk.ble.msg.help.MyUtils
import com.youdao.wordcard.sdk.ble.msg.help.WordBookInfo

//文件传输 - 传输单词本
class TransportBookMsg : AWordCardMsg() {

    var bookInfoNeedTransport = WordBookInfo()

    /**
     * Chooses which group of files the flag describes: true considers only audioUnZipFileList,
     * false considers only the cad, rev and jlp files.
     */
    var isUnzipFile = false

    init {
        msgType = CHexConver.bytesToInt(0x7A.toByte(), 0x00.toByte())
    }

    override fun toByteMsg(): ByteArray {
        val byteList = ArrayList<Byte>()
        val super1 = super.toByteMsg()
        byteList.addAll(super1.toList())//添加父类的bytes

        val bookIdByte = MyUtils.longToBytes(bookInfoNeedTransport.bookId)
        byteList.addAll(bookIdByte.toList())
        byteList.add(bookInfoNeedTransport.bookType)

        //根据是否拆开压缩的音频文件来进行判断需要传输文件的情况 最后根据文件的存在情况依次添加对应的标识
        var fileTransportTypeFlag = 0x00.toByte()

        // Only null is tested, not whether a file exists on disk. For example, with isUnzipFile
        // false and only the cad and jlp files set, the flag is 0x01 or 0x04, which is 0x05. With
        // isUnzipFile true the flag is either 0x08 or 0x00.
        if (isUnzipFile) {
            if (bookInfoNeedTransport.audioUnZipFileList != null) {
                fileTransportTypeFlag =
                    (fileTransportTypeFlag.toInt() or 0x08).toByte()
            }
        } else {
            if (bookInfoNeedTransport.bookCadFile != null) {
                fileTransportTypeFlag =
                    (fileTransportTypeFlag.toInt() or 0x01).toByte()
            }
            if (bookInfoNeedTransport.bookRevFile != null) {
                fileTransportTypeFlag =
                    (fileTransportTypeFlag.toInt() or 0x02).toByte()
            }
            if (bookInfoNeedTransport.audioJlpFile != null) {
                fileTransportTypeFlag =
                    (fileTransportTypeFlag.toInt() or 0x04).toByte()
            }
        }

        byteList.add(fileTransportTypeFlag)
        return byteList.toTypedArray().toByteArray()
    }
}
