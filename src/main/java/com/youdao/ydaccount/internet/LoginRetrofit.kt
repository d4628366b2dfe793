/*
 * Runs the account module's HTTP calls through the RetrofitService singleton and reports each
 * outcome to a listener supplied by the caller. init must come first, because it stores the
 * Context that cancelAccount later passes to YDUserManager, and it hands the Context and the
 * optional OkHttpClient to RetrofitService. Each request is subscribed on the io scheduler and
 * observed on the Android main thread, so listener callbacks run on the main thread. Each
 * resulting Disposable is added to RetrofitService's co, and cancelAll calls clear on that same
 * co. Responses other than 200 go through getLoginException, and transport errors are mapped to
 * timeout, network or unknown LoginException codes.
 */
package com.youdao.ydaccount.internet

import android.accounts.NetworkErrorException
import android.content.Context
import com.youdao.ydaccount.constant.LoginConsts
import com.youdao.ydaccount.login.YDLoginManager
import com.youdao.ydaccount.login.YDUserManager
import com.youdao.ydinternet.YDNetworkResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import kotlin.jvm.JvmStatic
import okhttp3.Headers
import okhttp3.OkHttpClient
import org.apache.http.Header
import org.apache.http.message.BasicHeader
import org.json.JSONException
import org.json.JSONObject

class LoginRetrofit {

    companion object{

        /**
         * Stays null until init runs; cancelAccount reads it on every call, and a later init
         * replaces it.
         */
        private var mContext: Context? = null

        /**
         * Must run before any request. It forwards both arguments to RetrofitService.init, and a
         * null client is passed on as it is.
         */
        @JvmStatic
        fun init(context: Context, okHttpClient: OkHttpClient?) {
            mContext = context
            RetrofitService.getInstance()?.init(context, okHttpClient)
        }

        /**
         * Calls clear on the same co that every request method below adds its Disposable to;
         * requests made afterwards are added to it again as usual.
         */
        @JvmStatic
        fun cancelAll(){
            RetrofitService.getInstance()?.co?.clear()
        }

        /**
         * Posts params to ACCOUNT_CANCEL_URL with the current user's cookie header. Success needs
         * both HTTP 200 and a JSON body whose integer "code" is 0; a non-zero code forwards the
         * server's "msg" to onCancelFailure.
         */
        @JvmStatic
        fun cancelAccount(params: Map<String, String>, listener: YDLoginManager.OnAccountCancel) {
            val disposable = RetrofitService.getInstance()
                ?.post(LoginConsts.ACCOUNT_CANCEL_URL, YDUserManager.getInstance(mContext).cookieHeader, params)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    {
                        // Any status other than 200, including other 2xx codes such as 204, takes
                        // the fixed network-error message.
                        if (it.isSuccessful && it.code() == 200) {
                            // Everything that can throw while reading the body sits inside this
                            // try. A null body (the !!), invalid JSON, or a missing "code" or
                            // "msg" key all end in the fixed data-error message rather than
                            // escaping the subscriber.
                            try {
                                val s = it.body()!!.string()
                                val cancelEntity = JSONObject(s)
                                if (cancelEntity.getInt("code") == 0) {
                                    listener.onCancelSuccess()
                                } else {
                                    listener.onCancelFailure(cancelEntity.getString("msg"))
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                listener.onCancelFailure("服务数据错误")
                            }
                        } else {
                            listener.onCancelFailure("网络错误")
                        }
                    },
                    {
                        // Transport failures, where no response arrived, get the same message as a
                        // non-200 response, so the listener cannot tell the two apart.
                        listener.onCancelFailure("网络错误")
                    }
                )
            // Null when any call in the ?. chain yielded null; in that case nothing was subscribed
            // and the listener is never called.
            if (disposable != null){
                RetrofitService.getInstance()?.co?.add(disposable)
            }
        }


        /**
         * Plain GET that hands the raw body bytes and the response headers to the listener.
         */
        @JvmStatic
        fun doNetworkResponseRequest(url: String, listener: YDLoginManager.NetworkListener<YDNetworkResponse>){
            val disposable = RetrofitService.getInstance()
                ?.get(url)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    {
                        if (it.isSuccessful && it.code() == 200) {
                            // bytes() reads the whole body into memory. The headers are converted
                            // because YDNetworkResponse takes Apache Header objects.
                            val bytes = it.body()!!.bytes()
                            val headers = convertHeaders(it.headers())
                            listener.onSuccess(YDNetworkResponse(bytes, headers))
                        } else {
                            val code = it.code()
                            val msg = it.message()
                            // A response body can be consumed only once, so it is read here a
                            // single time and reused for both the tpcode lookup and
                            // getLoginException. An absent body becomes "".
                            val errorBodyStr = it.errorBody()?.string() ?: ""
                            // Example: HTTP 400 with body {"data":{"tpcode":401},"code":2001}
                            // builds ResponseError(401, msg). getLoginException then sees 401 with
                            // a non-empty body and replaces it with 2001, so the result is
                            // parse(2001) with an empty message.
                            val exception = try {
                                val errorBody = JSONObject(errorBodyStr)
                                val data = errorBody.optJSONObject("data")
                                // data.tpcode, when present, replaces the HTTP status as the code
                                // passed on. A missing "data" object or a missing "tpcode" keeps
                                // the status code.
                                val tpCode = data?.optInt("tpcode", code) ?: code
                                getLoginException(ResponseError(tpCode, msg), errorBodyStr)
                            } catch (e: Exception){
                                // Reached when the body is empty or is not a JSON object
                                // (JSONObject("") throws), so the plain HTTP status and the reason
                                // phrase are used.
                                getLoginException(ResponseError(code, msg), errorBodyStr)
                            }
                            listener.onError(exception)
                        }
                    },
                    {
                        // Maps a SocketTimeoutException to TIMEOUT_ERROR and an android.accounts
                        // NetworkErrorException to NETWORK_ERROR; anything else becomes UNKNOWN.
                        // Every request method below repeats this mapping.
                        listener.onError(
                            when(it){
                                is SocketTimeoutException -> LoginException(LoginException.ERROR_CODE.TIMEOUT_ERROR)
                                is NetworkErrorException -> LoginException(LoginException.ERROR_CODE.NETWORK_ERROR)
                                else -> LoginException(LoginException.ERROR_CODE.UNKNOWN)
                            }
                        )
                    }
                )
            if (disposable != null){
                RetrofitService.getInstance()?.co?.add(disposable)
            }
        }

