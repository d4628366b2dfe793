/*
 * Exposes the word-card device library through one process-wide singleton that forwards each scan,
 * connect, bind, sync, OTA and OCR call unchanged to WordCardManager, and adds Java-callable
 * variants of the suspend calls. The first access to the object runs its init block. That block
 * sets the library's debug flag and its log and statistics sinks, and registers connect and sync
 * listeners, before any forwarded call executes. Those listeners turn library callbacks into
 * EventBus events and version reports, so other code can follow connection and sync state by
 * subscribing. The Java variants run the suspend calls on GlobalScope, outside any lifecycle-bound
 * scope.
 */
package com.youdao.wisdom.component

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentManager

import com.jieli.jl_rcsp.task.SimpleTaskListener
import com.youdao.baseapp.AppContext
import com.youdao.basejlwapper.bean.DeviceBean
import com.youdao.basejlwapper.bean.ScanDevice
import com.youdao.basejlwapper.listener.ICameraTransListener
import com.youdao.basejlwapper.listener.ILogListener
import com.youdao.basejlwapper.listener.IStatisticsListener
import com.youdao.basejlwapper.listener.IWordCardBleConnectEventListener
import com.youdao.basejlwapper.listener.IWordCardBleScanEventListener
import com.youdao.basejlwapper.listener.IWordCardBleSyncEventListener
import com.youdao.basejlwapper.listener.IWordCardUnBindEventListener
import com.youdao.log.YdLog
import com.youdao.wisdom.DeviceVersionReportUtils
import com.youdao.wisdom.ab.AbDataStore
import com.youdao.wisdom.ab.reportWordCard2Ab
import com.youdao.wisdom.event.WordCardBleState
import com.youdao.wisdom.event.WordCardSyncState
import com.torvora.wordcard.blelibrary.IWordCardManager
import com.torvora.wordcard.blelibrary.WordCardManager
import com.torvora.wordcard.blelibrary.bean.TaskBookBean
import com.torvora.wordcard.blelibrary.bean.TorvoRaInfoBean
import com.torvora.wordcard.blelibrary.ble.callback.IBleSyncDataCallback
import com.torvora.wordcard.blelibrary.utills.YDException

import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.future.future

import org.greenrobot.eventbus.EventBus

/**
 * As a Kotlin object there is one instance per process. Each override performs or returns the same
 * call on wordCardMessenger, so results, threading and exceptions are whatever WordCardManager
 * produces.
 */
object WisdomWordCardMessenger : IWordCardManager {
    /**
     * Must stay declared above the init block, because Kotlin initializes an object's properties
     * and init blocks in textual order and init calls methods on this reference.
     */
    private val wordCardMessenger = WordCardManager
    /**
     * Passes a new flag straight through after init has already set one from the test-build check.
     */
    override fun setDebug(debugMode: Boolean) {
        wordCardMessenger.setDebug(debugMode)
    }

    override fun initContext(application: Application) {
      wordCardMessenger.initContext(application)
    }

    override fun setLogListener(logListener: ILogListener) {
        wordCardMessenger.setLogListener(logListener)
    }

    override fun setStatisticsListener(statisticsListener: IStatisticsListener) {
        wordCardMessenger.setStatisticsListener(statisticsListener)
    }

    override fun stopScan() {
        wordCardMessenger.stopScan()
    }

    override fun disconnect(deviceNo: String) {
        wordCardMessenger.disconnect(deviceNo)
    }

    override fun setWordCardUnBindEventListener(wordCardUnBindEventListener: IWordCardUnBindEventListener) {
        wordCardMessenger.setWordCardUnBindEventListener(wordCardUnBindEventListener)
    }

    override suspend fun getCurTorvoRaInfo(yid: String,deviceNo: String): TorvoRaInfoBean {
        return wordCardMessenger.getCurTorvoRaInfo(yid,deviceNo)
    }

    //处理java特殊的调用方式
    fun getCurTorvoRaInfo4Java(yid: String,deviceNo: String): CompletableFuture<TorvoRaInfoBean?> {
        // future{} starts the suspend call on GlobalScope's default dispatcher at once. It
        // completes the returned CompletableFuture with the result, or exceptionally if the call
        // throws, so Java code can call get() or attach callbacks. The coroutine is not cancelled
        // when the calling screen goes away.
        return GlobalScope.future {
            return@future wordCardMessenger.getCurTorvoRaInfo(yid,deviceNo)
        }
    }
    override suspend fun bindYDAccount(yid: String, deviceNo: String): Boolean {
        return wordCardMessenger.bindYDAccount(yid,deviceNo)
    }

