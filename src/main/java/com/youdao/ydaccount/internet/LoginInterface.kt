package com.youdao.ydaccount.internet

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The account requests RetrofitService sends: GET or form POST to a full URL, with or without
 * extra headers. The raw response is returned so callers can read status, body and Set-Cookie.
 */
interface LoginInterface {

    @GET
    fun getResponse(@Url url: String, @HeaderMap headers: Map<String, String>): Observable<Response<ResponseBody>>

    @GET
    fun getResponse(@Url url: String): Observable<Response<ResponseBody>>

    @FormUrlEncoded
    @POST
    fun post(@Url url: String, @FieldMap param: Map<String, String>): Observable<Response<ResponseBody>>

    @FormUrlEncoded
    @POST
    fun post(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @FieldMap param: Map<String, String>
    ): Observable<Response<ResponseBody>>
}
