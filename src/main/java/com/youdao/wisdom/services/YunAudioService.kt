/*
 * Declares Retrofit GET endpoints for getting an H5 login URL for a cloud-music account, checking
 * that account's login state and logging it out, each returning an RxJava Observable of its result
 * bean. The class annotations hold production and test base URLs and a signing key name with its
 * WisdomSignKey.Factory.
 */
package com.youdao.wisdom.services

import com.youdao.baseapp.net.Options
import com.youdao.baseapp.net.sign.SignKey
import com.youdao.wisdom.services.bean.YunAudioLoginH5Result
import com.youdao.wisdom.services.bean.YunAudioLoginStateResult
import com.youdao.wisdom.services.bean.YunAudioLogoutResult
import com.youdao.wisdombase.base.GsonInstance
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

// 云音频相关
@Options(
        baseUrl = "https://hardware-cloud-disk.example",
        baseTestUrl = "http://hardware-cloud-disk-test.example"
)
@SignKey(
        factoryClazz = WisdomSignKey.Factory::class,
        keyName = "CLOUD_MUSIC_KEYID"
)
interface YunAudioService {

    companion object {
        /**
         * Gives an empty string for a null array, otherwise the shared Gson JSON, so arrayOf("a",
         * "b") becomes ["a","b"] and an empty array "[]".
         */
        fun <T> toStringParams(params: Array<T>?): String =
                if (params == null) "" else GsonInstance.gson.toJson(params)
    }

    // 获取h5登录云音乐账号的url
    @GET("/music/yun/getAuthH5")
    fun getYunAudioLoginH5(@Query("clientType") clientType: String? = "android",
                           @Query("schemaUrl") schemaUrl: String,
                           @Query("userid") userid: String? = null,
                           @Query("isCheckSign") isCheckSign: Boolean = true)
            : Observable<YunAudioLoginH5Result>

    // 获取当前云音乐用户的登录状态
    @GET("/music/yun/checkLogin")
    fun checkLogin(@Query("userid") userid: String? = null,
                   @Query("isCheckSign") isCheckSign: Boolean = true)
            : Observable<YunAudioLoginStateResult>

    /**
     * 退出云音乐账户登录
     */
    @GET("/music/yun/logOut")
    fun logout(@Query("userid") userid: String? = null,
               @Query("isCheckSign") isCheckSign: Boolean = true)
            : Observable<YunAudioLogoutResult>
}
