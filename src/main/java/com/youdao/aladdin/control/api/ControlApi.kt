/*
 * Declares Retrofit endpoints that read a device's control groups and scene permissions and send
 * control data. Each call returns one RxJava Single of a YoudaoParams-wrapped body. Every call
 * except getAladdinState carries the BASE_URL:hardware header and names the device by hid.
 */
package com.youdao.aladdin.control.api

import com.youdao.aladdin.control.model.bean.ControlData
import com.youdao.aladdin.control.model.bean.DeviceStatus
import com.youdao.aladdin.control.model.bean.FocusBean
import com.youdao.aladdin.control.model.bean.FuncPermissionData
import com.youdao.aladdin.control.model.bean.SceneBean
import com.youdao.luna.businessbase.network.params.YoudaoParams

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ControlApi {
    @GET("/app/call/alert")
    fun getAladdinState(@Query("childYid") childYid: String): Single<YoudaoParams<FocusBean>>

    @GET("/app/control/getModelList")
    @Headers("BASE_URL:hardware")
    fun getControlList(@Query("hid") hid: String): Single<YoudaoParams<ControlData>>

    /**
     * Returns the scenes under one sceneId as FuncPermissionData, which holds a flat ControlItem
     * list.
     */
    @GET("/app/control/getSceneList")
    @Headers("BASE_URL:hardware")
    fun getFuncSceneList(@Query("hid") hid: String, @Query("sceneId") sceneId: String): Single<YoudaoParams<FuncPermissionData>>

    @Headers("BASE_URL:hardware")
    @POST("/app/control/getSceneInfo")
    fun getSceneInfo(@Query("hid") hid: String, @Query("sceneId") sceneId: String): Single<YoudaoParams<SceneBean>>

    /**
     * sceneData is sent as a query value, so callers must turn it into a String first.
     */
    @Headers("BASE_URL:hardware")
    @POST("/app/control/sendControlData")
    fun sendControlData(@Query("hid") hid: String,
                        @Query("sceneId") sceneId: String,
                        @Query("sceneData") sceneData: String): Single<YoudaoParams<DeviceStatus>>
}
