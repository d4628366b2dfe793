/*
 * Wraps each call in the chain so that a failure becomes a synthetic 200 JSON response instead of
 * an exception; a socket timeout first triggers up to five fresh POSTs to the same URL. Any
 * response, including the synthetic one, from a URL that doesn't contain UserLogin, GetSMSCode or
 * UpdateUserStatus has its body read to check the server's Code. A Code of 30012 fires the global
 * token-lost callback; otherwise the body is rebuilt from the text that was read. oldRequesturl
 * carries the timed-out URL from intercept to TomeoutRequest, so it must be set before that call.
 */
package com.youdao.djt.aienglish.http.interceptor

import android.util.Log
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.youdao.djt.module_base.http.HttpConstants
import com.youdao.djt.module_base.http.data.BaseJsonBean
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor

class AuthInterceptor : Interceptor {
    /**
     * Shared by every call through this instance; it holds the last timed-out URL.
     */
    var oldRequesturl = ""

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var response: Response? = null
        val request = chain.request()
        val time1 = System.currentTimeMillis()
        response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            Log.e("AuthInterceptor拦截器", "请求失败," + e.message)
            e.printStackTrace()
            if (e is SocketTimeoutException) { //判断请求超时异常
                val time2 = System.currentTimeMillis()
                val time3 = time2 - time1
                oldRequesturl = request.url.toString()
                LogUtils.e("请求超时->耗时：" + time3 + "ms---url===>" + request.url)
                // TomeoutRequest runs before the i>4 test, so the loop makes at most five calls.
                // For i=1 to 4 it continues on failure; at i=5 it calls once more and then stops.
                // It ends sooner on the first 2xx reply.
                var i=0
                do {
                    i++
                    if(TomeoutRequest() || i>4){
                        break
                    }
                }while (true)

            }
            val MINE_TYPE_JSON = "application/json"
            val resultResult: String = Gson().toJson(
                BaseJsonBean(0, "请求失败," + e.message, "请求失败," + e.message, "")
            ).toString()
            // A code of 200 with a BaseJsonBean body lets callers parse the failure like a normal
            // reply, with e.message repeated in the text.
            Response.Builder()
                .request(request)
                .code(200)
                .protocol(Protocol.HTTP_1_1)
                .message("请求失败," + e.message)
                .body(
                    resultResult.toResponseBody(
                        MINE_TYPE_JSON.toMediaType()
                    )
                )
                .build()
        }
        if (!request.url.toString().contains("UserLogin") && !request.url.toString()
                .contains("GetSMSCode") && !request.url.toString().contains("UpdateUserStatus")
        ) if (response!!.body != null) {
            val responseBody = response.body
            val contentType = responseBody!!.contentType()
            // string() consumes the body, which is why the else branch rebuilds it from the same
            // text with the original content type.
            val body = responseBody.string()
            val code = JsonUtils.getInt(body, "Code")

            //根据和服务端的约定判断token过期
            if (code == 30012) {
                // Locks on this interceptor, so concurrent calls through one instance run
                // onTokenLost one at a time.
                synchronized(this@AuthInterceptor) {

                    HttpConstants.httpTokenCallBack?.  let {
                        it.onTokenLost()
                    }
                }
            } else {
                // 响应体已被读取，需重新构建
                val responseBody2 = body.toResponseBody(contentType)
                response = response.newBuilder().body(responseBody2).build()
            }
        }
        return response
    }

    @Throws(IOException::class)
    fun TomeoutRequest(): Boolean {
        val bodyParams = JsonObject()
        val body = bodyParams.toString().toRequestBody(
            "application/json;charset=UTF-8".toMediaTypeOrNull()
        )
        val loggingInterceptor = HttpLoggingInterceptor()
        val httpClient = OkHttpClient.Builder()
            .connectTimeout(3000, TimeUnit.SECONDS) //设置连接超时
            .readTimeout(3000, TimeUnit.SECONDS) //设置读超时
            .writeTimeout(3000, TimeUnit.SECONDS) //设置写超时
            .addInterceptor(loggingInterceptor)
            .build()




        val request = Request.Builder()
            .url(oldRequesturl)
            .post(body)
            .build()


        return httpClient.newCall(request).execute().isSuccessful
    }
}
