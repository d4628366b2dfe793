/*
 * Shared repository for screen forbidding that forwards three calls to the remote source: reading
 * a child's focus state, sending a scene's control data, and reading a scene's info back. The
 * presenter in this document calls them through ScreenForbiddenDataSource, always sending first
 * and then reading the scene back. getInstance creates one instance lazily and reuses it.
 */
package com.youdao.aladdin.control.model.source.repository

import com.youdao.aladdin.control.model.bean.FocusBean
import com.youdao.aladdin.control.model.bean.SceneBean
import com.youdao.aladdin.control.model.source.ScreenForbiddenDataSource
import com.youdao.aladdin.control.model.source.remote.RemoteScreenForbiddenDataSource

import io.reactivex.Single

class ScreenForbiddenRepository private constructor(
    private val remoteScreenForbiddenDataSource: RemoteScreenForbiddenDataSource
) : ScreenForbiddenDataSource {

    override fun getAladdinState(childYid: String): Single<FocusBean> {
        return remoteScreenForbiddenDataSource.getAladdinState(childYid)
    }

    override fun sendControlData(
        hid: String,
        sceneId: String,
        sceneData: String
    ): Single<Int> {
        // The presenter in this document passes sceneData as the Gson JSON of a SceneDataBean.
        return remoteScreenForbiddenDataSource.sendControlData(hid, sceneId, sceneData)
    }

    override fun getSceneInfo(hid: String, sceneId: String): Single<SceneBean> {
        return remoteScreenForbiddenDataSource.getSceneInfo(hid, sceneId)
    }

    companion object {
        private var INSTANCE: ScreenForbiddenRepository? = null

        /**
         * The argument only matters on the first call; after that the stored INSTANCE is returned
         * as is.
         */
        fun getInstance(remoteScreenForbiddenDataSource: RemoteScreenForbiddenDataSource): ScreenForbiddenRepository {
            if (INSTANCE == null) {
                INSTANCE =
                    ScreenForbiddenRepository(remoteScreenForbiddenDataSource)
            }
            return INSTANCE!!

        }
    }
}
