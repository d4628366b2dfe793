package com.torvora.wordcard.blelibrary.exception

/**
 * 同步数据的异常类
 */
class SyncExcepction(val errorCode: Int, var errorMsg: String) :
    Exception("code:$errorCode--errorMsg:$errorMsg")
