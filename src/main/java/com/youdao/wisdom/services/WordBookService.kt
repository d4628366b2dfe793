/*
 * Lists and deletes a child's word-book entries, and offers a helper that serializes an array into
 * a JSON string.
 */
package com.youdao.wisdom.services

import com.youdao.baseapp.net.Options
import com.youdao.wisdom.services.bean.WordBookListResult
import com.youdao.wisdombase.base.GsonInstance
import com.youdao.wisdombase.service.SimpleResult

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@Options(
    baseTestUrl = "http://stage-h.example/",
    baseUrl = "http://api-g.example/wordbook/"
)
interface WordBookService {

    /**
     * The nullable filters default to null and are then omitted from the query. lastCreateTime is
     * sent as a Long only when given, and limit defaults to 20.
     */
    @GET("wisdom/word/list")
    fun getWordBookList(
        @Query("childYid") childYid: String,
        @Query("lans") languageTags: String? = null,
        @Query("types") querySources: String? = null,
        @Query("lastCreateTime") lastCreateTime: Long? = null,
        @Query("limit") limit: Int = 20
    ): Observable<WordBookListResult>

    /**
     * A null wordList drops the words field, leaving only childYid in the body.
     */
    @FormUrlEncoded
    @POST("wisdom/word/del")
    fun deleteWord(@Field("childYid") childYid: String, @Field("words") wordList: String? = null): Observable<SimpleResult>

    companion object {

        fun <T> toStringParams(items: Array<T>?): String {
            // A null array gives an empty string; otherwise Gson writes a JSON array, so
            // arrayOf("a", "b") becomes ["a","b"].
            return if (items == null) "" else GsonInstance.gson.toJson(items)
        }
    }
}
