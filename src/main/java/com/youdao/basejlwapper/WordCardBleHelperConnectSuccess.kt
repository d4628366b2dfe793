/*
 * Finishes a Bluetooth connection by building a DeviceBean for the scanned device, checking it,
 * and then either rejecting it or recording it as the connected device. The bean is looked up in
 * deviceInfoMap under a key made from yid and the search keyword. It is filled from the scan
 * result and then from a device-info reply fetched through sendDataAsync. That reply must come
 * before the serial check, which reads deviceNo. Every rejection calls connectFail and then
 * disconnectDevice and returns, so none of the success bookkeeping at the end runs.
 */
package com.youdao.basejlwapper

import android.bluetooth.BluetoothDevice
import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.youdao.baseapp.utils.MD5Utils
import com.youdao.baseapp.utils.Utils
import com.youdao.basejlwapper.bean.DeviceBean
import com.youdao.basejlwapper.bean.ScanDevice
import com.youdao.basejlwapper.msg.plus.GetBingUserMsg
import com.youdao.basejlwapper.msg.plus.GetBingUserNameResultMsg
import com.youdao.basejlwapper.msg.plus.GetBingUserNickNameMsg
import com.youdao.basejlwapper.msg.plus.GetBingUserResultMsg
import com.youdao.basejlwapper.msg.plus.GetDeviceInfoMsg
import com.youdao.basejlwapper.msg.plus.GetDeviceInfoResultMsg
import com.youdao.basejlwapper.util.BleLog
import com.youdao.basejlwapper.util.DeviceUtils
import com.youdao.basejlwapper.msg.torvora.TorvoraGetBingUserMsg
import com.youdao.basejlwapper.msg.torvora.TorvoraGetBingUserResultMsg