    //处理java特殊的调用方式
    fun bindYDAccount4Java(yid: String, deviceNo: String): CompletableFuture<Boolean> {
        // The Boolean from bindYDAccount reaches Java through the future. A blocking get() on the
        // main thread would stall that thread until the binding finishes.
        return GlobalScope.future {
            return@future wordCardMessenger.bindYDAccount(yid,deviceNo)
        }
    }

    override suspend fun bindWCDevice(yid: String, deviceNo: String): Boolean {
        return wordCardMessenger.bindWCDevice(yid,deviceNo)
    }
    //处理java特殊的调用方式
    fun bindWCDevice4Java(yid: String, deviceNo: String): CompletableFuture<Boolean> {
        // Same bridge pattern as the other bind variants, with its own future per call, so
        // concurrent calls run independently.
        return GlobalScope.future {
            return@future wordCardMessenger.bindWCDevice(yid,deviceNo)
        }
    }
    override suspend fun bindDevice(yid: String, deviceNo: String): Boolean {
        return wordCardMessenger.bindDevice(yid,deviceNo)
    }
    //处理java特殊的调用方式
    fun bindDevice4Java(yid: String, deviceNo: String): CompletableFuture<Boolean> {
        return GlobalScope.future {
            return@future wordCardMessenger.bindDevice(yid,deviceNo)
        }
    }
    override suspend fun unbindWCDevice(yid: String, deviceNo: String): Boolean {
        return wordCardMessenger.unbindWCDevice(yid,deviceNo)
    }
    //处理java特殊的调用方式
    fun unbindWCDevice4Java(yid: String, deviceNo: String): CompletableFuture<Boolean> {
        return GlobalScope.future {
            return@future wordCardMessenger.unbindWCDevice(yid,deviceNo)
        }
    }
    override suspend fun unbindYDAccount(yid: String, deviceNo: String): Boolean {
        return wordCardMessenger.unbindYDAccount(yid,deviceNo)
    }

    //处理java特殊的调用方式
    fun unbindYDAccount4Java(yid: String, deviceNo: String): CompletableFuture<Boolean> {
        return GlobalScope.future {
            return@future wordCardMessenger.unbindYDAccount(yid,deviceNo)
        }
    }
    override suspend fun deleteDevice(yid: String, deviceNo: String): Boolean {
        return wordCardMessenger.deleteDevice(yid,deviceNo)
    }

    //处理java特殊的调用方式
    fun deleteDevice4Java(yid: String, deviceNo: String): CompletableFuture<Boolean> {
        return GlobalScope.future {
            return@future wordCardMessenger.deleteDevice(yid,deviceNo)
        }
    }

    override suspend fun getTaskInfo(yid: String, deviceNo: String): List<TaskBookBean> {
        return wordCardMessenger.getTaskInfo(yid,deviceNo)
    }

    //处理java特殊的调用方式
    fun getTaskInfo4Java(yid: String, deviceNo: String): CompletableFuture<List<TaskBookBean>?> {
        // Declared nullable although the suspend call yields a non-null list, so Kotlin callers of
        // this variant must still handle null at compile time.
        return GlobalScope.future {
            return@future wordCardMessenger.getTaskInfo(yid,deviceNo)
        }
    }

    /**
     * The expression body takes its return type from WordCardManager.sendDataASync, so a change to
     * that signature changes this one too.
     */
    suspend fun sendDataASync(data: ByteArray) = wordCardMessenger.sendDataASync(data)

    fun addWordCardBleScanEventListener(wordCardBleScanEventListener: IWordCardBleScanEventListener) {
        wordCardMessenger.addWordCardBleScanEventListener(wordCardBleScanEventListener)
    }

    fun removeWordCardBleScanEventListener(wordCardBleScanEventListener: IWordCardBleScanEventListener) {
        wordCardMessenger.removeWordCardBleScanEventListener(wordCardBleScanEventListener)
    }

    /**
     * searchKeyWord is passed as is, and no filtering happens in this layer.
     */
    fun scanDevice(searchKeyWord: String) {
        wordCardMessenger.scanDevice(searchKeyWord)
    }

    fun connectDevice(scanDevice: ScanDevice) {
        wordCardMessenger.connectDevice(scanDevice)
    }

    /**
     * Returns the device the library currently holds, possibly null. The connect listener in init
     * also reads this value.
     */
    override fun getConnectDevice() = wordCardMessenger.getConnectDevice()

