/*
 * Declares the Retrofit endpoints for the parental control backend: scene settings, per-app
 * limits, extra device time, and account switch and app download or install requests. Each method
 * returns a Single that emits the decoded YoudaoParams envelope once subscribed. Every request
 * carries a BASE_URL header naming hardware, except getErrorMsgInfo, which names panda.
 */
package com.youdao.panda.control.api

import com.youdao.luna.businessbase.network.params.YoudaoParams
import com.youdao.panda.control.model.bean.AccountSwitchResult
import com.youdao.panda.control.model.bean.AppDownloadData
import com.youdao.panda.control.model.bean.AppInstallData
import com.youdao.panda.control.model.bean.AppList
import com.youdao.panda.control.model.bean.AppUseData
import com.youdao.panda.control.model.bean.ApplyData
import com.youdao.panda.control.model.bean.ControlItem
import com.youdao.panda.control.model.bean.ControlListData
import com.youdao.panda.control.model.bean.ErrorMsgData
import com.youdao.panda.control.model.bean.SendControlDataResult
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface PandaControlApi {

    @Headers("BASE_URL:hardware")
    @GET("/app/control/getSceneInfo")
    fun getControlInfo(@Query("hid") hid: String, @Query("sceneId") sceneId: String): Single<YoudaoParams<ControlItem>>

    @Headers("BASE_URL:hardware")
    @GET("/app/control/getModelList")
    fun getControlList(@Query("hid") hid: String): Single<YoudaoParams<ControlListData>>

    /**
     * Scene data travels as a query parameter on a GET, so Retrofit URL-encodes the whole string
     * into the request URL.
     */
    @Headers("BASE_URL:hardware")
    @GET("/app/control/sendControlData")
    fun updateControlInfo(
            @Query("hid") hid: String,
            @Query("sceneId") sceneId: String,
            @Query("sceneData") sceneData: String
    ): Single<YoudaoParams<SendControlDataResult>>


    @Headers("BASE_URL:hardware")
    @FormUrlEncoded
    @POST("/app/control/applyInfo")
    fun getAccountSwitchApplyInfo(@Field("userid") userId: String, @Field("applyId") applyId: Int): Single<YoudaoParams<AccountSwitchResult>>

    /**
     * Form POST to the path that submitApply reaches with a GET; this variant also sends userid
     * and returns a String instead of a Boolean.
     */
    @Headers("BASE_URL:hardware")
    @FormUrlEncoded
    @POST("/app/control/apply")
    fun accountSwitchApply(@Field("userid") userId: String, @Field("applyId") applyId: Int, @Field("status") status: Int): Single<YoudaoParams<String>>

    /**
     * Takes the same userid, applyId and status as accountSwitchApply, but sends them as query
     * parameters on a GET to the install path.
     */
    @Headers("BASE_URL:hardware")
    @GET("/app/control/appInstall/apply")
    fun appInstallApply(@Query("userid") userId: String, @Query("applyId") applyId: Int, @Query("status") status: Int): Single<YoudaoParams<String>>

    /**
     * applyId is a String here, but an Int in the account switch calls.
     */
    @Headers("BASE_URL:hardware")
    @GET("/app/control/apply")
    fun submitApply(@Query("applyId") applyId: String, @Query("status") status: Int): Single<YoudaoParams<Boolean>>

    @Headers("BASE_URL:hardware")
    @GET("/app/control/applyInfo")
    fun getApplyInfo(@Query("applyId") applyId: String): Single<YoudaoParams<ApplyData>>

    @Headers("BASE_URL:panda")
    @GET("/v1/parentalControl/continuousDoWrongQuestion")
    fun getErrorMsgInfo(@Query("mesId") mesId: String): Single<YoudaoParams<ErrorMsgData>>

    /**
     * Retrofit drops a null query value, so a null packageName sends the request without that
     * parameter.
     */
    @Headers("BASE_URL:hardware")
    @GET("/app/control/addDeviceAvailableTime")
    fun addDeviceAvailableTime(@Query("hid") hid: String,
                               @Query("packageName") packageName: String?,
                               @Query("addMinute") addMinute: Int): Single<YoudaoParams<Boolean>>

    /**
     * 获取应用控制的应用列表
     */
    @Headers("BASE_URL:hardware")
    @GET("/app/control/appControlList")
    fun getAppControlList(@Query("hid") hid: String, @Query("sceneId") sceneId: String): Single<YoudaoParams<AppList>>

    /**
     * 获取应用的控制信息
     * @param packageName 应用包名
     */
    @Headers("BASE_URL:hardware")
    @GET("/app/control/appControlInfo")
    fun getAppControlInfo(@Query("hid") hid: String, @Query("packageName") packageName: String): Single<YoudaoParams<AppUseData>>

    /**
     * 保存应用使用信息
     * @param data 应用控制信息的Json字符串
     */
    @Headers("BASE_URL:hardware")
    @GET("/app/control/appControlSave")
    fun saveAppControlInfo(@Query("hid") hid: String, @Query("packageName") packageName: String, @Query("data") data: String): Single<YoudaoParams<SendControlDataResult>>


    /**
     * Lists app download requests; getAppInstallApplyList below queries the install requests.
     */
    @Headers("BASE_URL:hardware")
    @GET("/app/control/appDownload/applyList")
    fun getAppApplyList(@Query("hid") hid: String): Single<YoudaoParams<AppDownloadData>>

    @Headers("BASE_URL:hardware")
    @GET("/app/control/appInstall/applyList")
    fun getAppInstallApplyList(@Query("hid") hid: String): Single<YoudaoParams<AppInstallData>>
}