internal suspend fun WordCardBleHelper.connectSuccess(
    scanDevice: ScanDevice,
    device: BluetoothDevice
) {
    // An existing bean for this key is reused and overwritten in place; otherwise a new one is put
    // in the map, so the map entry always holds this connection's data.
    val deviceKey = WordCardConstants.makeUserDeviceKey(WordCardConstants.yid, scanDevice.searchKeyWord)
    val targetDevice = WordCardConstants.deviceInfoMap[deviceKey]
        ?: DeviceBean().also { WordCardConstants.deviceInfoMap[deviceKey] = it }
    targetDevice.also { configDevice ->
        configDevice.deviceName = scanDevice.device.name
        // The `!!` throws if connectDevice is null, before any message is sent; bindStatus is
        // reset to 0 on every connect.
        configDevice.mac = scanDevice.connectDevice!!.address
        configDevice.bindStatus = 0
        configDevice.searchKeyWord = scanDevice.searchKeyWord
    }

    /**
     * 获取设备信息
     */
    val getDeviceInfoMsg: GetDeviceInfoMsg =
        GetDeviceInfoMsg()
    val getDeviceInfoResultMsg: GetDeviceInfoResultMsg =
        GetDeviceInfoResultMsg()
    try {
        // A null reply throws at the `!!` and lands in the catch below, which only logs, so a
        // failed query keeps the connection going with whatever fields the bean already had.
        val result = sendDataAsync(getDeviceInfoMsg.toByteMsg())
        getDeviceInfoResultMsg.initByByteMsg(result!!)
        targetDevice.let {
            it.version = getDeviceInfoResultMsg.version
            it.deviceNo = getDeviceInfoResultMsg.deviceSn
            it.deviceType = getDeviceInfoResultMsg.deviceType
            it.battery = getDeviceInfoResultMsg.battery
            it.isSystemHolonomic = getDeviceInfoResultMsg.isSystemHolonomic
            it.availableStoreSpace = getDeviceInfoResultMsg.availableStoreSpace
        }
        BleLog.dTag("获取设备信息成功--" + Gson().toJson(getDeviceInfoResultMsg))
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        BleLog.dTag("获取设备信息失败")
    }
    // Runs whether or not the query succeeded. For example, if the query fails with keyword
    // "ABC123", deviceNo becomes "ABC123", and the serial check below then passes, because it
    // contains itself.
    targetDevice.also { configDevice ->
        // 未取到序列号或名称时用搜索关键字代替
        if (TextUtils.isEmpty(configDevice.deviceNo)) {
            configDevice.deviceNo = scanDevice.searchKeyWord
        }
        if (TextUtils.isEmpty(configDevice.deviceName)) {
            configDevice.deviceName = scanDevice.searchKeyWord
        }
    }

    /**
     * 再进行SN校验
     */
    if (scanDevice.bleScanMessage == null) {
        val deviceNo: String = StringUtils.null2Length0(
            targetDevice.deviceNo
        )
        if (!deviceNo.contains(scanDevice.searchKeyWord) && !StringUtils.equalsIgnoreCase(
                targetDevice.mac,
                scanDevice.searchKeyWord
            )
        ) {
            BleLog.dTag("设备SN校验失败")
            connectFail(device, 501, "设备SN校验失败")
            disconnectDevice(device) //蓝牙断连接
            return
        }
    }

    /**
     * 校验当前用户是否为绑定用户
     */
    if (WordCardConstants.IS_CHECK_USER && WordCardConstants.isCheckUserIdOnece) {
        BleLog.dTag("开始校验当前用户")
        if (!DeviceUtils.isWordCardPlus(targetDevice.deviceNo)) {
            val getUserIdMsg: TorvoraGetBingUserMsg =
                TorvoraGetBingUserMsg()
            var getUserIdResultMsg: TorvoraGetBingUserResultMsg =
                TorvoraGetBingUserResultMsg()
            try {
                val result = sendDataAsync(getUserIdMsg.toByteMsg())
                getUserIdResultMsg.initByByteMsg(result!!)
                val userId = getUserIdResultMsg.userId
                // A userId of 0 or 0xFFFF skips checkUser entirely, and lastBindUserId is still
                // recorded below for those values.
                if (userId != 0 && userId != 0xFFFF) {
                    if (!checkUser(WordCardConstants.yid, userId)) {
                        WordCardConstants.checkErrorDeviceUserId = getUserIdResultMsg.userId
                        BleLog.e("用户USERID校验失败")
                        connectFail(device, 502, "用户USERID校验失败")
                        disconnectDevice(device)
                        return
                    }
                }
                WordCardConstants.lastBindUserId = getUserIdResultMsg.userId
            } catch (e: java.lang.Exception) {
                BleLog.e("校验用户异常")
                connectFail(device, 501, "校验用户异常")
                disconnectDevice(device)
                return
            }
        } else {

            val getBingUserMsg: GetBingUserMsg =
                GetBingUserMsg()
            var getBingUserResultMsg: GetBingUserResultMsg =
                GetBingUserResultMsg()
            try {
                val result = sendDataAsync(getBingUserMsg.toByteMsg())
                getBingUserResultMsg.initByByteMsg(result!!)
                // On the plus path the user id is a string, and an empty one is rejected with 503
                // and a null fourth argument.
                if (getBingUserResultMsg.userId.isEmpty()) {
                    connectFail(device, 503, "用户未登录", null)
                    disconnectDevice(device)
                    return
                }
                if (!checkUser4Plus(WordCardConstants.yid, getBingUserResultMsg.userId)) {
                    // On a mismatch, an extra request reads the device nickname so it can be
                    // passed to connectFail. If that request throws, the catch below reports 501
                    // instead of 502.
                    val getDeviceNameMsg: GetBingUserNickNameMsg =
                        GetBingUserNickNameMsg()
                    var getDeviceNameResultMsg: GetBingUserNameResultMsg =
                        GetBingUserNameResultMsg()
                    val result1 =
                        sendDataAsync(getDeviceNameMsg.toByteMsg())
                    getDeviceNameResultMsg.initByByteMsg(result1!!)

                    WordCardConstants.checkErrorDeviceUserId4Plus = getBingUserResultMsg.userId
                    BleLog.dTag(
                        "用户USERID校验失败: deviceNickName : " + getDeviceNameResultMsg.userName
                                + " ,yid = " + MD5Utils.getStringMD5(WordCardConstants.yid) + ",userId = " + getBingUserResultMsg.userId
                    )
                    connectFail(
                        device,
                        502,
                        "用户USERID校验失败",
                        getDeviceNameResultMsg.userName
                    )
                    disconnectDevice(device)
                    return
                }
                WordCardConstants.lastBindUserId4Plus = getBingUserResultMsg.userId
            } catch (e: java.lang.Exception) {
                BleLog.dTag("校验用户异常 " + Utils.getException(e))
                connectFail(device, 501, "校验用户异常")
                disconnectDevice(device)
                return
            }
        }
    }
    // Reached only after every check passes; the early returns leave these pending fields
    // untouched.
    mConnectTargetDevice = null //清除正在连接设备
    mNeedConnectDevice = null //清除需要连接设备
    WordCardConstants.conenctDeviceBean =
        targetDevice
    // Stores keyword to MAC under the "deviceMac" preferences.
    SPUtils.getInstance("deviceMac")
        .put(scanDevice.searchKeyWord, targetDevice.mac)

    // Listeners are told in list order and receive only the search keyword.
    for (connectEventListener in WordCardBleCallBackManager.wordCardBleConnectEventListenerList) {
        connectEventListener.onConnectSuccess(scanDevice.searchKeyWord)
    }
}
