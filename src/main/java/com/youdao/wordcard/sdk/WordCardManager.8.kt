package com.youdao.wordcard.sdk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.jieli.jl_rcsp.task.SimpleTaskListener
import com.jieli.jl_rcsp.task.TransferTask
import com.youdao.basejlwapper.WordCardBleHelper
import com.youdao.basejlwapper.WordCardConstants
import com.youdao.basejlwapper.bean.DeviceBean
import com.youdao.basejlwapper.bean.WordCardUserInfoBean
import com.youdao.basejlwapper.listener.ISendDataCallBack
import com.youdao.basejlwapper.util.BleLog
import com.youdao.djt.base.utils.ToastUtils
import com.youdao.wordcard.sdk.ble.callback.IBleSyncDataCallback
import com.youdao.wordcard.sdk.utills.YDException
import com.youdao.wordcard.ui.SyncDataActivity
import com.youdao.wordcard.ui.SyncDataDialogFragment
import com.youdao.wordcard.ui.UpgradeDataActivity

import org.json.JSONObject

/**
 *
 * @Description: 杰理智能单词卡管理类
 *
 */
object WordCardManager : IWordCardManager {

    private var wordCardBleHelper: WordCardBleHelper? = null

    override suspend fun syncDataWithParams(
        fragmentManager: FragmentManager,
        yid: String,
        deviceNo: String,
        params: String,
        bleSyncDataCallback: IBleSyncDataCallback,
    ) {
        // Parsing happens before any check and never throws, so a bad params string still leads to
        // a sync with defaults.
        val (forceNeedRest, resetBookId, resetMyBookId) = parseSyncParams(params)
        if (getConnectDevice() == null) {
            BleLog.dTag("---------单词卡未连接,无需同步")
            return
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(StringUtils.getString(R.string.ydcard_text_network_error))
            return
        }
        // A running sync is cancelled first so that the new dialog does not start alongside it.
        if (WordCardConstants.syncDataStatus) {
            BleLog.dTag("---------单词卡正在同步中，取消旧的同步")
            WordCardSyncHelper.cancleSync(2)
        }
        // The dialog is only shown when a device is connected and the network is up; otherwise the
        // callback is never used.
        getSyncDataDialogFragment(
            fragmentManager,
            yid,
            deviceNo,
            forceNeedRest,
            resetBookId,
            resetMyBookId,
            bleSyncDataCallback
        ).show(fragmentManager, "syncData")
    }

    /**
     * Returns (forceNeedRest, resetBookId, resetMyBookId). An empty or malformed JSON string gives
     * (false, 0, 0), and a missing key keeps its default. For example,
     * {"forceNeedRest":true,"resetBookId":12} gives (true, 12, 0).
     */
    private fun parseSyncParams(params: String): Triple<Boolean, Int, Int> {
        if (TextUtils.isEmpty(params)) return Triple(false, 0, 0)
        return try {
            val jsonObject = JSONObject(params)
            val forceNeedRest = jsonObject.optBoolean("forceNeedRest", false)
            val resetBookId = try {
                // org.json's optInt falls back to 0 for a value it cannot turn into a number, such
                // as "abc", but it reads "7" as 7.
                jsonObject.optInt("resetBookId", 0)
            } catch (e: Exception) {
                0
            }

            val resetMyBookId = try {
                jsonObject.optInt("resetMyBookId", 0)
            } catch (e: Exception) {
                0
            }
            Triple(forceNeedRest, resetBookId, resetMyBookId)
        } catch (e: Exception) {
            Triple(false, 0, 0)
        }
    }

    @Deprecated("该方法为Activity方式启动，后续禁用，不再维护")
    @Throws(YDException::class)
    override suspend fun syncData(
        context: Context,
        yid: String,
        deviceNo: String,
        forceNeedRest: Boolean
    ) {
        if (WordCardConstants.DEBUG_MODE) {
            BleLog.e("--syncData---yid:$yid--deviceNo:$deviceNo--forceNeedRest:$forceNeedRest")
        }
        // 获取用户信息
        val userInfo: WordCardUserInfoBean? = WordCardHttpHelper.getTorvoraUserInfo(yid)
        if (userInfo == null || TextUtils.isEmpty(userInfo.ydUserId)) {
            throw YDException(1001, "获取用户信息失败")
        }
        // The check above throws on a null or empty id, so the assertion holds here.
        val ydUserId = userInfo.ydUserId!!
        // 获取设备信息
        val device: DeviceBean? = WordCardHttpHelper.getTorvoraDeviceId(yid, ydUserId, deviceNo)
        if (device == null || device.id <= 0) {
            throw YDException(1002, "获取设备信息失败")
        }
        SyncDataActivity.beginSyncData(context, forceNeedRest, userInfo.ydUserId!!, device.id)
    }

    override suspend fun syncDataByDialogFragment(
        fragmentManager: FragmentManager,
        yid: String,
        deviceNo: String,
        forceNeedRest: Boolean,
        bleSyncDataCallback: IBleSyncDataCallback,
    ) {
        if (getConnectDevice() == null) {
            BleLog.dTag("---------单词卡未连接,无需同步")
            return
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(StringUtils.getString(R.string.ydcard_text_network_error))
            return
        }

        if (WordCardConstants.syncDataStatus) {
            BleLog.dTag("---------单词卡正在同步中，取消旧的同步")
            WordCardSyncHelper.cancleSync(2)
        }
        // This path never asks for a book reset, so both reset ids are 0.
        getSyncDataDialogFragment(
            fragmentManager,
            yid,
            deviceNo,
            forceNeedRest,
            0,
            0,
            bleSyncDataCallback
        ).show(fragmentManager, "syncData")
    }

