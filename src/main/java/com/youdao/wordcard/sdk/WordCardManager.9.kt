package com.youdao.wordcard.sdk

import com.blankj.utilcode.util.StringUtils
import com.youdao.baseapp.utils.MD5Utils
import com.youdao.basejlwapper.WordCardConstants
import com.youdao.basejlwapper.msg.plus.GetBingUserMsg
import com.youdao.basejlwapper.msg.plus.GetBingUserResultMsg
import com.youdao.basejlwapper.util.BleLog
import com.youdao.wordcard.sdk.ap.WordCardServiceManager
import com.youdao.wordcard.sdk.ble.msg.GetLogFileNameMsg
import com.youdao.wordcard.sdk.ble.msg.GetLogFileNameResultMsg
import com.youdao.wordcard.sdk.ble.msg.SetBingUserMsg
import com.youdao.wordcard.sdk.ble.msg.SetBingUserNickNameMsg
import com.youdao.wordcard.sdk.ble.msg.SetBingUserNickNameResultMsg
import com.youdao.wordcard.sdk.ble.msg.SetBingUserResultMsg
import com.youdao.wordcard.sdk.ble.msg.SwitchLogMsg
import com.youdao.wordcard.sdk.ble.msg.SwitchLogResultMsg
import com.youdao.wordcard.sdk.http.DownloadUtil
import java.io.File

object WordCardManager : IWordCardManager {

    /**
     * 向单词卡绑定用户
     * @param yid   有道笔userId
     * @param ydUserName    有道笔Nickname
     * @param deviceNo  单词卡deviceId
     */
    override suspend fun onBindUser2Device(
        yid: String,
        ydUserName: String,
        deviceNo: String
    ): Boolean {
        // With no connected device, no message is sent and false is returned.
        if (getConnectDevice() == null) {
            BleLog.dTag("---------单词卡未连接,无需绑定用户")
            return false
        }
        try {
            //获取单词卡绑定的用户Id
            val getBingUserMsg = GetBingUserMsg()
            val getBingUserResultMsg = GetBingUserResultMsg()
            getBingUserResultMsg.initByByteMsg(sendDataASync(getBingUserMsg.toByteMsg()))
            //记录单词卡之前绑定的用户Id
            WordCardConstants.lastBindUserId4Plus = getBingUserResultMsg.userId

            //向单词卡绑定用户Id
            val setBingUserMsg = SetBingUserMsg()
            // The device is given the MD5 of yid, not yid itself.
            setBingUserMsg.userId = MD5Utils.getStringMD5(yid)
            val setBingUserResultMsg = SetBingUserResultMsg()
            setBingUserResultMsg.initByByteMsg(sendDataASync(setBingUserMsg.toByteMsg()))
            // The nickname is sent only after the user id bind succeeds, and either failure
            // returns false.
            if (!setBingUserResultMsg.isSuccess) {
                return false
            }
            val setBingUserNickNameMsg = SetBingUserNickNameMsg()
            val setBingUserNickNameResultMsg = SetBingUserNickNameResultMsg()

            //向单词卡绑定用户昵称
            setBingUserNickNameMsg.userName = StringUtils.null2Length0(ydUserName)

            setBingUserNickNameResultMsg.initByByteMsg(
                sendDataASync(
                    setBingUserNickNameMsg.toByteMsg()
                )
            )
            if (!setBingUserNickNameResultMsg.isSuccess) {
                return false
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 开关日志
     * @param yid   有道笔userId
     * @param deviceNo  单词卡deviceId
     * @param isOpen    是否打开
     */
    override suspend fun switchLog(yid: String, deviceNo: String, isOpen: Boolean): Boolean {
        if (getConnectDevice() == null) {
            BleLog.dTag("---------单词卡未连接: switchLog")
            return false
        }
        BleLog.dTag("---------开关日志开关: begin : isOpen: $isOpen")
        try {
            val switchLogMsg = SwitchLogMsg()
            //设置日志开关
            switchLogMsg.logOpen = if (isOpen) 0x01 else 0x02
            val switchLogResultMsg = SwitchLogResultMsg()
            //获取开关日志结果
            switchLogResultMsg.initByByteMsg(sendDataASync(switchLogMsg.toByteMsg()))
            BleLog.dTag(
                "---------开关日志开关: end : isOpen: $isOpen" +
                        " ,result: " + switchLogResultMsg.isSwitchSuccess
            )
            return switchLogResultMsg.isSwitchSuccess
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 从单词卡获取日志
     * @param yid   有道笔userId
     * @param deviceNo  单词卡deviceId
     * @param logFileDir    日志保存地址
     * @param apConnectedCb 与单词卡建立AP网络连接回调
     */
    suspend fun getLogFromDevice(
        yid: String,
        deviceNo: String,
        logFileDir: File,
        apConnectedCb: ((Boolean) -> Unit)? = null
    ): File? {
        val getLogFileNameMsg = GetLogFileNameMsg()
        val getLogFileNameResultMsg = GetLogFileNameResultMsg()
        //获取日志文件名
        getLogFileNameResultMsg.initByByteMsg(sendDataASync(getLogFileNameMsg.toByteMsg()))
        if (!getLogFileNameResultMsg.isSuccess) {
            BleLog.dTag("---------获取日志文件名失败: end ")
            return null
        }
        val logFileName = getLogFileNameResultMsg.fileName + ".txt"
        val logFile = File(logFileDir, logFileName)
        // The file name comes from the device, so it is checked before any Wi-Fi connection is
        // made or any file is written.
        if (!isInsideDir(logFileDir, logFile)) {
            BleLog.dTag("---------日志文件名无效: end : $logFileName")
            return null
        }

        val connectWifiResult = connectWifi(yid, deviceNo)
        if (connectWifiResult) {
            // The callback gets true before the download starts, or false when Wi-Fi fails and
            // null is returned.
            apConnectedCb?.invoke(true)
        } else {
            BleLog.dTag("---------获取小机日志: end : result: false , wifi open fail")
            apConnectedCb?.invoke(false)
            return null
        }
        val responseLog = WordCardServiceManager.getLogFileFromDevice(logFileName)
        BleLog.dTag("获取小机日志：responseLog:" + responseLog.isSuccessful() + " , logFileName : " + logFileName)
        val result = if (!responseLog.isSuccessful()) {
            null
        } else if (responseLog.body() == null) {
            return null
        } else if (!DownloadUtil.downloadResponseBody(logFile.absolutePath, responseLog)) {
            null
        } else {
            logFile
        }
        // Reached whether the download succeeded or failed, so the AP opened above is closed in
        // both cases.
        closeAp(yid, deviceNo)
        BleLog.dTag("---------获取小机日志: end : result: " + result?.exists())
        return result
    }

    /**
     * Accepts the file only if its canonical path starts with the directory's canonical path plus
     * a separator. With dir /data/logs, a name like "../x.txt" resolves to /data/x.txt and fails.
     * A path such as /data/logs2/a.txt also fails, because the base is "/data/logs/", not
     * "/data/logs".
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        val dirPath = dir.canonicalPath
        // Avoids doubling the separator when the canonical path already ends with one, as a root
        // directory does.
        val base = if (dirPath.endsWith(File.separator)) dirPath else dirPath + File.separator
        return file.canonicalPath.startsWith(base)
    }
}
