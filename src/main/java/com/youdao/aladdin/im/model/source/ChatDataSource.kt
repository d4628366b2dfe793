/*
 * Contract whose RxJava Singles look up a UserBean by yid and product, and a UserInfoBean by
 * accid.
 */
package com.youdao.aladdin.im.model.source

import com.youdao.aladdin.im.model.bean.UserBean
import com.youdao.aladdin.im.model.bean.UserInfoBean

import io.reactivex.Single

interface ChatDataSource {
    fun getAccid(yid: String, product: String): Single<UserBean>
    fun getUserInfo(accid: String): Single<UserInfoBean>
}
