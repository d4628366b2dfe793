/*
 * Single entry point for the sync service: each suspend method forwards its arguments unchanged to
 * the matching SyncApi call and returns the BaseJsonBean it yields. Nothing here catches errors,
 * so network or parsing exceptions from Retrofit reach the caller. The SyncApi proxy is created
 * once, when the object is first accessed, from the Retrofit instance HttpUtils gives for
 * BaseUtils.context.
 */
package com.youdao.wordcard.sdk.http

import com.youdao.basejlwapper.bean.DeviceBean
import com.youdao.basejlwapper.bean.WordCardUserInfoBean
import com.youdao.djt.base.utils.BaseUtils
import com.youdao.djt.module_base.http.HttpUtils
import com.youdao.djt.module_base.http.data.BaseJsonBean
import com.youdao.wordcard.sdk.bean.BindWordCardDeviceParams
import com.youdao.wordcard.sdk.bean.TaskBookBean
import com.youdao.wordcard.sdk.bean.TaskBookDownLoadUrlBean
import com.youdao.wordcard.sdk.bean.ThirdLoginParams
import com.youdao.wordcard.sdk.bean.UserInfoBean
import com.youdao.wordcard.sdk.bean.WordRecordParams
import com.youdao.wordcard.sdk.http.api.SyncApi
import okhttp3.MultipartBody

object SyncApiRepo {
    /**
     * This is assigned only here, during object initialization, so the Retrofit instance is
     * fetched on first use of SyncApiRepo and reused by every call after it.
     */
    private var API = createApi()
    private fun createApi(): SyncApi {
        return HttpUtils.getRetrofit(BaseUtils.context).create(SyncApi::class.java)
    }

    suspend fun thirdUserRegAndLog(
        params: ThirdLoginParams,
    ): BaseJsonBean<WordCardUserInfoBean> {
        return API.thirdUserRegAndLog(params)
    }

    suspend fun getUserInfo(userId: Int): BaseJsonBean<UserInfoBean> {
        return API.getUserInfo(userId)
    }

    suspend fun getCurrentWordBookByDeviceIdSync(
        deviceId: Int,
    ): BaseJsonBean<List<TaskBookBean>> {
        return API.getCurrentWordBookByDeviceIdSync(deviceId)
    }

    suspend fun getCurrBookDownLoadUrlSync(
        deviceId: Int,
    ): BaseJsonBean<List<TaskBookDownLoadUrlBean>> {
        return API.getCurrBookDownLoadUrlSync(deviceId)
    }

    suspend fun handleImageOrc(
        file: MultipartBody.Part,
    ): BaseJsonBean<String> {
        return API.handleImageOrc(file)
    }

    suspend fun bindWordCardDevice(
        params: BindWordCardDeviceParams,
    ): BaseJsonBean<DeviceBean> {
        return API.bindWordCardDevice(params)
    }

    /**
     * The four ids are passed to SyncApi in the order received.
     */
    suspend fun getWordStatusCodeByBookIdSync(
        deviceId: Int,
        bookId: Int,
        userBookId: Int,
        learnType: Int,
    ): BaseJsonBean<String> {
        return API.getWordStatusCodeByBookIdSync(deviceId, bookId, userBookId, learnType)
    }

    suspend fun saveDeviceWordsRecordSync(
        params: WordRecordParams,
    ): BaseJsonBean<String> {
        return API.saveDeviceWordsRecordSync(params)
    }
    suspend fun getDeviceByCondition(
        userId: Int,
        deviceNo: String,
    ): BaseJsonBean<DeviceBean> {
        return API.getDeviceByCondition(userId, deviceNo)
    }

    /**
     * The order here is deviceId before userId, matching the order passed to
     * SyncApi.deleteDeviceInfo.
     */
    suspend fun deleteDeviceInfo(
        deviceId: Int,
        userId: Int,
    ): BaseJsonBean<String> {
        return API.deleteDeviceInfo(deviceId, userId)
    }

}
