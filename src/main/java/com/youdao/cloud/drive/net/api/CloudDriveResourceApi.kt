/*
 * Declares endpoints for shared resource listing and textbook search and subscription. Each one
 * returns a Flow of a CloudDriveBaseParams envelope, so whatever builds this interface with
 * Retrofit must be able to adapt Flow return types.
 */
package com.youdao.cloud.drive.net.api

import com.youdao.cloud.drive.net.core.params.CloudDriveBaseParams
import com.youdao.cloud.drive.net.entity.resource.CloudDriveResourceBookInfoResult
import com.youdao.cloud.drive.net.entity.resource.CloudDriveResourceListResult
import com.youdao.cloud.drive.net.entity.resource.CloudDriveResourceSubscribeResult
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface CloudDriveResourceApi {

    /**
     * Uses the same path as CloudDriveApi.getPreviewColumnList, but isApp defaults to false here
     * and a sortKey defaulting to alphabeticIncrease is always sent. This is the only method in
     * the interface that carries the BASE_URL header.
     */
    @FormUrlEncoded
    @Headers("BASE_URL:BASE_URL_KEY")
    @POST("/cloud/share/previewColumn/list")
    fun getResourceList(
        @Field("userid") userId: String,
        @Field("shareCode") shareCode: String,
        @Field("page") page: Int?,
        @Field("pageSize") pageSize: Int?,
        @Field("columnKey") columnKey: String?,
        @Field("needLrc") needLrc: Boolean?,
        @Field("isApp") isApp: Boolean = false,
        @Field("isCheckSign") isCheckSign: Boolean = false,
        @Field("sortKey") sortKey: String = "alphabeticIncrease"//排序key
    ): Flow<CloudDriveBaseParams<CloudDriveResourceListResult>>

    /**
     * 资源教育搜索
     */
    @FormUrlEncoded
    @POST("/resource/book/search")
    fun resourceSearch(
        @Field("userid") userId: String,
        @Field("query") query: String,
        @Field("limit") limit: Int?
    ): Flow<CloudDriveBaseParams<CloudDriveResourceBookInfoResult>>

    /**
     * 资源教育批量订阅
     */
    @FormUrlEncoded
    @POST("/resource/book/batch/subscribe")
    fun batchBookSubscribe(
        @Field("userid") userId: String,
        @Field("bookListStr") bookListStr: String
    ): Flow<CloudDriveBaseParams<CloudDriveResourceSubscribeResult>>

    /**
     * 资源教育取消订阅
     */
    @FormUrlEncoded
    @POST("/resource/book/batch/unsubscribe")
    fun batchBookUnSubscribe(
        @Field("userid") userId: String,
        @Field("bookListStr") bookListStr: String
    ): Flow<CloudDriveBaseParams<String>>

}
