/*
 * Runs one sync session between the server and a connected word card over BLE. syncData fetches
 * the current task books from SyncApiRepo and reads the device's book info, then checkData4Sync
 * decides which book files must be transferred. doSyncData then uploads device learn data,
 * downloads and sends book files, pushes book settings and learn data back, and ends the sync.
 * Every step runs in order inside one coroutine on a main-thread scope, and the steps share the
 * task beans, curDeviceBookInfo and the progress counters as fields. Progress reaches each
 * listener in WordCardBleCallBackManager, and WordCardConstants.syncDataStatus acts as a global
 * busy flag.
 */
package com.torvora.wordcard.blelibrary.viewmodel

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.blankj.utilcode.util.StringUtils
import com.talsarel.base.utils.BaseUtils
import com.talsarel.base.utils.FileUtil
import com.talsarel.module_base.http.data.BaseJsonBean
import com.jieli.jl_rcsp.task.ITask
import com.jieli.jl_rcsp.task.SimpleTaskListener
import com.jieli.jl_rcsp.task.TaskListener
import com.liulishuo.okdownload.DownloadSerialQueue
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import com.youdao.basejlwapper.WordCardBleCallBackManager
import com.youdao.basejlwapper.WordCardConstants
import com.youdao.basejlwapper.listener.IWordCardBleSyncEventListener
import com.torvora.wordcard.blelibrary.WordCardManager
import com.torvora.wordcard.blelibrary.WordCardSyncHelper
import com.torvora.wordcard.blelibrary.bean.SyncDataParams
import com.torvora.wordcard.blelibrary.bean.TaskBookBean
import com.torvora.wordcard.blelibrary.bean.TaskBookDownLoadUrlBean
import com.torvora.wordcard.blelibrary.bean.WordRecordDetailParams
import com.torvora.wordcard.blelibrary.bean.WordRecordParams
import com.torvora.wordcard.blelibrary.ble.bean.BeginSyncMsg
import com.torvora.wordcard.blelibrary.ble.bean.EndSyncMsg
import com.torvora.wordcard.blelibrary.ble.bean.GetBingUserMsg
import com.torvora.wordcard.blelibrary.ble.bean.GetBingUserResultMsg
import com.torvora.wordcard.blelibrary.ble.bean.GetBookInfoMsg
import com.torvora.wordcard.blelibrary.ble.bean.GetBookInfoResultMsg
import com.torvora.wordcard.blelibrary.ble.bean.GetBookLearnDataMsg
import com.torvora.wordcard.blelibrary.ble.bean.GetBookLearnDataResultMsg
import com.torvora.wordcard.blelibrary.ble.bean.SetBookInfoMsg
import com.torvora.wordcard.blelibrary.ble.bean.SetBookInfoResultMsg
import com.torvora.wordcard.blelibrary.ble.bean.SetBookLearnDataMsg
import com.torvora.wordcard.blelibrary.ble.bean.SetBookLearnDataResultMsg
import com.torvora.wordcard.blelibrary.ble.bean.SetTimeMsg
import com.torvora.wordcard.blelibrary.ble.callback.IBleSyncDataCallback
import com.torvora.wordcard.blelibrary.exception.SyncExcepction
import com.torvora.wordcard.blelibrary.http.SyncApiRepo
import com.youdao.basejlwapper.util.BleLog
import java.io.File
import java.util.Arrays
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Each call to syncData builds a new coroutine scope through initParams, but the Handler, the task
 * bean fields and the curDeviceBookInfo object carry over between calls on the same instance,
 * because getWebTaskBean only assigns a bean when a matching entry arrives.
 */
class SyncDataHelper(val syncDataParams: SyncDataParams) {

    /**
     * Created once on the main looper and used only to schedule calcFalseProgress ticks every 1500
     * ms.
     */
    private var mHandler: Handler? = null

    /**
     * Rebuilt on each syncData call; cancelling it in cancleSync stops the running sync coroutine
     * at its next suspension point.
     */
    private var syncScope: CoroutineScope? = null
    /**
     * Progress units already finished by completed download and send steps; each progress formula
     * adds the running step's partial share to this and divides by totalLenght.
     */
    internal var stepProgressLenght: Long = 0
    /**
     * Set by checkData4Sync to 6 units per byte of each book file that needs transfer, plus
     * syncCmdProgressCount, so it is at least 10 and never zero when progress formulas divide by
     * it.
     */
    internal var totalLenght: Long = 0
    var userId = 0
    /**
     * Units reserved for the command exchange; doSyncData reports 40, 90 and 100 percent of it
     * after the settings, learn-data and end-sync steps.
     */
    private var syncCmdProgressCount: Long = 0
    var deviceId = 0
    var deviceNo = ""
    /**
     * Per-user download folder set by initData; downloadFile saves book files here.
     */
    private var curUserPath = ""

    /**
     * Book id whose learn data is left out of a partial upload in syncLearnData2Web;
     * sendTaskBean2Device overwrites it when the server's learn mode differs from the device's.
     */
    var resetBookId = 0
    var resetMyBookId = 0
    var needResetBookLearnStatus: Boolean = false


    /**
     * realProgress is the step-weighted percent, falseProgress the timer-driven percent, and
     * showProgress the last value sent to listeners; all stay within 0..100.
     */
    private var realProgress = 0
    private var falseProgress = 0
    private var showProgress = 0
    /**
     * True from launch until success, failure or cancel; both cancleSync and the catch in syncData
     * clear it first, so only one of them sends a failure notice.
     */
    private var isRun = false

    private var downloadTask: DownloadTask? = null
    /**
     * Filled by getWebTaskBean from bizType 1 and 2 entries; null means the server has no such
     * book, which makes sendTaskBean2Device and syncLearnData2Device send zeroed fields.
     */
    internal var officialTaskBean: TaskBookBean? = null
    internal var myTaskBean: TaskBookBean? = null
    /**
     * Holds the running BLE file transfer so cancleSync can cancel it; the transfer's finish,
     * cancel and error callbacks set it back to null.
     */
    internal var sendFileTransferTask: ITask? = null

    /**
     * Set by checkData4Sync when the device's book id or CRC differs from the server's; these
     * flags gate downloading, add to totalLenght and force the learn-data push to the device.
     */
    private var needTransOfficeBook = false
    private var needTransMyBook = false
    /**
     * A single instance refilled from the device's GetBookInfoMsg reply on every sync and read by
     * the check, upload and settings steps.
     */
    private val curDeviceBookInfo: GetBookInfoResultMsg = GetBookInfoResultMsg()


    /**
     * The folder is named after userId with a _Sync suffix, so initParams must have set userId
     * first; the !! throws if the external files dir is unavailable, and syncData's catch reports
     * that as a -1 failure.
     */
    private fun initData() {
        curUserPath = FileUtil.getExternalFilesDir(BaseUtils.getContext(), "${userId}_Sync")!!.absolutePath
    }