    /**
     * deviceNo only goes to the log, and the fragment gets yid as its user id.
     */
    private suspend fun getSyncDataDialogFragment(
        fragmentManager: FragmentManager,
        yid: String,
        deviceNo: String,
        forceNeedRest: Boolean,
        resetBookId: Int = 0,
        resetMyBookId: Int = 0,
        bleSyncDataCallback: IBleSyncDataCallback,
    ): SyncDataDialogFragment {
        BleLog.dTag("--getSyncDataDialogFragment---yid:$yid--deviceNo:$deviceNo--forceNeedRest:$forceNeedRest")
        // yid is passed as the user id and a fixed device id is used
        return createSyncDataDialogFragment(
            yid,
            100,
            forceNeedRest,
            resetBookId,
            resetMyBookId,
            bleSyncDataCallback
        )
    }

    /**
     * The Bundle keys are the names the values travel under, so renaming one changes what the
     * fragment receives. The callback is not part of the arguments.
     */
    private fun createSyncDataDialogFragment(
        ydUserId: String,
        deviceId: Int,
        forceNeedRest: Boolean,
        resetBookId: Int = 0,
        resetMyBookId: Int = 0,
        bleSyncDataCallback: IBleSyncDataCallback,
    ): SyncDataDialogFragment {
        val fragment = SyncDataDialogFragment()
        val bundle = Bundle()
        bundle.putBoolean("forceNeedRest", forceNeedRest)
        bundle.putString("userId", ydUserId)
        bundle.putInt("deviceId", deviceId)
        bundle.putInt("resetBookId", resetBookId)
        bundle.putInt("resetMyBookId", resetMyBookId)
        fragment.arguments = bundle
        fragment.setBleSyncDataCallback(bleSyncDataCallback)
        return fragment
    }


    override fun startOTA(
        context: Context,
        yid: String,
        deviceNo: String,
        filePath: String,
        remoteFilePath: String,
        remoteFileSize: Int,
        title: String
    ) {
        // Without a network no upgrade screen opens, and the toast uses a different message from
        // the sync path.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(StringUtils.getString(R.string.ydcard_text_get_data_failed))
            return
        }
        context.startActivity(
            getStartOTAIntent(
                context,
                yid,
                deviceNo,
                filePath,
                remoteFilePath,
                remoteFileSize, title
            )
        )
    }

    override fun getStartOTAIntent(
        context: Context,
        yid: String,
        deviceNo: String,
        filePath: String,
        remoteFilePath: String,
        remoteFileSize: Int,
        title: String
    ): Intent {
        if (WordCardConstants.DEBUG_MODE) {
            BleLog.e("--getStartOTAIntent---yid:$yid--deviceNo:$deviceNo--remoteFilePath:$remoteFilePath")
        }
        return UpgradeDataActivity.getBeginUpgradeDataIntent(
            context,
            yid,
            deviceNo,
            filePath,
            remoteFilePath,
            remoteFileSize,
            title
        )
    }

    /**
     * A local upgrade has no remote file, so the remote path is empty and the size is 0.
     */
    override fun getLocalStartOTAIntent(
        context: Context,
        yid: String,
        deviceNo: String,
        filePath: String,
        title: String,
        withFont: Boolean
    ): Intent {
        if (WordCardConstants.DEBUG_MODE) {
            BleLog.e("--getStartOTAIntent---yid:$yid--deviceNo:$deviceNo--filePath:$filePath")
        }
        return UpgradeDataActivity.getBeginUpgradeDataIntent(
            context,
            yid,
            deviceNo,
            filePath,
            "",
            0,
            title
        )
    }

    /**
     * When no device is connected this returns an empty array, which callers cannot tell apart
     * from an empty reply.
     */
    suspend fun sendDataASync(data: ByteArray): ByteArray {
        return if (getConnectDevice() != null) {
            wordCardBleHelper!!.sendDataAsync(data)
        } else {
            ByteArray(0)
        }
    }

    /**
     * When no device is connected nothing is sent and taskListener is never called.
     */
    fun sendData(data: ByteArray, taskListener: ISendDataCallBack?) {
        if (getConnectDevice() != null) {
            wordCardBleHelper!!.sendData(data, taskListener)
        }
    }

    fun isDeviceInited(): Boolean{
       return if (getConnectDevice() != null) {
            wordCardBleHelper!!.isDeviceInited()
        } else {
            false
        }
    }

    /**
     * Returns null instead of a task when no device is connected.
     */
    fun sendFile(path:String, taskListener: SimpleTaskListener): TransferTask?{
        return if (getConnectDevice() != null) {
            wordCardBleHelper!!.sendFile4Plus(path, taskListener)
        } else {
            null
        }
    }

    private suspend fun sendFile2Device(filePath:String):Boolean{
        return if (getConnectDevice() != null) {
            wordCardBleHelper!!.sendFile2Device(filePath)
        } else {
            false
        }
    }



}
