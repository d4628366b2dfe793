package com.youdao.cloud.drive.net.core.interceptor

import com.youdao.baseapp.cipher.SignHelper
import com.youdao.cloud.drive.net.api.CloudDriveSignKey
import java.io.IOException
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs every drive request with the drive's key (CloudDriveSignKey.CLOUD_MUSIC_KEYID): the query
 * and form parameters are signed together and the sign parameters are added to the query.
 * Requests that already carry a sign pass unchanged.
 */
class CloudDriveApiSignInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        if (url.queryParameter(SignHelper.PARAMS_SIGN) != null) {
            return chain.proceed(request)
        }
        val params = HashMap<String, String>()
        for (name in url.queryParameterNames) {
            url.queryParameter(name)?.let { params[name] = it }
        }
        val body = request.body
        if (body is FormBody) {
            for (i in 0 until body.size) {
                params[body.name(i)] = body.value(i)
            }
        }
        val signed = SignHelper.ParamsBuilder(CloudDriveSignKey.CLOUD_MUSIC_KEYID).addAll(params).withKeyId(true).buildSubtraction()
        val builder = url.newBuilder()
        for ((key, value) in signed) {
            builder.removeAllQueryParameters(key)
            builder.addQueryParameter(key, value)
        }
        return chain.proceed(request.newBuilder().url(builder.build()).build())
    }
}
