/*
 * Drives a firmware upgrade of a connected word card over Bluetooth and publishes every status
 * change through mOtaStateMLD. initEnv must run first: it creates the main-thread handler, the
 * fake-progress helper and the OTAManager with its connection callback, and it registers for sync
 * events. startOTA checks the connection and the package, picks a fake-progress duration and calls
 * doUpgrade. doUpgrade downloads the package when only a remote path is set, runs a data sync, and
 * only after syncFinish hands the local file to otaFirmware. The OTA callbacks, the fake-progress
 * listener and postOtaFailed all change the same OtaState and post it again, and isUpgradeFinish
 * lets only the first final result through.
 */
package com.youdao.wordcard.viewmodel

import android.animation.ValueAnimator
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.StringUtils
import com.jieli.jl_bt_ota.interfaces.BtEventCallback
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback
import com.jieli.jl_bt_ota.model.base.BaseError
import com.liulishuo.okdownload.DownloadSerialQueue
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener2
import com.youdao.basejlwapper.WordCardBleCallBackManager
import com.youdao.basejlwapper.bean.DeviceBean
import com.youdao.basejlwapper.listener.IWordCardBleSyncEventListener
import com.youdao.basejlwapper.util.BleLog
import com.youdao.djt.base.utils.BaseUtils
import com.youdao.basejlwapper.util.FileUtil
import com.youdao.djt.module_base.ui.base.BaseViewModel
import com.youdao.wordcard.sdk.WordCardManager
import com.youdao.wordcard.sdk.WordCardSyncHelper
import com.youdao.wordcard.sdk.bean.SyncDataParams
import com.youdao.wordcard.sdk.ble.OTAManager
import com.youdao.wordcard.sdk.ble.bean.OtaState
import com.youdao.wordcard.sdk.utills.FalseProgressUtils
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.ceil
import kotlin.math.min
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Listens to sync events so a pending upgrade can resume once syncing ends, and to fake-progress
 * ticks, which drive otaFalseProgress and the final success state.
 */
