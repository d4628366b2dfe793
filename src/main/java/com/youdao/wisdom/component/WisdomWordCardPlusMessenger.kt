/*
 * Wraps the word-card SDK manager for the app by adapting its suspend calls into CompletableFuture
 * results for Java callers, storing per-device data in the default preference store, and building
 * the intents for the scan, OTA and log screens. Creating the object registers listeners once.
 * They forward SDK logs and statistics and turn BLE connect and sync callbacks into EventBus
 * posts. On a successful connection they also cache the device info and report a pending upgrade.
 * The stored MAC address, device JSON and connect time are keyed by product name plus device
 * number, so the readers only find what the matching writer saved under the same device number.
 */
package com.youdao.wisdom.component

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.youdao.djt.base.utils.ToastUtils
import com.youdao.baseapp.AppContext
import com.youdao.basejlwapper.bean.DeviceBean
import com.youdao.basejlwapper.listener.ICameraTransListener
import com.youdao.basejlwapper.listener.ILogListener
import com.youdao.basejlwapper.listener.IStatisticsListener
import com.youdao.basejlwapper.listener.IWordCardBleConnectEventListener
import com.youdao.basejlwapper.listener.IWordCardBleSyncEventListener
import com.youdao.log.YdLog
import com.youdao.wisdom.DeviceVersionReportUtils
import com.youdao.wisdom.ab.AbDataStore
import com.youdao.wisdom.ab.reportWordCard2Ab
import com.youdao.wisdom.bean.HardwareDevice
import com.youdao.wisdom.event.WordCardPlusBleState
import com.youdao.wisdom.event.WordCardPlusSyncState
import com.youdao.wisdom.wordcard.WordCardLogGetActivity
import com.youdao.wisdom.wordcard.WordCardOtaActivity
import com.youdao.wisdombase.base.GsonInstance
import com.youdao.wisdombase.base.Preference
import com.youdao.wordcard.sdk.WordCardManager
import com.youdao.wordcard.sdk.ble.msg.GetCurrBookResultMsg
import com.youdao.wordcard.sdk.ble.msg.help.BookInfoRequest
import com.youdao.wordcard.sdk.ble.msg.help.WordBookInfo

import java.io.File
import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.future.future

import org.greenrobot.eventbus.EventBus

object WisdomWordCardPlusMessenger {

    const val REQUEST_TYPE_OTA_UPDATE = 0// OTA升级文件
    const val REQUEST_TYPE_FONT_UPDATE = 1// 字库升级
    const val LOG_FILE = "log_file"
    /**
     * Reset to false whenever a connection attempt fails, so it never survives a failed
     * connection.
     */
    var isLogFileOpen = false
    var isLogFileEntryOpen = false
    val wordCardMessenger: WordCardManager = WordCardManager

    /**
     * Runs once, on first use of the object, so every listener below is registered exactly once
     * per process no matter how many callers use the messenger.
     */
    init {
        wordCardMessenger.setDebug(AppContext.agent().isTest())
        wordCardMessenger.setLogListener(object : ILogListener {
            override fun doLog(tag: String, log: String) {
                YdLog.d(tag, log)
            }
        })
        wordCardMessenger.setStatisticsListener(object : IStatisticsListener {
            override fun doStatistics(params: Map<String, String>) {
                AppContext.stats().doStatistics(params)
            }
        })
        wordCardMessenger.addWordCardBleConnectEventListener(object : IWordCardBleConnectEventListener {
            override fun onConnectFail(deviceNo: String, errorCode: Int, errorMsg: String, nickName: String?) {
                isLogFileOpen = false
                EventBus.getDefault().post(
                    WordCardPlusBleState(
                        deviceNo,
                        false
                    )
                )
            }

            // Posts the connected state before any SDK query, so subscribers learn of the
            // connection even if the device lookup below returns null.
            override fun onConnectSuccess(deviceNo: String) {
                EventBus.getDefault().post(
                    WordCardPlusBleState(
                        deviceNo,
                        true
                    )
                )
                DeviceVersionReportUtils.reportWordCardInfo(deviceNo, null)
                // Reads back the device the SDK reports as connected, not the one named by
                // deviceNo, and only caches and reports when that device and its serial are known.
                val deviceBean = getConnectDevice()
                if (deviceBean != null) {
                    putDeviceInfoLocal(deviceBean)
                    val sn = deviceBean.deviceNo
                    if (sn != null) {
                        // 只有存在待上报的升级记录时才上报
                        val upgradeBaseVersion = AbDataStore.getNeedUpgradeReport(sn)
                        // The firmware version is reported only when a pending upgrade record
                        // exists for this serial and the connected device reports a version;
                        // otherwise nothing is sent.
                        if (upgradeBaseVersion != null) {
                            val firmVersion = deviceBean.version
                            if (firmVersion != null) {
                                reportWordCard2Ab(sn, firmVersion)
                            }
                        }
                    }
                }
            }
        })
        wordCardMessenger.addWordCardBleSyncEventListener(object : IWordCardBleSyncEventListener {
            // Sync events carry true only on begin; both fail and success post false, so
            // subscribers can read the flag as "sync in progress".
            override fun onSyncDataBegin(deviceNo: String) {
                EventBus.getDefault().post(
                    WordCardPlusSyncState(
                        deviceNo,
                        true
                    )
                )
            }

            override fun onSyncDataFail(deviceNo: String, errorCode: Int, errorMsg: String) {
                EventBus.getDefault().post(
                    WordCardPlusSyncState(
                        deviceNo,
                        false
                    )
                )
            }

            // Progress updates are not forwarded, so subscribers see only the start and the end of
            // a sync.
            override fun onSyncDataProgress(deviceNo: String, progress: Int) {

            }

            override fun onSyncDataSuccess(deviceNo: String) {
                EventBus.getDefault().post(
                    WordCardPlusSyncState(
                        deviceNo,
                        false
                    )
                )
            }
        })
    }

