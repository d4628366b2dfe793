package com.youdao.wordcard.sdk

import android.Manifest
import android.net.Network
import android.os.Build
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.youdao.apisupport.PermissionUtil
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.activity.AgentActivity
import com.youdao.basejlwapper.WordCardBleHelper
import com.youdao.basejlwapper.WordCardConstants
import com.youdao.basejlwapper.util.BleLog
import com.youdao.wordcard.sdk.ble.msg.GetCurrBookFileResultMsg
import com.youdao.wordcard.sdk.ble.msg.GetCurrBookMsg
import com.youdao.wordcard.sdk.ble.msg.GetCurrBookResultMsg
import com.youdao.wordcard.sdk.ble.msg.help.WordBookInfo
import com.youdao.wordcard.sdk.utills.BleUtils
import com.youdao.wordcard.sdk.utills.YDException
import com.youdao.wordcard.wifi.WifiTools
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import kotlin.coroutines.resumeWithException

/**
 * @Description 单词卡WIFI连接蓝牙工具类
 */
object WordCardManager : IWordCardManager {

    private var wordCardBleHelper: WordCardBleHelper? = null

    /**
     * 是否需要启动ap获取词书
     */

    private fun isNeedAp(bookInfoList: List<WordBookInfo>): Boolean {
        for (wordBookInfo in bookInfoList) {
            if (!wordBookInfo.isFileEmpty) { //如果任务词书不为空，需要ap操作
                return true
            }
        }
        return false
    }

    suspend fun getCurrBookInfo(): GetCurrBookResultMsg {
        val result = GetCurrBookResultMsg()
        try {
            val rBytes = sendDataASync(GetCurrBookMsg().toByteMsg())
            //判断是否是文件
            val getFileMsg = GetCurrBookFileResultMsg()
            // A file-type reply is recognised first; only other replies are parsed directly as
            // GetCurrBookResultMsg.
            if (getFileMsg.isMsgTypeRight(rBytes)) {
                //先根据文件，再根据消息
                result.initMsgTypeRight()
                getFileMsg.initByByteMsg(rBytes)
                val fileName = getFileMsg.fileName + ".bin"
                val tempDir = File(AppContext.context().filesDir, "plusTempFile")
                val localFile = File(tempDir, fileName)
                // The device supplies the file name, so the canonical path must stay under
                // tempDir; appending the separator keeps a sibling such as "plusTempFileX" from
                // matching.
                val isInTempDir = localFile.canonicalPath
                    .startsWith(tempDir.canonicalPath + File.separator)
                val filePath = localFile.absolutePath
                val isBookSuccessful =
                    isInTempDir && wordCardBleHelper!!.getFileByName(fileName, filePath)
                if (isBookSuccessful) {
                    BleLog.dTag("通过文件获取返回值：" + fileName + " , " + filePath)
                    val bookBytes = BleUtils.getByteArrayFromFile(File(filePath))
                    // If the file cannot be read, the result is returned without book data rather
                    // than throwing.
                    if (bookBytes != null) {
                        // File contents are parsed from offset 0, with no message-type header in
                        // front.
                        result.initByByteMsgExcludeMsgType(bookBytes, 0)
                        BleLog.dTag("wordBookInfo: " + GsonUtils.toJson(result.wordBookInfo))
                        BleLog.dTag("userBookInfo: " + GsonUtils.toJson(result.userBookInfo))
                    }
                }
            } else {
                result.initByByteMsg(rBytes)
                if (result.isMsgTypeRight) {
                    BleLog.dTag("wordBookInfo: " + GsonUtils.toJson(result.wordBookInfo))
                    BleLog.dTag("userBookInfo: " + GsonUtils.toJson(result.userBookInfo))
                }
            }
        } finally {
            WordCardConstants.logTime("获取当前正在学习的词书任务信息完成")
        }
        return result
    }

