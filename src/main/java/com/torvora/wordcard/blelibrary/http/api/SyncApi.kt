package com.torvora.wordcard.blelibrary.http.api

import com.talsarel.module_base.http.data.BaseJsonBean
import com.youdao.basejlwapper.bean.DeviceBean
import com.youdao.basejlwapper.torvora.TorvoRaUserInfoBean
import com.torvora.wordcard.blelibrary.bean.BindWordCardDeviceParams
import com.torvora.wordcard.blelibrary.bean.TaskBookBean
import com.torvora.wordcard.blelibrary.bean.TaskBookDownLoadUrlBean
import com.torvora.wordcard.blelibrary.bean.ThirdLoginParams
import com.torvora.wordcard.blelibrary.bean.UserInfoBean
import com.torvora.wordcard.blelibrary.bean.WordRecordParams
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * 接口
 * */
interface SyncApi {

    /**
     * 第三方用户注册并登录
     */
    @POST("WordCard/ThirdUserRegAndLog")
    suspend fun thirdUserRegAndLog(@Body params: ThirdLoginParams): BaseJsonBean<TorvoRaUserInfoBean>

    /**
     * 获取用户信息
     */
    @GET("WordCard/GetUserInfo")
    suspend fun getUserInfo(@Query("userId") userId: Int): BaseJsonBean<UserInfoBean>

    /**
     * 获取当前学习单词书
     */
    @GET("WordCard/GetCurrentWordBookByDeviceId")
    suspend fun getCurrentWordBookByDeviceIdSync(
        @Query("deviceId") deviceId: Int,
        @Query("filterLearnType") filterLearnType: Int
    ): BaseJsonBean<List<TaskBookBean>>

    /**
     * 获取学习单词书下载链接
     */
    @GET("WordCard/GetCurrBookDownLoadUrl")
    suspend fun getCurrBookDownLoadUrlSync(
        @Query("deviceId") deviceId: Int
    ): BaseJsonBean<List<TaskBookDownLoadUrlBean>>

    /**
     * 图片识别
     * */
    @Multipart
    @POST("BasicData/HandleImageOrcStr")
    suspend fun handleImageOrc(@Part file: MultipartBody.Part): BaseJsonBean<String>

    /**
     * 绑定单词机设备
     */
    @POST("WordCard/BindWordCardDevice")
    suspend fun bindWordCardDevice(@Body params: BindWordCardDeviceParams): BaseJsonBean<DeviceBean>

    /**
     * 获取单词状态编码
     */
    @GET("WordCard/GetWordStatusCodeByBookId")
    suspend fun getWordStatusCodeByBookIdSync(
        @Query("deviceId") deviceId: Int,
        @Query("bookId") bookId: Int,
        @Query("userBookId") userBookId: Int,
        @Query("learnType") learnType: Int
    ): BaseJsonBean<String>

    /**
     * 保存单词学习记录
     */
    @POST("WordCard/SaveDeviceWordsRecord")
    suspend fun saveDeviceWordsRecordSync(@Body params: WordRecordParams): BaseJsonBean<String>

    /**
     * 获取设备信息
     */
    @GET("WordCard/GetDeviceByCondition")
    suspend fun getDeviceByCondition(
        @Query("userId") userId: Int,
        @Query("deviceNo") deviceNo: String
    ): BaseJsonBean<DeviceBean>

    /**
     * 删除设备
     */
    @GET("WordCard/DeleteDeviceInfo")
    suspend fun deleteDeviceInfo(
        @Query("deviceId") deviceId: Int,
        @Query("userId") userId: Int
    ): BaseJsonBean<String>

}
