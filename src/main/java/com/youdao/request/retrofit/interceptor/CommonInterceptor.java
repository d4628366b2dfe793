/*
 * An OkHttp interceptor that reads the common parameters from Request's bridge on every call. When
 * no bridge is set, or its map is null or empty, the request goes on unchanged.
 */
package com.youdao.request.retrofit.interceptor;

import com.youdao.request.retrofit.Request;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the bridge's common parameters to the query of every request, unless the request already
 * has them.
 */
public class CommonInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        okhttp3.Request request = chain.request();
        Request.Bridge bridge = Request.getBridge();
        Map<String, String> commonInfo = bridge == null ? null : bridge.getCommonInfo();
        if (commonInfo == null || commonInfo.isEmpty()) {
            return chain.proceed(request);
        }
        HttpUrl.Builder url = request.url().newBuilder();
        for (Map.Entry<String, String> entry : commonInfo.entrySet()) {
            // Checks the original URL, not the builder, so a parameter the caller already set
            // keeps its value; entries with a null key are skipped.
            if (entry.getKey() != null && request.url().queryParameter(entry.getKey()) == null) {
                url.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return chain.proceed(request.newBuilder().url(url.build()).build());
    }
}
