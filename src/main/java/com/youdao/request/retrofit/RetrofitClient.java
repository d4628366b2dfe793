/*
 * Builds Retrofit service proxies, each on a freshly built OkHttp client with 30-second timeouts,
 * a CommonInterceptor and then any interceptors listed by Request's bridge, and an RxJava 2 call
 * adapter. The shorter overloads fill in the base URL and a Gson converter and pass through to the
 * full method. The holder class makes one shared instance, and that instance keeps the Retrofit
 * from the latest build.
 */
package com.youdao.request.retrofit;

import com.youdao.request.retrofit.constant.HttpConstant;
import com.youdao.request.retrofit.interceptor.CommonInterceptor;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description:用于设置Retrofit参数。
 */

public class RetrofitClient {
    /**
     * Replaced on every getHttpService call, so it always holds the Retrofit behind the most
     * recent service.
     */
    private Retrofit mRetrofit;

    private RetrofitClient() {
    }

    private static class SingletonHolder {
        private static final RetrofitClient INSTANCE = new RetrofitClient();
    }

    public static RetrofitClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public <T> T getBaseHttpService(Class<T> aClass) {
        return getHttpService(aClass, HttpConstant.BASE_URL);
    }

    public <T> T getHttpService(Class<T> aClass, String baseUrl) {
        return getHttpService(aClass, baseUrl, GsonConverterFactory.create());
    }

    /**
     * A null converter factory adds no converter, leaving Retrofit with only its built-in ones,
     * which cover ResponseBody results like those in HttpService.
     */
    public <T> T getHttpService(Class<T> aClass, String baseUrl, Converter.Factory converterFactory) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(HttpConstant.TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(HttpConstant.TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(HttpConstant.TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(new CommonInterceptor());
        // Interceptors are added after CommonInterceptor, and OkHttp runs application interceptors
        // in the order added, so these see each request after it.
        List<Interceptor> interceptorList = Request.getBridge().getInterceptorList();
        for (Interceptor interceptor : interceptorList) {
            builder.addInterceptor(interceptor);
        }

        Retrofit.Builder build = new Retrofit.Builder();

        build.client(builder.build());
        build.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // Retrofit rejects a base URL whose path does not end with a slash, which is why the
        // constants end in one.
        build.baseUrl(baseUrl);
        if (converterFactory != null) {
            build.addConverterFactory(converterFactory);
        }
        mRetrofit = build.build();
        return mRetrofit.create(aClass);
    }
}
