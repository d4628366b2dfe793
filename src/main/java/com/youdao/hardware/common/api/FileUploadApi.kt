/*
 * Retrofit service that POSTs a prebuilt request body to one absolute upload URL and emits the
 * FileBean result wrapped in YoudaoParams.
 */
package com.youdao.hardware.common.api

import com.youdao.luna.businessbase.network.params.YoudaoParams

import io.reactivex.Single

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface FileUploadApi {
    @POST("https://files.example/client/upload")
    fun uploadImage(@Body body: RequestBody): Single<YoudaoParams<FileBean>>
}
