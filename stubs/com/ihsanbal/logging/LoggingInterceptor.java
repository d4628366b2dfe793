// Stand-in for the LoggingInterceptor library (com.github.ihsanbal, JitPack only, not served here):
// an OkHttp interceptor that logs each request and response through android.util.Log when loggable,
// at the chosen level and priority, under the given request and response tags.
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {
    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!builder.loggable || builder.level == Level.NONE) {
            return chain.proceed(request);
        }
        long start = System.nanoTime();
        Log.println(builder.type, builder.requestTag, request.method() + " " + request.url()
                + (builder.level == Level.HEADERS || builder.level == Level.BODY ? "\n" + request.headers() : ""));
        Response response = chain.proceed(request);
        long tookMs = (System.nanoTime() - start) / 1_000_000L;
        String text = response.code() + " " + request.url() + " (" + tookMs + "ms)";
        if (builder.level == Level.BODY) {
            text += "\n" + response.peekBody(Long.MAX_VALUE).string();
        }
        // Logs the whole text as one plain entry; the library prints framed, wrapped lines and
        // pretty-prints JSON bodies.
        Log.println(builder.type, builder.responseTag, text);
        return response;
    }

    public static class Builder {
        private boolean loggable;
        private Level level = Level.BASIC;
        private int type = Log.INFO;
        private String requestTag = "Request";
        private String responseTag = "Response";

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder log(int type) {
            this.type = type;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