        /**
         * Adds headerMap to the GET. A null or empty map delegates to the two-argument overload,
         * which also reads data.tpcode from the error body. When headers are present, the raw
         * error body goes straight to getLoginException instead.
         */
        @JvmStatic
        fun doNetworkResponseRequest(url: String, headerMap: Map<String, String>?, listener: YDLoginManager.NetworkListener<YDNetworkResponse>){
            if (headerMap.isNullOrEmpty()) {
                doNetworkResponseRequest(url, listener)
                return
            }

            val disposable = RetrofitService.getInstance()
                ?.get(url, headerMap)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    {
                        if (it.isSuccessful && it.code() == 200) {
                            val bytes = it.body()!!.bytes()
                            val headers = convertHeaders(it.headers())
                            listener.onSuccess(YDNetworkResponse(bytes, headers))
                        } else {
                            // On this path only getLoginException's own 401 rule can override the
                            // HTTP status.
                            listener.onError(getLoginException(ResponseError(it.code(), it.message()), it.errorBody()?.string()))
                        }
                    },
                    {
                        listener.onError(
                            when(it){
                                is SocketTimeoutException -> LoginException(LoginException.ERROR_CODE.TIMEOUT_ERROR)
                                is NetworkErrorException -> LoginException(LoginException.ERROR_CODE.NETWORK_ERROR)
                                else -> LoginException(LoginException.ERROR_CODE.UNKNOWN)
                            }
                        )
                    }
                )
            if (disposable != null){
                RetrofitService.getInstance()?.co?.add(disposable)
            }
        }

        /**
         * POST of param. RetrofitService.post is called with or without headers depending on
         * whether headers is null or empty, and both branches share the same success and error
         * handling.
         */
        @JvmStatic
        fun doNetworkResponseRequest(url: String, headers: Map<String, String>?, param: Map<String, String>, listener: YDLoginManager.NetworkListener<YDNetworkResponse>){
            // Declared outside the branches so that the single registration at the end covers
            // whichever branch ran.
            var disposable: Disposable? = null
            if (headers.isNullOrEmpty()){
                disposable = RetrofitService.getInstance()
                    ?.post(url, param)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(
                        {
                            if (it.isSuccessful && it.code() == 200) {
                                val bytes = it.body()!!.bytes()
                                // Inside the lambda this local name shadows the headers parameter
                                // and holds the response headers.
                                val headers = convertHeaders(it.headers())
                                listener.onSuccess(YDNetworkResponse(bytes, headers))
                            } else {
                                // No error body is passed here, so getLoginException keeps the
                                // HTTP status code and reason phrase for every failed POST.
                                listener.onError(getLoginException(ResponseError(it.code(), it.message())))
                            }
                        },
                        {
                            listener.onError(
                                when(it){
                                    is SocketTimeoutException -> LoginException(LoginException.ERROR_CODE.TIMEOUT_ERROR)
                                    is NetworkErrorException -> LoginException(LoginException.ERROR_CODE.NETWORK_ERROR)
                                    else -> LoginException(LoginException.ERROR_CODE.UNKNOWN)
                                }
                            )
                        }
                    )
            } else {
                disposable = RetrofitService.getInstance()
                    ?.post(url, headers, param)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(
                        {
                            if (it.isSuccessful && it.code() == 200) {
                                val bytes = it.body()!!.bytes()
                                val headers = convertHeaders(it.headers())
                                listener.onSuccess(YDNetworkResponse(bytes, headers))
                            } else {
                                listener.onError(getLoginException(ResponseError(it.code(), it.message())))
                            }
                        },
                        {
                            listener.onError(
                                when(it){
                                    is SocketTimeoutException -> LoginException(LoginException.ERROR_CODE.TIMEOUT_ERROR)
                                    is NetworkErrorException -> LoginException(LoginException.ERROR_CODE.NETWORK_ERROR)
                                    else -> LoginException(LoginException.ERROR_CODE.UNKNOWN)
                                }
                            )
                        }
                    )
            }
            if (disposable != null){
                RetrofitService.getInstance()?.co?.add(disposable)
            }
        }

        /**
         * Same GET flow as the two-argument doNetworkResponseRequest, but it delivers the body
         * decoded as a String and drops the response headers.
         */
        @JvmStatic
        fun doStringRequest(url: String, listener: YDLoginManager.NetworkListener<String>){
            val disposable = RetrofitService.getInstance()
                ?.get(url)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    {
                        if (it.isSuccessful && it.code() == 200) {
                            // string() reads the whole body and decodes it with the charset from
                            // the Content-Type header, falling back to UTF-8.
                            val data = it.body()!!.string()
                            listener.onSuccess(data)
                        } else {
                            // The error body is not read on this path, so neither the tpcode
                            // lookup nor the 401 code override can apply.
                            listener.onError(getLoginException(ResponseError(it.code(), it.message())))
                        }
                    },
                    {
                        listener.onError(
                            when(it){
                                is SocketTimeoutException -> LoginException(LoginException.ERROR_CODE.TIMEOUT_ERROR)
                                is NetworkErrorException -> LoginException(LoginException.ERROR_CODE.NETWORK_ERROR)
                                else -> LoginException(LoginException.ERROR_CODE.UNKNOWN)
                            }
                        )
                    }
                )
            if (disposable != null){
                RetrofitService.getInstance()?.co?.add(disposable)
            }
        }

        /**
         * A null or empty headerMap falls back to the plain GET overload above, so both paths end
         * with identical error handling.
         */
        @JvmStatic
        fun doStringRequest(url: String, headerMap: Map<String, String>?, listener: YDLoginManager.NetworkListener<String>){
            if (headerMap.isNullOrEmpty()) {
                doStringRequest(url, listener)
                return
            }
            val disposable = RetrofitService.getInstance()
                ?.get(url, headerMap)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    {
                        if (it.isSuccessful && it.code() == 200) {
                            val data = it.body()!!.string()
                            listener.onSuccess(data)
                        } else {
                            listener.onError(getLoginException(ResponseError(it.code(), it.message())))
                        }
                    },
                    {
                        listener.onError(
                            when(it){
                                is SocketTimeoutException -> LoginException(LoginException.ERROR_CODE.TIMEOUT_ERROR)
                                is NetworkErrorException -> LoginException(LoginException.ERROR_CODE.NETWORK_ERROR)
                                else -> LoginException(LoginException.ERROR_CODE.UNKNOWN)
                            }
                        )
                    }
                )
            if (disposable != null){
                RetrofitService.getInstance()?.co?.add(disposable)
            }
        }

        /**
         * String-returning counterpart of the POST overload of doNetworkResponseRequest. An empty
         * or null headerMap selects the post call without headers.
         */
        @JvmStatic
        fun doStringRequest(url: String, headerMap: Map<String, String>?, param: Map<String, String>, listener: YDLoginManager.NetworkListener<String>){
            // Assigned in exactly one branch and registered once at the end, as in the
            // byte-returning POST.
            var disposable: Disposable? = null
            if (headerMap.isNullOrEmpty()){
                disposable = RetrofitService.getInstance()
                    ?.post(url, param)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(
                        {
                            if (it.isSuccessful && it.code() == 200) {
                                val data = it.body()!!.string()
                                listener.onSuccess(data)
                            } else {
                                listener.onError(getLoginException(ResponseError(it.code(), it.message())))
                            }
                        },
                        {
                            listener.onError(
                                when(it){
                                    is SocketTimeoutException -> LoginException(LoginException.ERROR_CODE.TIMEOUT_ERROR)
                                    is NetworkErrorException -> LoginException(LoginException.ERROR_CODE.NETWORK_ERROR)
                                    else -> LoginException(LoginException.ERROR_CODE.UNKNOWN)
                                }
                            )
                        }
                    )
            } else {
                disposable = RetrofitService.getInstance()
                    ?.post(url, headerMap, param)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(
                        {
                            if (it.isSuccessful && it.code() == 200) {
                                val data = it.body()!!.string()
                                listener.onSuccess(data)
                            } else {
                                listener.onError(getLoginException(ResponseError(it.code(), it.message())))
                            }
                        },
                        {
                            listener.onError(
                                when(it){
                                    is SocketTimeoutException -> LoginException(LoginException.ERROR_CODE.TIMEOUT_ERROR)
                                    is NetworkErrorException -> LoginException(LoginException.ERROR_CODE.NETWORK_ERROR)
                                    else -> LoginException(LoginException.ERROR_CODE.UNKNOWN)
                                }
                            )
                        }
                    )
            }
            if (disposable != null){
                RetrofitService.getInstance()?.co?.add(disposable)
            }
        }

        /**
         * Copies the OkHttp headers by index, so order and repeated names survive. For example,
         * two Set-Cookie lines become two separate BasicHeader entries.
         */
        private fun convertHeaders(headers: Headers): Array<Header> {
            return Array(headers.size) { BasicHeader(headers.name(it), headers.value(it)) }
        }

        /**
         * Turns an HTTP failure into a LoginException. The code stays responseError.code unless
         * the status is 401 and errorBody is a JSON object carrying a top-level "code".
         */
        fun getLoginException(responseError: ResponseError, errorBody: String? = null): LoginException{
            var tpCode = responseError.code
            if (!errorBody.isNullOrEmpty()) {
                // Only a 401 with a non-empty body is inspected. Any other status, or a null or
                // empty body, keeps the incoming code.
                if (responseError.code == 401) {
                    try {
                        // optInt falls back to the HTTP code when "code" is absent or not numeric.
                        // Invalid JSON throws JSONException, which is caught below, so the code
                        // stays unchanged.
                        tpCode = JSONObject(errorBody).optInt("code", responseError.code)
                    } catch (e: JSONException) {
                        // unparsable body: keep the HTTP status code
                    }
                }
            }
            // The message is kept only while tpCode still equals the incoming code. Example: 401
            // with body {"code":1005} gives parse(1005) and ""; 401 with a non-JSON body, or with
            // {"code":401}, keeps 401 and the reason phrase.
            val msg = if (tpCode == responseError.code) responseError.msg else ""
            // ERROR_CODE.parse turns the chosen integer into the exception's error code.
            return LoginException(LoginException.ERROR_CODE.parse(tpCode), msg)
        }
    }
}
