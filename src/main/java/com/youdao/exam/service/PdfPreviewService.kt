/*
 * Declares a Retrofit endpoint that asks for a PDF by group id and emits the PdfResult as an
 * Observable, using the Options config class and the ExamSignKey factory named in SignKey.
 */
package com.youdao.exam.service

import com.youdao.baseapp.net.Options
import com.youdao.baseapp.net.sign.SignKey
import com.youdao.exam.service.bean.PdfResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@Options(
    baseTestUrl = "http://app-test.example",
    baseUrl = "https://app.example",
    configs = WisdomLongRetrofitConfig::class
)
@SignKey(factoryClazz = ExamSignKey.Factory::class, keyName = "APP_KEYID")
interface PdfPreviewService {

    /**
     * Retrofit requires FormUrlEncoded whenever a method takes Field parameters.
     */
    @FormUrlEncoded
    @POST("/app/eraseRecord/pdf")
    fun buildExamPdf(@Field("groupId") groupId: String) : Observable<PdfResult>

}
