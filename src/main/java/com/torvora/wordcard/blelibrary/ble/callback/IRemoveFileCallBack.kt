package com.torvora.wordcard.blelibrary.ble.callback

/**
 * 文件删除后回调
 */
interface IRemoveFileCallBack {

    /**
     * 删除文件进入
     * */
    fun onBegin()

    /**
     * 删除文件成功
     * */
    fun onSuccess()

    /**
     * 删除文件失败
     * */
    fun onError(errorCode: Int, errorMsg: String)

    /**
     * 删除文件取消
     * */
    fun onCancel(cancleCode: Int)
}