    fun sendFile(path: String, taskListener: SimpleTaskListener) {
        wordCardMessenger.sendFile(path, taskListener)
    }

    /**
     * Listeners added here are registered next to the connect listener from init, which keeps
     * posting EventBus events regardless.
     */
    override fun addWordCardBleConnectEventListener(wordCardBleScanEventListener: IWordCardBleConnectEventListener) {
        wordCardMessenger.addWordCardBleConnectEventListener(wordCardBleScanEventListener)
    }

    override fun removeWordCardBleConnectEventListener(wordCardBleScanEventListener: IWordCardBleConnectEventListener) {
        wordCardMessenger.removeWordCardBleConnectEventListener(wordCardBleScanEventListener)
    }

    override fun addWordCardBleSyncEventListener(wordCardBleScanEventListener: IWordCardBleSyncEventListener) {
        wordCardMessenger.addWordCardBleSyncEventListener(wordCardBleScanEventListener)
    }

    override fun removeWordCardBleSyncEventListener(wordCardBleScanEventListener: IWordCardBleSyncEventListener) {
        wordCardMessenger.removeWordCardBleSyncEventListener(wordCardBleScanEventListener)
    }

    override fun getDeviceInfo(yid: String, deviceNo: String): DeviceBean? {
        return wordCardMessenger.getDeviceInfo(yid, deviceNo)
    }

    /**
     * Returns an Intent built from the arguments instead of acting, so the caller chooses when and
     * how to start it. scanAndConnectDevice below takes the same arguments but returns nothing.
     */
    override fun getScanAndConnectDeviceIntent(
        context: Context,
        yid: String,
        yUserName: String,
        deviceNo: String,
        macAddress: String,
        checkUserId: Boolean,
        ignoreCacheMacAddres: Boolean
    ): Intent {
        return wordCardMessenger.getScanAndConnectDeviceIntent(
            context,
            yid,
            yUserName,
            deviceNo,
            macAddress,
            checkUserId,
            ignoreCacheMacAddres
        )
    }

    override fun scanAndConnectDevice(
        context: Context,
        yid: String,
        yUserName: String,
        deviceNo: String,
        macAddress: String,
        checkUserId: Boolean,
        ignoreCacheMacAddres: Boolean
    ) {
        wordCardMessenger.scanAndConnectDevice(
            context,
            yid,
            yUserName,
            deviceNo,
            macAddress,
            checkUserId,
            ignoreCacheMacAddres
        )
    }

    override fun getOcrContent(activity: Activity, onCameraTransListener: ICameraTransListener?) {
        wordCardMessenger.getOcrContent(activity, onCameraTransListener)
    }

    override suspend fun slientSyncData(yid: String, deviceNo: String) {
        wordCardMessenger.slientSyncData(yid, deviceNo)
    }

    /**
     * Fire-and-forget: the Job from launch is dropped, so Java callers get no result or completion
     * signal. An exception goes to coroutine uncaught-exception handling rather than back to the
     * caller.
     */
    fun slientSyncData4Java(yid: String, deviceNo: String) {
        GlobalScope.launch {
            wordCardMessenger.slientSyncData(yid, deviceNo)
        }
    }

    @Throws(YDException::class)
    override suspend fun syncData(
        context: Context,
        yid: String,
        deviceNo: String,
        forceNeedRest: Boolean
    ) {
        wordCardMessenger.syncData(context, yid, deviceNo, forceNeedRest)
    }


    /**
     * A synchronous query keyed by deviceNo alone; unlike the sync calls it takes no yid.
     */
    override fun getSyncDataStatus(deviceNo: String): Boolean {
        return  wordCardMessenger.getSyncDataStatus(deviceNo)
    }
    override suspend fun syncDataWithParams(
        fragmentManager: FragmentManager,
        yid: String,
        deviceNo: String,
        params: String,
        bleSyncDataCallback: IBleSyncDataCallback?
    ) {
        wordCardMessenger.syncDataWithParams(fragmentManager, yid, deviceNo, params, bleSyncDataCallback)
    }
    fun syncDataWithParams4Java(
        fragmentManager: FragmentManager,
        yid: String,
        deviceNo: String,
        params: String,
        bleSyncDataCallback: IBleSyncDataCallback?
    ) {
        // The CompletableFuture from future{} is discarded, so Java callers cannot await it. Any
        // signal of progress or completion has to come through bleSyncDataCallback or other
        // listeners, and with a null callback the caller gets none from this call.
        GlobalScope.future {
            wordCardMessenger.syncDataWithParams(fragmentManager, yid, deviceNo, params, bleSyncDataCallback)
        }

    }
    override suspend fun syncDataByDialogFragment(
        fragmentManager: FragmentManager,
        yid: String,
        deviceNo: String,
        forceNeedRest: Boolean,
        bleSyncDataCallback: IBleSyncDataCallback
    ) {
        wordCardMessenger.syncDataByDialogFragment(fragmentManager,yid,deviceNo,forceNeedRest,bleSyncDataCallback)
    }

