package com.youdao.luna.basewebapp.ydk.image;

import com.youdao.ysdk.network.Downloader;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the pictures a page asks for through the app's OkHttp client, so they go out with its
 * interceptors.
 */
public class OkHttp3DownLoader implements Downloader {

    private final OkHttpClient client;

    public OkHttp3DownLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public InputStream load(String url) throws IOException {
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            response.close();
            throw new IOException("HTTP " + response.code() + " for " + url);
        }
        return body.byteStream();
    }
}
