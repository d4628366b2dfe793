/*
 * Declares app-download control for a device hid: reading a scene's download state, sending new
 * scene data as a String, and listing applies. Each call yields one result or an error through an
 * RxJava Single.
 */
package com.youdao.panda.control.model.source

import com.youdao.panda.control.model.bean.AppDownloadData
import com.youdao.panda.control.model.bean.ControlItem
import com.youdao.panda.control.model.bean.SendControlDataResult

import io.reactivex.Single

interface AppDownloadDatasource {
    fun getAppDownloadState(hid:String,sceneId:String): Single<ControlItem>
    fun sendAppDownloadState(hid:String,sceneId:String,sceneData:String):Single<SendControlDataResult>
    fun getApplyList(hid:String):Single<AppDownloadData>
}
