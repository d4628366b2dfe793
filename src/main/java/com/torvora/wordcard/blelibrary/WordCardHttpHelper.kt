/*
 * Wraps SyncApiRepo server calls with in-memory caches held in WordCardConstants: user login info
 * is keyed by yid, and device records are keyed by yid plus a device string. getTorvoraUserInfo
 * stores the user's token in HttpSpUtil.token on both its cached and fetched paths. The other
 * methods take the server user id as a String and parse it with toInt(). Any non-zero response
 * code becomes a YDException.
 */
package com.torvora.wordcard.blelibrary

import com.blankj.utilcode.util.StringUtils
import com.youdao.basejlwapper.WordCardConstants
import com.youdao.basejlwapper.bean.DeviceBean
import com.youdao.basejlwapper.torvora.HttpSpUtil
import com.youdao.basejlwapper.torvora.TorvoRaUserInfoBean
import com.torvora.wordcard.blelibrary.bean.BindWordCardDeviceParams
import com.torvora.wordcard.blelibrary.bean.ThirdLoginParams
import com.torvora.wordcard.blelibrary.http.SyncApiRepo
import com.torvora.wordcard.blelibrary.utills.YDException

object WordCardHttpHelper {

    /**
     * On a cache hit this returns the stored bean without a network call. On a miss it logs in
     * through thirdUserRegAndLog, with platformUserId set to yid and the name taken from
     * yUserInfo, or empty if there is none.
     */
    suspend fun getTorvoraUserInfo(yid: String): TorvoRaUserInfoBean {
        if (WordCardConstants.userInfoMap.containsKey(yid)) {
            HttpSpUtil.token = (
                StringUtils.null2Length0(
                    WordCardConstants.userInfoMap[yid]!!.userToken
                )
            )
            return WordCardConstants.userInfoMap[yid]!!
        }
        val bindParams = ThirdLoginParams()
        bindParams.platformUserId = yid
        bindParams.platformUserName = StringUtils.null2Length0(WordCardConstants.yUserInfo[yid])
        bindParams.initParams()
        val apiRepo = SyncApiRepo.thirdUserRegAndLog(bindParams)
        // On code 0 the bean is cached under yid, so later calls for this yid take the cache path
        // above.
        if (apiRepo.code == 0) {
            WordCardConstants.userInfoMap.put(yid, apiRepo.data!!)
            HttpSpUtil.token = (
                StringUtils.null2Length0(
                    WordCardConstants.userInfoMap[yid]!!.userToken
                )
            )
            // Replaces any name stored for yid with the one the server returned.
            WordCardConstants.yUserInfo.put(
                yid,
                StringUtils.null2Length0(apiRepo.data!!.platformUserName)
            )
        } else {
            // Nothing is cached on failure, so the next call retries the login.
            throw YDException(
                1001,
                "获取用户信息失败，请咨询管理员--${apiRepo.code}--${apiRepo.message}"
            )
        }
        return WordCardConstants.userInfoMap[yid]!!
    }

    suspend fun getTorvoraDeviceId(yid: String, userId: String, deviceNo: String): DeviceBean? {
        var deviceInfo: DeviceBean? = null
        val key = WordCardConstants.makeUserDeviceKey(yid, deviceNo)
        if (WordCardConstants.deviceInfoMap.containsKey(key)) {
            deviceInfo = WordCardConstants.deviceInfoMap[key]!!
        }
        try {
            // Only a cached entry whose id is above 0 skips the request; an entry with id 0 or
            // less is fetched again and updated in place.
            if (deviceInfo != null && deviceInfo.id > 0) {
                return deviceInfo
            }
            val apiRepo = SyncApiRepo.getDeviceByCondition(userId.toInt(), deviceNo)
            if (apiRepo.code == 0) {
                // With no data, the cached entry (or null) is returned and nothing is stored.
                if (apiRepo.data == null) return deviceInfo
                if (deviceInfo == null) {
                    deviceInfo = apiRepo.data!!
                } else {
                    deviceInfo.id = apiRepo.data!!.id
                    deviceInfo.deviceName = apiRepo.data!!.deviceName
                    deviceInfo.bindStatus = apiRepo.data!!.bindStatus
                    deviceInfo.createTime = apiRepo.data!!.createTime
                    deviceInfo.updateTime = apiRepo.data!!.updateTime
                    deviceInfo.userId = apiRepo.data!!.userId
                }
                WordCardConstants.deviceInfoMap.put(key, deviceInfo)
            } else {
                throw YDException(
                    1003,
                    "获取设备Id失败，请确认该设备是否已绑定--${apiRepo.code}--${apiRepo.message}"
                )
            }
            return deviceInfo
        } catch (e: Exception) {
            throw YDException(
                1004,
                "获取设备Id失败，请确认该设备是否已绑定-${e.message}"
            )
        }
    }

    /**
     * 绑定设备
     */
    @Throws(YDException::class)
    suspend fun bindDevice(yid: String, deviceBean: DeviceBean, userId: String): Boolean {
        val bindParams = BindWordCardDeviceParams()
        bindParams.deviceName = StringUtils.null2Length0(deviceBean.deviceName)
        bindParams.version = StringUtils.null2Length0(deviceBean.version)
        bindParams.deviceNo = StringUtils.null2Length0(deviceBean.deviceNo)
        bindParams.userId = userId.toInt()
        bindParams.mac = StringUtils.null2Length0(deviceBean.mac)
        val apiRepo = SyncApiRepo.bindWordCardDevice(bindParams)
        if (apiRepo.code == 0) {
            // The key uses searchKeyWord, not deviceNo. The server id and userId go onto the
            // cached bean if one exists, otherwise onto the passed deviceBean, and no new map
            // entry is added.
            val key = WordCardConstants.makeUserDeviceKey(
                yid, StringUtils.null2Length0(deviceBean.searchKeyWord)
            )
            var infoBean = deviceBean
            if (WordCardConstants.deviceInfoMap.containsKey(key)) {
                infoBean = WordCardConstants.deviceInfoMap[key]!!
            }
            infoBean.id = apiRepo.data!!.id
            infoBean.userId = apiRepo.data!!.userId
        } else {
            throw YDException(
                1001,
                "获取设备信息失败"
            )
        }
        // Failures throw, so a normal return is always true.
        return true
    }

    /**
     * 删除设备
     */
    @Throws(YDException::class)
    suspend fun deleteDeviceInfo(deviceId: Int, userId: String): Boolean {
        // Leaves deviceInfoMap untouched, so any cached record for this device remains in the
        // cache.
        val apiRepo = SyncApiRepo.deleteDeviceInfo(deviceId, userId.toInt())
        if (apiRepo.code != 0) {
            throw YDException(
                1001,
                "获取设备信息失败"
            )
        }
        return true
    }
}
