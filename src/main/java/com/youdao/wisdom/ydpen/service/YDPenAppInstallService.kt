/*
 * Declares the Retrofit endpoints for the install screens: every call is a form-encoded POST under
 * app/suggest/ that sends yid and deviceSn as fields, plus appId for install, and yields a Single
 * wrapping a YoudaoParams envelope. Host choice and request signing are set by the @Options and
 * @SignKey annotations, not inside the methods.
 */
package com.youdao.wisdom.ydpen.service

import com.google.gson.JsonObject
import com.youdao.baseapp.net.Options
import com.youdao.baseapp.net.sign.SignKey
import com.youdao.luna.businessbase.network.params.YoudaoParams
import com.youdao.wisdom.services.WisdomSignKey
import com.youdao.wisdom.ydpen.bean.AppInfoData
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@Options(
        baseUrl = "https://api.example/",
        baseTestUrl = "http://api-test.example/"
)
/**
 * The signing key is looked up under the name APP_KEYID through WisdomSignKey.Factory.
 */
@SignKey(
        factoryClazz = WisdomSignKey.Factory::class,
        keyName = "APP_KEYID"
)
/**
 * getAllAppList posts to app/suggest/list while the recommendation list is
 * app/suggest/suggestList; only the latter returns raw JsonObject entries, which the view model
 * converts by their type field.
 */
interface YDPenAppInstallService {

    /**
     * 获取应用列表
     */
    @FormUrlEncoded
    @POST("app/suggest/list")
    fun getAllAppList(
        @Field("yid") yid: String,
        @Field("deviceSn") deviceSn: String,
    ):Single<YoudaoParams<List<AppInfoData>>>

    /**
     * 获取运营推荐列表
     */
    @FormUrlEncoded
    @POST("app/suggest/suggestList")
    fun getSuggestList(
        @Field("yid") yid: String,
        @Field("deviceSn") deviceSn: String,
    ):Single<YoudaoParams<List<JsonObject>>>

    /**
     * 获取已安装应用列表
     */
    @FormUrlEncoded
    @POST("app/suggest/installedList")
    fun getInstalledList(
        @Field("yid") yid: String,
        @Field("deviceSn") deviceSn: String,
    ):Single<YoudaoParams<List<AppInfoData>>>

    /**
     * 安装应用
     */
    @FormUrlEncoded
    @POST("app/suggest/install")
    fun appInstall(
        @Field("yid") yid: String,
        @Field("deviceSn") deviceSn: String,
        @Field("appId") appId:String
    ): Single<YoudaoParams<String>>
}
