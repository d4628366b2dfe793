/*
 * Holds one OkHttpClient, built eagerly with a 15-second connect timeout and 30-second read and
 * write timeouts, and hands it out through a process-wide singleton so callers share one client.
 */
package com.youdao.support.manager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The OkHttp client shared by the support library's uploads and image fetches.
 */
public class NetworkManager {

    private static final NetworkManager INSTANCE = new NetworkManager();

    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
