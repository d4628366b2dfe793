/*
 * Adds, deletes and lists question-collection labels for a child. All three are GET requests that
 * put childYid and the label name in the query string and return RxJava Observables.
 */
package com.youdao.wisdom.services

import com.youdao.baseapp.net.Options
import com.youdao.wisdom.bean.LabelResult
import com.youdao.wisdombase.service.SimpleResult

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

@Options(
    baseTestUrl = "https://stage-f.example",
    baseUrl = "https://api-f.example"
)
interface LabelEditService {
    /**
     * childYid is nullable and Retrofit leaves it out when null, while the label is always sent.
     */
    @GET("/app/qcollect/label/add")
    fun addLabel(
        @Query("childYid") childYid: String?,
        @Query("label") labelName: String
    ): Observable<SimpleResult>

    @GET("/app/qcollect/label/del")
    fun deleteLabel(
        @Query("childYid") childYid: String?,
        @Query("label") labelName: String
    ): Observable<SimpleResult>

    @GET("/app/qcollect/ques/options")
    fun getLabelList(@Query("childYid") childYid: String?): Observable<LabelResult>
}
