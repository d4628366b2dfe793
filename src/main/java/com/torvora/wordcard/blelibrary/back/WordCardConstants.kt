/*
 * Holds constants and process-wide mutable settings for the BLE word-card code in one object,
 * including HashMaps of user info and scanned devices. logTime keeps its last timestamp in a
 * private field, so each call measures from the one before it. makeUserDeviceKey joins a user id
 * and a device number into one string key.
 */
package com.torvora.wordcard.blelibrary.back

import com.youdao.basejlwapper.util.BleLog

object WordCardConstants {

    var DEBUG_MODE = false


    const val DIR_UPDATE = "upgrade"

    //fota 的时候 是否 先同步数据
    const val IS_SYNCDATA_BEFORE_OTA = true

    //fota 的时候是否在同步数据
    var syncDataStatus = false

    private var time = 0L
    fun logTime(tag: String) {
        // The first call, while time is still zero, logs only the tag; later calls append the
        // milliseconds since the previous call.
        if (time > 0) {
            BleLog.e("----$tag--${System.currentTimeMillis() - time}")
        } else {
            BleLog.e("----$tag")
        }

        time = System.currentTimeMillis()
    }


    //设备sn 不匹配的 处理
    const val ERROR_CODE_CHECKDEVICESN = 501
    //用户id不匹配的 处理
    const val ERROR_CODE_CHECKUSERID = 502


    var CONNECT_SUCCESS_WAIT_TIME: Long = 1000

    //是否要校验用户
    var IS_CHECK_USER = true

    //userId 和名片信息的 map
    val userInfoMap = HashMap<String, TorvoRaUserInfoBean>()

    //存储扫描到的设备信息;
    val deviceInfoMap = HashMap<String, DeviceBean>()

    var yid = ""

    var yUserInfo = HashMap<String, String>()

    /**
     * For example, yid "a" and deviceNo "7" give "a---userDevice---7".
     */
    fun makeUserDeviceKey(yid: String, deviceNo: String): String {
        return yid + "---userDevice---" + deviceNo
    }

    var isCheckUserIdOnece = true

    //判断是否重复绑定
    var lastBindUserId: Int = -1

    var checkErrorDeviceUserId: Int = 0

    var conenctDeviceBean: DeviceBean? = null


    const val DEFAULT_SCAN_WAY = 0
    const val DEFAULT_CONNECT_WAY = 0

    //默认扫描设备的超时时间
    const val SCAN_DEVICE_TIMEOUT = 30000L
}
