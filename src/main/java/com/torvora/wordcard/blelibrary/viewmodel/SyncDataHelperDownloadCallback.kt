/*
 * Converts download progress into the helper's overall percentage; start and failure do nothing.
 */
package com.torvora.wordcard.blelibrary.viewmodel

import com.torvora.wordcard.blelibrary.ble.callback.IBleSyncDataCallback

class SyncDataHelperDownloadCallback(private val helper: SyncDataHelper) : IBleSyncDataCallback {
    override fun onSyncDataStart() {

    }

    override fun onSyncDataProgress(progress: Int) {
        // Adds progress percent of binFileSize to stepProgressLenght, then scales against
        // totalLenght, e.g. (500 + 50*1000/100)*100/4000 = 25.
        helper.setProgress(((helper.stepProgressLenght + progress * helper.myTaskBean!!.taskBookDownLoadUrlBean!!.binFileSize/100) * 100/helper.totalLenght).toInt())
    }

    override fun onSyncDataSuccess() {
        // Success counts the whole binFileSize.
        helper.setProgress(((helper.stepProgressLenght + helper.myTaskBean!!.taskBookDownLoadUrlBean!!.binFileSize) * 100/helper.totalLenght).toInt())
    }

    override fun onSyncDataFail(errorCode: Int, errorMsg: String) {

    }

}
