/*
 * Wraps each HTTP call so that failures never escape as exceptions and a token-expiry code from
 * the server gets reported. A failed call is replaced by a synthetic HTTP 200 response whose JSON
 * body carries the error message. A timeout first triggers retries through a separate client. For
 * all URLs except login, SMS-code and user-status ones, the body is read to check its Code field,
 * then re-attached when no token loss is signalled.
 */
package com.talsarel.aienglish.http.interceptor

import android.util.Log
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.LogUtils
import com.talsarel.module_base.http.HttpConstants
import com.talsarel.module_base.http.data.BaseJsonBean
import com.google.gson.Gson
import com.google.gson.JsonObject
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
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

class AuthInterceptor : Interceptor {

        /**
         * Set on each timeout and read by TomeoutRequest, so it is shared between calls on this
         * instance.
         */
        var oldRequesturl: String="";

        override fun intercept(chain: Interceptor.Chain): Response {
            val request: Request = chain.request()
            val nowTime = System.currentTimeMillis() //记录请求之前的时间

            //接下来通过chain的proceed()方法,执行下一个拦截器进行请求的发送,返回响应数据封装的response对象
            //但此时需要考虑服务器的响应超时情况；
            //若服务器响应超时,代理对象进行请求访问时就会抛出异常,所以需要对此进行try catch捕捉处理,防止系统崩溃
            var response: Response
            try { //这里若发生异常,就不会为response赋值
                response = chain.proceed(request)
            } catch (e: Exception) {
                Log.e("AuthInterceptor拦截器", "请求失败,"+e.message)
                e.printStackTrace()
                // Only timeouts retry; other exceptions go straight to the synthetic response.
                if (e is SocketTimeoutException) { //当超时进行再次请求
                    val endTime = System.currentTimeMillis()
                    val interval = endTime - nowTime //得出超时的时间
                    oldRequesturl=request.url.toString();
                    LogUtils.e("请求超时->" + "耗时：$interval" + "ms---" + "url===>" + request.url)
                    // i runs from 1 to 5 before the check i <= 4 fails, so at most five retries
                    // run, stopping at the first success. The retry outcome is not used in the
                    // returned response.
                    var i = 0
                    do {
                        i++
                        if (TomeoutRequest()) break
                    } while (i <= 4)
                }
                //为response赋值以方便之后操作,而不发生空指针
                response = Response.Builder()
                    .request(request) //必须设置
                    .code(200)
                    .protocol(Protocol.HTTP_1_1) //必须设置
                    .message("请求失败,"+e.message)
                    .body(
                        Gson().toJson(BaseJsonBean(0,"请求失败,"+e.message,"请求失败,"+e.message,"")).toString().toResponseBody(
                            "application/json".toMediaType()
                        )
                    )
                    .build()
            }
             // Substring match on the full URL, so any URL containing these words skips the token
             // check.
             if(!request.url.toString().contains("UserLogin")&&!request.url.toString().contains("GetSMSCode")
                &&!request.url.toString().contains("UpdateUserStatus")){
                 if(response.body != null){
                     val mediaType = response.body!!.contentType()
                     // string() consumes the body, so a new body built from content has to be set
                     // on the response before it is returned.
                     val content = response.body!!.string()
                     // When the Code field equals 30012, the token callback fires if one is set.
                     if(JsonUtils.getInt(content,"Code")==30012){
                         synchronized(this) {
                             HttpConstants.httpTokenCallBack?.onTokenLost()
                         }
                     }else{
                         response = response.newBuilder()
                             .body(
                                 content.toResponseBody(
                                     mediaType //要对应
                                 )
                             )
                             .build()
                     }
                 }
             }
            //返回响应的response对象,方便其他地方使用,结束
            return response
        }

        /**
         * Repeats the timed-out URL as a POST with an empty JSON object body on a fresh client,
         * and returns whether the status was 2xx.
         */
        fun TomeoutRequest(): Boolean {
            val params = JsonObject()
            val body = params.toString().toRequestBody(
                "application/json;charset=UTF-8".toMediaTypeOrNull()
            )
            val interceptor = HttpLoggingInterceptor()
            val client: OkHttpClient = OkHttpClient.Builder()
                .connectTimeout(3000, TimeUnit.SECONDS)
                .readTimeout(3000, TimeUnit.SECONDS)
                .writeTimeout(3000, TimeUnit.SECONDS)
                 .addInterceptor(interceptor)
                .build()
            val request = Request.Builder().url(oldRequesturl).post(body).build() //即接口
            return client.newCall(request).execute().isSuccessful //返回是否请求成功
        }
    }
