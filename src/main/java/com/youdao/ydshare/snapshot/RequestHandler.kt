/*
 * Performs an HTTP call for the page's JavaScript and replies to it through the bridge. handle
 * reads path, params and method from the message. It builds either a GET with the params in the
 * URL or a POST with them as a form body, and it can sign the params into the query. The call runs
 * on an IO thread and the answer is sent on the main thread. The subscription joins the web view's
 * shared CompositeDisposable, so a later snapshot capture or destroy drops a reply still pending.
 */
package com.youdao.ydshare.snapshot

import android.text.TextUtils
import com.google.gson.JsonParser
import com.youdao.baseapp.YDUrl
import com.youdao.baseapp.cipher.ISignKey
import com.youdao.baseapp.cipher.SignHelper
import com.youdao.baseapp.net.DefaultRetrofitConfig
import com.youdao.baseapp.net.IOkHttpClientFactory
import com.youdao.jssdk.common.util.JsonUtils
import com.youdao.jssdk.common.util.YDKMsgUtils
import com.youdao.jssdk.jsbridge.entity.Message
import com.youdao.jssdk.jsbridge.handler.BaseJsHandler

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Request

class RequestHandler(private val snapshotWebview: SnapshotWebview) : BaseJsHandler() {
    override fun handle(message: Message) {
        // A missing or empty path ends the call without any reply to the page.
        if (message.data?.get("path")?.asString.isNullOrEmpty()) {
            return
        }

        val path = YDKMsgUtils.optString(message, "path", "")//请求的url
        val params = message.data.getAsJsonObject("params")//请求的参数
        val newParams = HashMap<String, String>()//请求的参数
        // Each value is read with asString, so a JSON number 3 becomes the string "3". This copy
        // is the map that signing uses and from which keyid may be removed.
        params.entrySet().forEach { entry ->
            newParams[entry.key] = entry.value.asString
        }

        val method = YDKMsgUtils.optString(message, "method", "")//请求方法
        val okHttpClientFactory: IOkHttpClientFactory = DefaultRetrofitConfig.instance.okHttpClientFactory!!
        val okHttpClient = okHttpClientFactory.okHttpClient
        val requestBuilder = Request.Builder()

        if ("GET".equals(method, true)) {//Get请求参数拼接的时候不对url编码
            requestBuilder.get()
            val ydUrlBuilder = YDUrl.Builder(path)
            newParams.entries.forEach {
                ydUrlBuilder.addEncodedParam(it.key, it.value)
            }
            val apiUrl = ydUrlBuilder.build().toUrlString(false)
            requestBuilder.url(apiUrl!!)
        } else {
            val ydUrlBuilder = YDUrl.Builder(path)
            val apiUrl = ydUrlBuilder.build().toUrlString(false)
            requestBuilder.url(apiUrl!!)

            val formBuilder = FormBody.Builder()
            newParams.entries.forEach {
                formBuilder.add(it.key, it.value)
            }
            requestBuilder.post(formBuilder.build())
        }

        var request = requestBuilder.build()
        //needSign为true时用前端传入的signKey/signValue对参数签名
        val isOwnSignCheck = YDKMsgUtils.optBoolean(message, "needSign", false)
        if (isOwnSignCheck) {
            val signKey = YDKMsgUtils.optString(message, "signKey", "")
            val signValue = YDKMsgUtils.optString(message, "signValue", "")
            val iSignKey: ISignKey = RequestSignKey(signKey, signValue)
            // If either value is empty, keyid is dropped from the params before they are signed.
            if (TextUtils.isEmpty(signKey) || TextUtils.isEmpty(signValue)) {
                newParams.remove("keyid")
            }

            val signedParam = SignHelper.ParamsBuilder(iSignKey)
                .addAll(newParams)
                .withKeyId(true)
                .buildSubtraction()

            // getRequest rewrites only the query. For a POST, the signed params end up in the URL
            // while the unsigned form body stays as built.
            request = getRequest(request, request.url, signedParam)
        }

        val call = okHttpClient.newCall(request)

        // call.execute() blocks, so it runs on Schedulers.io(). Any exception goes to onError and
        // becomes an error reply.
        val disposable = Observable.create(object : ObservableOnSubscribe<String> {
            @Throws(Throwable::class)
            override fun subscribe(emitter: ObservableEmitter<String>) {
                try {
                    val response = call.execute()
                    if (response.isSuccessful) {
                        val body = response.body
                        emitter.onNext(body!!.string())
                    }
                    emitter.onComplete()
                } catch (e: Throwable) {
                    emitter.onError(e)
                }
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<String> {
                @Throws(Exception::class)
                override fun accept(s: String) {
                    // The body is inserted unchanged, so it must be JSON: a body of [1,2] gives
                    // {"data" : [1,2]}. A non-JSON body, such as plain text, makes parseString
                    // throw, and RxJava then passes that to the error consumer.
                    var result = String.format("{\"data\" : %s}", s)
                    val jsonObject = JsonParser.parseString(result).asJsonObject
                    mYdkManager.response(message, JsonUtils.makeOkJsonObject(jsonObject));
                }
            }, object : Consumer<Throwable> {
                @Throws(Exception::class)
                override fun accept(throwable: Throwable) {
                    // The page receives a generic error object, and the throwable's details are
                    // not passed on.
                    mYdkManager.response(message, JsonUtils.makeErrorJsonObject())
                }
            })

        // captureSnapShoot clears this same composite, so a capture that starts while this request
        // runs disposes it and the page never gets the reply.
        snapshotWebview.compositeDisposable.add(disposable)
    }

    /**
     * Each signed key replaces every earlier value of that key in the query: ?a=1&a=2 with a=9
     * becomes ?a=9. Keys not in signedParam stay as they are, and the method, body and headers of
     * oldRequest are kept.
     */
    fun getRequest(oldRequest: Request, httpUrl: HttpUrl, signedParam: HashMap<String, String>): Request {
        val newUrlBuilder = httpUrl.newBuilder()
        signedParam.forEach { (key, value) ->
            newUrlBuilder.removeAllQueryParameters(key)
            newUrlBuilder.addQueryParameter(key, value)
        }
        return oldRequest.newBuilder().url(newUrlBuilder.build()).build()
    }
}
