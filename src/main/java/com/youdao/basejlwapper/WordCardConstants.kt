/*
 * Holds process-wide mutable settings and shared state for the word-card device code: debug and
 * timing flags, user and device lookup maps, the current account and connected device, and error
 * codes. None of it is synchronized, so every caller sees and changes the same values.
 */
package com.youdao.basejlwapper

import com.youdao.basejlwapper.bean.DeviceBean
import com.youdao.basejlwapper.bean.WordCardUserInfoBean
import com.youdao.basejlwapper.util.BleLog
import com.youdao.basejlwapper.torvora.TorvoRaUserInfoBean

import java.util.HashMap

object WordCardConstants {

    var DEBUG_MODE = false


    var CONNECT_SUCCESS_WAIT_TIME = 1000L

    const val SCAN_DEVICE_TIMEOUT = 30000L

    private var time = 0L

    const val DIR_UPDATE = "upgrade"

    /**
     * Logs the milliseconds since the previous logTime call, or just the tag on the first call,
     * then resets the mark; for example, calls at 1000 and 1250 log 250.
     */
    fun logTime(tag: String) {
        if (time > 0) {
            BleLog.dTag("----$tag--${System.currentTimeMillis() - time}")
        } else {
            BleLog.dTag("----$tag")
        }
        time = System.currentTimeMillis()
    }

    var IS_CHECK_USER = true

    //4单词卡+ 使用
    val userInfoMap4Plus: HashMap<String, WordCardUserInfoBean> = HashMap()
    //圆德使用
    val userInfoMap: HashMap<String, TorvoRaUserInfoBean> = HashMap()//key yid
    //deviceKey =yid+deviceNo
    val deviceInfoMap: HashMap<String, DeviceBean> = HashMap()
    //当前登录的账号yid
    var yid = ""
    /**
     * Builds the deviceInfoMap key, for example yid "a" and deviceNo "7" give
     * "a---userDevice---7".
     */
    fun makeUserDeviceKey(yid: String, deviceNo: String) = "$yid---userDevice---$deviceNo"
    var yUserInfo = HashMap<String, String>()
    var conenctDeviceBean: DeviceBean? = null

    //保证检查每次的对应的设备，都最多的检查一下
    var isCheckUserIdOnece = true

    var checkErrorDeviceUserId4Plus = ""

    var lastBindUserId4Plus: String? = ""

    var syncDataStatus = false

    var checkErrorDeviceUserId = 0

    var lastBindUserId = -1


    /**
     * 错误code码
     */
    const val ERROR_CODE_CHECKDEVICESN = 501//检查设备号绑定失败
    /**
     * 错误code码
     */
    const val ERROR_CODE_CHECKUSERID = 502//检查userid绑定失败
    const val ERROR_CODE_CHECKUSERID_NOT_LOGIN = 503//检查userid时未登录
    /*
    * 连接设备的way
    * */
    const val DEFAULT_CONNECT_WAY = 0

    /*
    * 扫描设备的way
    * */
    const val DEFAULT_SCAN_WAY = 0


    //OTA前是否需要进行数据同步
    const val IS_SYNCDATA_BEFORE_OTA = true
}
