/*
 * Contract for loading function permission data for a hid and scene, and for sending that scene's
 * data as one string that is answered with an Int.
 */
package com.youdao.aladdin.control.model.source

import com.youdao.aladdin.control.model.bean.FuncPermissionData
import com.youdao.luna.businessbase.network.params.YoudaoParams

import io.reactivex.Single

interface FuncPermissionListDataResource {
    fun getFunSceneList(hid: String, sceneId: String):Single<YoudaoParams<FuncPermissionData>>

    fun sendFuncControlState(hid: String, sceneId: String, sceneData: String):Single<Int>
}
