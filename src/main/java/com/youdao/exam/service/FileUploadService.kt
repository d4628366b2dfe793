/*
 * Declares a Retrofit endpoint that posts a prebuilt request body to the upload path and emits the
 * parsed FileBean as an RxJava Observable.
 */
package com.youdao.exam.service

import com.youdao.baseapp.net.Options
import com.youdao.exam.service.bean.FileBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

@Options(
    baseTestUrl = "https://upload.example",
    baseUrl = "https://upload.example"
)
interface FileUploadService {

    @POST("/client/upload")
    fun uploadImage(@Body requestBody: RequestBody): Observable<FileBean>

}
