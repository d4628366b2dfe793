/*
 * Maps download progress of the user's book onto the helper's overall progress. Here the bin file
 * counts once, not five times as in the send listeners. Success reports the full file size, and
 * start and failure do nothing.
 */
package com.youdao.wordcard.viewmodel

import com.youdao.wordcard.sdk.ble.callback.IBleSyncDataCallback

class SyncDataHelperDownloadCallback(private var syncHelper: SyncDataHelper) :
    IBleSyncDataCallback {
    override fun onSyncDataStart() {

    }

    override fun onSyncDataProgress(progress: Int) {
        // For example, step 0, size 200, progress 50 and total 1000 give 100 * 100 / 1000 = 10.
        syncHelper.setProgress(
            (((syncHelper.stepProgressLenght +
                    (syncHelper.myTaskBean!!.taskBookDownLoadUrlBean!!.binFileSize * progress / 100)) * 100 / syncHelper.totalLenght).toInt()))
    }

    override fun onSyncDataSuccess() {
        syncHelper.setProgress(
            (((syncHelper.stepProgressLenght +
                    syncHelper.myTaskBean!!.taskBookDownLoadUrlBean!!.binFileSize) * 100 / syncHelper.totalLenght).toInt()))
    }

    override fun onSyncDataFail(errorCode: Int, failMsg: String) {

    }
}
