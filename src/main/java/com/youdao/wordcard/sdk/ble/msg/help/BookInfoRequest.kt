/*
 * Pairs a book id with a book type, both defaulting to zero.
 */
package com.youdao.wordcard.sdk.ble.msg.help

class BookInfoRequest(
    var bookId: Long = 0,
    var bookType: Byte = 0,
)
