package com.torvora.wordcard.blelibrary.ble.callback

/**
 * 同步数据回调
 */
interface IBleSyncDataCallback {

    /**
     * 同步数据开始
     */
    fun onSyncDataStart();

    /**
     * 同步数据进度
     */
    fun onSyncDataProgress(progress: Int);

    /**
     * 同步数据成功
     */
    fun onSyncDataSuccess();

    /**
     * 同步数据失败
     */
    fun onSyncDataFail(errorCode: Int, errorMsg: String);
}
