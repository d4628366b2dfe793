/*
 * Shared repository for function permission scenes. One call reads the scene list for a hid and
 * scene id, and the other sends a scene's control state as a string. Both forward to the remote
 * resource and return its Single unchanged. getInstance creates a single instance lazily and
 * reuses it.
 */
package com.youdao.aladdin.control.model.source.repository

import com.youdao.aladdin.control.model.bean.FuncPermissionData
import com.youdao.aladdin.control.model.source.FuncPermissionListDataResource
import com.youdao.aladdin.control.model.source.remote.RemoteFuncPermissionListDataResource
import com.youdao.luna.businessbase.network.params.YoudaoParams

import io.reactivex.Single

class FuncPermissionListDataRepository private constructor(
    private val remoteFuncPermissionListDataResource: RemoteFuncPermissionListDataResource
) :FuncPermissionListDataResource {

    override fun getFunSceneList(hid: String, sceneId: String): Single<YoudaoParams<FuncPermissionData>> {
        return remoteFuncPermissionListDataResource.getFunSceneList(hid, sceneId)
    }

    override fun sendFuncControlState(
        hid: String,
        sceneId: String,
        sceneData: String
    ): Single<Int> {
        // sceneData is passed through as given; this layer neither builds nor checks it.
        return remoteFuncPermissionListDataResource.sendFuncControlState(hid, sceneId, sceneData)
    }

    companion object {
        private var INSTANCE: FuncPermissionListDataRepository? = null

        /**
         * Returns the cached instance when one exists and ignores the argument, so whichever
         * resource reaches the first call stays in use.
         */
        fun getInstance(remoteHomeworkListDataSource: RemoteFuncPermissionListDataResource): FuncPermissionListDataRepository {
            if (INSTANCE == null) {
                INSTANCE = FuncPermissionListDataRepository(remoteHomeworkListDataSource)
            }
            return INSTANCE!!

        }
    }
}
