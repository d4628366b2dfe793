/*
 * Declares RxJava Observable endpoints for textbook resources: first- and second-level categories,
 * paged book lists, the user's subscribed books, and batch subscribe and unsubscribe. @Options
 * sets separate production and test hosts and a CloudDriveLongRetrofitConfig class. @SignKey names
 * the CLOUD_MUSIC_KEYID key along with a CloudDriveSignKey factory. The subscribe paths match
 * those in CloudDriveResourceApi, but here they are parsed into SourceSubscribeResult instead of a
 * Flow envelope.
 */
package com.youdao.cloud.drive.net.api

import com.youdao.baseapp.net.Options
import com.youdao.baseapp.net.sign.SignKey
import com.youdao.cloud.drive.net.entity.source.SourceBookListResult
import com.youdao.cloud.drive.net.entity.source.SourceCategoryResult
import com.youdao.cloud.drive.net.entity.source.SourceSubscribeResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

// 教材资源服务
@Options(
    baseUrl = "https://drive.example",
    baseTestUrl = "https://drive-test.example",
    configs = CloudDriveLongRetrofitConfig::class
)
@SignKey(keyName = "CLOUD_MUSIC_KEYID", factoryClazz = CloudDriveSignKey.Factory::class)
interface CloudDriveSource {
    // 根据学科获取一级分类
    @FormUrlEncoded
    @POST("/resource/fist/category")
    fun getFirstCategory(
        @Field("userid") userId: String,
        @Field("subject") subject: String
    ): Observable<SourceCategoryResult>

    /**
     * Takes a numeric firstCategoryId, the same Long kind of id that getBookList takes as
     * categoryId.
     */
    @FormUrlEncoded
    @POST("/resource/second/category")
    fun getSecondCategory(
        @Field("userid") userId: String,
        @Field("firstCategoryId") firstCategoryId: Long
    ): Observable<SourceCategoryResult>

    /**
     * page and pageSize default to 1 and 100, so a call with only categoryId asks for the first
     * 100 books.
     */
    @FormUrlEncoded
    @POST("/resource/book/page")
    fun getBookList(
        @Field("userid") userId: String,
        @Field("categoryId") categoryId: Long,
        @Field("page") page:Int = 1,
        @Field("pageSize") pageSize:Int = 100
    ): Observable<SourceBookListResult>

    /**
     * Filters by subject instead of category. It uses the same defaults, so a bare call requests
     * page 1 with up to 100 entries.
     */
    @FormUrlEncoded
    @POST("/resource/book/obtain/page")
    fun getMySubscribedBookList(
        @Field("userid") userId: String,
        @Field("subject") subject: String,
        @Field("page") page:Int = 1,
        @Field("pageSize") pageSize:Int = 100
    ): Observable<SourceBookListResult>

    /**
     * 资源教育批量授权
     */
    @FormUrlEncoded
    @POST("/resource/book/batch/subscribe")
    fun bookBatchSubscribe(
        @Field("userid") userId: String,
        @Field("bookListStr") bookListStr: String
    ): Observable<SourceSubscribeResult>


    /**
     * 资源教育批量取消授权
     */
    @POST("/resource/book/batch/unsubscribe")
    @FormUrlEncoded
    fun bookBatchUnSubscribe(
        @Field("userid") userId: String,
        @Field("bookListStr") bookListStr: String
    ): Observable<SourceSubscribeResult>

}
