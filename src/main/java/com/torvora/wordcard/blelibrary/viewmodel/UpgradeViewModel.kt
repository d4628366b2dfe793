/*
 * Drives a firmware upgrade of a connected word card over Bluetooth and reports its course as
 * OtaState values in mOtaStateMLD. initEnv must run first: it builds the OTA manager, the handler
 * and the fake-progress helper, and registers this object for connection and sync events. startOTA
 * validates the input and starts the fake progress, then hands off to doUpgrade. doUpgrade
 * downloads a remote package if no local path is set, runs one data sync before the first flash,
 * and then calls otaFirmware. OTA callbacks and fake-progress ticks then update the same OtaState
 * object, and isUpgradeFinish lets only the first terminal event post a result.
 */
package com.torvora.wordcard.blelibrary.viewmodel

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.StringUtils
import com.talsarel.base.utils.BaseUtils
import com.talsarel.base.utils.FileUtil
import com.talsarel.module_base.ui.base.BaseViewModel
import com.jieli.jl_bt_ota.interfaces.BtEventCallback
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback
import com.jieli.jl_bt_ota.model.base.BaseError
import com.liulishuo.okdownload.DownloadSerialQueue
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import com.youdao.basejlwapper.WordCardBleCallBackManager
import com.youdao.basejlwapper.listener.IWordCardBleSyncEventListener
import com.torvora.wordcard.blelibrary.WordCardManager
import com.torvora.wordcard.blelibrary.WordCardSyncHelper
import com.torvora.wordcard.blelibrary.bean.SyncDataParams
import com.youdao.wordcard.sdk.ble.OTAManager
import com.youdao.wordcard.sdk.ble.bean.OtaState
import com.youdao.basejlwapper.util.BleLog
import com.torvora.wordcard.blelibrary.utills.FalseProgressUtils
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Acts as the sync-event listener and the fake-progress listener, so sync results and progress
 * ticks call back into the methods near the end of this class.
 */