    //激活权限
    private suspend fun connectWifi(
        yid: String,
        deviceNo: String,
    ): Boolean {
        return suspendCancellableCoroutine { cont ->
            val permissions = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.CHANGE_NETWORK_STATE
            )
            PermissionUtil.checkPermissionGrantedStrong(
                AppContext.context(),
                permissions,
                1000,
                ConnectWifiPermissionCallback(yid, deviceNo, cont)
            )
        }
    }

    override suspend fun bindDevice(yid: String, ydUserName: String, deviceNo: String): Boolean {
        return onBindUser2Device(yid, ydUserName, deviceNo)
    }

    override suspend fun connectDeviceByAp(
        yid: String,
        deviceNo: String,
        cb: (Boolean, Network?) -> Unit
    ) {
        val info = openAp(yid, deviceNo)
        BleLog.dTag("timeStamp:" + info?.ssidTimeStamp)
        if (info == null) {
            cb(false, null)
            return
        }
        // For example, with no valid timestamp and deviceNo "A1", the SSID is "ydcardwf:A1".
        val wifiName = "ydcardwf:" + if (info.isSsidTimeStampValid()) {
            info.ssidTimeStamp
        } else {
            deviceNo
        }
        val password = info.password.toString()
        // Below Android 10 the app can turn Wi-Fi on itself and scan; from 10 on it connects
        // through connectByP2P.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (!WifiTools.getInstance().isWifiOpen()) {
                WifiTools.getInstance().openWifi()
            }
            val wifiScanCallBack = WifiScanCallback(wifiName, password, cb)
            WifiTools.getInstance().startScantWifi(wifiScanCallBack)
        } else {
            if (!WifiTools.getInstance().isWifiOpen()) {
                //安卓10 只能从设置页面开启wifi
                val result = enableWifiBySettingsPage()
                if (!result) {
                    cb.invoke(false, null)
                    return
                }
            }
            WifiTools.getInstance()
                .connectByP2P(wifiName, password, P2pConnectCallback(cb))
        }
    }

    private suspend fun enableWifiBySettingsPage(
    ): Boolean {
        // Suspends until the observer resumes; a failed activity start makes this throw instead of
        // returning false.
        return suspendCancellableCoroutine { cont ->
            try {
                val observer = EnableWifiLifecycleObserver(cont)
                val wrapper = AgentActivity.InvokerWrapper(observer)
                AgentActivity.startActivity(AppContext.context(), wrapper)
            } catch (e: Exception) {
                cont.resumeWithException(e)
            }
        }
    }

    override suspend fun disConnectDeviceByAp(yid: String, deviceNo: String): Boolean {
        return closeAp(yid, deviceNo)
    }

    @Deprecated("元德API，过时待删除")
    @Throws(YDException::class)
    override suspend fun bindYDAccount(yid: String, deviceNo: String): Boolean {
        // Returns false without any HTTP call when the card is not connected.
        val deviceConnect = isDeviceConnect(deviceNo)
        if(!deviceConnect) {
            BleLog.dTag("---------当前单词卡未连接,无法绑定用户")
            return false
        }
        WordCardHttpHelper.run {
            //步骤一.获取元德用户ID
            val userInfo = getTorvoraUserInfo(yid)
            if (null == userInfo || TextUtils.isEmpty(userInfo.ydUserId)) {
                throw YDException(1001, "获取用户信息失败")
            }
            // Non-null and non-empty is guaranteed by the check above.
            val ydUserId = userInfo.ydUserId!!
            //步骤二.获取元德设备ID
            val deviceInfo = getTorvoraDeviceId(yid, ydUserId, deviceNo)
                ?: throw YDException(1002, "获取设备信息失败")
            // A positive id returns true with no binding call.
            if (deviceInfo.id > 0) {
                return true
            } else {
                //步骤三.绑定设备
                deviceInfo.checkData()
                // Inside run this resolves to WordCardHttpHelper's bindDevice taking deviceInfo,
                // and the return leaves bindYDAccount.
                return bindDevice(yid, deviceInfo, ydUserId);
            }
        }
    }
}
