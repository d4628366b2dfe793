/*
 * Gives callers one shared set of suspend functions for the word-card server, each forwarding its
 * arguments to a Retrofit call and returning the BaseJsonBean envelope unchanged. Only
 * getCurrentWordBookByDeviceIdSync adds a value of its own, passing 1 as filterLearnType. Nothing
 * here catches exceptions, so any failure thrown by a Retrofit call reaches the caller's
 * coroutine, and callers must run these functions from a coroutine.
 */
package com.torvora.wordcard.blelibrary.http

import com.talsarel.base.utils.BaseUtils
import com.talsarel.module_base.http.HttpUtils
import com.talsarel.module_base.http.data.BaseJsonBean
import com.youdao.basejlwapper.bean.DeviceBean
import com.youdao.basejlwapper.torvora.TorvoRaUserInfoBean
import com.torvora.wordcard.blelibrary.bean.BindWordCardDeviceParams
import com.torvora.wordcard.blelibrary.bean.TaskBookBean
import com.torvora.wordcard.blelibrary.bean.TaskBookDownLoadUrlBean
import com.torvora.wordcard.blelibrary.bean.ThirdLoginParams
import com.torvora.wordcard.blelibrary.bean.UserInfoBean
import com.torvora.wordcard.blelibrary.bean.WordRecordParams
import com.torvora.wordcard.blelibrary.http.api.SyncApi
import okhttp3.MultipartBody

object SyncApiRepo {

    /**
     * Built once, when SyncApiRepo is first used, so HttpUtils and BaseUtils must already be able
     * to supply a Retrofit instance and a context at that moment; every call then shares this one
     * proxy.
     */
    private val API: SyncApi = createApi()

    /**
     * Retrofit's create builds a SyncApi implementation from the interface annotations, so base
     * URL, converters and interceptors all come from the Retrofit returned by HttpUtils.
     */
    private fun createApi(): SyncApi =
        HttpUtils.getRetrofit(BaseUtils.getContext()).create(SyncApi::class.java)

    /**
     * 第三方用户注册并登录
     */
    suspend fun thirdUserRegAndLog(params: ThirdLoginParams): BaseJsonBean<TorvoRaUserInfoBean> =
        API.thirdUserRegAndLog(params)

    /**
     * 获取用户信息
     */
    suspend fun getUserInfo(userId: Int): BaseJsonBean<UserInfoBean> = API.getUserInfo(userId)

    /**
     * 获取当前学习单词书
     */
    suspend fun getCurrentWordBookByDeviceIdSync(deviceId: Int): BaseJsonBean<List<TaskBookBean>> =
        API.getCurrentWordBookByDeviceIdSync(deviceId, 1)

    /**
     * 获取学习单词书下载链接
     */
    suspend fun getCurrBookDownLoadUrlSync(deviceId: Int): BaseJsonBean<List<TaskBookDownLoadUrlBean>> =
        API.getCurrBookDownLoadUrlSync(deviceId)

    /**
     * 图片识别
     * */
    suspend fun handleImageOrc(file: MultipartBody.Part): BaseJsonBean<String> =
        API.handleImageOrc(file)

    /**
     * 绑定单词机设备
     */
    suspend fun bindWordCardDevice(params: BindWordCardDeviceParams): BaseJsonBean<DeviceBean> =
        API.bindWordCardDevice(params)

    /**
     * 获取单词状态编码
     */
    suspend fun getWordStatusCodeByBookIdSync(
        deviceId: Int, bookId: Int, userBookId: Int, learnType: Int
    ): BaseJsonBean<String> = API.getWordStatusCodeByBookIdSync(deviceId, bookId, userBookId, learnType)

    /**
     * 保存单词学习记录
     */
    suspend fun saveDeviceWordsRecordSync(params: WordRecordParams): BaseJsonBean<String> =
        API.saveDeviceWordsRecordSync(params)

    /**
     * 获取设备信息
     */
    suspend fun getDeviceByCondition(userId: Int, deviceNo: String): BaseJsonBean<DeviceBean> =
        API.getDeviceByCondition(userId, deviceNo)

    /**
     * 删除设备
     */
    suspend fun deleteDeviceInfo(deviceId: Int, userId: Int): BaseJsonBean<String> =
        API.deleteDeviceInfo(deviceId, userId)

}