    /**
     * Copies the ids and the reset settings out of syncDataParams so later steps can change them
     * (needResetBookLearnStatus, resetBookId) without touching the params object.
     */
    private fun initParams() {
        if (mHandler == null) {
            mHandler = Handler(Looper.getMainLooper())
        }
        userId = syncDataParams.userId
        deviceId = syncDataParams.deviceId
        deviceNo = syncDataParams.deviceNo
        resetBookId = syncDataParams.resetBookId
        resetMyBookId = syncDataParams.resetMyBookId

        needResetBookLearnStatus = syncDataParams.forceNeedResetBookLearnStatus

        // SupervisorJob gives each session its own job, so cancelling this scope ends only this
        // session; Dispatchers.Main means the steps and listener calls run on the main thread
        // between suspensions.
        syncScope = object : CoroutineScope {
            override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()
        }
    }

    /**
     * When a sync is running, this clears the busy flags and cancels the download, the BLE
     * transfer, the progress timer and the scope. It tells the device to end the sync and reports
     * a -10001 failure to every listener. isRun is cleared before the scope is cancelled, so the
     * catch in syncData sees false and does not send a second failure. When no sync is running,
     * only the transfer, timer and scope are stopped, and nothing is sent or reported.
     */
    fun cancleSync(type: Int) {
        if (isRun) {
            isRun = false
            WordCardConstants.syncDataStatus = false
            WordCardSyncHelper.onReleaseSync()
            // Cancel errors are swallowed so that one failing cancel does not stop the remaining
            // teardown.
            try {
                downloadTask?.cancel()
            } catch (e: java.lang.Exception) {
            }
            try {
                sendFileTransferTask?.cancel(1)
                BleLog.e("----------cancel")
            } catch (e: java.lang.Exception) {
            }

            mHandler?.removeCallbacks(calcFalseProgress)
            syncScope?.cancel()
            val connectDevice = WordCardManager.getConnectDevice()
            // EndSyncMsg with a type is sent only when the device reports a version string longer
            // than 8 characters or one that is lexicographically greater than the fixed version
            // string here; with no device or an empty version nothing is sent.
            if (connectDevice != null && !TextUtils.isEmpty(connectDevice.version) && (connectDevice.version!!.length > 8 || connectDevice.version!!.compareTo("V1.0.054") > 0)) {
                val msg = EndSyncMsg()
                msg.type = type
                WordCardManager.sendData(msg.toByteMsg(), null)
            }
            for (wordCardBleSyncEventListener in WordCardBleCallBackManager.wordCardBleSyncEventListenerList) {
                wordCardBleSyncEventListener.onSyncDataFail(deviceNo, -10001, "同步取消")
            }
        } else {
            try {
                downloadTask?.cancel()
            } catch (e: java.lang.Exception) {
            }
            try {
                sendFileTransferTask?.cancel(1)
                BleLog.e("----------cancel")
            } catch (e: java.lang.Exception) {
            }
            mHandler?.removeCallbacks(calcFalseProgress)
            syncScope?.cancel()
        }
    }

    /**
     * Each tick raises the timer value by one, capped at 100; calcShowProgress decides whether to
     * post the next tick.
     */
    private val calcFalseProgress = Runnable {
        setFalseProgrss(max(0, (min(falseProgress + 1, 100))))
    }

    /**
     * Returns at once if any sync is already running anywhere, as tracked by the global flag. It
     * then launches one coroutine that runs the check and sync steps in order. On success it
     * releases the sync and notifies listeners. On any exception it reports a failure code: -10001
     * for cancellation, the SyncExcepction's own code, or -1 for anything else.
     */
    fun syncData() {
        if (WordCardConstants.syncDataStatus) return
        initParams()
        syncScope?.launch {
            BleLog.e("----------同步开始")
            isRun = true
            WordCardConstants.syncDataStatus = true
            try {
                realProgress = 0
                falseProgress = 0
                showProgress = 0

                // In normal mode listeners hear onSyncDataBegin and the progress timer starts
                // before any network call, so the user sees activity while checkSyncData fetches
                // data.
                if (!syncDataParams.isSlient) {
                    for (wordCardBleSyncEventListener in WordCardBleCallBackManager.wordCardBleSyncEventListenerList) {
                        wordCardBleSyncEventListener.onSyncDataBegin(deviceNo)
                    }
                    mHandler?.removeCallbacks(calcFalseProgress)
                    mHandler?.postDelayed(calcFalseProgress, 1500)
                    initData()
                    checkSyncData()
                } else {

                    // Silent mode fetches server data first and only announces a sync when there
                    // is at least one task book. With neither book present it releases the busy
                    // flag and returns without any listener callback.
                    initData()

                    getWebTaskBean()

                    if (officialTaskBean == null && myTaskBean == null) {
                        mHandler?.removeCallbacks(calcFalseProgress)
                        WordCardConstants.syncDataStatus = false
                        WordCardSyncHelper.onReleaseSync()
                        isRun = false
                        return@launch
                    }

                    for (wordCardBleSyncEventListener in WordCardBleCallBackManager.wordCardBleSyncEventListenerList) {
                        wordCardBleSyncEventListener.onSyncDataBegin(deviceNo)
                    }
                    mHandler?.removeCallbacks(calcFalseProgress)
                    mHandler?.postDelayed(calcFalseProgress, 1500)
                    // Same device read and check as checkSyncData, run here after the begin notice
                    // because the silent path has already fetched the server beans.
                    curDeviceBookInfo.initByByteMsg(WordCardManager.sendDataASync(GetBookInfoMsg().toByteMsg()))

                    checkData4Sync()
                }

                // Runs only after checkData4Sync has set totalLenght and the need-transfer flags.
                doSyncData()

                mHandler?.removeCallbacks(calcFalseProgress)
                BleLog.e("----------同步完成")
                WordCardConstants.syncDataStatus = false
                WordCardSyncHelper.onReleaseSync()

                for (wordCardBleSyncEventListener in WordCardBleCallBackManager.wordCardBleSyncEventListenerList) {
                    wordCardBleSyncEventListener.onSyncDataSuccess(deviceNo)
                }
                isRun = false
            } catch (e: Exception) {
                mHandler?.removeCallbacks(calcFalseProgress)
                BleLog.e("----------同步失败")
                if (isRun) {
                    isRun = false
                    WordCardConstants.syncDataStatus = false
                    WordCardSyncHelper.onReleaseSync()
                    if (e is CancellationException) {
                        for (wordCardBleSyncEventListener in WordCardBleCallBackManager.wordCardBleSyncEventListenerList) {
                            wordCardBleSyncEventListener.onSyncDataFail(deviceNo, -10001, "同步失败(${e.message})")
                        }
                    } else if (e is SyncExcepction) {
                        for (wordCardBleSyncEventListener in WordCardBleCallBackManager.wordCardBleSyncEventListenerList) {
                            wordCardBleSyncEventListener.onSyncDataFail(deviceNo, e.errorCode, "同步失败(${e.errorMsg})")
                        }
                    } else {
                        e.printStackTrace()
                        for (wordCardBleSyncEventListener in WordCardBleCallBackManager.wordCardBleSyncEventListenerList) {
                            wordCardBleSyncEventListener.onSyncDataFail(deviceNo, -1, "同步失败(${e.message})")
                        }
                    }
                }
            }
        }
    }


