/*
 * Sends asynchronous GET and POST requests through one shared OkHttp client, adding the cookie
 * held by LoginManager as the Cookie header of each request. Results reach the caller only through
 * the supplied Callback.
 */
package com.youdao.im.network;

import android.content.Context;

import com.youdao.im.login.LoginManager;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpRequest {

    /**
     * Both methods share this client. Only the connect phase is capped, at 5 seconds; read and
     * write timeouts keep OkHttp's defaults.
     */
    static OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).build();

    public static void get(Context context,String url,Callback callback){
        Request request = new Request.Builder().url(url).header("Cookie",LoginManager.getInstance(context).getCookie()).get().build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    public static void post(Context context, String url, RequestBody body, Callback callback){
        Request request = new Request.Builder().url(url).header("Cookie",LoginManager.getInstance(context).getCookie()).post(body).build();
        okHttpClient.newCall(request).enqueue(callback);
    }
}
