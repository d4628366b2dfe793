/*
 * Runs one sync session between the server, local storage and a BLE word-card device, and reports
 * begin, progress, success or failure to every listener in WordCardBleCallBackManager. syncData
 * launches a coroutine that loads the user's matched books and download URLs from SyncApiRepo and
 * reads the device's book info. doSyncData then runs a fixed order: begin message, learn data to
 * the server or a user rebind, book downloads through okdownload, BLE file transfer, learn-status
 * bitmaps to the device, then time and end messages. Callback-based downloads and transfers are
 * wrapped in suspendCancellableCoroutine, so each step finishes before the next starts. Shown
 * progress is the larger of a byte-based real value and a fake ticker on the main looper, and
 * cancleSync tears down the scope, download, transfer and ticker.
 */
package com.youdao.wordcard.viewmodel

import android.os.Handler
import kotlin.experimental.or
import android.os.Looper
import android.text.TextUtils
import com.blankj.utilcode.util.StringUtils
import com.jieli.jl_rcsp.task.SimpleTaskListener
import com.jieli.jl_rcsp.task.TransferTask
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
import com.youdao.basejlwapper.msg.plus.GetBingUserMsg
import com.youdao.basejlwapper.msg.plus.GetBingUserResultMsg
import com.youdao.basejlwapper.util.BleLog
import com.youdao.djt.base.utils.BaseUtils
import com.youdao.basejlwapper.util.FileUtil
import com.youdao.wordcard.sdk.WordCardManager
import com.youdao.wordcard.sdk.WordCardSyncHelper
import com.youdao.wordcard.sdk.bean.SyncDataParams
import com.youdao.wordcard.sdk.bean.TaskBookBean
import com.youdao.wordcard.sdk.ble.bean.SetBookLearnDataMsg
import com.youdao.wordcard.sdk.ble.bean.SetBookLearnDataResultMsg
import com.youdao.wordcard.sdk.ble.bean.SetTimeMsg
import com.youdao.wordcard.sdk.ble.callback.IBleSyncDataCallback
import com.youdao.wordcard.sdk.ble.msg.BeginSyncMsg
import com.youdao.wordcard.sdk.ble.msg.BeginSyncResultMsg
import com.youdao.wordcard.sdk.ble.msg.EndSyncMsg
import com.youdao.wordcard.sdk.ble.msg.GetBookInfoMsg
import com.youdao.wordcard.sdk.ble.msg.GetBookInfoResultMsg
import com.youdao.wordcard.sdk.exception.SyncExcepction
import com.youdao.wordcard.sdk.http.SyncApiRepo
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * @Desc:
 * 同步过程中的相关数据
 *1. 数据下载过程
 *2. 离线词书传输过程
 *3. 我的词书传输过程
 */