    /**
     * Real progress is clamped to 0..100 before merging, so the step formulas can overshoot
     * without reaching listeners out of range.
     */
    internal fun setProgress(progress: Int) {
        realProgress = max(0, min(progress, 100))
        calcShowProgress(false)
    }

    private fun setFalseProgrss(progress: Int) {
        falseProgress = progress
        calcShowProgress(true)
    }

    @Synchronized
    private fun calcShowProgress(needCallNextCalcFalseProgress: Boolean) {
        val progress = max(falseProgress, realProgress)
        if (progress >= 50) {
            mHandler?.removeCallbacks(calcFalseProgress)
            falseProgress = progress
        } else if (falseProgress < progress) {
            mHandler?.removeCallbacks(calcFalseProgress)
            falseProgress = progress
            if (isRun && progress < 50) {
                mHandler?.postDelayed(calcFalseProgress, 1500)
            }
        } else if (isRun && needCallNextCalcFalseProgress && progress < 50) {
            mHandler?.postDelayed(calcFalseProgress, 1500)
        }

        // Listeners are notified only when the value changes, and only while the sync is running,
        // so no progress arrives after a cancel or a finish.
        if (progress != showProgress) {
            showProgress = progress
            if (isRun) {
                for (wordCardBleSyncEventListener in WordCardBleCallBackManager.wordCardBleSyncEventListenerList) {
                    wordCardBleSyncEventListener.onSyncDataProgress(deviceNo, showProgress)
                }
            }
        }
    }

    /**
     * Order matters: the server beans must be loaded and the device info read before
     * checkData4Sync compares them.
     */
    private suspend fun checkSyncData() {
        getWebTaskBean()
        curDeviceBookInfo.initByByteMsg(WordCardManager.sendDataASync(GetBookInfoMsg().toByteMsg()))
        checkData4Sync()

    }

    /**
     * The steps run in a fixed order: upload device learn data, download book files, send them,
     * push book settings, push learn data, then set the time and end the sync. The learn-data push
     * must follow sendTaskBean2Device, because that step can set needResetBookLearnStatus. In
     * background OTA mode the method stops after the upload and reports 100 percent.
     */
    private suspend fun doSyncData() {
        if(!syncDataParams.isBackground4OTA) {
            try {
                WordCardManager.sendDataASync(BeginSyncMsg().toByteMsg())
            } catch (e: Exception) {
                // Non-critical failures are only logged, but a CancellationException is rethrown
                // so that cancelling the scope still ends the whole sync.
                if (e is CancellationException) throw e
                e.printStackTrace()
            }
        }

        // When the device's last bound user differs from this user, the device's learn data is not
        // uploaded; the sync instead forces a learn-data reset, reads the bound user id from the
        // device and stores it.
        if (WordCardConstants.lastBindUserId != userId) {
            needResetBookLearnStatus = true
            val getBindUserMsg = GetBingUserMsg()
            val bindUserResultMsg = GetBingUserResultMsg()
            bindUserResultMsg.initByByteMsg(WordCardManager.sendDataASync(getBindUserMsg.toByteMsg()))
            WordCardConstants.lastBindUserId = bindUserResultMsg.userId
        } else if (needResetBookLearnStatus) {
            if (resetBookId != 0 || resetMyBookId != 0) {
                try {
                    syncLearnData2Web(false)
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    e.printStackTrace()
                    BleLog.e("同步学习数据到后台出错")
                }
            }
        } else {
            // Normal case: learn data for every book on the device is uploaded.
            try {
                syncLearnData2Web(true)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                BleLog.e("同步学习数据到后台出错")
            }

        }

        if (syncDataParams.isBackground4OTA) {
            // syncCmdProgressCount * 100 / 100 is the whole command share, so this reports (total
            // work) * 100 / totalLenght, which is 100 percent when no file steps have run.
            setProgress(((stepProgressLenght + syncCmdProgressCount * 100 / 100) * 100 / totalLenght).toInt())
            return
        }

        // downloadTaskFile sets each book's localBookFilePath, which sendTaskFail2Device then
        // checks before sending.
        downloadTaskFile()
        sendTaskFail2Device()



        sendTaskBean2Device()
        // Example: with one 4900-byte book, totalLenght is 30000 and syncCmdProgressCount is 600.
        // After the send, stepProgressLenght is 29400, so this reports (29400 + 240) * 100 /
        // 30000, which is 98.
        setProgress(((stepProgressLenght + syncCmdProgressCount * 40 / 100) * 100 / totalLenght).toInt())

        // Learn data is pushed to the device whenever a book file changed or a reset was
        // requested; a failure here is logged and the sync still finishes.
        if (needTransOfficeBook || needTransMyBook || needResetBookLearnStatus) {
            try {
                syncLearnData2Device()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                BleLog.e("同步学习数据到小机端出错")
            }
        }
        setProgress(((stepProgressLenght + syncCmdProgressCount * 90 / 100) * 100 / totalLenght).toInt())

        try {
            val setTimeMsg = SetTimeMsg()
            WordCardManager.sendDataASync(setTimeMsg.toByteMsg())
            WordCardManager.sendDataASync(EndSyncMsg().toByteMsg())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.printStackTrace()
        }
        setProgress(((stepProgressLenght + syncCmdProgressCount * 100 / 100) * 100 / totalLenght).toInt())
    }

    /**
     * Throws SyncExcepction(-1) on a non-zero code from either request, or on a null URL list,
     * which aborts the sync through syncData's catch.
     */
    private suspend fun getWebTaskBean() {
        val myTaskBookResponse =
            SyncApiRepo.getCurrentWordBookByDeviceIdSync(deviceId)
        if (myTaskBookResponse.code != 0) {
            throw SyncExcepction(-1, StringUtils.null2Length0(myTaskBookResponse.message))
        }
        myTaskBookResponse.data?.let {
            // bizType 1 fills the official bean and 2 fills the my-book bean; a later entry of the
            // same type overwrites an earlier one, and other types are ignored.
            for (taskBookBean in it) {
                if (taskBookBean.bizType == 1) {
                    officialTaskBean = taskBookBean
                } else if (taskBookBean.bizType == 2) {
                    myTaskBean = taskBookBean
                }
            }
        }

        val bookDownLoadUrlResponse: BaseJsonBean<List<TaskBookDownLoadUrlBean>> =
            SyncApiRepo.getCurrBookDownLoadUrlSync(deviceId)
        if (bookDownLoadUrlResponse.code != 0 || bookDownLoadUrlResponse.data == null) {
            throw SyncExcepction(-1, StringUtils.null2Length0(bookDownLoadUrlResponse.message))
        }
        val bookDownLoadUrl = bookDownLoadUrlResponse.data!!
        // The first URL entry of type 1 goes to the official book and the first of type 2 to my
        // book; an empty list leaves the beans' existing URL entries unchanged.
        if (bookDownLoadUrl.isNotEmpty()) {
            officialTaskBean?.taskBookDownLoadUrlBean = bookDownLoadUrl.firstOrNull { (it.type == 1) }
            myTaskBean?.taskBookDownLoadUrlBean = bookDownLoadUrl.firstOrNull { (it.type == 2) }
        }
    }

