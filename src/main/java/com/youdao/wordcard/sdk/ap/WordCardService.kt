package com.youdao.wordcard.sdk.ap

import com.youdao.baseapp.net.Options
import com.youdao.wordcard.sdk.http.CoroutineRetrofitConfig

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

@Options(
    configs = CoroutineRetrofitConfig::class,
    baseUrl = "http://192.168.0.1:32768/",
    baseTestUrl = "http://192.168.0.1:32768/"
)
/**
 * Both calls return a response whose body may be null, so callers check the body as well as
 * unsuccessful HTTP codes.
 */
interface WordCardService {

    /**
     * multipart 上传文件
     */
    @POST("http://192.168.0.1:32768/")
    suspend fun uploadFile4PostMultipart(
        @Body body: RequestBody,
    ): Response<ResponseBody?>

    @GET("http://192.168.0.1:32768/storage/sd0/C/log/{fileName}")
    suspend fun getLogFile(
        @Path("fileName") fileName: String
    ): Response<ResponseBody?>
}
