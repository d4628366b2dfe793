/*
 * Declares a Retrofit service of suspend HTTP endpoints for a word-card backend: uploading word
 * records, binding, finding and deleting devices, reading the current word book, word status codes
 * and book download URLs, fetching user info, third-party login and OCR of an uploaded image.
 * Every call returns a BaseJsonBean wrapper around its typed payload. Because each method is
 * suspend, Retrofit runs the request inside the caller's coroutine, so callers must be in a
 * coroutine scope. Paths are relative and resolve against the base URL of the Retrofit instance
 * that creates this interface.
 */
package com.youdao.wordcard.sdk.http.api

import com.youdao.basejlwapper.bean.DeviceBean
import com.youdao.basejlwapper.bean.WordCardUserInfoBean
import com.youdao.djt.module_base.http.data.BaseJsonBean
import com.youdao.wordcard.sdk.bean.BindWordCardDeviceParams
import com.youdao.wordcard.sdk.bean.TaskBookBean
import com.youdao.wordcard.sdk.bean.TaskBookDownLoadUrlBean
import com.youdao.wordcard.sdk.bean.ThirdLoginParams
import com.youdao.wordcard.sdk.bean.UserInfoBean
import com.youdao.wordcard.sdk.bean.WordRecordParams
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface SyncApi {
    //上传单词数据
    @POST("WordCard/SaveDeviceWordsRecord")
    suspend fun saveDeviceWordsRecordSync(@Body params: WordRecordParams): BaseJsonBean<String>

    //上传设备信息或者更新设备信息
    @POST("WordCard/BindWordCardDevice")
    suspend fun bindWordCardDevice(@Body params: BindWordCardDeviceParams): BaseJsonBean<DeviceBean>

    //删除设备信息
    @GET("WordCard/DeleteDeviceInfo")
    suspend fun deleteDeviceInfo(
        @Query("deviceId") deviceId: Int,
        @Query("userId") userId: Int
    ): BaseJsonBean<String>


    //获取当前单词本
    @GET("WordCard/GetCurrentWordBookByDeviceId")
    suspend fun getCurrentWordBookByDeviceIdSync(@Query("deviceId") deviceId: Int): BaseJsonBean<List<TaskBookBean>>

    //通过BookId获取各个状态的单词IDs
    @GET("WordCard/GetWordStatusCodeByBookId")
    suspend fun getWordStatusCodeByBookIdSync(
        @Query("deviceId") deviceId: Int,
        @Query("bookId") bookId: Int,
        @Query("userBookId") userBookId: Int,
        @Query("learnType") learnType: Int
    ): BaseJsonBean<String>

    //获取图片文字识别
    @Multipart
    @POST("BasicData/HandleImageOrcStr")
    suspend fun handleImageOrc(@Part file: MultipartBody.Part): BaseJsonBean<String>

    //获取当前单词本的下载路径
    @GET("WordCard/GetCurrBookDownLoadUrl")
    suspend fun getCurrBookDownLoadUrlSync(@Query("deviceId") deviceId: Int): BaseJsonBean<List<TaskBookDownLoadUrlBean>>

    /**
     * Fetches one user's profile, passing the id as a query parameter.
     */
    @GET("WordCard/GetUserInfo")
    suspend fun getUserInfo(@Query("userId") userId: Int): BaseJsonBean<UserInfoBean>

    /**
     * Looks up a device by owning user id and device number string, both sent as query parameters.
     */
    @GET("WordCard/GetDeviceByCondition")
    suspend fun getDeviceByCondition(
        @Query("userId") userId: Int,
        @Query("deviceNo") deviceNo: String
    ): BaseJsonBean<DeviceBean>

    /**
     * Third-party registration and login in one call; the params object is serialized as the JSON
     * request body.
     */
    @POST("WordCard/ThirdUserRegAndLog")
    suspend fun thirdUserRegAndLog(@Body params: ThirdLoginParams): BaseJsonBean<WordCardUserInfoBean>
}