    /**
     * A book needs transfer when the server gives it a URL entry and either its bookId differs
     * from the device's or its binFileMd5 differs from the device's CRC string (TextUtils.equals
     * treats two nulls as equal). A book with no URL entry never needs transfer.
     */
    private suspend fun checkData4Sync() {
        totalLenght = 0
        needTransOfficeBook = false
        needTransMyBook = false
        if (officialTaskBean?.taskBookDownLoadUrlBean != null) {
            //对比云端与本地，是否需要下发
            if (officialTaskBean!!.bookId == curDeviceBookInfo.offBookId && TextUtils.equals(officialTaskBean!!.taskBookDownLoadUrlBean!!.binFileMd5, curDeviceBookInfo.offBookCrc)) {

                BleLog.d("----不需要下发官方词书")
            } else {
                BleLog.d("----需要下发官方词书")
                needTransOfficeBook = true
            }
        } else {
            BleLog.d("----不需要下发官方词书")
        }

        if (myTaskBean?.taskBookDownLoadUrlBean != null) {
            //对比云端与本地，是否需要下发
            if (myTaskBean!!.bookId == curDeviceBookInfo.myBookId && TextUtils.equals(myTaskBean!!.taskBookDownLoadUrlBean!!.binFileMd5, curDeviceBookInfo.myBookCrc)) {

                BleLog.d("----不需要下发我的词书")
            } else {
                BleLog.d("----需要下发我的词书")
                needTransMyBook = true
            }
        } else {
            BleLog.d("----不需要下发我的词书")
        }

        // A book that needs transfer but has an empty bin URL makes the sync fail with a
        // SyncExcepction; otherwise its size is weighted 6 times, 1 for the download and 5 for the
        // slower BLE send.
        if (officialTaskBean != null && needTransOfficeBook && officialTaskBean?.taskBookDownLoadUrlBean != null && !TextUtils.isEmpty(officialTaskBean!!.taskBookDownLoadUrlBean!!.binFileUrl)) {
            totalLenght += officialTaskBean!!.taskBookDownLoadUrlBean!!.binFileSize * 6
        } else if (officialTaskBean != null && needTransOfficeBook) {
            throw SyncExcepction(-1, "同步失败，官方词书资源正在生成中，请稍后重试")
        }
        if (myTaskBean != null && needTransMyBook && myTaskBean?.taskBookDownLoadUrlBean != null && !TextUtils.isEmpty(myTaskBean!!.taskBookDownLoadUrlBean!!.binFileUrl)) {
            totalLenght += myTaskBean!!.taskBookDownLoadUrlBean!!.binFileSize * 6

        } else if (myTaskBean != null && needTransMyBook) {
            throw SyncExcepction(-1, "同步失败，我的词书资源正在生成中，请稍后重试")
        }
        // The command share is about 2 percent of the file work. For example, 29400 units give
        // 29400 * 2 / 98 = 600, so totalLenght becomes 30000; with no files the share falls back
        // to 10, making totalLenght 10.
        syncCmdProgressCount = (totalLenght * 2 / 98)
        if (syncCmdProgressCount <= 0) {
            syncCmdProgressCount = 10
        }
        totalLenght += syncCmdProgressCount
        stepProgressLenght = 0
    }


    /**
     * Downloads each book flagged by checkData4Sync, the official book first, saving them as omp3
     * and mmp3 in the user folder. After each book, its size is added to stepProgressLenght so
     * later steps report on top of it.
     */
    private suspend fun downloadTaskFile() {
        if (officialTaskBean != null && needTransOfficeBook && officialTaskBean?.taskBookDownLoadUrlBean != null && !TextUtils.isEmpty(officialTaskBean!!.taskBookDownLoadUrlBean!!.binFileUrl)) {
            val downloadCallback = object : IBleSyncDataCallback {
                override fun onSyncDataStart() {

                }

                override fun onSyncDataProgress(progress: Int) {
                    // The download percent is scaled to this book's slice of 1 unit per byte; for
                    // example 50 percent of a 4900-byte book out of 30000 gives (0 + 2450) * 100 /
                    // 30000 = 8.
                    setProgress(((stepProgressLenght + officialTaskBean!!.taskBookDownLoadUrlBean!!.binFileSize * progress / 100) * 100 / totalLenght).toInt())
                }

                override fun onSyncDataSuccess() {
                    setProgress(((stepProgressLenght + officialTaskBean!!.taskBookDownLoadUrlBean!!.binFileSize) * 100 / totalLenght).toInt())
                }

                override fun onSyncDataFail(errorCode: Int, errorMsg: String) {

                }
            }
            officialTaskBean!!.localBookFilePath = downloadFile(officialTaskBean!!, "omp3", downloadCallback)
            stepProgressLenght += officialTaskBean!!.taskBookDownLoadUrlBean!!.binFileSize
        }
        if (myTaskBean != null && needTransMyBook && myTaskBean?.taskBookDownLoadUrlBean != null && !TextUtils.isEmpty(myTaskBean!!.taskBookDownLoadUrlBean!!.binFileUrl)) {
            val downloadCallback = object : IBleSyncDataCallback {
                override fun onSyncDataStart() {

                }

                override fun onSyncDataProgress(progress: Int) {
                    setProgress(((stepProgressLenght + myTaskBean!!.taskBookDownLoadUrlBean!!.binFileSize * progress / 100) * 100 / totalLenght).toInt())
                }

                override fun onSyncDataSuccess() {
                    setProgress(((stepProgressLenght + myTaskBean!!.taskBookDownLoadUrlBean!!.binFileSize) * 100 / totalLenght).toInt())
                }

                override fun onSyncDataFail(errorCode: Int, errorMsg: String) {

                }
            }
            myTaskBean!!.localBookFilePath = downloadFile(myTaskBean!!, "mmp3", downloadCallback)
            stepProgressLenght += myTaskBean!!.taskBookDownLoadUrlBean!!.binFileSize
        }
    }


