/*
 * Exception with a code and message; reassigning errorMsg later leaves the already built message
 * text unchanged.
 */
package com.youdao.wordcard.sdk.exception

class SyncExcepction(
    val errorCode: Int,
    var errorMsg: String) : Exception("code:$errorCode--errorMsg:$errorMsg")
