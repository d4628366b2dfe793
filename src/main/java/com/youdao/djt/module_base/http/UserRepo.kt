/*
 * Fetches user info by id through a UserApi created lazily from the default Retrofit, and returns
 * its Observable unchanged.
 */
package com.youdao.djt.module_base.http

import com.youdao.djt.base.utils.BaseUtils
import com.youdao.djt.module_base.http.api.UserApi
import com.youdao.djt.module_base.http.data.BaseJsonBean
import com.youdao.djt.module_base.http.data.UserInfoBean

import io.reactivex.rxjava3.core.Observable

object UserRepo {
    /**
     * Kotlin's by lazy initializes once, synchronized by default, so BASE_URL is read only on
     * first use.
     */
    private val USER_API: UserApi by lazy {
        HttpUtils.getRetrofit(BaseUtils.context).create(UserApi::class.java)
    }

    fun getUserInfoById( id: Int): Observable<BaseJsonBean<UserInfoBean>> {
        return USER_API.getUserInfoById(id);
    }
}
