/*
 * Exposes the user-info lookup through a UserApi that is created lazily on the default Retrofit
 * from HttpUtils.
 */
package com.talsarel.module_base.http

import com.talsarel.base.utils.BaseUtils
import com.talsarel.module_base.http.api.UserApi
import com.talsarel.module_base.http.data.BaseJsonBean
import com.talsarel.module_base.http.data.UserInfoBean

import io.reactivex.rxjava3.core.Observable

object UserRepo {

    /**
     * Built on first use with BASE_URL as it is at that moment.
     */
    private val USER_API: UserApi by lazy {
        HttpUtils.getRetrofit(BaseUtils.getContext()).create(UserApi::class.java)
    }

    fun getUserInfoById(userId: Int): Observable<BaseJsonBean<UserInfoBean>> {
        return USER_API.getUserInfoById(userId)
    }
}