    /**
     * Polls every 100 ms until the device reports it is initialised, then sends each book whose
     * local file FileUtil.isExsist reports present, the official book first. It suspends until
     * each transfer ends. A failed or cancelled transfer throws and aborts the sync.
     */
    private suspend fun sendTaskFail2Device() {
        while (!WordCardManager.isDeviceInited()) {
            delay(100)
        }
        if (officialTaskBean != null && officialTaskBean?.taskBookDownLoadUrlBean != null && !TextUtils.isEmpty(officialTaskBean!!.taskBookDownLoadUrlBean!!.binFileUrl) && FileUtil.isExsist(officialTaskBean!!.localBookFilePath)) {
            BleLog.d("----开始下发官方词书")
            sendFile2Device(officialTaskBean!!.localBookFilePath, object : SimpleTaskListener() {
                override fun onProgress(progress: Int) {
                    // The BLE send is weighted 5 units per byte, so progress during it moves five
                    // times as far as during the download.
                    setProgress(((stepProgressLenght + officialTaskBean!!.taskBookDownLoadUrlBean!!.binFileSize * 5 * progress / 100) * 100 / totalLenght).toInt())
                }
            })
            stepProgressLenght += officialTaskBean!!.taskBookDownLoadUrlBean!!.binFileSize * 5
        }
        if (myTaskBean != null && myTaskBean?.taskBookDownLoadUrlBean != null && !TextUtils.isEmpty(myTaskBean!!.taskBookDownLoadUrlBean!!.binFileUrl) && FileUtil.isExsist(myTaskBean!!.localBookFilePath)) {
            BleLog.d("----开始下发我的词书")
            sendFile2Device(myTaskBean!!.localBookFilePath, object : SimpleTaskListener() {
                override fun onProgress(progress: Int) {
                    setProgress(((stepProgressLenght + myTaskBean!!.taskBookDownLoadUrlBean!!.binFileSize * 5 * progress / 100) * 100 / totalLenght).toInt())
                }
            })
            stepProgressLenght += myTaskBean!!.taskBookDownLoadUrlBean!!.binFileSize * 5
        }
    }

    /**
     * Wraps the callback-based WordCardManager.sendFile in a suspending call. Finishing resumes
     * with the path, a cancel resumes with a CancellationException, and an error resumes with an
     * Exception carrying the message. Each ending also clears sendFileTransferTask.
     */
    private suspend fun sendFile2Device(path: String, taskListener: SimpleTaskListener): String {
        return suspendCancellableCoroutine<String> { continuation->
            sendFileTransferTask = WordCardManager.sendFile(path, object : TaskListener {
                override fun onBegin() {
                    taskListener.onBegin()
                }

                override fun onProgress(progress: Int) {
                    taskListener.onProgress(progress)
                }

                override fun onFinish() {
                    sendFileTransferTask = null
                    taskListener.onFinish()
                    continuation.resume(path)
                }

                override fun onCancel(reason: Int) {
                    sendFileTransferTask = null
                    taskListener.onCancel(reason)
                    continuation.resumeWithException(CancellationException())
                }

                override fun onError(code: Int, msg: String?) {
                    sendFileTransferTask = null
                    taskListener.onError(code, msg)
                    continuation.resumeWithException(Exception(msg))
                }
            })
            // A null task means no transfer was started, so the call fails at once instead of
            // waiting forever.
            if (sendFileTransferTask == null) {
                continuation.resumeWithException(Exception("蓝牙未连接"));
            }
        }
    }


    /**
     * Reads each book's learn bitmap from the device and converts it to a status string with one
     * character per word. Words before startOffset become '1', words in the start..end range take
     * their bit, and the rest become '0'. The strings are then uploaded in one request. A non-zero
     * reply code is only logged, while a thrown error goes to the caller.
     */
    private suspend fun syncLearnData2Web(syncAllBook: Boolean) {

        val bookLearnData = GetBookLearnDataResultMsg()

        bookLearnData.initByByteMsg(WordCardManager.sendDataASync(GetBookLearnDataMsg().toByteMsg()))
        // An end offset below the start is raised to the start, so the bit range length below is
        // never negative.
        bookLearnData.offBookEndOffset = max(bookLearnData.offBookEndOffset, bookLearnData.offBookStartOffset)
        bookLearnData.myBookEndOffset = max(bookLearnData.myBookEndOffset, bookLearnData.myBookStartOffset)

        val wordRecordParams = WordRecordParams()
        wordRecordParams.deviceId = deviceId

        var needSyncLearnStatus = false
        // A book is included when the device has one (id > 0) and either every book is being
        // synced, no reset id is set, or the device book is not the one being reset.
        if (curDeviceBookInfo.offBookId > 0 && (syncAllBook || (resetBookId == 0 || curDeviceBookInfo.offBookId != resetBookId))) {
            val recordDetail = WordRecordDetailParams()
            recordDetail.type = 1
            recordDetail.bookId = curDeviceBookInfo.offBookId
            recordDetail.learnType = curDeviceBookInfo.offBookLearnMode

            var offBookWordCount = curDeviceBookInfo.offBookCount
            // The server's word count is preferred when the server's task book is the same book as
            // the device's.
            if (officialTaskBean != null && officialTaskBean!!.bookId == curDeviceBookInfo.offBookId) {
                offBookWordCount = officialTaskBean!!.bookWordCount
            }

            bookLearnData.offBookStartOffset = min(bookLearnData.offBookStartOffset, offBookWordCount)
            bookLearnData.offBookEndOffset = min(bookLearnData.offBookEndOffset, offBookWordCount)
            val codeStringBuilder = StringBuilder()
            if (bookLearnData.offBookStartOffset > 0) {
                for (index in 0..<bookLearnData.offBookStartOffset) {
                    codeStringBuilder.append("1")
                }
            }
            val spaceLength = bookLearnData.offBookEndOffset - bookLearnData.offBookStartOffset
            if (spaceLength > 0) {
                for (index in 0..<spaceLength) {
                    // Bits are read least-significant first within each byte: word index 10 is bit
                    // 2 of byte 1. For example, start 3, end 6, status byte 0b101 and 8 words give
                    // "111" + "101" + "00" = "11110100".
                    val status = (bookLearnData.offBookLearnStatus[index / 8].toInt() and (1 shl (index % 8))).toByte()
                    codeStringBuilder.append(if (status != 0.toByte()) {
                        "1"
                    } else {
                        "0"
                    })
                }
            }

            // Padding starts after the bit range, or after the learned prefix when the range is
            // empty; offsets were capped to the word count above, so the string length equals the
            // word count.
            val startOffset = if (bookLearnData.offBookEndOffset > 0) {
                bookLearnData.offBookEndOffset
            } else {
                bookLearnData.offBookStartOffset
            }

            if (startOffset < offBookWordCount) {
                for (index in 0..<offBookWordCount - startOffset) {
                    codeStringBuilder.append("0")
                }
            }

            recordDetail.wordsStatusCode = "${codeStringBuilder}"
            wordRecordParams.details.add(recordDetail)
            needSyncLearnStatus = true
        }

        // Same conversion for my book, using the my-book reset id and word counts.
        if (curDeviceBookInfo.myBookId > 0 && (syncAllBook || (resetMyBookId == 0 || curDeviceBookInfo.myBookId != resetMyBookId))) {
            val recordDetail = WordRecordDetailParams()
            recordDetail.type = 2
            recordDetail.bookId = curDeviceBookInfo.myBookId
            recordDetail.learnType = curDeviceBookInfo.myBookLearnMode

            var myBookWordCount = curDeviceBookInfo.myBookCount
            if (myTaskBean != null && myTaskBean!!.bookId == curDeviceBookInfo.myBookId) {
                myBookWordCount = myTaskBean!!.bookWordCount
            }
            bookLearnData.myBookStartOffset = min(bookLearnData.myBookStartOffset, myBookWordCount)
            bookLearnData.myBookEndOffset = min(bookLearnData.myBookEndOffset, myBookWordCount)
            val codeStringBuilder = StringBuilder()
            if (bookLearnData.myBookStartOffset > 0) {
                for (index in 0..<bookLearnData.myBookStartOffset) {
                    codeStringBuilder.append("1")
                }
            }
            val spaceLength = bookLearnData.myBookEndOffset - bookLearnData.myBookStartOffset
            if (spaceLength > 0) {
                for (index in 0..<spaceLength) {
                    val status = (bookLearnData.myBookLearnStatus[index / 8].toInt() and (1 shl (index % 8))).toByte()
                    codeStringBuilder.append(if (status != 0.toByte()) {
                        "1"
                    } else {
                        "0"
                    })
                }
            }

            val startOffset = if (bookLearnData.myBookEndOffset > 0) {
                bookLearnData.myBookEndOffset
            } else {
                bookLearnData.myBookStartOffset
            }
            if (startOffset < myBookWordCount) {
                for (index in 0..<myBookWordCount - startOffset) {
                    codeStringBuilder.append("0")
                }
            }

            recordDetail.wordsStatusCode = "$codeStringBuilder"
            wordRecordParams.details.add(recordDetail)
            needSyncLearnStatus = true
        }
        // When neither book qualifies, no request is sent.
        if (!needSyncLearnStatus) {
            return
        }

        val result = SyncApiRepo.saveDeviceWordsRecordSync(wordRecordParams)
        if (result.code != 0) {
            BleLog.e("保存学习进度出错")
        }
    }


