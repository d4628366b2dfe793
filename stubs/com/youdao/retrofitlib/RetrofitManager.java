/*
 * Stand-in for the maker's Retrofit wrapper (com.youdao.retrofitlib), which is not in the tree:
 * plain GET and form POST requests whose body comes back as a string.
 */
package com.youdao.retrofitlib;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RetrofitManager {

    private static RetrofitManager instance;

    private final StringService service;

    interface StringService {
        @GET
        Call<String> get(@Url String url, @HeaderMap Map<String, String> headers);

        @FormUrlEncoded
        @POST
        Call<String> post(@Url String url, @HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);
    }

    private RetrofitManager() {
        // Every call names an absolute URL; the base is only required by Retrofit.
        service = new Retrofit.Builder()
                .baseUrl("http://localhost/")
                .client(new OkHttpClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(StringService.class);
    }

    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    /** headers go out with the request (e.g. the login cookie); null for none. */
    public void getResponseToString(String url, Map<String, String> headers, Callback<String> callback) {
        service.get(url, orEmpty(headers)).enqueue(callback);
    }

    public void postResponseToString(String url, Map<String, String> headers, Map<String, String> params, Callback<String> callback) {
        service.post(url, orEmpty(headers), orEmpty(params)).enqueue(callback);
    }

    private static Map<String, String> orEmpty(Map<String, String> map) {
        return map == null ? new HashMap<String, String>() : map;
    }
}