class UpgradeViewModel : BaseViewModel(), IWordCardBleSyncEventListener,
    FalseProgressUtils.OnFalseProgressListener {
    var deviceNo: String = ""
    var upgradeRemoteFilePath: String = ""
    var upgradeRemoteFileSize: Int = 0
    var upgradeLocalFilePath: String = ""
    var failShowReason: String = ""
    private var mUpgradeZipPath: String? = null
    /**
     * Set only by a connected event (status 1) and cleared on disconnect; startOTA refuses to run
     * while it is false.
     */
    private var isInitOta = false
    /**
     * True from initEnv until the first connection event; while it is set, startOTA only records
     * isWaitUpgrade and returns.
     */
    private var isIniting = false
    /**
     * Set by startSync so that syncFinish knows a sync was started for the upgrade and should
     * continue into doUpgrade.
     */
    private var isWaitSyncData = false
    private var isWaitUpgrade = false
    private var isSyncDataFinish = false
    /**
     * Guards the final callbacks: the first stop, cancel, error or disconnect sets it, and later
     * ones do nothing. onStartOTA clears it again.
     */
    private var isUpgradeFinish = false
    var yid: String = "3"
    /**
     * Download folder named "<yid>_Upgrade" under the app's external files dir; downloadFile both
     * writes there and returns paths from it.
     */
    var curUserPath: String = ""
    private var mHandler: Handler? = null
    private var mOTAManager: OTAManager? = null
    val mOtaStateMLD: MutableLiveData<OtaState> =
        MutableLiveData<OtaState>()
    private var falseProgressUtils: FalseProgressUtils? = null
    /**
     * OTA share of the 0–100 progress bar, used in onProgress. doUpgrade switches the split to
     * 90/10 when a download phase comes first.
     */
    var upgradeProgressLenght: Int = 100
    var downloadProgressLenght: Int = 0


    /**
     * Must be called before any other method, since isConnected, isDevOta, release and startOTA
     * all use mOTAManager with !!.
     */
    fun initEnv(context: Context) {
        isIniting = true
        mHandler = Handler(Looper.getMainLooper())
        falseProgressUtils =
            FalseProgressUtils(95f, 360000f, 4000f, mHandler)
        falseProgressUtils!!.progressListener = this

        // Uses BaseUtils.context, not the argument, and throws if the dir call returns null.
        curUserPath =
            FileUtil.getExternalFilesDir(BaseUtils.context, yid + "_" + "Upgrade")!!.absolutePath
        mOTAManager = OTAManager(context)
        mOTAManager!!.registerBluetoothCallback(mBtEventCallback)
        // postValue sets the value later on the main thread, so mOtaStateMLD.value can still be
        // null right after this. Until then, postOtaFailed and the OTA callbacks return early.
        mOtaStateMLD.postValue(OtaState())

        WordCardBleCallBackManager.addWordCardBleSyncEventListener(this)
    }

    /**
     * Created when the object is built, so it already exists when initEnv registers it.
     */
    private val mBtEventCallback: BtEventCallback = object : BtEventCallback() {
        override fun onConnection(device: BluetoothDevice, status: Int) {
            BleLog.e("-onConnection- $device\tstatus = $status")
            // On a connection, a startOTA call that was deferred during init is replayed here.
            if (status == 1) {
                isInitOta = true
                isIniting = false
                if (isWaitUpgrade) {
                    startOTA()
                }
            } else if (status == 0 && !isDevOta) {
                isInitOta = false
                if (!isUpgradeFinish) {
                    isUpgradeFinish = true
                    postOtaFailed(BaseError(4114, "APP与设备连接中断"))
                }
                isIniting = false
            }
        }
    }

    val isConnected: Boolean
        get() = mOTAManager!!.connectedDevice != null

    val isDevOta: Boolean
        get() = mOTAManager!!.isOTA

    /**
     * Undoes initEnv in reverse: it stops fake progress, unregisters the sync listener, cancels
     * and releases the OTA manager, and cancels the sync.
     */
    fun release() {
        falseProgressUtils?.stopProgress()
        WordCardBleCallBackManager.removeWordCardBleSyncEventListener(this)

        mOTAManager!!.cancelOTA()
        mOTAManager!!.unregisterBluetoothCallback(mBtEventCallback)
        mOTAManager!!.release()
        //同步关闭
        WordCardSyncHelper.cancleSync(1)
    }

    /**
     * Any exception, including a null user or device from the !! calls, is logged and treated as a
     * finished sync, so the upgrade still goes on without syncing.
     */
    fun startSync() {
        isWaitSyncData = true
        viewModelScope.launch {
            try {
                val torvoRaInfoBean = WordCardManager.getCurTorvoRaInfo(yid, deviceNo)
                val curDeviceBean = torvoRaInfoBean.deviceBean
                val paramsBean = SyncDataParams(
                    torvoRaInfoBean.userInfo!!.ydUserId!!, curDeviceBean!!.id,
                    deviceNo, forceNeedResetBookLearnStatus = false, resetBookId = 0, resetMyBookId = 0,
                    isBackground4OTA = true
                )
                WordCardSyncHelper.syncData(paramsBean)
            } catch (e: Exception) {
                BleLog.e("同步启动失败，跳过")
                syncFinish()
            }
        }
    }

    /**
     * 同步完成或者失败
     */

    private fun syncFinish() {
        // Marked finished even when no upgrade is waiting, so a later doUpgrade goes straight to
        // otaFirmware.
        isSyncDataFinish = true
        if (isWaitSyncData) {
            //同步完成或者失败
            isWaitSyncData = false
            doUpgrade()
        }
    }

    /**
     * Order of checks: defer if still initializing, fail if not connected, fail if no package
     * path, ignore if an OTA is already running. Only then is state 1 posted and the timing
     * chosen.
     */
    fun startOTA() {
        if (isIniting) {
            isWaitUpgrade = true
            return
        } else {
            isWaitUpgrade = false
        }
        if (!isInitOta) {
            postOtaFailed(BaseError(4097, "单词卡未连接"))
            return
        }
        if (TextUtils.isEmpty(upgradeLocalFilePath) && TextUtils.isEmpty(upgradeRemoteFilePath)) {
            postOtaFailed(BaseError(4097, "请先设置升级文件地址"))
            return
        }
        if (isDevOta) {
            return
        }
        // Throws if no OtaState has reached the main thread yet (see initEnv).
        val state: OtaState = mOtaStateMLD.value!!
        state.setState(1)
        mOtaStateMLD.postValue(state)
        //本地升级包
        if (!TextUtils.isEmpty(upgradeLocalFilePath)) {
            if (!upgradeLocalFilePath.endsWith(".ufw") && !upgradeLocalFilePath.endsWith(".buf")) {
                postOtaFailed(BaseError(4097, "安装包文件出错"))
                return
            }
        } else {
            //需下载升级包
            val deviceBean: DeviceBean? = WordCardManager.getConnectDevice()
            // For a device with isSystemHolonomic == 1, the duration is fixed at 720000f, because
            // downloadUpgradeFile fetches the "-full" package for such devices.
            if (deviceBean != null && deviceBean.isSystemHolonomic == 1) {
                falseProgressUtils?.sportProgressMaxTime = 720000f
            } else {
                // Example: size 2,500,000 is not above 3000000 but is above 2000000, so 720000f is
                // chosen. A size of 0 or less keeps the current value.
                if (upgradeRemoteFileSize > 0) {
                    //计算升级需要的时长（最少6分钟，最多18）
                    if (upgradeRemoteFileSize > 3000000) {
                        //18分钟
                        falseProgressUtils?.sportProgressMaxTime = 1080000f
                    } else if (upgradeRemoteFileSize > 2000000) {
                        //12分钟
                        falseProgressUtils?.sportProgressMaxTime = 720000f
                    } else {
                        //6分钟
                        falseProgressUtils?.sportProgressMaxTime = 360000f
                    }
                }
            }
        }
        // For a local package, the size is read from disk and overwrites upgradeRemoteFileSize,
        // and the same size bands set the duration.
        if (!TextUtils.isEmpty(upgradeLocalFilePath)) {
            //从本地文件获取安装包大小
            upgradeRemoteFileSize = FileUtil.getFileLenght(upgradeLocalFilePath).toInt()
            if (upgradeRemoteFileSize > 0) {
                //计算升级需要的时长（最少6分钟，最多18）
                if (upgradeRemoteFileSize > 3000000) {
                    //18分钟
                    falseProgressUtils?.sportProgressMaxTime = 1080000f
                } else if (upgradeRemoteFileSize > 2000000) {
                    //12分钟
                    falseProgressUtils?.sportProgressMaxTime = 720000f
                } else {
                    //6分钟
                    falseProgressUtils?.sportProgressMaxTime = 360000f
                }
            }
        }
        //开始计算假进度
        falseProgressUtils?.beginSportProgress()

        // Fake progress has already started, so the download and the sync below count toward its
        // time.
        doUpgrade()
    }

    /**
     * Runs up to three times for a remote package: first to download, then after the download with
     * the local path (which starts the sync), and finally from syncFinish to flash.
     */
    private fun doUpgrade() {
        if (TextUtils.isEmpty(upgradeLocalFilePath)) { //下载升级包
            // Reserves 10 points of the bar for the download, so OTA progress is scaled into
            // 10–99.
            upgradeProgressLenght = 90
            downloadProgressLenght = 10
            downloadUpgradeFile()
        } else {
            val firmwareFilePath = upgradeLocalFilePath
            if (firmwareFilePath.endsWith(".ufw") || firmwareFilePath.endsWith(".buf")) {  //已选择固件升级包
                // The sync always comes before flashing; syncFinish calls back into this method
                // once the sync succeeds, fails or cannot start.
                if (!isSyncDataFinish) { //先同步数据
                    startSync()
                } else {
                    isWaitSyncData = false
                    otaFirmware(firmwareFilePath)
                }
            } else {
                postOtaFailed(BaseError(4097, "安装包文件出错"))
            }
        }
    }

    /**
     * 使用OkDownload下载升级文件
     */
    private fun downloadUpgradeFile() {
        // Any failure while renaming or downloading stops fake progress and posts a download
        // failure.
        viewModelScope.launch {
            try {
                var upgradeUrl = upgradeRemoteFilePath
                val curConnetDevice: DeviceBean? = WordCardManager.getConnectDevice()
                //isSystemHolonomic == 1 时下载 -full 升级包
                if (curConnetDevice != null && curConnetDevice.isSystemHolonomic == 1) {
                    // Example: for a name a.ufw whose extension comes back as ufw, nameWithoutExt
                    // drops "ufw" and its dot, giving a-full.ufw. A name without an extension
                    // becomes a-full.
                    val oldFileName = StringUtils.null2Length0(FileUtil.getFileName(upgradeRemoteFilePath))
                    val extension = FileUtil.getExtensionName(oldFileName)
                    var newFileName: String
                    if (TextUtils.isEmpty(extension)) {
                        // 没有扩展名的文件名处理
                        newFileName = "$oldFileName-full"
                    } else {
                        val nameWithoutExt =
                            oldFileName.substring(0, oldFileName.length - extension.length - 1)
                        newFileName =
                            "$nameWithoutExt-full.$extension"
                    }
                    // replace acts on the whole URL, so every occurrence of the old name in it is
                    // renamed.
                    upgradeUrl = upgradeUrl.replace(oldFileName, newFileName)
                }
                val shortDeviceName =
                    StringUtils.null2Length0(FileUtil.getFileName(upgradeUrl))
                // Suspends until taskEnd resumes it with curUserPath/<name> or throws.
                val upgradeLocalFilePathTemp = downloadFile(upgradeUrl, shortDeviceName)
                upgradeLocalFilePath = upgradeLocalFilePathTemp
                // upgradeLocalFilePath is now set, so this call takes the local-package branch.
                doUpgrade()
            } catch (e: Exception) {
                e.printStackTrace()
                falseProgressUtils?.stopProgress()
                postOtaFailed(BaseError(4097, "安装包下载失败"))
            }
        }
    }

    /**
     * Wraps OTAManager.startOTA with a callback that turns OTA events into OtaState updates. It
     * also drives onProgress itself, first directly and then from a ValueAnimator running 0 to 99.
     */
    fun otaFirmware(filePath: String) {
        val stats = object :
            IUpgradeCallback {
            override fun onStartOTA() {
                isUpgradeFinish = false
                BleLog.d("-otaFirmware- onStart >>>>>> ")
                val otaState = mOtaStateMLD.value
                if (otaState == null) return
                otaState.setState(3)
                    .setOtaType(1)
                mOtaStateMLD.postValue(otaState)
            }

            override fun onProgress(
                type: Int,
                progress: Float
            ) {
                BleLog.d("-otaFirmware- onProgress >>>>>> type = $type, progress = $progress")
                // Values of 0 or less are ignored, so the direct call with falseProgressEnd below
                // posts nothing.
                if (progress > 0) {
                    val otaState = mOtaStateMLD.value
                    if (otaState == null) return
                    // Example with a download first (90/10): progress 50 gives ceil(50*90/100)=45,
                    // plus 10, so 55. With a local package (100/0), 99.5 gives ceil(99.5)=100,
                    // which min limits to 99.
                    otaState.setState(4).setOtaType(
                        if (type == 0) 1 else 2
                    ).setOtaProgress(
                        min(
                            99.0f,
                            ceil(progress.toDouble() * upgradeProgressLenght / 100).toFloat() + downloadProgressLenght
                        )
                    )
                    mOtaStateMLD.postValue(otaState)
                }
            }

            // A normal stop does not post success directly. It tells fake progress to finish, and
            // the final state is set in onProgress at 99.9 and above.
            override fun onStopOTA() {
                BleLog.e("-otaFirmware- :: onStopOTA")
                if (!isUpgradeFinish) {
                    isUpgradeFinish = true
                    if (mUpgradeZipPath != null) {
                        mUpgradeZipPath = null
                    }
                    falseProgressUtils?.beginFinishProgress()
                }
            }

            // Posts state 5 with stopResult 3 and resets the bar to 0.
            override fun onCancelOTA() {
                if (!isUpgradeFinish) {
                    val otaState = mOtaStateMLD.value
                    if (otaState == null) return
                    otaState.setState(5).setStopResult(3)
                        .setOtaProgress(0f)
                    isUpgradeFinish = true
                    mOtaStateMLD.postValue(otaState)
                    falseProgressUtils?.stopProgress()
                    if (mUpgradeZipPath != null) {
                        mUpgradeZipPath = null
                    }
                }
            }

            override fun onError(baseError: BaseError) {
                BleLog.e("-otaFirmware- :: onError, baseError = $baseError")
                if (!isUpgradeFinish) {
                    isUpgradeFinish = true
                    val state: OtaState? = mOtaStateMLD.value
                    // The message depends on how far the OTA got: state 4 means progress was
                    // already being reported, and any other state gets the second message.
                    if (state != null && state.state == 4) {
                        baseError.message = "安装包传输出错"
                    } else {
                        baseError.message = "安装包校验失败"
                    }
                    postOtaFailed(2, baseError)
                    if (mUpgradeZipPath != null) {
                        mUpgradeZipPath = null
                    }
                }
            }

            override fun onNeedReconnect(s: String, b: Boolean) {}
        }
        stats.onStartOTA()
        val animator = ValueAnimator.ofFloat(0.0f, 99f)

        val falseProgressEnd = 0f
        stats.onProgress(0, falseProgressEnd)
        animator.addUpdateListener { animation: ValueAnimator ->
            stats.onProgress(
                1,
                animation.animatedValue as Float
            )
        }
        animator.start()
        viewModelScope.launch {
        }
        // The firmware path has to be set on bluetoothOption before startOTA reads it.
        mOTAManager!!.bluetoothOption.firmwareFilePath = filePath
        mOTAManager!!.startOTA(stats)
    }

    private fun postOtaFailed(error: BaseError) {
        postOtaFailed(1, error)
    }

    /**
     * Every failure stops fake progress and posts state 5 with stopResult 2, progress 0 and the
     * error. The one-argument form uses otaType 1, and OTA errors use 2.
     */
    private fun postOtaFailed(otaType: Int, error: BaseError) {
        falseProgressUtils?.stopProgress()
        val otaState = mOtaStateMLD.value
        if (otaState == null) return
        otaState.setState(5).setOtaType(otaType)
            .setStopResult(2).setOtaProgress(0f).setError(error)
        mOtaStateMLD.postValue(otaState)
        BleLog.e("----" + error.message)
    }

    /**
     * Bridges the callback-based download into a suspend call: taskEnd resumes with the file path
     * on COMPLETED, and otherwise throws realCause or an IllegalStateException naming the cause.
     */
    suspend fun downloadFile(remoteUrl: String, fileName: String): String = suspendCancellableCoroutine {
        // 下载结束时返回本地文件路径或抛出异常
        val downloadListener = object : DownloadListener2() {
            override fun taskStart(task: DownloadTask) {
            }

            override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
                if (cause == EndCause.COMPLETED) {
                    it.resume(File(curUserPath, fileName).absolutePath)
                } else {
                    it.resumeWithException(realCause ?: IllegalStateException("download end: $cause"))
                }
            }
        }
        val queueSet = DownloadSerialQueue(downloadListener)
        val fileParent = File(curUserPath)
        // The old copy is deleted first, so setPassIfAlreadyCompleted cannot reuse a file from an
        // earlier attempt.
        FileUtil.creatAllDir(curUserPath)
        //先删除文件
        var oldFilePath: String = File(curUserPath, fileName).absolutePath
        FileUtil.deleteFile(oldFilePath)

        // The task writes to curUserPath/fileName, the same path the success branch returns.
        val task1 = DownloadTask.Builder(remoteUrl, fileParent)
            .setFilename(fileName)
            // the minimal interval millisecond for callback progress
            .setMinIntervalMillisCallbackProcess(30)
            .setConnectionCount(1)
            // skip the download if the task has already been completed
            .setPassIfAlreadyCompleted(true)
            .build()
        //一个个的排队下载
        queueSet.enqueue(task1)
    }

    /**
     * Fake-progress tick. It sets only otaFalseProgress, and from 99.9 on it also marks the
     * upgrade finished with stopResult 1.
     */
    override fun onProgress(progress: Float) {
        val pro: OtaState = mOtaStateMLD.value ?: return
        pro.otaFalseProgress = progress
        if (progress >= 99.9f) {
            pro.setState(5).setStopResult(1)
        }
        mOtaStateMLD.postValue(pro)
    }

    override fun onSyncDataBegin(deviceNo: String) {
    }

    override fun onSyncDataProgress(deviceNo: String, progress: Int) {

    }

    /**
     * Success and failure both end the wait, so the upgrade goes on whatever the sync result was.
     */
    override fun onSyncDataSuccess(deviceNo: String) {
        syncFinish()
    }

    override fun onSyncDataFail(deviceNo: String, errorCode: Int, errorMsg: String) {
        syncFinish()
    }
}
