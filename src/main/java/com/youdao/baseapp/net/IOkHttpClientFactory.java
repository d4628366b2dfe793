/*
 * Supplies the OkHttpClient that a Retrofit setup is built on.
 */
package com.youdao.baseapp.net;

import okhttp3.OkHttpClient;

public interface IOkHttpClientFactory {
    OkHttpClient getOkHttpClient();
}
