/*
 * Uploads one follow-read attempt. The recording travels as a multipart file part, while the
 * device, reference text, date and four integer scores travel as URL query parameters on the same
 * POST.
 */
package com.youdao.wisdom.services

import com.youdao.baseapp.net.Options
import com.youdao.wisdom.services.bean.UploadFollowReadDataResult

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

@Options(
    baseTestUrl = "http://stage-c.example/",
    baseUrl = "https://api-c.example/"
)
interface FollowReadService {

    @Multipart
    @POST("app/flowAndRepeat/save")
    fun uploadFollowReadData(
        @Query("deviceProduct") product: String,
        @Query("sn") sn: String,
        @Query("refText") text: String,
        @Part file: MultipartBody.Part,
        @Query("date") date: String,
        @Query("fluency") fluency: Int,
        @Query("integrity") integrity: Int,
        @Query("pronunciation") pronunciation: Int,
        @Query("overall") overall: Int
    ): Observable<UploadFollowReadDataResult>

}
