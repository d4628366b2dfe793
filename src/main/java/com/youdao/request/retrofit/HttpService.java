/*
 * Declares Retrofit endpoints that return RxJava Observables of raw response bodies, leaving
 * parsing to callers. Each method takes its URL at call time, so the Retrofit base URL only
 * applies when a relative path is passed.
 */
package com.youdao.request.retrofit;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface HttpService {
    @GET
    Observable<ResponseBody> get(@Url String url);

    @GET
    Observable<ResponseBody> get(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Streaming stops Retrofit from buffering the whole body, so large downloads can be read from
     * the stream instead of being held in memory.
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFileWithDynamicUrlAsync(@Url String url);

    @POST
    @Multipart
    Observable<ResponseBody> requestMultipart(@Url String url, @QueryMap Map<String, String> headerMap, @Part List<MultipartBody.Part> partList);

    /**
     * The map entries are URL-form-encoded into the POST body, not the query string.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postForm(@Url String url, @FieldMap Map<String, String> params);
}
