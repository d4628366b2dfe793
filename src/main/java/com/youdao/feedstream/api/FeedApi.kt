/*
 * Declares the Retrofit endpoint that fetches a user's feed records, delivered once as an RxJava
 * Single.
 */
package com.youdao.feedstream.api

import com.youdao.feedstream.model.FeedData
import com.youdao.luna.businessbase.network.params.YoudaoParams

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface FeedApi {
    /**
     * Retrofit adds this fixed BASE_URL header to every request.
     */
    @GET("/app/feed/list")
    @Headers("BASE_URL:hardware")
    fun getFeedStreamInfo(@Query("yid") yid: String, @Query("queryTime") queryTime: Long): Single<YoudaoParams<FeedData>>
}