class UpgradeViewModel : BaseViewModel(), IWordCardBleSyncEventListener,
    FalseProgressUtils.OnFalseProgressListener {

    //当前是否在同步中，是否已同步结束
    private var isWaitSyncData = false
    /**
     * Once true, it is never reset here, so later doUpgrade calls on the same instance skip the
     * sync step.
     */
    private var isSyncDataFinish = false

    //当前是否在升级中，是否已升级结束
    private var isWaitUpgrade = false
    /**
     * Guards the terminal callbacks: the first of stop, cancel, error or a lost connection sets
     * it, and the others then post nothing.
     */
    private var isUpgradeFinish = false

    //是否初始化完成
    private var isIniting = false
    /**
     * Set only by the connection callback on status 1; startOTA refuses to run while it is false.
     */
    private var isInitOta = false

    //ota升级工具类
    private var mOTAManager: OTAManager? = null

    //升级文件地址
    private var mUpgradeZipPath: String? = null

    //升级远程文件大小
    var upgradeRemoteFileSize = 0

    //远程升级文件地址
    var upgradeRemoteFilePath = ""

    //升级文件地址
    var upgradeLocalFilePath = ""

    //伪进度工具类
    private var falseProgressUtils: FalseProgressUtils? = null
    /**
     * Lateinit: it is assigned in initEnv, so the fake-progress helper and anything using this
     * handler need initEnv to have run.
     */
    private lateinit var mHandler: Handler

    //设备号
    var deviceNo = ""

    //用户标识
    var yid:String = "3"

    //当前用户数据存放地址
    var curUserPath = ""

    //升级结果状态
    val mOtaStateMLD = MutableLiveData<OtaState>()

    //升级总进度占比100%
    var upgradeProgressLenght = 100

    //升级包下载进度占比
    var downloadProgressLenght = 0

    //升级失败原因
    var failShowReason = ""

    /**
     * Status 1 marks the OTA channel as ready and starts an upgrade that startOTA deferred during
     * init. Status 0 is handled only while the manager reports no OTA in progress; otherwise the
     * disconnect is left to the OTA callbacks.
     */
    private val mBtEventCallback: BtEventCallback = object : BtEventCallback() {
        override fun onConnection(bluetoothDevice: BluetoothDevice, status: Int) {
            BleLog.e("-onConnection- $bluetoothDevice\tstatus = $status")
            if (status == 1) {
                isInitOta = true
                isIniting = false
                if (isWaitUpgrade) {
                    startOTA()
                }
            } else if (status == 0) {
                if (!isDevOta()) {
                    isInitOta = false
                    if (!isUpgradeFinish) {
                        isUpgradeFinish = true
                        postOtaFailed(BaseError(4114, "APP与设备连接中断"))
                    }
                    isIniting = false
                }
            }
        }
    }

    fun initEnv(context: Context){
        isIniting = true
        mHandler = Handler(Looper.getMainLooper())
        falseProgressUtils = FalseProgressUtils(
            95.0f,
            360000.0f,
            4000.0f,
            mHandler
        )
        falseProgressUtils?.progressListener = this
        // Puts downloads in a per-user folder named from yid, for example "3_Upgrade"; the !!
        // throws if no external files dir is returned.
        curUserPath = FileUtil.getExternalFilesDir(BaseUtils.getContext(),yid+"_Upgrade")!!.absolutePath
        mOTAManager = OTAManager(context)
        mOTAManager!!.registerBluetoothCallback(mBtEventCallback)
        // Starts a fresh OtaState. postValue applies it later on the main thread, and startOTA
        // reads .value with !!, so this post must be delivered before startOTA runs.
        mOtaStateMLD.postValue(OtaState())
        WordCardBleCallBackManager.addWordCardBleSyncEventListener(this)
    }

    fun isConnected():Boolean{
        return mOTAManager!!.getConnectedDevice() != null
    }

    fun isDevOta():Boolean{
        return mOTAManager!!.isOTA()
    }

    /**
     * Stops fake progress and event delivery first, then cancels any running OTA before
     * unregistering and releasing the manager, so no callback reaches a released manager.
     */
    fun release(){
        falseProgressUtils?.stopProgress()
        WordCardBleCallBackManager.removeWordCardBleSyncEventListener(this)
        mOTAManager!!.cancelOTA()
        mOTAManager!!.unregisterBluetoothCallback(mBtEventCallback)
        mOTAManager!!.release()
        WordCardSyncHelper.cancleSync(1)
    }

    /**
     * Runs before the first flash. If the device info or ids are missing, the !! or toInt throws,
     * and the catch finishes the sync step so the upgrade still goes on.
     */
    fun startSync(){
        isWaitSyncData = true
        viewModelScope.launch {
            try {
                val bean = WordCardManager.getCurTorvoRaInfo(yid,deviceNo)
                WordCardSyncHelper.syncData(SyncDataParams(bean.userInfo!!.ydUserId!!.toInt(),bean.deviceBean!!.id,deviceNo,false,0,0,isBackground4OTA = true))
            }catch (e:Exception){
                BleLog.e("同步启动失败，跳过")
                syncFinish()
            }
        }

    }

    /**
     * Reached from a sync success, a sync failure or a failed sync start. doUpgrade is called
     * again only if a sync was actually awaited.
     */
    private fun syncFinish(){
        isSyncDataFinish = true
        if(isWaitSyncData){
            isWaitSyncData = false
            doUpgrade()
        }
    }

    fun startOTA() {
        // While init is still running, the request is only recorded, and the connection callback
        // calls this method again on status 1.
        if (isIniting) {
            isWaitUpgrade = true
            return
        }
        isWaitUpgrade = false
        if (!isInitOta) {
            postOtaFailed(BaseError(4097, "单词卡未连接"))
            return
        }
        if (TextUtils.isEmpty(upgradeLocalFilePath) && TextUtils.isEmpty(upgradeRemoteFilePath)) {
            postOtaFailed(BaseError(4097, "请先设置升级文件地址"))
            return
        }
        // Returns silently if an OTA is already running, so a second call does not start another
        // one.
        if(isDevOta()){
            return
        }

        // State 1 is posted before the file checks below, so a failure there replaces it with
        // state 5.
        mOtaStateMLD.value!!.let {
            it.apply {
                setState(1)
                mOtaStateMLD.postValue(this)
            }
        }


        if (!TextUtils.isEmpty(upgradeLocalFilePath)) {
            if (!upgradeLocalFilePath.endsWith(".ufw") && !upgradeLocalFilePath.endsWith(".buf")) {
                postOtaFailed(
                    BaseError(
                        4097,
                        "安装包文件出错"
                    )
                )
                return
            }
            upgradeRemoteFileSize = FileUtil.getFileLenght(upgradeLocalFilePath).toInt()
            // Picks the fake-progress max time from the package size. For example, 2,500,000 bytes
            // is not over 3000000 but is over 2000000, so it gets 720000. A size of 0 leaves the
            // current value.
            if (upgradeRemoteFileSize > 0) {
                if (upgradeRemoteFileSize > 3000000) {
                    falseProgressUtils?.sportProgressMaxTime = 1080000.0f
                } else if (upgradeRemoteFileSize > 2000000) {
                    falseProgressUtils?.sportProgressMaxTime = 720000.0f
                } else {
                    falseProgressUtils?.sportProgressMaxTime = 360000.0f
                }
            }
        } else {
            // For a remote package the size must be set by the caller through
            // upgradeRemoteFileSize. A device with isSystemHolonomic == 1 always gets 720000,
            // whatever the size.
            val device = WordCardManager.getConnectDevice()
            if (device != null && device.isSystemHolonomic == 1) {
                falseProgressUtils?.sportProgressMaxTime = 720000.0f
            } else if (upgradeRemoteFileSize > 0) {
                if (upgradeRemoteFileSize > 3000000) {
                    falseProgressUtils?.sportProgressMaxTime = 1080000.0f
                } else if (upgradeRemoteFileSize > 2000000) {
                    falseProgressUtils?.sportProgressMaxTime = 720000.0f
                } else {
                    falseProgressUtils?.sportProgressMaxTime = 360000.0f
                }
            }
        }

        falseProgressUtils?.beginSportProgress()
        doUpgrade()
    }

    private fun doUpgrade(){
        // With no local file, the bar is split 10 for download and 90 for flashing. After the
        // download sets upgradeLocalFilePath, this method runs again.
        if (TextUtils.isEmpty(upgradeLocalFilePath)) {
            upgradeProgressLenght = 90
            downloadProgressLenght = 10
            downloadUpgradeFile()
            return
        }
        // The extension check runs here as well because a downloaded file skipped the check in
        // startOTA.
        if (upgradeLocalFilePath.endsWith(".ufw") || upgradeLocalFilePath.endsWith(".buf")) {
            // The first pass starts a sync and returns. syncFinish calls back into this method,
            // and this time the branch falls through to otaFirmware.
            if (!isSyncDataFinish) {
                startSync()
                return
            }
            isWaitSyncData = false
            otaFirmware(upgradeLocalFilePath)
        } else {
            postOtaFailed(
                BaseError(
                    4097,
                    "安装包文件出错"
                )
            )
        }
    }

    private fun downloadUpgradeFile(){
        viewModelScope.launch {
            try {
                var path = upgradeRemoteFilePath

                val device = WordCardManager.getConnectDevice()
                // Such devices get a "-full" package. "fw_v2.ufw" becomes "fw_v2-full.ufw" and
                // "fw" becomes "fw-full". The substring drops the extension plus one character,
                // treating the extension as given without its dot. replace changes every
                // occurrence of oldName in the URL.
                if (device != null && device.isSystemHolonomic == 1) {
                    val oldName = StringUtils.null2Length0(com.talsarel.base.utils.FileUtil.getFileName(
                        upgradeRemoteFilePath
                    ))
                    val extensionName = com.talsarel.base.utils.FileUtil.getExtensionName(oldName)
                    var newName: String
                    newName = if (TextUtils.isEmpty(extensionName)) {
                        "$oldName-full"
                    } else {
                        val firstName = oldName.substring(0, oldName.length - extensionName.length - 1)
                        "$firstName-full.$extensionName"
                    }
                    path = upgradeRemoteFilePath.replace(oldName,newName)
                }

                val fileName = StringUtils.null2Length0(com.talsarel.base.utils.FileUtil.getFileName(path))
                // Suspends until the download ends. A failed download throws into the catch below,
                // so no OTA starts.
                upgradeLocalFilePath = downloadFile(path,fileName)
                doUpgrade()
            }catch (e:Exception){
                e.printStackTrace()
                falseProgressUtils?.stopProgress()
                postOtaFailed(
                    BaseError(
                        4097,
                        "安装包下载失败"
                    )
                )
            }
        }
    }

    /**
     * 启动OTA，升级本地固件
     *
     * @param filePath 文件路径
     */
    fun otaFirmware(filePath: String?) {
        // The manager reads the firmware path from its option object, so it must be set before
        // startOTA.
        mOTAManager!!.getBluetoothOption().setFirmwareFilePath(filePath)
        mOTAManager!!.startOTA(object : IUpgradeCallback{
            override fun onStartOTA() {
                isUpgradeFinish = false
                BleLog.d("-otaFirmware- onStart >>>>>> ")

                val states = mOtaStateMLD.value ?: return
                states.apply {
                    setState(3).setOtaType(1)
                    mOtaStateMLD.postValue(this)
                }

            }

            // Maps OTA progress into the flashing share of the bar. With a download (90/10), 50
            // gives ceil(50*90/100)+10 = 55. With a local file (100/0), 50 stays 50. The result is
            // capped at 99, and a progress of 0 posts nothing.
            public override fun onProgress(type: Int, progress: Float) {
                BleLog.d("-otaFirmware- onProgress >>>>>> type = $type, progress = $progress")
                if (progress > 0) {
                    val states = mOtaStateMLD.value ?: return
                    states.apply {
                        setState(4)
                        setOtaType(if (type == 0) 1 else 2)
                        setOtaProgress(Math.min(99f, Math.ceil(progress.toDouble() * upgradeProgressLenght / 100).toFloat() + downloadProgressLenght))
                        mOtaStateMLD.postValue(this)
                    }
                }
            }

            // A normal stop posts no state of its own. It hands over to the fake progress, whose
            // finish run reports success once the bar reaches 99.9.
            public override fun onStopOTA() {
                BleLog.e("-otaFirmware- :: onStopOTA")
                if (!isUpgradeFinish) {
                    isUpgradeFinish = true
                    if (mUpgradeZipPath != null) {
                        mUpgradeZipPath = null
                    }
                    falseProgressUtils?.beginFinishProgress()
                }
            }

            // Stop result 3 marks a cancel, and the progress is reset to 0.
            public override fun onCancelOTA() {
                if (!isUpgradeFinish) {
                    val states = mOtaStateMLD.value ?: return
                    states.apply {
                        setState(5).setStopResult(3).setOtaProgress(0f)
                        isUpgradeFinish = true
                        mOtaStateMLD.postValue(this)
                    }

                    falseProgressUtils?.stopProgress()

                    if (mUpgradeZipPath != null) {
                        mUpgradeZipPath = null
                    }
                }
            }

            public override fun onError(baseError: BaseError) {
                BleLog.e("-otaFirmware- :: onError, baseError = $baseError")
                if (!isUpgradeFinish) {
                    isUpgradeFinish = true
                    val states = mOtaStateMLD.value
                    // State 4 means transfer progress had already arrived, so the error is worded
                    // as a transfer fault; before that, it is worded as a check failure. The OTA
                    // type is 2 here, while postOtaFailed(error) uses 1.
                    if (states != null && states.getState() == 4) {
                        baseError.setMessage("安装包传输出错")
                    } else {
                        baseError.setMessage("安装包校验失败")
                    }
                    postOtaFailed(2, baseError)
                    if (mUpgradeZipPath != null) {
                        mUpgradeZipPath = null
                    }
                }
            }

            public override fun onNeedReconnect(s: String, needReconnect: Boolean) {
            }
        })
    }

    private fun postOtaFailed(error: BaseError) {
        postOtaFailed(1, error)
    }

    /**
     * Fake progress stops even when there is no state to post. The failure is marked as state 5
     * with stop result 2.
     */
    private fun postOtaFailed(otaType: Int, error: BaseError) {
        falseProgressUtils?.stopProgress()
        val states = mOtaStateMLD.value ?: return
        states.apply {
            setState(5).setOtaType(otaType).setStopResult(2).setOtaProgress(0.0f).setError(error)
            mOtaStateMLD.postValue(this)
        }
        BleLog.e("----" + error.message)
    }

    /**
     * Wraps the callback download in a coroutine. It deletes any earlier file of the same name
     * first, so setPassIfAlreadyCompleted cannot reuse an old package. On success it resumes with
     * curUserPath/fileName.
     */
    suspend fun downloadFile(remoteUrl: String, fileName: String): String = suspendCancellableCoroutine { continuation ->
        val downloadListener = object : DownloadListener1() {
            override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
            }

            override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
            }

            override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
            }

            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
            }

            override fun taskEnd(
                task: DownloadTask,
                cause: EndCause,
                realCause: Exception?,
                model: Listener1Assist.Listener1Model
            ) {
                // Skips resuming once the coroutine is cancelled or already resumed, since a
                // continuation may be resumed only once.
                if (!continuation.isActive) {
                    return
                }
                if (cause == EndCause.COMPLETED) {
                    continuation.resume(File(curUserPath, fileName).absolutePath)
                } else {
                    // Any end other than COMPLETED resumes with the library's own cause, or with a
                    // generic exception when that cause is null.
                    continuation.resumeWithException(realCause ?: Exception("download failed: $cause"))
                }
            }
        }
        val queueSet = DownloadSerialQueue(downloadListener)
        val parentFile: File = File(curUserPath)
        FileUtil.creatAllDir(curUserPath)
        FileUtil.deleteFile(File(curUserPath, fileName).absolutePath)
        val task: DownloadTask = DownloadTask.Builder(remoteUrl, parentFile)
            .setFilename(fileName)
            .setMinIntervalMillisCallbackProcess(30)
            .setConnectionCount(1)
            .setPassIfAlreadyCompleted(true) //任务过去已完成是否不再执行
            .build()
        queueSet.enqueue(task)
    }

    /**
     * Ticks from the fake-progress helper. Reaching 99.9 is the only place in this class that sets
     * stop result 1, so it is the success signal after onStopOTA has started the finish run.
     */
    override fun onProgress(progress: Float) {
        mOtaStateMLD.value?.let {
            it.apply {
                setOtaFalseProgress(progress)
                if(progress >= 99.9F){
                    setState(5).setStopResult(1)
                }
                mOtaStateMLD.postValue(this)
            }
        }
    }

    /**
     * A sync failure also counts as finished, so a sync problem does not block the upgrade.
     */
    override fun onSyncDataSuccess(deviceNo: String) {
        syncFinish()
    }

    override fun onSyncDataFail(deviceNo: String, errorCode: Int, errorMsg: String) {
        syncFinish()
    }

    override fun onSyncDataBegin(deviceNo: String) {
    }

    override fun onSyncDataProgress(deviceNo: String, progress: Int) {
    }
}
