/*
 * Contract for reading a child's state, sending scene control data as a string, and loading one
 * scene's info, each delivered once through a Single.
 */
package com.youdao.aladdin.control.model.source

import com.youdao.aladdin.control.model.bean.FocusBean
import com.youdao.aladdin.control.model.bean.SceneBean

import io.reactivex.Single

interface ScreenForbiddenDataSource {
    fun getAladdinState(childYid: String): Single<FocusBean>

    fun sendControlData(hid: String, sceneId: String, sceneData: String):Single<Int>

    fun getSceneInfo(hid: String, sceneId: String): Single<SceneBean>
}