public class SyncDataHelper constructor(
    val syncDataParams: SyncDataParams,
) {
    /**
     * A new scope is created on every initParams call and cancelled by cancleSync, so each sync
     * run gets its own scope.
     */
    private var syncScope: CoroutineScope? = null

    /**
     * Filled by getWebTaskBean from the server's bizType (1 official, 2 my book). A null bean
     * makes the download, send and learn-status steps skip that book.
     */
    internal var officialTaskBean: TaskBookBean? = null
    internal var myTaskBean: TaskBookBean? = null

    /**
     * Replaced by each sendFile2Device call and kept so cancleSync can cancel the BLE transfer
     * that is running.
     */
    internal var sendFileTransferTask: TransferTask? = null  //发送文件任务

    /**
     * These flags decide whether downloadTaskFile fetches each book. Together with
     * needResetBookLearnStatus, they also decide whether syncLearnData2Device runs.
     */
    private var needTransOfficeBook = false
    private var needTransMyBook = false

    /**
     * Every progress formula here divides by this total. For example, stepProgressLenght 3000 with
     * totalLenght 6000 gives 3000 * 100 / 6000 = 50%.
     */
    internal var totalLenght = 0L //  发送给硬件的数据的总大小
    /**
     * A finished download adds its binFileSize here, and a sent file adds five times its
     * binFileSize, so later progress values start from the work already done.
     */
    internal var stepProgressLenght = 0L //  用于计算进度 --> 每个步骤累计的数据量

    /**
     * This main-looper handler posts calcFalseProgress every 1500 ms. It is created once and
     * reused across runs.
     */
    private var mHandler: Handler? = null
    /**
     * realProgress comes from setProgress and falseProgress from the ticker. showProgress is the
     * last value sent to listeners and is used to skip repeated callbacks.
     */
    private var realProgress = 0
    private var falseProgress = 0
    private var showProgress = 0

    /**
     * The formulas add a share of this count to stepProgressLenght: 40% of it after the task list,
     * 90% after learn data, and 100% at the end.
     */
    private var syncCmdProgressCount = 0L //  上传给小机端的指令的总进度
    /**
     * True from the coroutine start until success or failure. cancleSync and the catch block in
     * syncData check it so that only one fail callback is raised.
     */
    private var isRun = false
    var userId = ""
    var deviceId = 0
    var deviceNo = ""
    var resetBookId = 0
    var resetMyBookId = 0
    var needResetBookLearnStatus = false

    // 当前用户同步文件所在的目录
    private var curUserPath = ""

    //获取相关的Bleinfo
    private val curDeviceBookInfo = GetBookInfoResultMsg()

    /**
     * Copies the request values into the mutable fields on every run, so a second syncData call
     * uses fresh values. It also swaps in a new scope, because a scope cancelled by cancleSync
     * would start no further coroutines.
     */
    private fun initParams() {
        if (mHandler == null) {
            mHandler = Handler(Looper.getMainLooper())
        }
        this.userId = syncDataParams.userId
        this.deviceId = syncDataParams.deviceId
        this.deviceNo = syncDataParams.deviceNo
        this.resetBookId = syncDataParams.resetBookId
        this.resetMyBookId = syncDataParams.resetMyBookId
        this.needResetBookLearnStatus = syncDataParams.forceNeedResetBookLearnStatus
        syncScope = SyncDataHelperInitParamsScope()
    }

    /**
     * Set in downloadFile and cleared in taskEnd, so it points at the download only while one is
     * in flight.
     */
    private var downloadTask: DownloadTask? = null

    /**
     * While a sync runs, this stops it: it clears the flags, releases the sync, cancels the
     * download, BLE transfer and ticker, tells the device to end the sync, and reports -10001 to
     * listeners. When no sync runs, it only cancels leftover work and raises no callbacks.
     */
    fun cancleSync(type: Int) {
        if (isRun) {
            isRun = false
            WordCardConstants.syncDataStatus = false
            WordCardSyncHelper.onReleaseSync()
            try {
                downloadTask?.cancel()
            } catch (e: Exception) {
            }
            //取消发送
            try {
                sendFileTransferTask?.cancel(1)
                BleLog.e("----------cancel")
            } catch (e: Exception) {
            }

            mHandler?.removeCallbacks(calcFalseProgress)
            // Cancelling the scope makes the suspended step throw CancellationException. isRun is
            // already false at that point, so syncData's catch does not report the failure a
            // second time.
            syncScope?.cancel()
            //v1.0.054以前不能发该指令
            WordCardManager.getConnectDevice()?.let { it ->
                if (!TextUtils.isEmpty(it.version)) {
                    // This is a plain string comparison, not a numeric one. "V1.0.050" compares ≤
                    // "V1.0.054" and gets no EndSyncMsg, while "V1.0.060", or any version longer
                    // than 8 characters, gets one. A null or empty version sends nothing.
                    if (it.version!!.length <= 8 && it.version!!.compareTo(
                            "V1.0.054"
                        ) <= 0
                    ) {
                    } else {
                        val endSyncMsg = EndSyncMsg()
                        // The caller's type is narrowed to Short into the EndSyncMsg, so values
                        // outside the Short range wrap.
                        endSyncMsg.type = type.toShort()
                        WordCardManager.sendData(endSyncMsg.toByteMsg(), null)
                    }
                }
            }

            // -10001 is the same code the coroutine uses for a CancellationException, so listeners
            // see one code for cancellation from either path.
            WordCardBleCallBackManager.wordCardBleSyncEventListenerList.forEach {
                it.onSyncDataFail(deviceNo, -10001, "同步取消")
            }
        } else {
            // No sync is running here, so only the resources are released. No listener callback
            // fires and no EndSyncMsg is sent.
            try {
                downloadTask?.cancel()
            } catch (e: Exception) {
            }
            //取消发送
            try {
                sendFileTransferTask?.cancel(1)
                BleLog.e("----------cancel")
            } catch (e: Exception) {
            }
            mHandler?.removeCallbacks(calcFalseProgress)
            syncScope?.cancel()
        }
    }


    /**
     * Starts a sync unless one is already running anywhere, since WordCardConstants.syncDataStatus
     * is global. Both branches fill the book beans and curDeviceBookInfo before doSyncData. Every
     * exit clears the global flag and calls WordCardSyncHelper.onReleaseSync.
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
                // In a non-silent sync, listeners get onSyncDataBegin and the ticker starts before
                // any network call. A silent sync first checks whether the server has any book and
                // only then announces the begin.
                if (!syncDataParams.isSlient) {
                    WordCardBleCallBackManager.wordCardBleSyncEventListenerList.forEach {
                        it.onSyncDataBegin(deviceNo)
                    }
                    mHandler?.removeCallbacks(calcFalseProgress)
                    mHandler?.postDelayed(calcFalseProgress, 1500L)
                    initData()
                    checkSyncData()
                } else {
                    initData()
                    getWebTaskBean()
                    // A silent sync with no matched book ends here quietly. There is no begin,
                    // success or fail callback, and the flags are reset so later syncs can start.
                    if (officialTaskBean == null && myTaskBean == null) {
                        mHandler?.removeCallbacks(calcFalseProgress)
                        WordCardConstants.syncDataStatus = false
                        WordCardSyncHelper.onReleaseSync()
                        isRun = false
                        return@launch
                    }
                    WordCardBleCallBackManager.wordCardBleSyncEventListenerList.forEach {
                        it.onSyncDataBegin(deviceNo)
                    }
                    mHandler?.removeCallbacks(calcFalseProgress)
                    mHandler?.postDelayed(calcFalseProgress, 1500L)
                    val getBookInfoMsg = GetBookInfoMsg()
                    // The response is cast to ByteArray. If the cast or the parse throws, the
                    // error reaches the generic catch branch and is reported with code -1.
                    curDeviceBookInfo.initByByteMsg(
                        WordCardManager.sendDataASync(getBookInfoMsg.toByteMsg()) as ByteArray
                    )
                    checkData4Sync()
                }
                // The following success callbacks run only if doSyncData returns. Any exception it
                // lets through skips them and goes to the catch below.
                doSyncData()
                mHandler?.removeCallbacks(calcFalseProgress)
                BleLog.e("----------同步完成")
                WordCardConstants.syncDataStatus = false
                WordCardSyncHelper.onReleaseSync()
                //--------------同步完成回调------------
                WordCardBleCallBackManager.wordCardBleSyncEventListenerList.forEach {
                    it.onSyncDataSuccess(deviceNo)
                }
                isRun = false
            } catch (e: Exception) {
                mHandler?.removeCallbacks(calcFalseProgress)
                BleLog.e("----------同步失败")
                // This block reports only if cancleSync has not already done so. The error is then
                // mapped to a code: CancellationException gives -10001, SyncExcepction passes on
                // its own errorCode and errorMsg, and anything else gives -1.
                if (isRun) {
                    isRun = false
                    WordCardConstants.syncDataStatus = false
                    WordCardSyncHelper.onReleaseSync()
                    if (e is CancellationException) {
                        WordCardBleCallBackManager.wordCardBleSyncEventListenerList.forEach {
                            it.onSyncDataFail(deviceNo, -10001, "同步失败(${e.message})")
                        }
                    } else if (e is SyncExcepction) {
                        WordCardBleCallBackManager.wordCardBleSyncEventListenerList.forEach {
                            it.onSyncDataFail(
                                deviceNo,
                                e.errorCode,
                                "同步失败(${e.errorMsg})"
                            )
                        }
                    } else {
                        e.printStackTrace()
                        WordCardBleCallBackManager.wordCardBleSyncEventListenerList.forEach {
                            it.onSyncDataFail(deviceNo, -1, "同步失败(${e.message})")
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets curUserPath to a per-user directory named "<userId>_Sync" under the app's external
     * files dir. Both downloaded books are stored there. If the directory lookup returns null, the
     * !! throws and the sync fails with code -1.
     */
    private fun initData() {
        curUserPath = FileUtil.getExternalFilesDir(
            BaseUtils.context,
            "${userId}_Sync"
        )!!.absolutePath
    }

    /**
     * 这里与的真实进度统计
     */
    internal fun setProgress(progress: Int) {
        // Clamps the value to 0..100 before merging it, so 130 becomes 100 and -5 becomes 0.
        realProgress = kotlin.math.max(0, kotlin.math.min(progress, 100))
        calcShowProgress(false)
    }

    /**
     * Each tick adds 1 to the fake progress, capped at 100. calcShowProgress(true) decides whether
     * to post the next tick, so the fake value alone climbs from 0 to 50 in about 75 seconds.
     */
    private val calcFalseProgress = Runnable {
        setFalseProgrss(kotlin.math.max(0, kotlin.math.min(falseProgress + 1, 100)))
    }

    /**
     * 这里是假的对外进度 --> 即防抖,为什么既要有realProgress呢？
     */
    private fun setFalseProgrss(progress: Int) {
        // The ticker's new value is stored before the merge, so calcShowProgress compares it with
        // realProgress.
        falseProgress = progress
        calcShowProgress(true)
    }

    /**
     * 统计显示的进度 --> 此通知才是给外界的回调
     * 这里为什么用同步锁呢？
     */
    @Synchronized
    private fun calcShowProgress(needCallNextCalcFalseProgress: Boolean) {
        //计算显示进度
        var progress = kotlin.math.max(falseProgress, realProgress)
        // setProgress is reached from the sync coroutine and from download and transfer callbacks,
        // while the ticker runs on the main looper. The lock therefore keeps the three progress
        // fields consistent. Shown progress is max(fake, real); at 50 or above the ticker stops
        // for good. Example: fake 10 and real 30 give 30, so fake jumps to 30 and the ticker is
        // rescheduled from there.
        if (progress >= 50) {
            //真实进度已经到50%以上,移除假的进度计算
            mHandler?.removeCallbacks(calcFalseProgress)
            falseProgress = progress
        } else {
            if (falseProgress < progress) {
                //移除之前的假的进度计算,并且用真实进度更新之
                mHandler?.removeCallbacks(calcFalseProgress)
                falseProgress = progress
                if (isRun && progress < 50) {
                    //还在同步， 并且进度小于50%
                    mHandler?.postDelayed(calcFalseProgress, 1500L)
                }
            } else {
                //真实进度,小于假的进度
                if (isRun && needCallNextCalcFalseProgress && progress < 50) {
                    //还在同步，并且进度小于50%,继续更新假进度
                    mHandler?.postDelayed(calcFalseProgress, 1500L)
                }
            }
        }
        // Listeners are called only when the shown value actually changes, so repeated ticks or
        // equal real values raise no callback.
        if (progress == showProgress) {
            //进度没有发生变化
            return
        }
        showProgress = progress
        // Once isRun is false after success, failure or cancel, late progress from callbacks still
        // updates the fields but no longer reaches listeners.
        if (isRun) {
            //同步进行中
            WordCardBleCallBackManager.wordCardBleSyncEventListenerList.forEach {
                it.onSyncDataProgress(deviceNo, showProgress)
            }
        }
    }

    /**
     * 整个同步过程可能会出现异常
     * 同步的进度状态不一样 --> 整个同步的进度可能需要统计
     */
    private suspend fun checkSyncData() {
        //获取当前人群和设备匹配到的单词本
        getWebTaskBean()
        //获取蓝牙端的数据情况
        val getBookInfoMsg = GetBookInfoMsg()
        // The non-silent path loads the server's books first and then the device's current book
        // info, so checkData4Sync runs with both sides known.
        curDeviceBookInfo.initByByteMsg(
            WordCardManager.sendDataASync(getBookInfoMsg.toByteMsg()) as ByteArray
        )
        checkData4Sync()
    }

    /**
     * 1. 设置开始同步的消息
     * 2. 同步学习数据到后台
     * 3. 下载最新的书籍数据
     * 4. 传输文件到device端
     * 5. 同步学习数据到device端
     * 6. 设置时间并发送结束同步的消息
     */
    private suspend fun doSyncData() {
        //开始同步的消息
        if (!syncDataParams.isBackground4OTA) {
            // Skipped for a background OTA sync. Only a reply with the wrong message type aborts
            // the sync, by rethrowing as a cancellation. Any other failure of the begin message is
            // logged, and the sync goes on.
            try {
                val beginSyncResultMsg = BeginSyncResultMsg()
                beginSyncResultMsg.initByByteMsg(
                    WordCardManager.sendDataASync(BeginSyncMsg().toByteMsg()) as ByteArray
                )
                if (!beginSyncResultMsg.isMsgTypeRight()) throw CancellationException()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                e.printStackTrace()
            }
        }
        //同步学习的数据
        if (WordCardConstants.lastBindUserId4Plus == userId) {
            //同一个userId,此时需要同步学习数据到后台
            if (!needResetBookLearnStatus) {
                //正常同步
                try {
                    // The device is still bound to this user, so the learn data is pushed to the
                    // server. syncAllBook is true for a normal sync and false for a reset with a
                    // book id. Errors other than cancellation are logged and the sync continues.
                    syncLearnData2Web(true)
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    e.printStackTrace()
                    BleLog.e("同步学习数据到后台出错")
                }
            } else {
                // A reset for the same account with both reset ids at 0 does not upload anything
                // to the server.
                if (resetBookId == 0 && resetMyBookId == 0) {
                    //同一账户，无需同步学习数据
                } else {
                    //清空了当前两本单词本的生词表
                    try {
                        syncLearnData2Web(false)
                    } catch (e: Exception) {
                        if (e is CancellationException) throw e
                        e.printStackTrace()
                        BleLog.e("同步学习数据到后台出错")
                    }
                }
            }
        } else {
            //检测到userId不一致时置为true
            needResetBookLearnStatus = true
            //和上一个同步用户不一致
            val getUserMsg = GetBingUserMsg()
            // Reads the user currently bound on the device and stores it globally. The next sync
            // compares userId against this value to choose the branch above.
            val getUserResultMsg = GetBingUserResultMsg()
            getUserResultMsg.initByByteMsg(
                WordCardManager.sendDataASync(getUserMsg.toByteMsg()) as ByteArray
            )
            WordCardConstants.lastBindUserId4Plus = getUserResultMsg.userId
        }
        // A background OTA sync stops after the learn-data step and reports progress with the full
        // command share. It skips downloads, file transfer, the learn-status push and the end
        // message.
        if (syncDataParams.isBackground4OTA) {
            //后台静默OTA升级类型的同步,此时总进度为100
            val progress = (stepProgressLenght + syncCmdProgressCount * 100 / 100) * 100 / totalLenght
            setProgress(progress.toInt())
            return
        }
        //下载绑定的设备的匹配的单词书，这一个过程可能会出现异常
        downloadTaskFile()
        //将下载好的词书文件发送给小机端
        sendTaskFail2Device()
        //下发任务列表给设备端
        sendTaskBean2Device()
        //进度40%
        val progress = (stepProgressLenght + syncCmdProgressCount * 40 / 100) * 100 / totalLenght
        // Example at the 40% mark: stepProgressLenght 800, syncCmdProgressCount 200 and
        // totalLenght 1000 give (800 + 80) * 100 / 1000 = 88.
        setProgress(progress.toInt())
        //同步学习数据到小机端
        if (needTransOfficeBook || needTransMyBook || needResetBookLearnStatus) {
            try {
                // Learn status goes to the device only when a book was transferred or a reset or
                // user change requires it. A server error here is logged and does not fail the
                // sync.
                syncLearnData2Device()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                BleLog.e("同步学习数据到小机端出错")
            }
        }
        //进度90%
        val progress2 = (stepProgressLenght + syncCmdProgressCount * 90 / 100) * 100 / totalLenght
        setProgress(progress2.toInt())
        // The device time is set before the end message, and both are awaited in that order. A
        // failure here other than cancellation is logged, and the sync still reports 100% and
        // success.
        try {
            val setTimeMsg = SetTimeMsg()
            WordCardManager.sendDataASync(setTimeMsg.toByteMsg())
            //同步结束
            val endSyncMsg = EndSyncMsg()
            WordCardManager.sendDataASync(endSyncMsg.toByteMsg())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.printStackTrace()
        }
        //进度100%
        val progress3 = (stepProgressLenght + syncCmdProgressCount * 100 / 100) * 100 / totalLenght
        setProgress(progress3.toInt())
    }


    /**
     * 请求后台获取当前用户和设备前后台校验匹配的最新的单词本，这里也有可能进行异常
     */
    private suspend fun getWebTaskBean() {
        // A non-zero code on either request throws SyncExcepction(-1, message), and a null message
        // becomes an empty string. The sync then fails through the SyncExcepction branch.
        val bookInfoBean = SyncApiRepo.getCurrentWordBookByDeviceIdSync(deviceId)
        if (bookInfoBean.code == 0) {
            //成功
            if (!bookInfoBean.data.isNullOrEmpty()) {
                // Entries with any other bizType are ignored. If two entries share a type, the
                // later one replaces the earlier one.
                bookInfoBean.data!!.forEach {
                    //bizType 1：官方单词本、2：我的单词本
                    if (it.bizType == 1) {
                        this@SyncDataHelper.officialTaskBean = it
                    } else if (it.bizType == 2) {
                        this@SyncDataHelper.myTaskBean = it
                    }
                }
            }
        } else {
            throw SyncExcepction(-1, StringUtils.null2Length0(bookInfoBean.message))
        }
        //额外获取单词下载地址
        val downloadInfoBean = SyncApiRepo.getCurrBookDownLoadUrlSync(deviceId)
        // Only a response with code 0 and non-null data passes. An empty list leaves each bean's
        // existing taskBookDownLoadUrlBean unchanged.
        if (downloadInfoBean.code == 0 && downloadInfoBean.data != null) {
            val taskBookDownLoadUrlBeans = downloadInfoBean.data
            if (!taskBookDownLoadUrlBeans.isNullOrEmpty()) {
                officialTaskBean?.run {
                    // find picks the first URL entry of the matching type. If none matches, the
                    // bean's download info becomes null and that book is not downloaded or sent.
                    this.taskBookDownLoadUrlBean = taskBookDownLoadUrlBeans.find { it.type == 1 }
                }
                myTaskBean?.run {
                    this.taskBookDownLoadUrlBean = taskBookDownLoadUrlBeans.find { it.type == 2 }
                }
            }
        } else {
            throw SyncExcepction(-1, StringUtils.null2Length0(downloadInfoBean.message))
        }
    }

    /**
     * Both entry paths call this last, after officialTaskBean, myTaskBean and curDeviceBookInfo
     * are filled.
     */
    private suspend fun checkData4Sync() {
    }

    /**
     * 下载离线单词和我的文档信息
     */
    private suspend fun downloadTaskFile() {
        // The books are downloaded one after the other into the files "omp3" (official) and "mmp3"
        // (my book). Each download suspends until it ends, and a download error leaves this method
        // and fails the sync.
        officialTaskBean?.let {
            if (needTransOfficeBook) {
                it.taskBookDownLoadUrlBean?.apply {
                    if (!TextUtils.isEmpty(binFileUrl)) {
                        it.localBookFilePath = downloadFile(it, "omp3",
                            object : IBleSyncDataCallback {
                                override fun onSyncDataStart() {

                                }

                                override fun onSyncDataProgress(progress: Int) {
                                    // The progress share is scaled by the file size. Example:
                                    // stepProgressLenght 0, binFileSize 1000, download at 50% and
                                    // totalLenght 4000 give (0 + 500) * 100 / 4000 = 12.
                                    setProgress(((stepProgressLenght + it.taskBookDownLoadUrlBean!!.binFileSize * progress / 100) * 100 / totalLenght).toInt())
                                }

                                override fun onSyncDataSuccess() {
                                    setProgress(((stepProgressLenght + it.taskBookDownLoadUrlBean!!.binFileSize) * 100 / totalLenght).toInt())
                                }

                                override fun onSyncDataFail(errorCode: Int, errorMsg: String) {

                                }

                            })
                        // This runs only after downloadFile has resumed successfully, so the next
                        // book's progress starts after this file's bytes.
                        stepProgressLenght += binFileSize
                    }
                }
            }
        }
        //我的单词
        myTaskBean?.let {
            if (needTransMyBook) {
                it.taskBookDownLoadUrlBean?.apply {
                    if (!TextUtils.isEmpty(binFileUrl)) {
                        it.localBookFilePath = downloadFile(it, "mmp3", object : IBleSyncDataCallback {
                            override fun onSyncDataStart() {

                            }

                            override fun onSyncDataProgress(progress: Int) {
                                setProgress(((stepProgressLenght + it.taskBookDownLoadUrlBean!!.binFileSize * progress / 100) * 100 / totalLenght).toInt())
                            }

                            override fun onSyncDataSuccess() {
                                setProgress(((stepProgressLenght + it.taskBookDownLoadUrlBean!!.binFileSize) * 100 / totalLenght).toInt())
                            }

                            override fun onSyncDataFail(errorCode: Int, errorMsg: String) {

                            }

                        })
                        stepProgressLenght += binFileSize
                    }
                }
            }
        }
    }

    /**
     * 等待设备初始化完成后，将已下载的官方词书和我的词书发送给设备
     */
    private suspend fun sendTaskFail2Device() {
        // Polls every 100 ms until the device reports it is initialized. Because delay can be
        // cancelled, cancleSync can still stop the sync during this wait.
        while (!WordCardManager.isDeviceInited()) {
            delay(100)
        }
        officialTaskBean?.let {
            it.taskBookDownLoadUrlBean?.let { bindWordBookDownLoadUrlBean ->
                if (!TextUtils.isEmpty(bindWordBookDownLoadUrlBean.binFileUrl) && FileUtil.isExsist(it.localBookFilePath)) {
                    BleLog.d("----开始下发官方词书")
                    // sendFile2Device suspends until the listener resumes it, so the official book
                    // is fully sent before the my-book transfer starts.
                    val officialTaskListener = SendTaskFailOfficialListener(this)
                    sendFile2Device(it.localBookFilePath, officialTaskListener)
                    // A sent file counts as five times its size toward stepProgressLenght.
                    stepProgressLenght += (bindWordBookDownLoadUrlBean.binFileSize * 5)
                }
            }
        }
        myTaskBean?.let {
            it.taskBookDownLoadUrlBean?.let { bindWordBookDownLoadUrlBean ->
                if (!TextUtils.isEmpty(bindWordBookDownLoadUrlBean.binFileUrl) && FileUtil.isExsist(
                        it.localBookFilePath
                    )
                ) {
                    BleLog.d("----开始下发我的词书")
                    val myTaskListener = SendTaskFailMyBookListener(this)
                    sendFile2Device(it.localBookFilePath, myTaskListener)
                    // The my-book file adds the same five-times weight after its transfer has
                    // resumed successfully.
                    stepProgressLenght += (bindWordBookDownLoadUrlBean.binFileSize * 5)
                }
            }
        }
    }

    private suspend fun sendFile2Device(path: String, taskListener: SimpleTaskListener): String {
        // The transfer is stored in sendFileTransferTask as soon as it starts, so cancleSync can
        // cancel it. SendFileTaskListener receives the caller's listener, this helper, the
        // continuation and the path.
        return suspendCancellableCoroutine { continuation ->
            sendFileTransferTask =
                WordCardManager.sendFile(
                    path,
                    SendFileTaskListener(taskListener, this, continuation, path)
                )
            // A null task means nothing was started and no listener will resume the continuation,
            // so it is failed here. Otherwise SendFileTaskListener resumes it.
            if (sendFileTransferTask == null) {
                continuation.resumeWithException(
                    Exception("蓝牙未连接")
                )
            }
        }
    }

    private suspend fun syncLearnData2Device() {
        // Builds a single message with both books' learn state and sends it once at the end. A
        // book that is absent or has no server data gets offsets 0 and an all-zero status array.
        val setBookLearnDataMsg = SetBookLearnDataMsg()
        val setBookLearnDataResultMsg = SetBookLearnDataResultMsg()
        //官方书籍
        if (officialTaskBean == null) {
            setBookLearnDataMsg.offBookStartOffset = 0
            setBookLearnDataMsg.offBookEndOffset = 0
            setBookLearnDataMsg.offBookLearnStatus.fill(0)
        } else {
            //获取后台数据，没有证明全部都没有学习过
            val offic = officialTaskBean!!
            // The official book's id goes in the third argument and 0 in the fourth. A non-zero
            // response code throws SyncExcepction, which doSyncData logs without failing the sync.
            val offLearnStatusBeantmp = SyncApiRepo.getWordStatusCodeByBookIdSync(deviceId, offic.bookId, 0, offic.learnType)
            if (offLearnStatusBeantmp.code == 0) {
                val learnStatusStr = offLearnStatusBeantmp.data
                if (learnStatusStr == null) {
                    setBookLearnDataMsg.offBookStartOffset = 0
                    setBookLearnDataMsg.offBookEndOffset = 0
                    setBookLearnDataMsg.offBookLearnStatus.fill(0)
                } else {
                    // The server string has one character per word, where '1' means learned. start
                    // is the first unlearned word and end is the last learned one. Example: "1101"
                    // gives start 2 and end 3.
                    val start = learnStatusStr.indexOf("0")
                    val end = learnStatusStr.lastIndexOf("1")
                    // When there is no '0', both offsets are set to the book's total word count,
                    // and every status byte is set to 1.
                    if (start < 0) {
                        //-1证明全是1
                        setBookLearnDataMsg.offBookStartOffset = offic.doneWordCount + offic.unWordCount
                        setBookLearnDataMsg.offBookEndOffset = setBookLearnDataMsg.offBookStartOffset
                        setBookLearnDataMsg.offBookLearnStatus.fill(1)
                    } else {
                        // A '0' at position 0 sends offsets 0 and no status bits.
                        if (start == 0) {
                            //同上
                            setBookLearnDataMsg.offBookStartOffset = 0
                            setBookLearnDataMsg.offBookEndOffset = 0
                            setBookLearnDataMsg.offBookLearnStatus.fill(0)
                        } else {
                            //证明有0
                            if (end == start) {
                                //没有1
                                setBookLearnDataMsg.offBookStartOffset = start
                                setBookLearnDataMsg.offBookEndOffset = end
                                setBookLearnDataMsg.offBookLearnStatus.fill(0)
                            } else {
                                // Bit k of byte k/8 stands for the word at start + k. The end
                                // offset is capped at doneWordCount + unWordCount.
                                if (end >= 0 && end >= start) {
                                    //有0有1的情况下
                                    setBookLearnDataMsg.offBookLearnStatus.fill(0)
                                    setBookLearnDataMsg.offBookStartOffset = start
                                    setBookLearnDataMsg.offBookEndOffset = kotlin.math.max(end, start)
                                    //结束位置不超过词书的总词数
                                    setBookLearnDataMsg.offBookEndOffset = kotlin.math.min(setBookLearnDataMsg.offBookEndOffset, (offic.doneWordCount + offic.unWordCount))
                                    // Example "1101": start 2 and end 3 give indices 0..1. Only
                                    // index 1 ('1' at position 3) sets bit 1 of byte 0, so byte 0
                                    // becomes 0x02.
                                    for (index in 0..(setBookLearnDataMsg.offBookEndOffset - setBookLearnDataMsg.offBookStartOffset)) {
                                        if (learnStatusStr[setBookLearnDataMsg.offBookStartOffset + index] == '1') {
                                            // The or is done on Byte values through
                                            // kotlin.experimental.or. A write outside the status
                                            // array would throw.
                                            setBookLearnDataMsg.offBookLearnStatus[index / 8] = (1 shl (index % 8)).toByte() or setBookLearnDataMsg.offBookLearnStatus[index / 8]
                                        }
                                    }
                                } else {
                                    //end小于0时的兼容处理
                                    setBookLearnDataMsg.offBookLearnStatus.fill(0)
                                    // Same packing as the branch above, but the end offset is
                                    // max(end, start) with no cap at the word count.
                                    setBookLearnDataMsg.offBookStartOffset = start
                                    setBookLearnDataMsg.offBookEndOffset = kotlin.math.max(end, start)
                                    for (index in 0..(setBookLearnDataMsg.offBookEndOffset - setBookLearnDataMsg.offBookStartOffset)) {
                                        if (learnStatusStr[setBookLearnDataMsg.offBookStartOffset + index] == '1') {
                                            setBookLearnDataMsg.offBookLearnStatus[index / 8] = (1 shl (index % 8)).toByte() or setBookLearnDataMsg.offBookLearnStatus[index / 8]
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Only a server error code for the official book ends up here.
                throw SyncExcepction(-1, StringUtils.null2Length0(offLearnStatusBeantmp.message))
            }
        }

        if (myTaskBean == null) {
            setBookLearnDataMsg.myBookStartOffset = 0
            setBookLearnDataMsg.myBookEndOffset = 0
            setBookLearnDataMsg.myBookLearnStatus.fill(0)
        } else {
            //获取后台数据，没有证明全部都没有学习过
            val myBook = myTaskBean!!
            // The my-book query passes 0 in the third argument and the bookId in the fourth, the
            // mirror of the official call. Offsets and bits are derived exactly as for the
            // official book.
            val offLearnStatusBeantmp = SyncApiRepo.getWordStatusCodeByBookIdSync(deviceId, 0, myBook.bookId, myBook.learnType)
            if (offLearnStatusBeantmp.code == 0) {
                val learnStatusStr = offLearnStatusBeantmp.data
                if (learnStatusStr == null) {
                    setBookLearnDataMsg.myBookStartOffset = 0
                    setBookLearnDataMsg.myBookEndOffset = 0
                    setBookLearnDataMsg.myBookLearnStatus.fill(0)
                } else {
                    val start = learnStatusStr.indexOf("0")
                    val end = learnStatusStr.lastIndexOf("1")
                    if (start < 0) {
                        //-1证明全是1
                        setBookLearnDataMsg.myBookStartOffset = myBook.doneWordCount + myBook.unWordCount
                        setBookLearnDataMsg.myBookEndOffset = setBookLearnDataMsg.myBookStartOffset
                        setBookLearnDataMsg.myBookLearnStatus.fill(1)
                    } else {
                        if (start == 0) {
                            //同上
                            setBookLearnDataMsg.myBookStartOffset = 0
                            setBookLearnDataMsg.myBookEndOffset = 0
                            setBookLearnDataMsg.myBookLearnStatus.fill(0)
                        } else {
                            //证明有0
                            if (end == start) {
                                //没有1
                                setBookLearnDataMsg.myBookStartOffset = start
                                setBookLearnDataMsg.myBookEndOffset = end
                                setBookLearnDataMsg.myBookLearnStatus.fill(0)
                            } else {
                                if (end >= 0 && end >= start) {
                                    //有0有1的情况下
                                    setBookLearnDataMsg.myBookLearnStatus.fill(0)
                                    setBookLearnDataMsg.myBookStartOffset = start
                                    setBookLearnDataMsg.myBookEndOffset = kotlin.math.max(end, start)
                                    // The my-book end offset is capped at its own total word
                                    // count.
                                    setBookLearnDataMsg.myBookEndOffset = kotlin.math.min(setBookLearnDataMsg.myBookEndOffset, (myBook.doneWordCount + myBook.unWordCount))
                                    for (index in 0..(setBookLearnDataMsg.myBookEndOffset - setBookLearnDataMsg.myBookStartOffset)) {
                                        if (learnStatusStr[setBookLearnDataMsg.myBookStartOffset + index] == '1') {
                                            setBookLearnDataMsg.myBookLearnStatus[index / 8] = (1 shl (index % 8)).toByte() or setBookLearnDataMsg.myBookLearnStatus[index / 8]
                                        }
                                    }
                                } else {
                                    //end小于0时的兼容处理
                                    setBookLearnDataMsg.myBookLearnStatus.fill(0)
                                    setBookLearnDataMsg.myBookStartOffset = start
                                    setBookLearnDataMsg.myBookEndOffset = kotlin.math.max(end, start)
                                    for (index in 0..(setBookLearnDataMsg.myBookEndOffset - setBookLearnDataMsg.myBookStartOffset)) {
                                        if (learnStatusStr[setBookLearnDataMsg.myBookStartOffset + index] == '1') {
                                            setBookLearnDataMsg.myBookLearnStatus[index / 8] = (1 shl (index % 8)).toByte() or setBookLearnDataMsg.myBookLearnStatus[index / 8]
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                throw SyncExcepction(-1, StringUtils.null2Length0(offLearnStatusBeantmp.message))
            }
        }
        // The device's reply is parsed into the result message. A reply that is not a ByteArray
        // throws before the parse.
        setBookLearnDataResultMsg.initByByteMsg(WordCardManager.sendDataASync(setBookLearnDataMsg.toByteMsg()) as ByteArray)
    }

    /**
     * Downloads the book's binFileUrl into curUserPath/fileName and resumes with that absolute
     * path when the download ends as COMPLETED. Any other end cause resumes with realCause, or
     * with an Exception named after the cause.
     */
    private suspend fun downloadFile(
        taskBookBean: TaskBookBean,
        fileName: String,
        callback: IBleSyncDataCallback
    ): String {
        return suspendCancellableCoroutine { continuation ->
            val downloadSerialQueue =
                DownloadSerialQueue(object : DownloadListener4WithSpeed() {

                    override fun taskEnd(
                        task: DownloadTask,
                        cause: EndCause,
                        realCause: java.lang.Exception?,
                        taskSpeed: SpeedCalculator
                    ) {
                        // The field is cleared before resuming, so a later cancleSync does not
                        // cancel a download that has already finished.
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

                    override fun progressBlock(
                        task: DownloadTask,
                        blockIndex: Int,
                        currentBlockOffset: Long,
                        blockSpeed: SpeedCalculator
                    ) {

                    }

                    override fun progress(
                        task: DownloadTask,
                        currentOffset: Long,
                        taskSpeed: SpeedCalculator
                    ) {
                        // The percentage is taken against the server's binFileSize, not the HTTP
                        // length. Example: 512 of 2048 bytes gives 25.
                        callback.onSyncDataProgress(
                            (currentOffset * 100 / taskBookBean.taskBookDownLoadUrlBean!!.binFileSize).toInt()
                        )
                    }

                    override fun taskStart(task: DownloadTask) {

                    }

                    override fun connectStart(
                        task: DownloadTask,
                        blockIndex: Int,
                        requestHeaderFields: Map<String, List<String>>
                    ) {
                    }

                    override fun connectEnd(
                        task: DownloadTask,
                        blockIndex: Int,
                        responseCode: Int,
                        responseHeaderFields: Map<String, List<String>>
                    ) {
                    }

                    override fun infoReady(
                        task: DownloadTask,
                        info: BreakpointInfo,
                        fromBreakpoint: Boolean,
                        model: Listener4SpeedAssistExtend.Listener4SpeedModel
                    ) {
                    }

                    override fun blockEnd(
                        task: DownloadTask,
                        blockIndex: Int,
                        info: BlockInfo?,
                        blockSpeed: SpeedCalculator
                    ) {
                    }
                })
            // The directory is created and any earlier copy of the file is deleted first. As a
            // result, setPassIfAlreadyCompleted does not reuse a stale file from a previous run.
            val file = File(curUserPath)
            FileUtil.creatAllDir(curUserPath)
            FileUtil.deleteFile(File(curUserPath, fileName).absolutePath)
            // Uses a single connection, with progress callbacks at least 30 ms apart. The local
            // val shadows the field until the next line stores it.
            val downloadTask =
                DownloadTask.Builder(
                    taskBookBean.taskBookDownLoadUrlBean!!.binFileUrl,
                    file
                ).setFilename(fileName)
                    .setMinIntervalMillisCallbackProcess(30)
                    .setConnectionCount(1)
                    .setPassIfAlreadyCompleted(true)
                    .build()
            // The task is stored in the field before it is enqueued, so cancleSync can reach it as
            // soon as the download starts.
            this.downloadTask = downloadTask
            downloadSerialQueue.enqueue(downloadTask)
        }
    }

    /**
     * Called after the book files are sent and before the 40% progress step.
     */
    private suspend fun sendTaskBean2Device() {

    }

    /**
     * doSyncData calls this with true for a normal sync of a bound user, and with false for a
     * reset that names a book id.
     */
    private suspend fun syncLearnData2Web(syncAllBook: Boolean) {

    }




}
