package com.youdao.wordcard.sdk.utills

/**
 * Error of a word-card call, with the code the web page receives (1001 user info, 1002 device
 * info, 2001 official word books).
 */
class YDException(code: Int, msg: String) : Exception(msg) {
    val errorCode: Int = code
    val errorMsg: String = msg
}
