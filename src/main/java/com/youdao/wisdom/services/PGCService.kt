/*
 * Serves an article feed: banners and tabs for a user, paged articles filtered by main and sub
 * codes, a call that records an interaction on an article, and a paged list of the user's
 * interacted articles. All are GETs with the BASE_URL:hardware header and return RxJava Singles.
 */
package com.youdao.wisdom.services

import com.youdao.baseapp.net.Options
import com.youdao.wisdom.bean.PGCArticlesDataResult
import com.youdao.wisdom.bean.PGCBannerDataResult
import com.youdao.wisdom.bean.PGCTabDataResult

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

@Options(
    baseTestUrl = "https://stage-c.example",
    baseUrl = "https://api-c.example"
)
interface PGCService {

    /**
     * The leading slash here and its absence in the later paths resolve to the same URL, because
     * the base URLs have no path.
     */
    @GET("/app/pgc/banners")
    @Headers("BASE_URL:hardware")
    fun getBannerData(
        @Query("yid") yid: String
    ): Single<PGCBannerDataResult>

    @GET("/app/pgc/tabs")
    @Headers("BASE_URL:hardware")
    fun getTabInfoData(
        @Query("yid") yid: String
    ): Single<PGCTabDataResult>

    /**
     * mainCode and subCode default to null, and null query values are left out, so a call given
     * only yid and pageNum sends just those two parameters.
     */
    @GET("app/pgc/articles")
    @Headers("BASE_URL:hardware")
    fun getArticleData(
        @Query("yid") yid: String,
        @Query("pageNum") pageNum: Int,
        @Query("mainCode") mainCode: String? = null,
        @Query("subCode") subCode: String? = null,
    ): Single<PGCArticlesDataResult>

    /**
     * All four parameters are required and non-null, so every call sends the full set, with
     * articleId as an Int.
     */
    @GET("app/pgc/interact")
    @Headers("BASE_URL:hardware")
    fun updateArticleData(
        @Query("yid") yid: String,
        @Query("articleId") articleId: Int,
        @Query("interactType") interactType: String,
        @Query("interactMode") interactMode: String,
    ): Single<String>

    /**
     * Pages by pageNum like getArticleData and reuses its result type, but filters by interactType
     * instead of by codes.
     */
    @GET("app/pgc/myRecord")
    @Headers("BASE_URL:hardware")
    fun getCollectsData(
        @Query("yid") yid: String,
        @Query("interactType") interactType: String,
        @Query("pageNum") pageNum: Int,
    ): Single<PGCArticlesDataResult>
}
