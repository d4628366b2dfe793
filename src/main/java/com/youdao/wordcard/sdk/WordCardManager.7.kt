package com.youdao.wordcard.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.youdao.basejlwapper.WordCardBleCallBackManager
import com.youdao.basejlwapper.WordCardBleHelper
import com.youdao.basejlwapper.WordCardConstants
import com.youdao.basejlwapper.bean.ScanDevice
import com.youdao.basejlwapper.listener.ICameraTransListener
import com.youdao.basejlwapper.listener.IWordCardBleConnectEventListener
import com.youdao.basejlwapper.listener.IWordCardBleScanEventListener
import com.youdao.basejlwapper.listener.IWordCardBleSyncEventListener
import com.youdao.basejlwapper.util.BleLog
import com.youdao.djt.base.utils.ToastUtils
import com.youdao.wordcard.sdk.bean.SyncDataParams
import com.youdao.wordcard.sdk.ble.msg.DeleteBookMsg
import com.youdao.wordcard.sdk.ble.msg.DeleteBookResultMsg
import com.youdao.wordcard.sdk.ble.msg.UnBindDeviceResultMsg
import com.youdao.wordcard.sdk.ble.msg.help.BookInfoRequest
import com.youdao.wordcard.sdk.ble.msg.help.UnBindDeviceMsg
import com.youdao.wordcard.sdk.utills.YDException
import com.youdao.wordcard.ui.OcrTransCameraPreViewActivity
import com.youdao.wordcard.ui.WordCardBleScanActivity

object WordCardManager : IWordCardManager {
    private var wordCardBleHelper: WordCardBleHelper? = null

    fun removeWordCardBleScanEventListener(wordCardBleScanEventListener: IWordCardBleScanEventListener) {
        WordCardBleCallBackManager.removeWordCardBleScanEventListener(wordCardBleScanEventListener)
    }

    override fun removeWordCardBleConnectEventListener(wordCardBleScanEventListener: IWordCardBleConnectEventListener) {
        WordCardBleCallBackManager.removeWordCardBleConnectEventListener(wordCardBleScanEventListener)
    }

    override fun removeWordCardBleSyncEventListener(wordCardBleScanEventListener: IWordCardBleSyncEventListener) {
        WordCardBleCallBackManager.removeWordCardBleSyncEventListener(wordCardBleScanEventListener)
    }

    override fun scanAndConnectDevice(context: Context, yid: String, yUserName: String, deviceNo: String, macAddress: String, checkUserId: Boolean, ignoreCacheMacAddres: Boolean) {
        val intent = getScanAndConnectDeviceIntent(context, yid, yUserName, deviceNo, macAddress, checkUserId, ignoreCacheMacAddres = ignoreCacheMacAddres)
        context.startActivity(intent)
    }

    override fun getScanAndConnectDeviceIntent(context: Context, yid: String, yUserName: String, deviceNo: String, macAddress: String, checkUserId: Boolean, ignoreCacheMacAddres: Boolean): Intent {
        if (WordCardConstants.DEBUG_MODE) {
            BleLog.e("--getScanAndConnectDeviceIntent---yid:$yid--deviceNo:$deviceNo--yUserName:$yUserName--macAddress:$macAddress")
        }
        var finalMacAddress = macAddress
        // Unless ignoreCacheMacAddres is set, the "deviceMac" prefs cache the MAC per deviceNo. An
        // empty macAddress is replaced by the cached one, or "" if none is stored. A non-empty one
        // overwrites the cache. With the flag set, the cache is neither read nor written.
        if (!ignoreCacheMacAddres) {
            if (TextUtils.isEmpty(macAddress)) {
                finalMacAddress = SPUtils.getInstance("deviceMac").getString(deviceNo, "")
            } else {
                SPUtils.getInstance("deviceMac").put(deviceNo, macAddress)
            }
        }
        // These shared constants are set before the scan activity is built, so the activity and
        // callbacks see the current yid, name and check flag.
        WordCardConstants.yid = yid
        WordCardConstants.yUserInfo[yid] = yUserName
        WordCardConstants.checkUserIdOnece = checkUserId
        // Cached plus user info for this yid is discarded when the user name passed in differs
        // from the stored one, so stale info is not reused for a changed account.
        if (WordCardConstants.userInfoMap4Plus.containsKey(yid)) {
            val userInfo = WordCardConstants.userInfoMap4Plus[yid]!!
            if (!TextUtils.equals(userInfo.ydUserName, yUserName)) {
                WordCardConstants.userInfoMap4Plus.remove(yid)
            }
        }
        val intent = Intent(context, WordCardBleScanActivity::class.java)
        intent.putExtra("yid", yid)
        intent.putExtra("user_name", yUserName)
        intent.putExtra("device_no", deviceNo)
        intent.putExtra("mac_address", finalMacAddress)
        return intent
    }

