/*
 * Callback contract for a transfer: begin, progress, error, cancel, and finish carrying a byte
 * array.
 */
package com.torvora.wordcard.blelibrary.back

/**
 * Describe : 获取watch的数据回调
 */
interface ISendDataCallBack {
    fun onBegin()
    fun onError(errorCode: Int, errorMsg: String?)
    fun onProgress(progress: Int)
    fun onFinish(byteArray: ByteArray)
    fun onCancel(cancleCode: Int)
}
