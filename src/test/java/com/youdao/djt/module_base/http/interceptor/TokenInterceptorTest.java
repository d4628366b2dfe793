/*
 * Puts TokenInterceptor ahead of a second interceptor that records the request and answers with a
 * fixed 200 JSON response. The test therefore uses no network and sees the headers exactly as
 * TokenInterceptor left them. Each test stores a token through HttpSpUtil before making the call,
 * and setUp first hands the Robolectric application to Utils.
 */
package com.youdao.djt.module_base.http.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.youdao.djt.module_base.http.HttpSpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Requests to the word-card server carry the stored bearer token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TokenInterceptorTest {
    /**
     * Set by the recording interceptor on each call and read by the assertions after it.
     */
    private Request seen;

    @Before
    public void setUp() {
        Utils.init((Application) RuntimeEnvironment.getApplication());
    }

    private void call() throws Exception {
        // Interceptors run in the order they are added, so the recorder sees the request after
        // TokenInterceptor has changed it.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(chain -> {
                    seen = chain.request();
                    // OkHttp's Response.Builder needs a request, protocol, code and message to
                    // build, and the request is set to the recorded one.
                    return new Response.Builder().request(seen).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create("{}", MediaType.get("application/json"))).build();
                })
                .build();
        // Closing the response releases its body once the call has finished.
        client.newCall(new Request.Builder().url("https://api.server.example:8033/WordCard/GetUserInfo").build()).execute().close();
    }

    @Test
    public void storedTokenIsSentAsBearer() throws Exception {
        HttpSpUtil.INSTANCE.setToken("abc123");
        call();
        assertEquals("Bearer abc123", seen.header("Authorization"));
    }

    @Test
    public void noTokenSendsNoAuthorization() throws Exception {
        // An empty token should leave Authorization off, while Connection: close is still expected
        // on the request.
        HttpSpUtil.INSTANCE.setToken("");
        call();
        assertNull(seen.header("Authorization"));
        assertEquals("close", seen.header("Connection"));
    }
}
