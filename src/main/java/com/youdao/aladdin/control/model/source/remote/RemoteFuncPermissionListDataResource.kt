/*
 * Serves function permission reads and control writes for a hid and scene through ControlApi,
 * obtained from NetworkManager. Reads pass the YoudaoParams reply through unchanged, while writes
 * are reduced to the reply's controlType. The constructor is private, so instances come only from
 * getInstance, which reuses one stored object.
 */
package com.youdao.aladdin.control.model.source.remote

import com.youdao.aladdin.control.api.ControlApi
import com.youdao.aladdin.control.model.bean.FuncPermissionData
import com.youdao.aladdin.control.model.source.FuncPermissionListDataResource
import com.youdao.luna.appbase.network.NetworkManager
import com.youdao.luna.businessbase.network.params.YoudaoParams

import io.reactivex.Single

class RemoteFuncPermissionListDataResource private constructor() : FuncPermissionListDataResource{
    /**
     * Returns the wrapped reply as is, so callers unwrap YoudaoParams themselves.
     */
    override fun getFunSceneList(hid: String, sceneId: String): Single<YoudaoParams<FuncPermissionData>> {
        return NetworkManager.instance
            .getApi(ControlApi::class.java)
            .getFuncSceneList(hid, sceneId)
    }

    /**
     * Uses the same ControlApi.sendControlData call as
     * RemoteScreenForbiddenDataSource.sendControlData, so both sources send identical requests.
     */
    override fun sendFuncControlState(hid: String, sceneId: String, sceneData: String): Single<Int>{
        return NetworkManager.instance
            .getApi(ControlApi::class.java)
            .sendControlData(hid, sceneId, sceneData)
            .map {
                // Keeps only controlType; a reply without data ends in an error.
                it.data!!.controlType
            }
    }

    companion object{
        private var INSTANCE: RemoteFuncPermissionListDataResource? = null

        fun getInstance(): RemoteFuncPermissionListDataResource {
            if (INSTANCE == null) {
                INSTANCE = RemoteFuncPermissionListDataResource()
            }
            return INSTANCE!!
        }
    }
}
