/*
 * Keeps one HttpService for the app, created lazily by the holder class on the first getInstance
 * call through RetrofitClient with the base URL settings.
 */
package com.youdao.request.retrofit;

public class HttpManager {
    private HttpService httpService;
    private HttpManager() {
        httpService = RetrofitClient.getInstance().getBaseHttpService(HttpService.class);
    }
    private static class SingletonHolder {
        private static final HttpManager INSTANCE = new HttpManager();
    }

    public static HttpManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public HttpService getHttpService() {
        return httpService;
    }
}
