/*
 * Works on a child's word-collection book: paged listing, deletion, the language filter header and
 * a PDF request. The child's id always goes out under the name id, and word lists are passed as a
 * single prebuilt String.
 */
package com.youdao.wisdom.services

import com.youdao.baseapp.net.Options
import com.youdao.wisdom.services.bean.WordCollectFilterResult
import com.youdao.wisdom.services.bean.WordCollectHistoryResult
import com.youdao.wisdom.services.bean.WordCollectPDFResult
import com.youdao.wisdombase.service.SimpleResult

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@Options(
    baseTestUrl = "https://stage-d.example/service/",
    baseUrl = "https://api-d.example/service/"
)
interface WordCollectBookService {

    /**
     * pageSize defaults to 20 for Kotlin callers, while pageNo and from must always be given.
     */
    @GET("collection/getUserCollection")
    fun getWordCollectBookList(
        @Query("id") childYid: String,
        @Query("pageNo") pageNo : Int,
        @Query("pageSize") pageSize: Int = 20,
        @Query("from") from:String
    ): Observable<WordCollectHistoryResult>

    @FormUrlEncoded
    @POST("collection/deleteCollection")
    fun deleteWord(@Field("id") childYid: String, @Field("list") wordList: String): Observable<SimpleResult>

    /**
     * A form POST that only reads, sending just the id field.
     */
    @FormUrlEncoded
    @POST("collection/getUserCollectionLanguage")
    fun getWordHead(@Field("id") childYid: String): Observable<WordCollectFilterResult>

    /**
     * Uses the same path as getWordCollectBookList, but as a form POST with id and list in the
     * body, and it expects a PDF result type.
     */
    @FormUrlEncoded
    @POST("collection/getUserCollection")
    fun getPDF(@Field("id") childYid: String, @Field("list") wordList: String): Observable<WordCollectPDFResult>

}
