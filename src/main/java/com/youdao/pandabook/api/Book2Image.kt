/*
 * Declares a Retrofit service for the book-to-screen endpoints: uploading images and books as raw
 * request bodies, listing textbooks and a child's textbook record, fetching and deleting a
 * textbook's images, and sending a textbook to a child. Every call returns an RxJava Single that
 * emits one wrapped response, and the request is only sent once that Single is subscribed. Every
 * method carries the same BASE_URL header, and each child-scoped call passes the child id as the
 * child query parameter.
 */
package com.youdao.pandabook.api

import com.youdao.luna.businessbase.network.params.YoudaoParams
import com.youdao.pandabook.model.Book2ImageUploadData
import com.youdao.pandabook.model.BookDetailInfoResult
import com.youdao.pandabook.model.BookInfoResult
import com.youdao.pandabook.model.HistoryBookInfo
import com.youdao.pandabook.model.PandaBookResult
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface Book2Image {
    @POST("/v1/courseLink/bookToScreen/uploadPicture")
    @Headers("BASE_URL:panda")
    fun uploadLocalImgFile(@Body body: RequestBody): Single<YoudaoParams<Book2ImageUploadData>>

    @POST("/v1/courseLink/bookToScreen/uploadBook")
    @Headers("BASE_URL:panda")
    fun uploadBook(@Body body: RequestBody): Single<YoudaoParams<PandaBookResult>>

    @GET("/v1/courseLink/bookToScreen/getTextbooks")
    @Headers("BASE_URL:panda")
    fun getTextBooks(): Single<YoudaoParams<List<BookInfoResult>>>

    @GET("/v1/courseLink/bookToScreen/getTextbookRecord")
    @Headers("BASE_URL:panda")
    fun getTextbookRecord(@Query("child") childId: String): Single<YoudaoParams<List<HistoryBookInfo>>>

    @GET("/v1/courseLink/bookToScreen/getImgLibrary")
    @Headers("BASE_URL:panda")
    fun getImgLibrary(
        @Query("textbookId") textBookId: Long,
        @Query("child") childId: String
    ): Single<YoudaoParams<BookDetailInfoResult>>

    /**
     * All image ids travel in the single packageImgIds string; a Kotlin caller that omits
     * nowEffect still sends nowEffect=false.
     */
    @GET("/v1/courseLink/bookToScreen/deleteImg")
    @Headers("BASE_URL:panda")
    fun deleteImg(
        @Query("packageImgIds") packageImgIds: String,
        @Query("textbookId") textBookId: Long,
        @Query("child") childId: String,
        @Query("nowEffect") nowEffect: Boolean = false
    ): Single<YoudaoParams<String>>

    // 推送到学生
    @GET("/v1/courseLink/bookToScreen/sendToChild")
    @Headers("BASE_URL:panda")
    fun sendBookToChild(
        @Query("textbookId") textBookId: Long,
        @Query("child") childId: String
    ): Single<YoudaoParams<String>>
}
