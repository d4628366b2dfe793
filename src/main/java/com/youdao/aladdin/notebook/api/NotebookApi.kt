/*
 * Retrofit declarations for the notebook endpoints: subjects, labels, questions, answer erasing
 * and paper creation. Each call returns an RxJava Single of a YoudaoParams wrapper around its
 * payload. Most are GET calls keyed by childYid; only cleanAnswer posts a form field.
 */
package com.youdao.aladdin.notebook.api

import com.youdao.aladdin.notebook.model.bean.Base64Bean
import com.youdao.aladdin.notebook.model.bean.Label
import com.youdao.aladdin.notebook.model.bean.SubjectBean
import com.youdao.aladdin.notebook.model.bean.TestBean
import com.youdao.luna.businessbase.network.params.YoudaoParams

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface NotebookApi {

    @GET("/app/qcollect/subject")
    fun getSubjectList(@Query("childYid") childYid: String): Single<YoudaoParams<List<SubjectBean>>>

    @GET("/app/qcollect/ques/mod")
    fun modifyQuestion(@QueryMap map: @JvmSuppressWildcards Map<String, Any>): Single<YoudaoParams<Boolean>>

    @GET("/app/qcollect/label/del")
    fun deleteLabel(@Query("childYid") childYid: String, @Query("label") label: String): Single<YoudaoParams<Boolean>>

    @FormUrlEncoded
    @POST("/app/qcollect/answer/erase")
    fun cleanAnswer(@Field("base64img") base64img: String): Single<YoudaoParams<Base64Bean>>

    @GET("/app/qcollect/ques/options")
    fun getLabelList(@Query("childYid") childYid: String): Single<YoudaoParams<Label>>

    /**
     * quesIds is sent exactly as given, as a single string.
     */
    @GET("/app/qcollect/basket/del")
    fun deleteQuestion(@Query("childYid") childYid: String, @Query("subject") subject: String, @Query("quesIds") quesIds: String): Single<YoudaoParams<Boolean>>

    @GET("/app/qcollect/label/add")
    fun addLabel(@Query("childYid") childYid: String, @Query("label") label: String): Single<YoudaoParams<Boolean>>

    /**
     * Returns a TestBean carrying the PDF link and name.
     */
    @GET("/app/qcollect/paper/add")
    fun getTest(@Query("childYid") childYid: String, @Query("paperName") paperName: String, @Query("subject") subject: String, @Query("quesIds") quesIds: String): Single<YoudaoParams<TestBean>>

}