    /**
     * Builds one SetBookInfoMsg describing both server books, with zeroed fields and "0" CRC for a
     * missing book, and always sends it. changeBookType tells the device which half differs from
     * curDeviceBookInfo. A learn-mode mismatch sets needResetBookLearnStatus and the reset id,
     * which doSyncData checks right after this returns.
     */
    private suspend fun sendTaskBean2Device() {
        val setBookInfoMsg = SetBookInfoMsg()
        if (officialTaskBean != null) {
            if (officialTaskBean!!.learnType != curDeviceBookInfo.offBookLearnMode) {
                needResetBookLearnStatus = true
                resetBookId = officialTaskBean!!.bookId
            }
            setBookInfoMsg.offBookId = officialTaskBean!!.bookId
            if (officialTaskBean!!.taskBookDownLoadUrlBean != null) {
                setBookInfoMsg.offBookCrc = officialTaskBean!!.taskBookDownLoadUrlBean!!.binFileMd5
            } else {
                setBookInfoMsg.offBookCrc = "0"
            }
            // The book's word count sent to the device is the learned plus unlearned counts from
            // the server.
            setBookInfoMsg.offBookCount = officialTaskBean!!.doneWordCount + officialTaskBean!!.unWordCount
            setBookInfoMsg.offBookLearnMode = officialTaskBean!!.learnType
            setBookInfoMsg.offBookCount4Day = officialTaskBean!!.dayWordCount
            // The auto-play count is sent only when isAuto is 1; otherwise 0 switches it off.
            if (officialTaskBean!!.isAuto == 1) {
                setBookInfoMsg.offBookAutoVoiceTick = officialTaskBean!!.playCount
            } else {
                setBookInfoMsg.offBookAutoVoiceTick = 0
            }
            // Display options are packed as bits: example 1, synonym 2, phrase 4, natural spelling
            // 8. For example, example and phrase enabled give 5.
            var showMode: Int = 0
            if (officialTaskBean!!.example == 1) {
                showMode = showMode or 1
            }
            if (officialTaskBean!!.synonym == 1) {
                showMode = showMode or 2
            }
            if (officialTaskBean!!.phrase == 1) {
                showMode = showMode or 4
            }
            if (officialTaskBean!!.isNaturalSpell == 1) {
                showMode = showMode or 8
            }
            setBookInfoMsg.offBookShowMode = showMode

        } else {
            setBookInfoMsg.offBookId = 0
            setBookInfoMsg.offBookCrc = "0"
            setBookInfoMsg.offBookCount = 0
            setBookInfoMsg.offBookLearnMode = 0
            setBookInfoMsg.offBookCount4Day = 0
            setBookInfoMsg.offBookAutoVoiceTick = 0
            setBookInfoMsg.offBookShowMode = 0
        }
        if (myTaskBean != null) {
            if (myTaskBean!!.learnType != curDeviceBookInfo.myBookLearnMode) {
                needResetBookLearnStatus = true
                resetMyBookId = myTaskBean!!.bookId
            }
            setBookInfoMsg.myBookId = myTaskBean!!.bookId
            if (myTaskBean!!.taskBookDownLoadUrlBean != null) {
                setBookInfoMsg.myBookCrc = myTaskBean!!.taskBookDownLoadUrlBean!!.binFileMd5
            } else {
                setBookInfoMsg.myBookCrc = "0"
            }
            setBookInfoMsg.myBookCount = myTaskBean!!.doneWordCount + myTaskBean!!.unWordCount
            setBookInfoMsg.myBookLearnMode = myTaskBean!!.learnType
            setBookInfoMsg.myBookCount4Day = myTaskBean!!.dayWordCount
            if (myTaskBean!!.isAuto == 1) {
                setBookInfoMsg.myBookAutoVoiceTick = myTaskBean!!.playCount
            } else {
                setBookInfoMsg.myBookAutoVoiceTick = 0
            }
            var showMode = 0
            if (myTaskBean!!.example == 1) {
                showMode = showMode or 1
            }
            if (myTaskBean!!.synonym == 1) {
                showMode = showMode or 2
            }
            if (myTaskBean!!.phrase == 1) {
                showMode = showMode or 4
            }
            if (myTaskBean!!.isNaturalSpell == 1) {
                showMode = showMode or 8
            }
            setBookInfoMsg.myBookShowMode = showMode
        } else {
            setBookInfoMsg.myBookId = 0
            setBookInfoMsg.myBookCrc = "0"
            setBookInfoMsg.myBookCount = 0
            setBookInfoMsg.myBookLearnMode = 0
            setBookInfoMsg.myBookCount4Day = 0
            setBookInfoMsg.myBookAutoVoiceTick = 0
            setBookInfoMsg.myBookShowMode = 0
        }

        // A half counts as changed when any sent field, including the CRC, differs from what the
        // device reported at the start of this sync.
        val offSyncInfo =
            !(setBookInfoMsg.offBookId == curDeviceBookInfo.offBookId && setBookInfoMsg.offBookCount == curDeviceBookInfo.offBookCount && setBookInfoMsg.offBookLearnMode == curDeviceBookInfo.offBookLearnMode && setBookInfoMsg.offBookCount4Day == curDeviceBookInfo.offBookCount4Day && setBookInfoMsg.offBookAutoVoiceTick == curDeviceBookInfo.offBookAutoVoiceTick && setBookInfoMsg.offBookShowMode == curDeviceBookInfo.offBookShowMode && TextUtils.equals(setBookInfoMsg.offBookCrc, curDeviceBookInfo.offBookCrc))
        val myBookSync =
            !(setBookInfoMsg.myBookId == curDeviceBookInfo.myBookId && setBookInfoMsg.myBookCount == curDeviceBookInfo.myBookCount && setBookInfoMsg.myBookLearnMode == curDeviceBookInfo.myBookLearnMode && setBookInfoMsg.myBookCount4Day == curDeviceBookInfo.myBookCount4Day && setBookInfoMsg.myBookAutoVoiceTick == curDeviceBookInfo.myBookAutoVoiceTick && setBookInfoMsg.myBookShowMode == curDeviceBookInfo.myBookShowMode && TextUtils.equals(setBookInfoMsg.myBookCrc, curDeviceBookInfo.myBookCrc))

        // 3 means both books changed, 2 only my book, 1 only the official book and 0 neither.
        if (offSyncInfo && myBookSync) {
            setBookInfoMsg.changeBookType = 3
        } else if (myBookSync) {
            setBookInfoMsg.changeBookType = 2
        } else if (offSyncInfo) {
            setBookInfoMsg.changeBookType = 1
        } else {
            setBookInfoMsg.changeBookType = 0
        }
        val setBookInfoResultMsg = SetBookInfoResultMsg()
        setBookInfoResultMsg.initByByteMsg(WordCardManager.sendDataASync(setBookInfoMsg.toByteMsg()))
    }