    /**
     * The per-device key appends the serial, e.g. serial "A1" is stored under this prefix plus
     * "_A1".
     */
    val KEY_MAC: String = HardwareDevice.WORDCARD.productName + "_mac"
    fun putMacAddress(sn: String, macAddress: String) {
        Preference.defaultMMKV().encode(KEY_MAC + "_" + sn, macAddress)
    }

    /**
     * Returns an empty string, not null, when no MAC has been stored for this serial;
     * getScanAndConnectDeviceIntent relies on that to fall through.
     */
    fun getMacAddress(sn: String): String {
        return Preference.defaultMMKV().decodeString(KEY_MAC + "_" + sn) ?: ""
    }

    fun getOcrContent(activity: Activity, onCameraTransListener: ICameraTransListener?) {
        wordCardMessenger.getOcrContent(activity, onCameraTransListener)
    }

    /**
     * Unlike the other future wrappers, any Exception thrown by the SDK is printed and turned into
     * a false result, so this future does not complete exceptionally.
     */
    fun bindDevice4Java(
        yid: String,
        ydUserName: String,
        deviceNo: String
    ): CompletableFuture<Boolean> = GlobalScope.future {
        try {
            wordCardMessenger.bindDevice(yid, ydUserName, deviceNo)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * These wrappers run the SDK call on GlobalScope, so the work is not tied to any screen and
     * keeps running after the caller goes away; an SDK exception completes the future
     * exceptionally.
     */
    fun unbindDevice(
        yid: String,
        deviceNo: String
    ): CompletableFuture<Boolean> = GlobalScope.future { wordCardMessenger.unbindDevice(yid, deviceNo) }

    fun deleteTask(
        yid: String,
        deviceNo: String,
        bookInfoRequest: BookInfoRequest
    ): CompletableFuture<Boolean> =
        GlobalScope.future { wordCardMessenger.deleteBook(yid, deviceNo, bookInfoRequest) }

    fun beginSync(): CompletableFuture<Boolean> = GlobalScope.future { wordCardMessenger.beginSync() }

    /**
     * A type of 0 is passed to the SDK when the caller gives none.
     */
    fun endSync(type: Int = 0): CompletableFuture<Boolean> =
        GlobalScope.future { wordCardMessenger.endSync(type) }

    fun closeAp(yid: String, deviceNo: String): CompletableFuture<Boolean> =
        GlobalScope.future { wordCardMessenger.closeAp(yid, deviceNo) }

    fun otaUpdate(
        yid: String,
        deviceNo: String,
        oatFile: File?,
        fontFile: File? = null
    ): CompletableFuture<Boolean> =
        GlobalScope.future { wordCardMessenger.otaUpdate(yid, deviceNo, oatFile, fontFile) }

    /**
     * Only the font file is sent; the SDK's fourth argument is passed as null.
     */
    fun fontUpdate(
        yid: String,
        deviceNo: String,
        fontFile: File? = null
    ): CompletableFuture<Boolean> = GlobalScope.future { wordCardMessenger.fontUpdate(yid, deviceNo, fontFile, null) }

    fun setBookTaskInfoOnlyBle(
        yid: String,
        deviceNo: String,
        bookInfoList: List<WordBookInfo>,
        currBookInfo: WordBookInfo? = null
    ): CompletableFuture<Boolean> = GlobalScope.future {
        wordCardMessenger.setBookTaskInfoOnlyBle(
            yid,
            deviceNo,
            bookInfoList,
            currBookInfo
        )
    }

    fun switchLog(
        yid: String,
        deviceNo: String,
        isOpen: Boolean
    ): CompletableFuture<Boolean> = GlobalScope.future { wordCardMessenger.switchLog(yid, deviceNo, isOpen) }

    fun getLogFromDevice(
        yid: String,
        deviceNo: String,
        logFileDir: File
    ): CompletableFuture<File?> = GlobalScope.future {
        wordCardMessenger.getLogFromDevice(
            yid,
            deviceNo,
            logFileDir
        )
    }

    fun setBookTaskInfo(
        yid: String,
        deviceNo: String,
        bookInfoList: List<WordBookInfo>,
        currBookInfo: WordBookInfo? = null,
        apConnectedCb: ((Boolean) -> Unit)? = null
    ): CompletableFuture<Boolean> = GlobalScope.future {
        wordCardMessenger.setBookTaskInfo(
            yid,
            deviceNo,
            bookInfoList,
            currBookInfo,
            apConnectedCb
        )
    }

    fun getDeviceInfo(yid: String, deviceNo: String): DeviceBean? {
        return wordCardMessenger.getDeviceInfo(yid, deviceNo)
    }

    fun getConnectDevice(): DeviceBean? {
        return wordCardMessenger.getConnectDevice()
    }

    /**
     * Stores the bean as JSON under product name plus "_" plus serial; a bean without a serial is
     * silently not stored.
     */
    fun putDeviceInfoLocal(deviceBean: DeviceBean) {
        if (deviceBean.deviceNo != null) {
            Preference.defaultMMKV()
                .encode(HardwareDevice.WORDCARD.productName + "_" + deviceBean.deviceNo, GsonInstance.gson.toJson(deviceBean))
        }
    }

    /**
     * The yid is not part of the key, so any user reads the same cached bean for a serial; returns
     * null when nothing was stored.
     */
    fun getDeviceInfoLocal(yid: String, deviceNo: String): DeviceBean? {
        val deviceBeanString =
            Preference.defaultMMKV().decodeString(HardwareDevice.WORDCARD.productName + "_" + deviceNo)
                ?: return null
        return GsonInstance.gson.fromJson(deviceBeanString, DeviceBean::class.java)
    }

    /**
     * Uses the same key as the device info with "_time" appended, e.g. serial "A1" gives the info
     * key ending "_A1" and the time key ending "_A1_time", so the two values do not overwrite each
     * other.
     */
    fun putLastConnectedTime(deviceNo: String) {
        Preference.defaultMMKV().encode(
            HardwareDevice.WORDCARD.productName + "_" + deviceNo + "_time",
            System.currentTimeMillis()
        )
    }

    /**
     * The yid is ignored here as well; the value comes only from what putLastConnectedTime saved
     * for this serial.
     */
    fun getLastConnectedTime(yid: String, deviceNo: String): Long {
        return Preference.defaultMMKV().decodeLong(HardwareDevice.WORDCARD.productName + "_" + deviceNo + "_time")
    }

    fun getCurrLearnBook(): CompletableFuture<GetCurrBookResultMsg> =
        GlobalScope.future { wordCardMessenger.getCurrBookInfo() }

    fun getBookInfo(
        yid: String,
        deviceSn: String,
        bookRequestList: MutableList<BookInfoRequest>
    ): CompletableFuture<List<WordBookInfo>> =
        GlobalScope.future { wordCardMessenger.getBookInfo(yid, deviceSn, bookRequestList) }

    /**
     * An empty macAddress falls back to the MAC stored for deviceNo; if none was stored either,
     * the empty string is passed on to the SDK.
     */
    fun getScanAndConnectDeviceIntent(
        context: Context, yid: String,
        yUserName: String, deviceNo: String,
        macAddress: String, checkUserId: Boolean, ignoreCacheMacAddress: Boolean
    ): Intent {
        val realMacAddress = macAddress.ifEmpty { getMacAddress(deviceNo) }
        return wordCardMessenger.getScanAndConnectDeviceIntent(
            context,
            yid,
            yUserName,
            deviceNo,
            realMacAddress,
            checkUserId,
            ignoreCacheMacAddress
        )
    }

    /**
     * requestType takes REQUEST_TYPE_OTA_UPDATE or REQUEST_TYPE_FONT_UPDATE and defaults to the
     * OTA value 0; all arguments are passed through to the OTA screen unchanged.
     */
    fun getWordCardOtaIntent(
        context: Context,
        yid: String,
        deviceNo: String,
        otaFile: String? = null,
        fontFile: String? = null,
        requestType: Int = 0,
        pageTile: String? = null
    ): Intent {
        return WordCardOtaActivity.getWordCardOtaActivityIntent(
            context,
            yid,
            deviceNo,
            otaFile,
            fontFile,
            requestType,
            pageTile
        )
    }

    fun getWordCardLogGetIntent(
        context: Context,
        yid: String,
        deviceNo: String,
        logFileDir: String? = null,
        pageTile: String? = null
    ): Intent {
        return WordCardLogGetActivity.getWordCardLogGetActivityIntent(
            context,
            yid,
            deviceNo,
            logFileDir,
            pageTile
        )
    }

    /**
     * Unlike otaUpdate, this launches in the owner's lifecycleScope, so the job is cancelled when
     * the owner is destroyed and no toast appears after that; the result is shown to the user
     * instead of being returned.
     */
    fun ota(lifecycleOwner: LifecycleOwner, yid: String, deviceNo: String, otaFile: File?, fontFile: File?) {
        lifecycleOwner.lifecycleScope.launch {
            val success = wordCardMessenger.otaUpdate(yid, deviceNo, otaFile, fontFile)
            if (success) {
                ToastUtils.showLong("OTA 升级成功")
            } else {
                ToastUtils.showLong("OTA 升级失败")
            }
        }
    }

}
