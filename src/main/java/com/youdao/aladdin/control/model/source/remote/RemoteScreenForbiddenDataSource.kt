/*
 * Answers screen-restriction queries through ControlApi, obtained from NetworkManager.
 * getAladdinState and getSceneInfo emit only the reply's data field, and sendControlData emits
 * only the controlType Int. The single instance lives in a private holder object that JVM class
 * initialization creates the first time getInstance reads it.
 */
package com.youdao.aladdin.control.model.source.remote

import com.youdao.aladdin.control.api.ControlApi
import com.youdao.aladdin.control.model.bean.FocusBean
import com.youdao.aladdin.control.model.bean.SceneBean
import com.youdao.aladdin.control.model.source.ScreenForbiddenDataSource
import com.youdao.luna.appbase.network.NetworkManager

import io.reactivex.Single

class RemoteScreenForbiddenDataSource private constructor() : ScreenForbiddenDataSource {
    companion object {
        fun getInstance(): RemoteScreenForbiddenDataSource {
            return ScreenForbiddenDateSourceHolder.INSTANCE
        }
    }
    /**
     * The holder keeps creation lazy, because INSTANCE is built only when getInstance first
     * touches this object.
     */
    private object ScreenForbiddenDateSourceHolder {
        val INSTANCE = RemoteScreenForbiddenDataSource()
    }

    override fun getAladdinState(childYid: String): Single<FocusBean> {
        return NetworkManager.instance
            .getApi(ControlApi::class.java)
            .getAladdinState(childYid)
            .map{
                // Drops the wrapper so that subscribers receive the FocusBean itself.
                it.data
            }
    }

    override fun sendControlData(hid: String, sceneId: String, sceneData: String): Single<Int> {
        return NetworkManager.instance
            .getApi(ControlApi::class.java)
            .sendControlData(hid, sceneId, sceneData)
            .map{
                // Emits only controlType; a reply without data ends in an error.
                it.data!!.controlType
            }
    }

    override fun getSceneInfo(hid: String, sceneId: String): Single<SceneBean> {
        return NetworkManager.instance
            .getApi(ControlApi::class.java)
            .getSceneInfo(hid, sceneId)
            .map {
                // Unwraps the reply the same way as getAladdinState, emitting only the SceneBean.
                it.data
            }
    }
}
