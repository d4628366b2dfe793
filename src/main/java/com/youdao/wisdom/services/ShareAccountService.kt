/*
 * Declares single sign-on login calls, one by token and one by device serial, plus a companion
 * that holds an ApiMonitor descriptor and error codes. The query string fixed in each path is
 * joined with the @Query parameters that Retrofit appends.
 */
package com.youdao.wisdom.services

import com.youdao.baseapp.AppContext
import com.youdao.baseapp.net.Options
import com.youdao.baseapp.net.apimonitor.ApiMonitor
import com.youdao.wisdom.services.bean.SsoLoginResult

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

@Options(
    baseTestUrl = "http://api-g.example/logintest/acc/",
    baseUrl = "https://api-g.example/login/acc/"
)
interface ShareAccountService {

    /**
     * keyfrom defaults to the agent's keyFrom, which is read again on every call that omits it.
     * childyid and sign also have defaults, so Kotlin callers may pass only the token.
     */
    @GET("ssologin?show=1&newjson=1")
    fun sendSSoLogin(
        @Query("token") ssoToken: String,
        @Query("keyfrom") keyFrom: String = AppContext.agent().keyFrom(),
        @Query("childyid") childYid: String = "",
        @Query("sign") sign: String = "",
    ): Observable<SsoLoginResult>

    /**
     * Takes only the device serial as a query parameter, appended after the fixed show and newjson
     * pair.
     */
    @GET("ssologin/wordcard?show=1&newjson=1")
    fun sendSSoLoginWordCard(@Query("sn") sn: String): Observable<SsoLoginResult>

    companion object {

        // Chooses its address once from AppContext.agent().isTest when the companion initializes,
        // and its ssologin path matches the one sendSSoLogin calls.
        val SEND_SSO_LOGIN = ApiMonitor(
            "ssologin",
            if (AppContext.agent().isTest) "http://api-g.example/logintest/acc/ssologin" else "https://api-g.example/login/acc/ssologin"
        )

        const val LOGIN_NO_SUPPORT_4_EQUIPMENT = 610

        /**
         * 413	子账号已是家长、管理员关系，无需重复绑定
         */
        const val CHILD_YID_BE_PARENT = 413

        /**
         * 414	主账号处于另一个学生的监护中，不能作为子账号进行绑定
         */
        const val USER_ID_BE_SUPERVISION = 414

        /**
         * 450	账号id不能相同
         */
        const val CHILD_YID_SAME_USER_ID = 450
    }
}
