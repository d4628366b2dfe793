/*
 * Declares the Retrofit endpoints for an AI marking-and-explanation feature keyed by a child's id.
 * One endpoint lists the scope, one reads the on/off switch and one changes it. Every call is a
 * form-encoded POST whose fields travel in the request body, and each returns an RxJava
 * Observable.
 */
package com.youdao.wisdom.services

import com.youdao.baseapp.net.Options
import com.youdao.baseapp.net.sign.SignKey
import com.youdao.wisdom.services.bean.AiAnswerListResult
import com.youdao.wisdom.services.bean.AiAnswerSwitchResult
import com.youdao.wisdombase.service.SimpleResult

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Carries separate base URLs for test and production builds. The paths below start with a slash,
 * so Retrofit resolves them from the host root.
 */
@Options(
    baseTestUrl = "https://stage-a.example",
    baseUrl = "https://api-a.example"
)
/**
 * Ties this interface to the HARDWARE_LISTEN_KEYID key id and to the factory nested in
 * WisdomSignKey.
 */
@SignKey(keyName = "HARDWARE_LISTEN_KEYID", factoryClazz = WisdomSignKey.Factory::class)
interface AiAnswerService {

    /**
     * 刷选 ai 批改与讲解范围
     */
    @FormUrlEncoded
    @POST("/smart/app/list")
    fun getAiAnswerList(@Field("childYid") childYid: String): Observable<AiAnswerListResult>

    /**
     * ai 批改与讲解开关状态查询
     */
    @FormUrlEncoded
    @POST("/smart/app/control/query")
    fun queryAiAnswerSwitch(@Field("childYid") childYid: String): Observable<AiAnswerSwitchResult>

    /**
     * ai 批改与讲解开关修改
     */
    @FormUrlEncoded
    @POST("/smart/app/control/modify")
    fun modifyAiAnswerSwitch(
        @Field("childYid") childYid: String,
        @Field("showAnswer") show: Boolean
    ): Observable<SimpleResult>

}
