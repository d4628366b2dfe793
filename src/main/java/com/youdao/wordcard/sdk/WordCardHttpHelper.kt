/*
 * Wraps word card HTTP calls and the in-memory caches held in WordCardConstants. User info is
 * looked up in userInfoMap4Plus, and a cache hit also installs that user's token through
 * HttpSpUtil. Device lookups read deviceInfoMap with a key built from yid and a device string.
 * bindDevice and deleteDeviceInfo call SyncApiRepo, turn any nonzero response code into
 * YDException 1001, and otherwise return true.
 */
package com.youdao.wordcard.sdk

import com.blankj.utilcode.util.StringUtils
import com.youdao.basejlwapper.WordCardConstants
import com.youdao.basejlwapper.bean.DeviceBean
import com.youdao.basejlwapper.bean.WordCardUserInfoBean
import com.youdao.djt.module_base.http.HttpSpUtil
import com.youdao.djt.module_base.http.data.BaseJsonBean
import com.youdao.wordcard.sdk.bean.BindWordCardDeviceParams
import com.youdao.wordcard.sdk.bean.ThirdLoginParams
import com.youdao.wordcard.sdk.http.SyncApiRepo
import com.youdao.wordcard.sdk.utills.YDException

object WordCardHttpHelper {

    //根据有道云的yid获取用户信息
    suspend fun getTorvoraUserInfo(yid: String): WordCardUserInfoBean? {
        if (WordCardConstants.userInfoMap4Plus.containsKey(yid)) {
            // The token is set before the bean is returned, so later requests carry this user's
            // token. A null token is stored as an empty string.
            HttpSpUtil.setToken(StringUtils.null2Length0(WordCardConstants.userInfoMap4Plus[yid]!!.userToken))
            return WordCardConstants.userInfoMap4Plus[yid]!!
        }
        val params = ThirdLoginParams()
        params.platformUserId = yid
        params.platformUserName = if (WordCardConstants.yUserInfo.containsKey(yid)) {
            StringUtils.null2Length0(WordCardConstants.yUserInfo[yid])
        } else {
            ""
        }
        params.initParams()
        return null
    }

    //根据yid和设备号从缓存获取设备信息
    suspend fun getTorvoraDeviceId(yid: String, userId: String, deviceNo: String): DeviceBean? {
        val key = WordCardConstants.makeUserDeviceKey(yid, deviceNo)
        return if (WordCardConstants.deviceInfoMap.containsKey(key)) {
            WordCardConstants.deviceInfoMap[key]!!
        } else {
            null
        }
    }

    /**
     * 绑定用户和设备
     */
    @Throws(YDException::class)
    suspend fun bindDevice(yid: String, deviceBean: DeviceBean, userId: String): Boolean {
        val params = BindWordCardDeviceParams()
        params.deviceName = StringUtils.null2Length0(deviceBean.deviceName)
        params.version = StringUtils.null2Length0(deviceBean.version)
        params.deviceNo = StringUtils.null2Length0(deviceBean.deviceNo)
        // userId must parse as an Int. A non-numeric string throws NumberFormatException before
        // any request is sent.
        params.userId = userId.toInt()
        params.mac = StringUtils.null2Length0(deviceBean.mac)
        val bean = SyncApiRepo.bindWordCardDevice(params)
        if (bean.code != 0) {
            val exception = YDException(1001, "获取设备信息失败")
            throw exception
        }
        // This key uses searchKeyWord rather than deviceNo. If an entry exists under it, that
        // cached bean receives the server id and userId. Otherwise the passed deviceBean is
        // updated and nothing is added to deviceInfoMap.
        val key = WordCardConstants.makeUserDeviceKey(yid, StringUtils.null2Length0(deviceBean.searchKeyWord))
        val indexBean = if (WordCardConstants.deviceInfoMap.containsKey(key)) {
            WordCardConstants.deviceInfoMap[key]!!
        } else {
            deviceBean
        }
        indexBean.id = bean.data!!.id
        indexBean.userId = bean.data!!.userId
        return true
    }

    /**
     * 删除设备列表
     */
    @Throws(YDException::class)
    suspend fun deleteDeviceInfo(deviceId: Int, userId: String): Boolean {
        val result = SyncApiRepo.deleteDeviceInfo(deviceId, userId.toInt())
        if (result.code != 0) {
            val exception = YDException(1001, "获取设备信息失败")
            throw exception
        }
        return true
    }

}
