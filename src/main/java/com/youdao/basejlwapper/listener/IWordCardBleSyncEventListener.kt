/*
 * Sync callbacks keyed by device number, reporting the start, progress, success, or failure with a
 * code and message.
 */
package com.youdao.basejlwapper.listener

/**
 * Description: 同步事件
 */

interface IWordCardBleSyncEventListener {
    fun onSyncDataSuccess(deviceNo : String)
    fun onSyncDataFail(deviceNo : String,  errorCode: Int, errorMsg: String)
    fun onSyncDataBegin(deviceNo : String)
    fun onSyncDataProgress(deviceNo: String, progress : Int)
}
