/*
 * Provides one shared OkHttpClient, built once through a lazy holder, with connect, read and write
 * timeouts of 10 seconds taken from Settings. Its cookie jar keeps nothing from responses. On each
 * request made while the user is logged in, it supplies two cookies built from the current session
 * and login values of AppContext.user().
 */
package com.youdao.oralsdk;

import com.youdao.baseapp.AppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OKHttpUtils {
    private OKHttpUtils() {
    }

    public static OkHttpClient getClient() {
        return Holder.INSTANCE.client;
    }

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE, and with it the client, once, on
     * the first getClient call, under class-initialisation locking.
     */
    private static class Holder {
        private static final OKHttpUtils INSTANCE = new OKHttpUtils();
    }

    private OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(Settings.TIMEOUT_CONNECT, TimeUnit.MILLISECONDS)
            .readTimeout(Settings.TIMEOUT_READ, TimeUnit.MILLISECONDS)
            .writeTimeout(Settings.TIMEOUT_WRITE, TimeUnit.MILLISECONDS)
            .cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {

                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    List<Cookie> cookies = new ArrayList<>();
                    // Login is checked per request, so a logout takes effect on the next call;
                    // requests made while logged out carry an empty list.
                    if (AppContext.user().isLogin()) {
                        Cookie sessionCookie = new Cookie.Builder()
                                .domain("dict.host.example").name("DICT_SESS")
                                .value(AppContext.user().getSessionCookie()).build();
                        Cookie logincookie = new Cookie.Builder()
                                .domain("dict.host.example").name("DICT_LOGIN")
                                .value(AppContext.user().getLoginCookie()).build();
                        cookies.add(sessionCookie);
                        cookies.add(logincookie);
                    }
                    return cookies;
                }
            })
            .build();
}
