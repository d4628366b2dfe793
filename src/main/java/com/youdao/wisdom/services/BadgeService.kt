/*
 * Requests the detail of one achievement badge for a user by posting achievementKey and userid as
 * form fields, and returns the result as an RxJava Observable.
 */
package com.youdao.wisdom.services

import com.youdao.baseapp.net.Options
import com.youdao.baseapp.net.sign.SignKey
import com.youdao.wisdom.services.bean.BadgeDetailResult

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@Options(
    baseTestUrl = "https://stage-b.example",
    baseUrl = "https://api-b.example"
)
@SignKey(keyName = "HARDWARE_LISTEN_KEYID", factoryClazz = WisdomSignKey.Factory::class)
interface BadgeService {

    /**
     * Both arguments are non-null Strings, so both fields are always present in the form body.
     */
    @FormUrlEncoded
    @POST("/apollo/achievement/detail")
    fun getBadgeDetail(@Field("achievementKey") achievementKey : String, @Field("userid") userid : String): Observable<BadgeDetailResult>

}
