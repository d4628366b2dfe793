/*
 * Collects sync parameters in mutable fields and hands them to WordCardSyncHelper. The fields must
 * be set before syncData, and destoryData cancels through the same helper.
 */
package com.torvora.wordcard.blelibrary.viewmodel

import com.talsarel.module_base.ui.base.BaseViewModel
import com.torvora.wordcard.blelibrary.WordCardSyncHelper
import com.torvora.wordcard.blelibrary.bean.SyncDataParams

class SyncDataViewModel:BaseViewModel() {
    var deviceId:Int = 0
    var userId:Int = 0
    var deviceNo:String = ""
    var needResetBookLearnStatus:Boolean = false
    var resetBookId:Int = 0
    var resetMyBookId:Int = 0
    fun initData() {
    }

    fun destoryData() {
        WordCardSyncHelper.cancleSync(1)
    }
    fun syncData(){
        // The current field values are copied into SyncDataParams at call time, so later changes
        // to the fields don't alter these params.
        WordCardSyncHelper.syncData(SyncDataParams(userId = userId,deviceId = deviceId,deviceNo = deviceNo,forceNeedResetBookLearnStatus = needResetBookLearnStatus,resetBookId = resetBookId,resetMyBookId = resetMyBookId))
    }
}