        fun syncDataByDialogFragment4Java(
        fragmentManager: FragmentManager,
        yid: String,
        deviceNo: String,
        forceNeedRest: Boolean,
        bleSyncDataCallback: IBleSyncDataCallback
    ) {
        // The future is discarded here as in syncDataWithParams4Java, but the callback is
        // non-null, so it is the caller's way to see the outcome.
        GlobalScope.future {
            wordCardMessenger.syncDataByDialogFragment(fragmentManager,yid,deviceNo,forceNeedRest,bleSyncDataCallback)
        }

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
        wordCardMessenger.startOTA(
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
     * Returns an Intent built from the same arguments as startOTA instead of acting on them.
     */
    override fun getStartOTAIntent(
        context: Context,
        yid: String,
        deviceNo: String,
        filePath: String,
        remoteFilePath: String,
        remoteFileSize: Int,
        title: String
    ): Intent {
        return wordCardMessenger.getStartOTAIntent(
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
     * The local variant takes no remote path or size, only a local filePath, a title and the
     * withFont flag.
     */
    override fun getLocalStartOTAIntent(
        context: Context,
        yid: String,
        deviceNo: String,
        filePath: String,
        title: String,
        withFont: Boolean
    ): Intent {
        return wordCardMessenger.getLocalStartOTAIntent(
            context,
            yid,
            deviceNo,
            filePath,
            title,
            withFont
        )
    }

    /**
     * Runs once, on the object's first access, before any method above executes. It installs
     * defaults, so callers that never call setDebug, setLogListener or setStatisticsListener still
     * get debug mode, logging and statistics.
     */
    init {
        // Debug mode follows whether the app agent reports a test build.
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
        wordCardMessenger.addWordCardBleConnectEventListener(object :
            IWordCardBleConnectEventListener {
            override fun onConnectSuccess(deviceNo: String) {
                // Posts connected=true for EventBus subscribers first, then reports device info
                // for the callback's deviceNo with a null second argument.
                EventBus.getDefault().post(WordCardBleState(deviceNo, true))
                DeviceVersionReportUtils.reportWordCardInfo(deviceNo, null)
                // Reads the library's current connected device rather than the callback's
                // deviceNo, and needs both its deviceNo and its version to be non-null. For
                // example, connectedNo "A" with a stored upgrade-report entry and version "1.2"
                // calls reportWordCard2Ab("A", "1.2"). If getNeedUpgradeReport("A") returns null,
                // return@let exits the inner let and nothing is reported.
                getConnectDevice()?.let { device ->
                    device.deviceNo?.let { connectedNo ->
                        AbDataStore.getNeedUpgradeReport(connectedNo) ?: return@let
                        device.version?.let { version ->
                            reportWordCard2Ab(connectedNo, version)
                        }
                    }
                }
            }

            override fun onConnectFail(
                deviceNo: String,
                errorCode: Int,
                errorMsg: String,
                nickName: String?
            ) {
                // Only deviceNo and the false flag reach subscribers; errorCode, errorMsg and
                // nickName are dropped here.
                EventBus.getDefault().post(WordCardBleState(deviceNo, false))
            }
        })
        // Sync state is a begin/end flag. Begin posts true, and both success and failure post
        // false, so a subscriber's running flag is cleared whichever way the sync ends.
        wordCardMessenger.addWordCardBleSyncEventListener(object : IWordCardBleSyncEventListener {
            override fun onSyncDataBegin(deviceNo: String) {
                EventBus.getDefault().post(WordCardSyncState(deviceNo, true))
            }

            override fun onSyncDataSuccess(deviceNo: String) {
                EventBus.getDefault().post(WordCardSyncState(deviceNo, false))
            }

            // Progress values are ignored, so no progress event reaches EventBus.
            override fun onSyncDataProgress(deviceNo: String, progress: Int) {
            }

            override fun onSyncDataFail(deviceNo: String, errorCode: Int, errorMsg: String) {
                EventBus.getDefault().post(WordCardSyncState(deviceNo, false))
            }

        })
    }


}
