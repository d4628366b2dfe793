/*
 * Builds and hands out an OkHttp client with 10-second connect, read and write timeouts, a
 * User-Agent network interceptor, and a cookie jar that adds session and login cookies taken from
 * a User. The shared instance is created lazily under a lock and is bound to User.getInstance().
 * getInstance returns that instance when the caller passes the same User object, and otherwise
 * builds a new client for the given user. Cookies set by responses are dropped, so requests carry
 * only the cookies built from the user's stored values.
 */
package com.youdao.oralloginsdk.network;

import com.youdao.oralloginsdk.LoginManager;
import com.youdao.oralloginsdk.entity.User;
import com.youdao.ysdk.YSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * 网络客户端
 */
public class HttpClient {

    /**
     * Volatile so a thread passing the unlocked null check sees a fully built instance and not a
     * partly constructed one.
     */
    private static volatile HttpClient instance = null;
    private final OkHttpClient mOkHttpClient;

    /**
     * Read on every request by the cookie jar, and compared by identity in getInstance.
     */
    private final User user;

    private HttpClient(User user) {
        this.user = user;
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .cookieJar(new CookieJar() {
                    // Set-Cookie headers from responses are not stored anywhere; outgoing cookies
                    // come only from loadForRequest.
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {

                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        // Built fresh on each request, so a login or logout takes effect on the
                        // next call; when the user is not logged in, the list stays empty and no
                        // cookies are sent.
                        List<Cookie> cookies = new ArrayList<>();
                        if (user.isLogin()) {
                            // secure() means the cookie matches only https URLs on this domain, so
                            // plain http requests go out without it.
                            addIfMatches(cookies, url, new Cookie.Builder().domain("dict.youdao.com").name("DICT_SESS").value(user.getSessionCookie()).secure().build());
                            addIfMatches(cookies, url, new Cookie.Builder().domain("dict.youdao.com").name("DICT_LOGIN").value(user.getLoginCookie()).secure().build());
                        }
                        return cookies;
                    }
                })
                .addNetworkInterceptor(new UserAgentInterceptor(YSDK.DEFAULT_USER_AGENT))
                .build();
    }

    public static HttpClient getInstance(User user) {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each constructing an instance.
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new HttpClient(User.getInstance());
                }
            }
        }
        // Identity comparison: passing User.getInstance() reuses the shared client, while any
        // other User object gets a new OkHttpClient whose cookies come from that user.
        return user == instance.user ? instance : new HttpClient(user);
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Uses OkHttp's own domain, path and secure matching, so only cookies valid for this URL are
     * attached.
     */
    private static void addIfMatches(List<Cookie> cookies, HttpUrl url, Cookie cookie) {
        if (cookie.matches(url)) {
            cookies.add(cookie);
        }
    }


}