    /**
     * For each server book, fetches its status string from the server and turns it into a start
     * offset, an end offset and a bitmap. The official book passes its id in the first id slot and
     * my book in the second. A non-zero reply code throws. A missing book or null data gives zero
     * offsets and a cleared bitmap. Both halves go to the device in one message.
     */
    private suspend fun syncLearnData2Device() {
        val setBookLearnDataMsg = SetBookLearnDataMsg()
        val setBookLearnDataResultMsg = SetBookLearnDataResultMsg()
        if (officialTaskBean == null) {
            setBookLearnDataMsg.offBookStartOffset = 0
            setBookLearnDataMsg.offBookEndOffset = 0
            Arrays.fill(setBookLearnDataMsg.offBookLearnStatus, 0.toByte())
        } else {
            val wordStatusCodeResponse =
                SyncApiRepo.getWordStatusCodeByBookIdSync(deviceId, officialTaskBean!!.bookId, 0, officialTaskBean!!.learnType)
            if (wordStatusCodeResponse.code != 0) {
                throw SyncExcepction(-1, StringUtils.null2Length0(wordStatusCodeResponse.message))
            }
            if (wordStatusCodeResponse.data == null) {
                setBookLearnDataMsg.offBookStartOffset = 0
                setBookLearnDataMsg.offBookEndOffset = 0
                Arrays.fill(setBookLearnDataMsg.offBookLearnStatus, 0.toByte())
            } else {
                val statusCodeString = wordStatusCodeResponse.data!!

                // lastOneIndex holds the position of the first '0' and lastZeroIndex the position
                // of the last '1'; the branches below are chosen by these two positions.
                val lastOneIndex = statusCodeString.indexOf("0")
                val lastZeroIndex = statusCodeString.lastIndexOf("1")
                // No '0' at all: the whole book counts as learned, so start and end are both set
                // to the word count.
                if (lastOneIndex < 0) {
                    setBookLearnDataMsg.offBookStartOffset = officialTaskBean!!.doneWordCount + officialTaskBean!!.unWordCount
                    setBookLearnDataMsg.offBookEndOffset = setBookLearnDataMsg.offBookStartOffset
                    Arrays.fill(setBookLearnDataMsg.offBookLearnStatus, 1.toByte())
                } else if (lastOneIndex == 0) {
                    setBookLearnDataMsg.offBookStartOffset = 0
                    setBookLearnDataMsg.offBookEndOffset = 0
                    Arrays.fill(setBookLearnDataMsg.offBookLearnStatus, 0.toByte())
                } else if (lastZeroIndex == lastOneIndex) {
                    setBookLearnDataMsg.offBookStartOffset = lastOneIndex
                    setBookLearnDataMsg.offBookEndOffset = lastZeroIndex
                    Arrays.fill(setBookLearnDataMsg.offBookLearnStatus, 0.toByte())
                } else if (lastZeroIndex >= 0 && lastZeroIndex >= lastOneIndex) {
                    Arrays.fill(setBookLearnDataMsg.offBookLearnStatus, 0.toByte())
                    setBookLearnDataMsg.offBookStartOffset = lastOneIndex
                    setBookLearnDataMsg.offBookEndOffset = max(lastZeroIndex, lastOneIndex)
                    setBookLearnDataMsg.offBookEndOffset = min(
                        setBookLearnDataMsg.offBookEndOffset, officialTaskBean!!.doneWordCount + officialTaskBean!!.unWordCount
                    )

                    val spaceLength = setBookLearnDataMsg.offBookEndOffset - setBookLearnDataMsg.offBookStartOffset
                    if (spaceLength >= 0) {
                        // The inclusive range maps string position start + index to bit index % 8
                        // of byte index / 8, least-significant first, mirroring the reading in
                        // syncLearnData2Web.
                        for (index in 0..spaceLength) {
                            if (statusCodeString[setBookLearnDataMsg.offBookStartOffset + index] == '1') {
                                setBookLearnDataMsg.offBookLearnStatus[index / 8] = (setBookLearnDataMsg.offBookLearnStatus[index / 8].toInt() or (1 shl (index % 8))).toByte()
                            }
                        }
                    }
                } else {
                    // Only a prefix of '1's followed by '0's, for example "1100": start and end
                    // are both 2, and the one-pass loop finds the '0' at position 2, so no bit is
                    // set.
                    Arrays.fill(setBookLearnDataMsg.offBookLearnStatus, 0.toByte())
                    setBookLearnDataMsg.offBookStartOffset = lastOneIndex
                    setBookLearnDataMsg.offBookEndOffset = max(lastZeroIndex, lastOneIndex)


                    val spaceLength = setBookLearnDataMsg.offBookEndOffset - setBookLearnDataMsg.offBookStartOffset
                    if (spaceLength >= 0) {
                        for (index in 0..spaceLength) {
                            if (statusCodeString[setBookLearnDataMsg.offBookStartOffset + index] == '1') {
                                setBookLearnDataMsg.offBookLearnStatus[index / 8] = (setBookLearnDataMsg.offBookLearnStatus[index / 8].toInt() or (1 shl (index % 8))).toByte()
                            }
                        }
                    }
                }
            }

        }

        // Same conversion for my book, using its own id slot, word counts and bitmap.
        if (myTaskBean == null) {
            setBookLearnDataMsg.myBookStartOffset = 0
            setBookLearnDataMsg.myBookEndOffset = 0
            Arrays.fill(setBookLearnDataMsg.myBookLearnStatus, 0.toByte())
        } else {
            val wordStatusCodeResponse =
                SyncApiRepo.getWordStatusCodeByBookIdSync(deviceId, 0, myTaskBean!!.bookId, myTaskBean!!.learnType)
            if (wordStatusCodeResponse.code != 0) {
                throw SyncExcepction(-1, StringUtils.null2Length0(wordStatusCodeResponse.message))
            }
            if (wordStatusCodeResponse.data == null) {
                setBookLearnDataMsg.myBookStartOffset = 0
                setBookLearnDataMsg.myBookEndOffset = 0
                Arrays.fill(setBookLearnDataMsg.myBookLearnStatus, 0.toByte())
            } else {
                val statusCodeString = wordStatusCodeResponse.data!!
                val lastOneIndex = statusCodeString.indexOf("0")
                val lastZeroIndex = statusCodeString.lastIndexOf("1")
                if (lastOneIndex < 0) {
                    setBookLearnDataMsg.myBookStartOffset = myTaskBean!!.doneWordCount + myTaskBean!!.unWordCount
                    setBookLearnDataMsg.myBookEndOffset = setBookLearnDataMsg.myBookStartOffset
                    Arrays.fill(setBookLearnDataMsg.myBookLearnStatus, 1.toByte())
                } else if (lastOneIndex == 0) {
                    setBookLearnDataMsg.myBookStartOffset = 0
                    setBookLearnDataMsg.myBookEndOffset = 0
                    Arrays.fill(setBookLearnDataMsg.myBookLearnStatus, 0.toByte())
                } else if (lastZeroIndex == lastOneIndex) {
                    setBookLearnDataMsg.myBookStartOffset = lastOneIndex
                    setBookLearnDataMsg.myBookEndOffset = lastZeroIndex
                    Arrays.fill(setBookLearnDataMsg.myBookLearnStatus, 0.toByte())
                } else if (lastZeroIndex >= 0 && lastZeroIndex >= lastOneIndex) {
                    Arrays.fill(setBookLearnDataMsg.myBookLearnStatus, 0.toByte())
                    setBookLearnDataMsg.myBookStartOffset = lastOneIndex
                    setBookLearnDataMsg.myBookEndOffset = max(lastZeroIndex, lastOneIndex)
                    setBookLearnDataMsg.myBookEndOffset = min(
                        setBookLearnDataMsg.myBookEndOffset, myTaskBean!!.doneWordCount + myTaskBean!!.unWordCount
                    )

                    val spaceLength = setBookLearnDataMsg.myBookEndOffset - setBookLearnDataMsg.myBookStartOffset

                    if (spaceLength >= 0) {
                        for (index in 0..spaceLength) {
                            if (statusCodeString[setBookLearnDataMsg.myBookStartOffset + index] == '1') {
                                setBookLearnDataMsg.myBookLearnStatus[index / 8] = (setBookLearnDataMsg.myBookLearnStatus[index / 8].toInt() or (1 shl (index % 8))).toByte()
                            }
                        }
                    }
                } else {
                    Arrays.fill(setBookLearnDataMsg.myBookLearnStatus, 0.toByte())
                    setBookLearnDataMsg.myBookStartOffset = lastOneIndex
                    setBookLearnDataMsg.myBookEndOffset = max(lastZeroIndex, lastOneIndex)

                    val spaceLength = setBookLearnDataMsg.myBookEndOffset - setBookLearnDataMsg.myBookStartOffset

                    if (spaceLength >= 0) {
                        for (index in 0..spaceLength) {
                            if (statusCodeString[setBookLearnDataMsg.myBookStartOffset + index] == '1') {
                                setBookLearnDataMsg.myBookLearnStatus[index / 8] = (setBookLearnDataMsg.myBookLearnStatus[index / 8].toInt() or (1 shl (index % 8))).toByte()
                            }
                        }
                    }
                }
            }
        }

        // Sent in one message after both halves are filled; the reply is parsed into
        // SetBookLearnDataResultMsg.
        setBookLearnDataResultMsg.initByByteMsg(WordCardManager.sendDataASync(setBookLearnDataMsg.toByteMsg()))
    }

