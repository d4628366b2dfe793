/*
 * Runs one blocking HTTP GET to a fixed URL with the given headers through the app's shared OkHttp
 * client, or through a derived client that neither sends nor stores cookies.
 */
package com.youdao.oralloginsdk.utils;

import com.youdao.baseapp.net.DefaultRetrofitConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UrsLoginTask {
    private final String url;
    private final Headers headers;
    private boolean userCookie = true;

    /**
     * Null headers become an empty set so the request builder always gets a value.
     */
    public UrsLoginTask(Headers headers, String url) {
        if (headers == null) {
            headers = new Headers.Builder().build();
        }
        this.headers = headers;
        this.url = url;
    }

    public UrsLoginTask(Headers headers, String url, boolean userCookie) {
        this(headers, url);
        this.userCookie = userCookie;
    }

    public Response execute() throws IOException {
        // No method is set, so OkHttp sends a GET; the tag ties the call to this task.
        Request request = new Request.Builder()
                .headers(headers)
                .url(url)
                .tag(this).build();
        OkHttpClient client = DefaultRetrofitConfig.instance.getOkHttpClientFactory().getOkHttpClient();
        // newBuilder keeps the shared client's settings and replaces only the cookie jar. In this
        // mode requests carry no stored cookies and any Set-Cookie in the response is dropped.
        if (!userCookie) {
            OkHttpClient.Builder builder = client.newBuilder();
            builder.cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    //nothing to do
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    return new ArrayList<>();
                }
            });
            client = builder.build();
        }
        // Blocks the calling thread; the caller owns the Response and must close it.
        return client.newCall(request).execute();
    }
}
