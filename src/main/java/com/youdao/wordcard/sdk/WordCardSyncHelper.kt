/*
 * Keeps one SyncDataHelper: syncData replaces any earlier one and starts it, cancleSync forwards
 * the type then drops it, and onReleaseSync drops it without cancelling.
 */
package com.youdao.wordcard.sdk

import com.youdao.wordcard.sdk.bean.SyncDataParams
import com.youdao.wordcard.viewmodel.SyncDataHelper

object WordCardSyncHelper {
    private var syncDataHelper : SyncDataHelper? = null
    fun syncData( syncDataParams: SyncDataParams) {
        syncDataHelper = SyncDataHelper(syncDataParams)
        syncDataHelper?.syncData()
    }

    fun cancleSync(type: Int) {
        syncDataHelper?.cancleSync(type)
        syncDataHelper = null

    }

    fun onReleaseSync() {
        syncDataHelper = null
    }
}
