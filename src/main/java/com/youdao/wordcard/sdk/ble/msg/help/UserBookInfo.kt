/*
 * Adds a words string and its byte size to WordBookInfo. Both constructors delegate to the base
 * class.
 */
package com.youdao.wordcard.sdk.ble.msg.help

class UserBookInfo : WordBookInfo {

    var wordsBytesSize: Short = 0

    var words: String = ""

    companion object{
        const val BYTES_MAX_SIZE = 400 * 1000
    }

    constructor() : super()
    constructor(bookInfo: WordBookInfo) : super(bookInfo)
}
