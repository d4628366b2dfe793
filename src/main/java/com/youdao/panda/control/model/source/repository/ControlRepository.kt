/*
 * Backs the control screen. It loads the control list for a device and updates one scene's control
 * info, both delegated to the remote source. getInstance keeps one shared instance.
 */
package com.youdao.panda.control.model.source.repository

import com.youdao.panda.control.model.bean.ControlListData
import com.youdao.panda.control.model.source.ControlDataSource
import com.youdao.panda.control.model.source.remote.RemoteControlDataSource
import io.reactivex.Single

/**
 * Control页面的repository
 */
class ControlRepository private constructor(private val remoteControlDataSource: RemoteControlDataSource):ControlDataSource {

    companion object{
        private var INSTANCE:ControlRepository? = null
        /**
         * Constructs on the first call. Later calls return that instance whatever datasource they
         * pass.
         */
        fun getInstance(remoteControlDataSource:RemoteControlDataSource):ControlRepository{
            if(INSTANCE==null){
                INSTANCE = ControlRepository(remoteControlDataSource)
            }
            return INSTANCE!!
        }
    }

    override fun getControlData(hid: String): Single<ControlListData> {
        return remoteControlDataSource.getControlData(hid)
    }

    /**
     * controlInfo is passed on unchanged as a string. The Int result is whatever the remote source
     * emits.
     */
    override fun updateControlInfo(hid: String, sceneId: String, controlInfo: String): Single<Int> {
        return remoteControlDataSource.updateControlInfo(hid, sceneId, controlInfo)
    }


}
