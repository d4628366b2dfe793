/*
 * Callbacks for a data send that report its start, progress, resulting bytes, cancel code, or
 * error code with message.
 */
package com.youdao.basejlwapper.listener

interface ISendDataCallBack {
    fun onBegin()
    fun onFinish(byteArray: ByteArray)
    fun onCancel(cancleCode : Int)
    fun onError(errorCode: Int, errorMsg: String)
    fun onProgress(progress: Int)
}
