/*
 * Copies its fields into SyncDataParams and hands them to WordCardSyncHelper, so the fields must
 * be set before syncData is called. destoryData cancels the sync with code 1, and initData does
 * nothing.
 */
package com.youdao.wordcard.viewmodel

import com.youdao.djt.module_base.ui.base.BaseViewModel
import com.youdao.wordcard.sdk.WordCardSyncHelper
import com.youdao.wordcard.sdk.bean.SyncDataParams

class SyncDataViewModel : BaseViewModel() {
    var userId: String = ""
    var needResetBookLearnStatus = false
    var deviceId = 0
    var deviceNo = ""
    var resetBookId: Int = 0
    var resetMyBookId: Int = 0

    fun syncData() {
        // The arguments are positional, so their order must match the SyncDataParams constructor.
        WordCardSyncHelper.syncData(
            SyncDataParams(
                userId,
                deviceId,
                deviceNo,
                needResetBookLearnStatus,
                resetBookId,
                resetMyBookId
            )
        )
    }

    fun initData() {

    }

    fun destoryData() {
        WordCardSyncHelper.cancleSync(1)
    }
}