    /**
     * Downloads the book's bin file into curUserPath under fileName through a single-task serial
     * queue and suspends until the task ends. It resumes with the absolute file path on COMPLETED,
     * and otherwise with realCause or an exception named after the end cause. downloadTask is kept
     * so cancleSync can cancel it.
     */
    private suspend fun downloadFile(
        taskBook: TaskBookBean,
        fileName: String,
        callback: IBleSyncDataCallback,
    ): String {
        return suspendCancellableCoroutine<String> { continuation ->
            val queueAttachListener: DownloadSerialQueue = DownloadSerialQueue(object : DownloadListener4WithSpeed() {
                override fun taskStart(task: DownloadTask) {
                }

                override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {
                    // The percent is taken against the server's binFileSize, not the size the
                    // download reports.
                    callback.onSyncDataProgress((currentOffset * 100 / (taskBook.taskBookDownLoadUrlBean!!.binFileSize)).toInt())
                }

                override fun infoReady(
                    task: DownloadTask,
                    info: BreakpointInfo,
                    fromBreakpoint: Boolean,
                    model: Listener4SpeedAssistExtend.Listener4SpeedModel
                ) {

                }

                override fun taskEnd(
                    task: DownloadTask,
                    cause: EndCause,
                    realCause: Exception?,
                    taskSpeed: SpeedCalculator,
                ) {
                    // Clearing downloadTask before resuming stops cancleSync from cancelling a
                    // task that has already ended.
                    downloadTask = null
                    if (cause == EndCause.COMPLETED) {
                        continuation.resume(File(curUserPath, fileName).absolutePath)
                    } else if (realCause != null) {
                        continuation.resumeWithException(realCause)
                    } else {
                        continuation.resumeWithException(Exception(cause.name))
                    }
                    realCause?.printStackTrace()
                }

                override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: MutableMap<String?, MutableList<String?>?>) {
                }

                override fun connectEnd(
                    task: DownloadTask,
                    blockIndex: Int,
                    responseCode: Int,
                    responseHeaderFields: MutableMap<String?, MutableList<String?>?>,
                ) {

                }


                override fun blockEnd(task: DownloadTask, blockIndex: Int, info: BlockInfo?, blockSpeed: SpeedCalculator) {
                }

                override fun progressBlock(task: DownloadTask, blockIndex: Int, currentBlockOffset: Long, blockSpeed: SpeedCalculator) {
                }

            })
            // Any earlier file with the same name is deleted before the download, so the copy that
            // gets sent is always freshly fetched.
            val userSub = File(curUserPath)
            FileUtil.creatAllDir(curUserPath)

            //计算所有附件保存路径
            val fileTemp = File(curUserPath, fileName)
            FileUtil.deleteFile(fileTemp.absolutePath)

            //构造task
            downloadTask =
                DownloadTask.Builder(taskBook.taskBookDownLoadUrlBean!!.binFileUrl, userSub).setFilename(fileName).setMinIntervalMillisCallbackProcess(30)
                    .setConnectionCount(1).setPassIfAlreadyCompleted(true).build()
            // The build settings give one connection and progress callbacks at most every 30 ms;
            // the file is saved as fileName in the user folder.
            queueAttachListener.enqueue(downloadTask)
        }
    }


}
