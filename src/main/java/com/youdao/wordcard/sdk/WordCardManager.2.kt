package com.youdao.wordcard.sdk

import com.youdao.basejlwapper.WordCardConstants
import com.youdao.basejlwapper.util.BleLog
import com.youdao.wordcard.sdk.ap.WordCardServiceManager
import com.youdao.wordcard.sdk.ble.msg.BeginOTAMsg
import com.youdao.wordcard.sdk.ble.msg.BeginOTAResultMsg
import com.youdao.wordcard.sdk.ble.msg.BeginResUpdateMsg
import com.youdao.wordcard.sdk.ble.msg.BeginResUpdateResultMsg
import com.youdao.wordcard.sdk.ble.msg.BeginSyncMsg
import com.youdao.wordcard.sdk.ble.msg.BeginSyncResultMsg
import com.youdao.wordcard.sdk.ble.msg.EndOTAMsg
import com.youdao.wordcard.sdk.ble.msg.EndOTAResultMsg
import com.youdao.wordcard.sdk.ble.msg.EndResUpdateMsg
import com.youdao.wordcard.sdk.ble.msg.EndResUpdateResultMsg

import java.io.File

object WordCardManager : IWordCardManager {

    /**
     * 字体库恢复
     */
    override suspend fun fontUpdate(yid: String, deviceNo: String, fontFile: File?,apConnectedCb:((Boolean)->Unit)?): Boolean {
        // A null file fails before any message is sent, so the callback is never invoked.
        fontFile ?: return false
        //准备数据
        val beginResUpdateMsg = BeginResUpdateMsg()
        val beginResUpdateResultMsg = BeginResUpdateResultMsg()
        //发送数据
        beginResUpdateResultMsg.initByByteMsg(
            sendDataASync(beginResUpdateMsg.toByteMsg())
        )
        // A wrong reply type stops before Wi-Fi is requested.
        if (!beginResUpdateResultMsg.isMsgTypeRight()) {
            return false
        }
        WordCardConstants.logTime("开始字体库恢复")
        //这里需要等待 wifi connect
        if (!connectWifi(yid, deviceNo)) {
            // The callback gets false only when the AP connection fails, not when the Begin reply
            // is wrong.
            apConnectedCb?.invoke(false)
            return false
        }
        //上传文件
        if (!fontFile.exists()) {
            return false
        }
        // True is reported only after the AP is connected and the file exists, so a missing file
        // leaves the callback uninvoked.
        apConnectedCb?.invoke(true)
        var responseRes = WordCardServiceManager.uploadResourceFile(fontFile)
        // A failed upload is just not logged. The flow still closes the AP and sends the End
        // message, so the result does not reflect the upload.
        if (responseRes.isSuccessful){
            BleLog.dTag("下发字体库文件："+"responseRes:"+responseRes.body()?.string())
        }
        //断开wifi
        closeAp(yid, deviceNo)
        //准备数据
        val beginEndUpdateMsg = EndResUpdateMsg()
        val endResUpdateResultMsg = EndResUpdateResultMsg()
        //发送数据
        endResUpdateResultMsg.initByByteMsg(
            sendDataASync(beginEndUpdateMsg.toByteMsg())
        )
        // The return value depends only on the Begin and End replies having the expected message
        // type.
        if (!endResUpdateResultMsg.isMsgTypeRight()) {
            return false
        }
        WordCardConstants.logTime("结束字体库恢复")
        return true
    }

    /**
     * OTA升级
     */
    suspend fun otaUpdate(
        yid: String,
        deviceNo: String,
        oatFile: File?,
        fontFile: File? = null,
        apConnectedCb:((Boolean)->Unit)? = null,
    ): Boolean {
        oatFile ?: return false
        //准备数据
        val beginOTAMsg = BeginOTAMsg()
        val beginOTAResultMsg = BeginOTAResultMsg()
        //发送数据
        beginOTAResultMsg.initByByteMsg(
            sendDataASync(beginOTAMsg.toByteMsg())
        )
        if (!beginOTAResultMsg.isMsgTypeRight()) {
            return false
        }

        WordCardConstants.logTime("开始OTA升级")
        if (!connectWifi(yid, deviceNo)) {
            apConnectedCb?.invoke(false)
            return false
        }
        // Unlike fontUpdate, true is reported before the file existence check.
        apConnectedCb?.invoke(true)

        //上传文件
        if (!oatFile.exists()) {
            return false
        }
        //先上传固件，再上传字体库
        var responseOTA = WordCardServiceManager.uploadRomFile(oatFile)
        if (responseOTA.isSuccessful){
            BleLog.dTag("下发OTA固件: "+"responseOTA: "+responseOTA.body()?.string())
        }

        // The firmware goes first. The font library is optional and goes over the same AP session
        // before it is closed.
        if (fontFile != null) {
            var responseRes = WordCardServiceManager.uploadResourceFile(fontFile)
            if (responseRes.isSuccessful){
                BleLog.dTag("下发字体库文件: "+"responseRes: "+responseRes.body()?.string())
            }
        }
        //断开wifi
        closeAp(yid, deviceNo)
        //准备数据
        val endOTAMsg = EndOTAMsg()
        val endOTAResultMsg = EndOTAResultMsg()
        //发送数据
        endOTAResultMsg.initByByteMsg(
            sendDataASync(endOTAMsg.toByteMsg())
        )
        if (!endOTAResultMsg.isMsgTypeRight()) {
            return false
        }
        WordCardConstants.logTime("结束OTA升级")
        return true
    }


    /**
     * 开启同步
     */
    override suspend fun beginSync(): Boolean {
        //准备数据
        val beginOTAMsg = BeginSyncMsg()
        val beginOTAResultMsg = BeginSyncResultMsg()
        //发送数据
        beginOTAResultMsg.initByByteMsg(
            sendDataASync(beginOTAMsg.toByteMsg())
        )
        // Success means only that the reply has the expected message type.
        if (!beginOTAResultMsg.isMsgTypeRight()) {
            return false
        }
        return true
    }
}
