package com.torvora.wordcard.blelibrary.back

/**
 * Describe : 同步事件回调
 */
interface IWordCardBleSyncEventListener {
    /**
     * 同步失败
     */
    fun onSyncDataFail(deviceNo: String, errorCode: Int, errorMsg: String)

    /**
     * 同步开始
     */
    fun onSyncDataBegin(deviceNo: String)

    /**
     * 同步进度
     */
    fun onSyncDataProgress(deviceNo: String, progress: Int)

    /**
     * 同步成功
     */
    fun onSyncDataSuccess(deviceNo: String)

}