    fun scanDevice(searchKeyWord: String) {
        // Scan and connect call checkBleHelper first. stopScan and disconnect do not, so they do
        // nothing while the helper is null.
        checkBleHelper()
        wordCardBleHelper?.scanBleDevice(searchKeyWord)
    }

    override fun stopScan() {
        wordCardBleHelper?.stopScan()
    }

    fun connectDeviceByBle(scanDevice: ScanDevice) {
        val connectDevice = getConnectDevice()
        // MACs are compared case-insensitively. If that device is already connected, every connect
        // listener gets onConnectSuccess and no new connection is started.
        if (connectDevice != null && StringUtils.equalsIgnoreCase(connectDevice.mac, scanDevice.device.address)) {
            for (listener in WordCardBleCallBackManager.wordCardBleConnectEventListenerList) {
                listener.onConnectSuccess(scanDevice.searchKeyWord)
            }
        } else {
            checkBleHelper()
            wordCardBleHelper?.connectDevice(scanDevice)
        }
    }

    fun connectDeviceByBle(deviceNo: String, edrMacAddress: String) {
        checkBleHelper()
        wordCardBleHelper?.connectDeviceByEdrMacAddress(deviceNo, edrMacAddress)
    }

    override fun disconnect(deviceNo: String) {
        wordCardBleHelper?.disconnectDevice(deviceNo)
    }

    fun disconnect() {
        wordCardBleHelper?.disconnectDevice()
    }

    suspend fun deleteBook(yid: String, deviceNo: String, bookInfoRequest: BookInfoRequest): Boolean {
        return try {
            // With no helper, deleting reports failure, while deleteDevice reports success in the
            // same case.
            if (wordCardBleHelper == null) {
                return false
            }
            val device = getConnectDevice()
            if (device != null && TextUtils.equals(deviceNo, device.deviceNo)) {
                val bookMsg = DeleteBookMsg()
                bookMsg.setBookId(bookInfoRequest.bookId)
                bookMsg.setBookType(bookInfoRequest.bookType)
                val msg = DeleteBookResultMsg()
                // Suspends until the device replies. Success is judged only by whether the reply
                // has the expected message type.
                msg.initByByteMsg(wordCardBleHelper!!.sendDataAsync(bookMsg.toByteMsg()))
                msg.isMsgTypeRight
            } else {
                false
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Returns true in every path: with no helper, with a different or absent connected device, or
     * when the exchange throws. The unbind reply is parsed but not checked.
     */
    override suspend fun deleteDevice(yid: String, deviceNo: String): Boolean {
        try {
            if (wordCardBleHelper == null) {
                return true
            }
            val device = getConnectDevice()
            if (device != null && TextUtils.equals(deviceNo, device.deviceNo)) {
                val msg = UnBindDeviceMsg()
                UnBindDeviceResultMsg().initByByteMsg(wordCardBleHelper!!.sendDataAsync(msg.toByteMsg()))
                //解绑完成 断开连接
                disconnect(deviceNo)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return true
    }

    override fun getOcrContent(activity: Activity, onCameraTransListener: ICameraTransListener?) {
        // Only one OCR session at a time. While a camera listener is registered, further calls
        // return without opening the camera.
        if (WordCardBleCallBackManager.cameraTransListener != null) {
            return
        }
        WordCardBleCallBackManager.cameraTransListener = OcrContentTransListener(onCameraTransListener)
        val intent = Intent(activity, OcrTransCameraPreViewActivity::class.java)
        activity.startActivity(intent)
    }

    override fun getSyncDataStatus(deviceNo: String): Boolean {
        val device = getConnectDevice()
        if (device != null && StringUtils.equalsIgnoreCase(deviceNo, device.deviceNo)) {
            return WordCardConstants.syncDataStatus
        }
        return false
    }

    @Throws(YDException::class)
    override suspend fun slientSyncData(yid: String, deviceNo: String) {
        BleLog.i("--slientSyncData---yid:$yid--deviceNo:$deviceNo")
        // Guards run in this order: not connected, sync already running, then no network. Only the
        // network case shows a toast.
        val connectDevice = getConnectDevice()
        if (connectDevice == null) {
            BleLog.dTag("---------单词卡未连接,无需同步")
            return
        }
        if (WordCardConstants.syncDataStatus) {
            BleLog.dTag("---------当前正在同步中,无需进行同步")
            return
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(StringUtils.getString(R.string.ydcard_text_network_error))
            return
        }
        val curTorvoRaInfo = getCurTorvoRaInfo(yid, deviceNo)
        // Needs both user info with a ydUserId and a device bean. If either is null, the !! throws
        // here.
        WordCardSyncHelper.syncData(SyncDataParams(curTorvoRaInfo.userInfo!!.ydUserId!!, curTorvoRaInfo.deviceBean!!.id, deviceNo, false, 0, 0, true))
    }

}
