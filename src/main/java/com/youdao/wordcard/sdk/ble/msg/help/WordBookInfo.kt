/*
 * Holds the metadata of one word book and its optional files that are sent to the card.
 * TransportBookMsg reads bookId and bookType, and sets its flag byte from which file fields are
 * non-null. The empty-check methods look only at nulls. The copy constructor assigns each field,
 * so the File objects and the list are shared with the source, not duplicated.
 */
package com.youdao.wordcard.sdk.ble.msg.help

import java.io.File

/**
 * 需要传递到单词卡上面的信息
 */
open class WordBookInfo() {

    var bookId: Long = 0

    var bookVersion: Long = 0

    var taskId = 0

    //1是词库，2是用户词库(动态生成)
    var bookType: Byte = 0x00

    var wordsCount: Short = 0

    var currIndex: Short = 0

    var learnMode: Byte = 0x00

    var perTimeSize: Short = 0

    var soundCount: Byte = 0

    //1是英音，2是美音
    var voiceType: Byte = 0

    var displayContent: Byte = 0x00

    //cad文件 可以为空
    var bookCadFile: File? = null

    //rev文件 可以为空
    var bookRevFile: File? = null

    //音频类型 可以为空
    var audioJlpFile: File? = null

    /**
     * Only null versus non-null matters to the checks in this class and to TransportBookMsg, so an
     * empty list counts as present.
     */
    var audioUnZipFileList: List<File>? = null

    /**
     * voiceType is widened to Int before matching. For example, 2 gives "us", 1 gives "uk", and
     * any other value, including 0 or a negative byte, gives "unknown".
     */
    fun getVoiceTypeString(): String {
        return when (voiceType.toInt()) {
            VOICE_TYPE_UK -> VOICE_TYPE_UK_STR
            VOICE_TYPE_USA -> VOICE_TYPE_US_STR
            else -> VOICE_TYPE_UNKNOWN_STR
        }
    }

    //判断所有文件是否都不存在
    fun isFileEmpty(): Boolean {
        // Returns true only when all four file fields are null. A single non-null field, even an
        // empty list, makes it false.
        return bookCadFile == null && bookRevFile == null && audioJlpFile == null && audioUnZipFileList == null
    }

    //判断所有文件(除zip压缩音频中内容)是否都不存在
    fun isNotUnzipFileEmpty(): Boolean {
        return bookCadFile == null && bookRevFile == null && audioJlpFile == null
    }

    //判断zip压缩音频中的内容是否都为空
    fun isUnzipFileEmpty(): Boolean {
        return audioUnZipFileList == null
    }


    companion object {

        const val VOICE_TYPE_UK_STR = "uk"
        const val VOICE_TYPE_US_STR = "us"
        const val VOICE_TYPE_UNKNOWN_STR = "unknown"

        const val VOICE_TYPE_UK = 1
        const val VOICE_TYPE_USA = 2

        /**
         * These are Int while bookType is a Byte, so a comparison needs bookType.toInt().
         */
        const val BOOK_TYPE_SYSTEM = 1
        const val BOOK_TYPE_USER = 2
    }

    /**
     * Calls this() first so the defaults run, then overwrites every field with the source's value.
     */
    constructor(wordBookInfo: WordBookInfo) : this() {
        this.bookId = wordBookInfo.bookId
        this.bookVersion = wordBookInfo.bookVersion
        this.taskId = wordBookInfo.taskId
        this.bookType = wordBookInfo.bookType
        this.wordsCount = wordBookInfo.wordsCount
        this.currIndex = wordBookInfo.currIndex
        this.learnMode = wordBookInfo.learnMode
        this.perTimeSize = wordBookInfo.perTimeSize
        this.soundCount = wordBookInfo.soundCount
        this.voiceType = wordBookInfo.voiceType
        this.displayContent = wordBookInfo.displayContent
        this.bookCadFile = wordBookInfo.bookCadFile
        this.bookRevFile = wordBookInfo.bookRevFile
        this.audioJlpFile = wordBookInfo.audioJlpFile
        this.audioUnZipFileList = wordBookInfo.audioUnZipFileList
    }

    /**
     * Sets every field directly from the arguments, in the same order as the copy constructor.
     */
    constructor(
        bookId: Long,
        bookVersion: Long,
        taskId: Int,
        bookType: Byte,
        wordsCount: Short,
        currIndex: Short,
        learnMode: Byte,
        perTimeSize: Short,
        soundCount: Byte,
        voiceType: Byte,
        displayContent: Byte,
        bookCadFile: File?,
        bookRevFile: File?,
        audioJlpFile: File?,
        audioUnZipFileList: List<File>?
    ) : this() {
        this.bookId = bookId
        this.bookVersion = bookVersion
        this.taskId = taskId
        this.bookType = bookType
        this.wordsCount = wordsCount
        this.currIndex = currIndex
        this.learnMode = learnMode
        this.perTimeSize = perTimeSize
        this.soundCount = soundCount
        this.voiceType = voiceType
        this.displayContent = displayContent
        this.bookCadFile = bookCadFile
        this.bookRevFile = bookRevFile
        this.audioJlpFile = audioJlpFile
        this.audioUnZipFileList = audioUnZipFileList
    }
}
