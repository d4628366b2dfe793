/*
 * Fetches one SentimentData form with a parameterless GET and delivers it through an RxJava
 * Observable.
 */
package com.youdao.wisdom.services

import com.youdao.baseapp.net.Options
import com.youdao.wisdom.sentiment.SentimentData

import io.reactivex.Observable

import retrofit2.http.GET

@Options(
    baseTestUrl = "http://stage-i.example",
    baseUrl = "https://api-i.example"
)
interface SentimentService {

    /**
     * With no parameters, every call sends an identical request.
     */
    @GET("/course3/dict/form")
    fun getSentimentData(): Observable<SentimentData>
}
