/*
 * Adds an RxJava operator that parses each response body with Gson into an HttpResult. It passes
 * on data when code is 0. For any other code it throws ServerErrorException carrying the server's
 * code and msg, which reaches subscribers through onError.
 */
package com.youdao.fr.service

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.youdao.fr.service.model.HttpResult
import io.reactivex.Observable
import okhttp3.ResponseBody

//对数据处理统一

inline fun <reified T> createTypeToken() = object : TypeToken<T>() {}

fun <T> Observable<ResponseBody>.toHttpResult(typeToken: TypeToken<HttpResult<T>>): Observable<T> {
    return compose {
        it.map { i ->
            val httpResult = Gson().fromJson<HttpResult<T>>(
                i.string(),
                typeToken.type
            )
            if (httpResult.code != 0) {
                throw ServerErrorException(httpResult.code, httpResult.msg)
            } else {
                return@map httpResult.data
            }
        }
    }
}
