/*
 * Holds one current SyncDataHelper. syncData replaces it with a new one and starts it, cancleSync
 * cancels it and then drops it, and onReleaseSync drops it without cancelling.
 */
package com.torvora.wordcard.blelibrary

import com.torvora.wordcard.blelibrary.bean.SyncDataParams
import com.torvora.wordcard.blelibrary.viewmodel.SyncDataHelper

/***
 * 描述: 同步方案
 **/
object WordCardSyncHelper{
    private var syncDataHelper: SyncDataHelper?=null
    fun syncData(syncDataParams: SyncDataParams){
        syncDataHelper= SyncDataHelper(syncDataParams)
        syncDataHelper?.syncData()
    }

    fun cancleSync(type:Int){
        syncDataHelper?.cancleSync(type)
        syncDataHelper=null
    }

    fun onReleaseSync(){
        syncDataHelper=null
    }
}
