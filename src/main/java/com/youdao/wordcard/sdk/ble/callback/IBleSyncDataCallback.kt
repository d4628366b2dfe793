package com.youdao.wordcard.sdk.ble.callback

/**
 * Receives sync events: a start, integer progress values, and either success or a failure with a
 * code and message.
 */
interface IBleSyncDataCallback {
    fun onSyncDataStart()

    fun onSyncDataProgress(progress: Int)

    fun onSyncDataSuccess()

    fun onSyncDataFail(errorCode: Int, errorMsg: String)
}
