/*
 * get and post each turn a path and its parameters into an OkHttp Request and pass it to call.
 * call wraps a blocking execute in Single.fromCallable on the io scheduler, so nothing goes out
 * until the Single is subscribed. The whole body then arrives as one byte array.
 */
package com.youdao.wisdom.applet.request;

import com.youdao.baseapp.net.DefaultRetrofitConfig;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The request used when none is set on Applet: the app's OkHttp client, GET with the parameters
 * in the query, POST as a form. A non-2xx answer is an error.
 */
class DefaultRequestProxy implements AppletRequest.AbsRequest {

    @Override
    public Single<byte[]> get(String path, HashMap<String, String> params) {
        // HttpUrl.get throws IllegalArgumentException for a path that is not an http or https URL,
        // right away when get is called rather than through the Single.
        HttpUrl.Builder url = HttpUrl.get(path).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // addQueryParameter percent-encodes, so a value "a b" is sent as a%20b.
            url.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return call(new Request.Builder().url(url.build()).get().build());
    }

    @Override
    public Single<byte[]> post(String path, HashMap<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The form is sent as application/x-www-form-urlencoded, with each name and value
            // encoded.
            form.add(entry.getKey(), entry.getValue());
        }
        // The string form of url throws IllegalArgumentException for an unusable path, again
        // before any Single exists.
        return call(new Request.Builder().url(path).post(form.build()).build());
    }

    private Single<byte[]> call(final Request request) {
        return Single.fromCallable(() -> {
            // try-with-resources closes the response after the body has been read, freeing the
            // connection even when the status check throws.
            try (Response response = DefaultRetrofitConfig.instance.getOkHttpClientFactory()
                    .getOkHttpClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                // A 404, for example, throws "HTTP 404", which reaches the subscriber through
                // onError.
                if (!response.isSuccessful() || body == null) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                return body.bytes();
            }
        }).subscribeOn(Schedulers.io());
    }
}
