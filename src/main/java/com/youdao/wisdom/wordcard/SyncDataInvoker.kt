/*
 * Runs one sync session that pushes word-book study tasks from the server to a connected word-card
 * device, hosted inside an AgentActivity that request() launches. onCreate validates the
 * configured mode; showProgress then either starts the work or first opens scan-and-connect,
 * coming back through onActivityResult. The work chain is: beginSync, upload the device's current
 * book and progress, fetch or save tasks, download book files, then transportData2WordCard. Its
 * Boolean result picks a success, storage or failure dialog, whose buttons call the open callbacks
 * and finish the host. A ValueAnimator moves the progress bar through four stages by elapsed time,
 * not by bytes sent.
 */
package com.youdao.wisdom.wordcard

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.util.SparseArray
import android.view.Gravity
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.activity.AgentActivity
import com.youdao.baseapp.net.ProviderFactory
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.utils.Utils
import com.youdao.wisdom.R
import com.youdao.wisdom.bean.HardwareDevice
import com.youdao.wisdom.component.WisdomAgent
import com.youdao.wisdom.component.WisdomWordCardPlusMessenger
import com.youdao.wisdom.utils.YdAllLogUtils
import com.youdao.wisdom.wordcard.bean.QuerySyncResult
import com.youdao.wisdom.wordcard.bean.TaskInfo
import com.youdao.wisdom.wordcard.bean.TaskInfoRequest
import com.youdao.wisdom.wordcard.services.WordCardService
import com.youdao.wisdombase.base.GsonInstance
import com.youdao.wisdombase.view.SimpleDialog
import com.youdao.wordcard.sdk.ble.msg.GetCurrBookResultMsg
import com.youdao.wordcard.sdk.ble.msg.help.BookInfoRequest
import com.youdao.wordcard.sdk.ble.msg.help.UserBookInfo
import com.youdao.wordcard.sdk.ble.msg.help.WordBookInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Subclasses override onSyncCallback, onUpdateTaskCallback or onFinished to react to the outcome.
 * Configure an instance with setSynData or setUpdateTaskInfo, then call request(). The instance
 * becomes the lifecycle observer of the host activity it opens, so it receives that activity's
 * onCreate, onActivityResult, onPause and onDestroy.
 */
abstract class SyncDataInvoker : AgentActivity.AgentLifecycleObserver() {

    /**
     * isSync and lastRequestTime live in the companion, so every instance shares them. While one
     * session runs, request() on any other invoker returns at once.
     */
    companion object {
        /**
         * The three REQUEST_CODE_FROM_* values are the possible values of requestCode. UNKNOWN is
         * the default, and onCreate finishes the host with a toast when it is still set.
         */
        const val REQUEST_CODE_FROM_SYNC_DATA = 1
        const val REQUEST_CODE_FROM_UNKNOWN = 0
        const val REQUEST_CODE_FROM_UPDATE_TASK_INFO = 2
        /**
         * Request code passed to startActivityForResult for the scan-and-connect screen and
         * matched in onActivityResult. It is separate from the mode codes above.
         */
        const val REQUEST_CODE_4_BLE_SCAN_AND_CONNECTED = 1002
        const val DEFAULT_MIN_AVAILABLE_STORAGE = 2048f //Byte,即B,1G = 1024 * 1024 * 1024,存储空间不足2K 拒绝下发物料
        const val DEFAULT_DATA_SIZE_4_ONLY_BLE = 100 * 1024 //Byte,100K 小于此大小一直使用蓝牙进行传输
        const val DEFAULT_TRANSPORT_TIME_BY_AP_PER_FILE = 0.1f //s,己知估算1个文件耗时0.1s左右
        const val DEFAULT_TIME_INTERNAL = 1000 //ms,防止频繁点击问题
        /**
         * 150 * 1024 = 153600 bytes per second. getTimeByDataBytes divides the total payload by
         * this to size the final progress stage.
         */
        const val DEFAULT_TRANSPORT_SPEED_BY_AP = 150f * 1024 //Byte,每秒 时间单位 s

        /**
         * Time in ms of the last accepted request(), compared against DEFAULT_TIME_INTERNAL.
         * Example: calls at 5000 and 5800 ms are 800 ms apart, so the second one is ignored.
         */
        var lastRequestTime = 0.toLong()
        /**
         * True from the host's onCreate until onPause sees the host finishing, or until onDestroy.
         * While it is true, request() does nothing.
         */
        var isSync = false
        val TAG by lazy {
            SyncDataInvoker::class.java.simpleName
        }
    }

    /**
     * Selects the work branch in showProgress and the callback used by the dialog buttons. Only
     * setSynData and setUpdateTaskInfo change it.
     */
    private var requestCode = REQUEST_CODE_FROM_UNKNOWN

    var deviceSn = ""
    /**
     * Task requests for sync mode, read only when requestCode is REQUEST_CODE_FROM_SYNC_DATA.
     */
    private var mTaskInfoRequests: List<TaskInfoRequest>? = null
    private var isBatchSync = false
    /**
     * Set by transportData2WordCard when the device lacks room for the payload. onProgressFinished
     * reads it to show the storage notice instead of the retry dialog.
     */
    private var isStorageUnavailable = false
    /**
     * Task and relearn flag for update mode. Before a retry, the failure dialog may replace
     * mTaskInfo's taskId with newCreateTaskId.
     */
    private var mTaskInfo: TaskInfo? = null
    private var mIsRelearn = false

    //progress更新
    private var valueAnimator: ValueAnimator? = null
    /**
     * Views inside the progress dialog, looked up in its initData. The animator listeners write to
     * them through safe calls, so updates do nothing while the views are null.
     */
    private var progressBar: ProgressBar? = null
    private var tvProgress: TextView? = null

    //dialog
    private var progressDialog: SimpleDialog? = null
    private var failureDialog: SimpleDialog? = null
    private var successDialog: SimpleDialog? = null
    private var storageUnavailableDialog: SimpleDialog? = null

    //created task Id
    var newCreateTaskId: Int? = null

    /**
     * Assigned in onCreate. finishActivity, the dialogs and every runOnUiThread call read it, so
     * they need onCreate to have run first; otherwise the lateinit access throws.
     */
    lateinit var hostActivity: AgentActivity

    /**
     * Configures sync mode: the task requests to fetch from the server and push to the device
     * identified by deviceSn. Returns this so the call can be chained with request().
     */
    fun setSynData(
        _deviceSn: String, _taskInfoRequests: List<TaskInfoRequest>, _isBatchSync: Boolean = false
    ): SyncDataInvoker {
        this.deviceSn = _deviceSn
        this.mTaskInfoRequests = _taskInfoRequests
        this.isBatchSync = _isBatchSync
        this.requestCode = REQUEST_CODE_FROM_SYNC_DATA
        return this
    }

    /**
     * Configures update mode: taskInfo is sent to the server to create or change a task, and when
     * _isRelearn is true the task's server progress is reset first. Returns this for chaining.
     */
    fun setUpdateTaskInfo(
        _deviceSn: String, _taskInfo: TaskInfo, _isRelearn: Boolean = false
    ): SyncDataInvoker {
        this.deviceSn = _deviceSn
        this.mTaskInfo = _taskInfo
        this.mIsRelearn = _isRelearn
        this.requestCode = REQUEST_CODE_FROM_UPDATE_TASK_INFO
        return this
    }

    /**
     * Opens the host activity that carries this observer. It returns early if a session is already
     * running, or if the previous accepted call was less than DEFAULT_TIME_INTERNAL ms ago.
     */
    fun request() {
        //a. 本次同步尚未结束，不响应同步事件
        //b. 同步结果需在onDestroy重置为false
        if (isSync) {
            return
        }
        //c. 避免快速点击造成展示多个已有相同参数的弹窗
        if (System.currentTimeMillis() - lastRequestTime < DEFAULT_TIME_INTERNAL) {
            return
        }
        // The time is stamped before launching, so two taps within a second start only one host.
        lastRequestTime = System.currentTimeMillis()
        // Wraps this invoker so AgentActivity can attach it as the observer of the activity it
        // opens. That activity's lifecycle then drives onCreate below.
        val contextReal: AgentActivity.InvokerWrapper<SyncDataInvoker> = AgentActivity.InvokerWrapper(this)
        val context = AppContext.extension().activityContext
        AgentActivity.startActivity(context, contextReal)
        // The fade-in transition can only be set when the current context is an Activity.
        if (context is Activity) {
            context.overridePendingTransition(R.anim.fade_in, 0)
        }
    }

    /**
     * Called when the host activity is created. It marks the session active and keeps the host. An
     * empty deviceSn, or a mode left at UNKNOWN because neither setter ran, is rejected with a
     * toast and an immediate finish, before any dialog appears.
     */
    override fun onCreate(activity: AgentActivity?) {
        super.onCreate(activity)
        if (activity == null) return
        // Set before validation. onPause (when finishing) and onDestroy clear it again, including
        // on the early-finish paths below.
        isSync = true
        hostActivity = activity
        if (deviceSn.isEmpty()) {
            ToastUtils.show(activity, R.string.sync_failure_4_empty_sn)
            finishActivity()
            return
        }
        if (requestCode == REQUEST_CODE_FROM_UNKNOWN) {
            ToastUtils.show(activity, R.string.sync_failure_4_unkown)
            finishActivity()
            return
        }
        showProgress(activity)
    }

    /**
     * Closes the host with a fade pair. The host's destruction then reaches onDestroy here, which
     * clears isSync and calls onFinished.
     */
    fun finishActivity() {
        hostActivity.finish()
        hostActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }


    /**
     * Called from onCreate, from the retry button and after scan-and-connect returns. Only when
     * the connected device's number equals deviceSn does it show the progress dialog and start the
     * mode's work. Otherwise it opens scan-and-connect and waits for onActivityResult.
     */
    private fun showProgress(activity: AgentActivity) {
        //连接之前要校验是否是已连接的指定词卡
        val device = WisdomWordCardPlusMessenger.getConnectDevice()
        if (device != null && deviceSn == device.deviceNo) {
            // A progress dialog left over from an earlier attempt is dismissed before the
            // reference is replaced by a new one.
            progressDialog?.apply {
                if (isShowing) {
                    dismiss()
                }
            }
            progressDialog =
                SimpleDialog.Builder(activity as AppCompatActivity?).setContentView(
                    R.layout.dialog_wordcard_syn_data_progress
                )  //设置布局
                    .style(R.style.SimpleDialog) //设置style
                    .setContentViewListener(object : SimpleDialog.OnSetContentViewListener {
                        // initData is where the progress views are looked up. The listener and
                        // view hooks need nothing for this dialog.
                        override fun initData(dialog: SimpleDialog) {
                            progressBar = dialog.getView<ProgressBar>(R.id.progressBarHorizontal)
                            tvProgress = dialog.getView<TextView>(R.id.tv_progress)
                        }

                        override fun initListeners(dialog: SimpleDialog) {
                        }

                        override fun initViews(dialog: SimpleDialog) {
                        }
                    })
                    .windowWidth(Int.MIN_VALUE) //设置宽
                    .setPreContentSize(true) //先测量大小再展示
                    .setGravity(Gravity.CENTER) //设置dialog的对其方式
                    .cancelOnTouchout(false)
                    .cancelable(false).build()
            progressDialog!!.show()

            // Stage one of the progress bar starts before any device or network work. Each later
            // stage cancels the one before it.
            initProcessFirst()
            // Both branches end in onProgressFinished, which the Rx chain delivers on the main
            // thread.
            if (requestCode == REQUEST_CODE_FROM_SYNC_DATA) {
                mTaskInfoRequests?.let {
                    syncData(it) { result ->
                        onProgressFinished(result)
                    }
                }
            } else if (requestCode == REQUEST_CODE_FROM_UPDATE_TASK_INFO) {
                mTaskInfo?.let {
                    updateTaskInfo(it, mIsRelearn) { result ->
                        onProgressFinished(result)
                    }
                }
            }
        } else {
            // Reached when no device is connected, or a different one is. It launches
            // scan-and-connect for deviceSn using the user's yid and continues in
            // onActivityResult. The yid!! throws if no user id is set.
            hostActivity.startActivityForResult(
                WisdomWordCardPlusMessenger.getScanAndConnectDeviceIntent(
                    hostActivity, AppContext.user().yid!!, AppContext.user().yid!!, deviceSn, "", true, true
                ), REQUEST_CODE_4_BLE_SCAN_AND_CONNECTED
            )
        }
    }

    /**
     * Hooks for subclasses. onSyncCallback reports the sync-mode outcome. onUpdateTaskCallback
     * reports the update-mode outcome plus the id of the task the server returned, or null if no
     * task came back.
     */
    open fun onSyncCallback(result: Boolean) {}
    open fun onUpdateTaskCallback(result: Boolean, taskId: Int?) {}
    open fun onSyncProgressFinished() {}

    /**
     * Stage one: progress rises through 1, 10, 15 and 20 over five minutes. It covers beginSync
     * and the server calls until downloadBookDiff starts stage two.
     */
    private fun initProcessFirst() {
        tryCancelValueAnimator()
        valueAnimator = ValueAnimator.ofFloat(1f, 10f, 15f, 20f)
        if (valueAnimator != null) {
            valueAnimator!!.duration = 5 * 60 * 1000.toLong()
            // Each frame truncates the value to Int, writes it to the bar and shows the bar's
            // value as a percentage. Example: 14.7 becomes 14 and "14%".
            valueAnimator!!.addUpdateListener { animation -> //获取当前动画的进度值
                val progress = (animation.animatedValue as Float).toInt()
                progressBar?.progress = progress
                tvProgress?.text = String.format("%d%%", progressBar?.progress)
            }
            valueAnimator!!.start()
        }
    }

    /**
     * Stage two, started by downloadBookDiff: 20 up to 45, then back to 40, over time seconds (60
     * by default). It starts from 20, the value stage one ends on.
     */
    private fun initProcessSecond(time: Int = 60) {
        tryCancelValueAnimator()
        valueAnimator = ValueAnimator.ofFloat(20f, 25f, 26f, 27f, 30f, 45f, 40f)
        if (valueAnimator != null) {
            valueAnimator!!.duration = time * 1000L
            valueAnimator!!.addUpdateListener { animation -> //获取当前动画的进度值
                val progress = (animation.animatedValue as Float).toInt()
                progressBar?.progress = progress
                tvProgress?.text = String.format("%d%%", progressBar?.progress)
            }
            valueAnimator!!.start()
        }
    }

    /**
     * Stage three, started when transportData2WordCard begins: 40 to 49 over ten seconds by
     * default, while storage is checked and the transfer is set up.
     */
    private fun initProcessThird(time: Int = 10) {
        tryCancelValueAnimator()
        valueAnimator = ValueAnimator.ofFloat(40f, 45f, 47f, 49f)
        if (valueAnimator != null) {
            valueAnimator!!.duration = time * 1000L
            valueAnimator!!.addUpdateListener { animation -> //获取当前动画的进度值
                val progress = (animation.animatedValue as Float).toInt()
                progressBar?.progress = progress
                tvProgress?.text = String.format("%d%%", progressBar?.progress)
            }
            valueAnimator!!.start()
        }
    }

    /**
     * Stage four, the transfer itself: 50 to 99 over the estimated time in seconds. The bar stops
     * at 99; only onProgressFinished sets 100, and only on success.
     */
    private fun initProcessFour(time: Int = 5 * 60) {
        tryCancelValueAnimator()
        valueAnimator = ValueAnimator.ofFloat(50f, 60f, 70f, 80f, 90f, 99f)
        if (valueAnimator != null) {
            valueAnimator!!.duration = time * 1000L
            valueAnimator!!.addUpdateListener { animation -> //获取当前动画的进度值
                val progress = (animation.animatedValue as Float).toInt()
                progressBar?.progress = progress
                tvProgress?.text = String.format("%d%%", progressBar?.progress)
            }
            valueAnimator!!.start()
        }
    }

    /**
     * Every stage and every result dialog calls this first, so at most one animator writes to the
     * bar at a time.
     */
    private fun tryCancelValueAnimator() {
        if (valueAnimator != null) {
            valueAnimator!!.cancel()
            valueAnimator = null
        }
    }

    /**
     * 根据数据大小和文件个数估算传输耗时(s)
     */
    private fun getTimeByDataBytes(totalDataSize: Long, fileSize: Int = 0): Int {
        // Each term is rounded to the nearest second by adding 0.5 before truncation. Example:
        // 307200 bytes / 153600 = 2.0, plus 0.5 = 2.5, giving 2 s; fileSize defaults to 0, so the
        // second term is (0 + 0.5) truncated to 0; total 2 s. Any payload under 76800 bytes
        // estimates 0 s. The callers here pass only the size.
        return (totalDataSize.toFloat() / DEFAULT_TRANSPORT_SPEED_BY_AP + 0.5f).toInt() +
                (DEFAULT_TRANSPORT_TIME_BY_AP_PER_FILE * fileSize + 0.5).toInt()
    }

    /**
     * Receives the chain's Boolean on the main thread. Success fills the bar to 100 and shows the
     * success dialog. Failure shows the storage notice if transportData2WordCard flagged low
     * space, otherwise the retry/cancel dialog.
     */
    private fun onProgressFinished(result: Boolean) {
        if (result) {
            progressBar?.progress = 100
            tvProgress?.text = String.format("%s%%", 100)
            progressDialog?.dismiss()
            showSuccessDialog()
        } else {
            progressDialog?.dismiss()
            when {
                isStorageUnavailable -> {
                    showStorageUnavailableDialog()
                }
                else -> {
                    showFailureDialog()
                }
            }
        }
    }

    /**
     * Failure dialog with retry and cancel. It cannot be dismissed by the back key or an outside
     * touch, so one of its two buttons must end it.
     */
    private fun showFailureDialog() {
        tryCancelValueAnimator()
        failureDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        failureDialog = SimpleDialog.Builder(hostActivity as AppCompatActivity?).setContentView(
            R.layout.dialog_wordcard_syn_data_failure
        )  //设置布局
            .style(R.style.SimpleDialog) //设置style
            .setContentViewListener(object : SimpleDialog.OnSetContentViewListener {
                override fun initData(dialog: SimpleDialog) {
                }

                override fun initListeners(dialog: SimpleDialog) {
                    dialog.getView<TextView>(R.id.tv_retry).setOnClickListener {
                        failureDialog?.dismiss()
                        // In update mode, this attempt may already have created a task on the
                        // server. Copying its id into mTaskInfo makes the retry send that id. Both
                        // branches then run showProgress again, which rechecks the connection.
                        if (requestCode == REQUEST_CODE_FROM_UPDATE_TASK_INFO) {
                            newCreateTaskId?.let {
                                mTaskInfo?.taskId = it
                            }
                            showProgress(hostActivity)
                        } else {
                            showProgress(hostActivity)
                        }
                    }
                    dialog.getView<TextView>(R.id.tv_cancel).setOnClickListener {
                        failureDialog?.dismiss()
                        // Cancel reports failure through the mode's callback before finishing the
                        // host.
                        if (requestCode == REQUEST_CODE_FROM_UPDATE_TASK_INFO) {
                            onUpdateTaskCallback(false, newCreateTaskId)
                            finishActivity()
                        } else {
                            onSyncCallback(false)
                            finishActivity()
                        }
                    }
                }

                override fun initViews(dialog: SimpleDialog) {
                }
            })
            .windowWidth(Int.MIN_VALUE) //设置宽
            .setPreContentSize(true) //先测量大小再展示
            .setGravity(Gravity.CENTER) //设置dialog的对其方式
            .cancelOnTouchout(false)
            .cancelable(false).build()
        failureDialog!!.show()
    }

    /**
     * 存储空间不足的提示
     */
    private fun showStorageUnavailableDialog() {
        tryCancelValueAnimator()
        storageUnavailableDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        // Single-button notice. Confirming reports failure exactly like the failure dialog's
        // cancel and finishes the host; there is no retry from here.
        storageUnavailableDialog =
            SimpleDialog.Builder(hostActivity as AppCompatActivity?).setContentView(
                R.layout.dialog_wordcard_storage_unavailable_commit
            )  //设置布局
                .style(R.style.SimpleDialog) //设置style
                .setContentViewListener(object : SimpleDialog.OnSetContentViewListener {
                    override fun initData(dialog: SimpleDialog) {
                    }

                    override fun initListeners(dialog: SimpleDialog) {
                        dialog.getView<TextView>(R.id.tv_commit).setOnClickListener {
                            storageUnavailableDialog?.dismiss()
                            if (requestCode == REQUEST_CODE_FROM_UPDATE_TASK_INFO) {
                                onUpdateTaskCallback(false, newCreateTaskId)
                                finishActivity()
                            } else {
                                onSyncCallback(false)
                                finishActivity()
                            }
                        }
                    }

                    override fun initViews(dialog: SimpleDialog) {
                    }
                })
                .windowWidth(Int.MIN_VALUE) //设置宽
                .setPreContentSize(true) //先测量大小再展示
                .setGravity(Gravity.CENTER) //设置dialog的对其方式
                .cancelOnTouchout(false)
                .cancelable(false).build()
        storageUnavailableDialog!!.show()
    }

    /**
     * The single confirm button reports success. In update mode it also opens the main activity
     * before finishing the host.
     */
    private fun showSuccessDialog() {
        tryCancelValueAnimator()
        successDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        successDialog = SimpleDialog.Builder(hostActivity as AppCompatActivity?).setContentView(
            R.layout.dialog_wordcard_syn_data_success
        )  //设置布局
            .style(R.style.SimpleDialog) //设置style
            .setContentViewListener(object : SimpleDialog.OnSetContentViewListener {
                override fun initData(dialog: SimpleDialog) {
                }

                override fun initListeners(dialog: SimpleDialog) {
                    dialog.getView<TextView>(R.id.tv_commit).setOnClickListener {
                        successDialog?.dismiss()
                        if (requestCode == REQUEST_CODE_FROM_UPDATE_TASK_INFO) {
                            onUpdateTaskCallback(true, newCreateTaskId)
                            WisdomAgent.goMainActivity()
                            finishActivity()
                        } else {
                            onSyncCallback(true)
                            finishActivity()
                        }
                    }
                }

                override fun initViews(dialog: SimpleDialog) {
                }
            })
            .windowWidth(Int.MIN_VALUE) //设置宽
            .setPreContentSize(true) //先测量大小再展示
            .setGravity(Gravity.CENTER) //设置dialog的对其方式
            .cancelOnTouchout(false)
            .cancelable(false).build()
        successDialog!!.show()

    }

    /**
     * 请求服务器,完成任务创建或变更
     */
    private fun updateTaskInfo(taskInfo: TaskInfo, isRelearn: Boolean, cb: (result: Boolean) -> Unit) {
        // Update-mode chain, run inside Observable.create on the io scheduler: beginSync on the
        // device, upload its current book and progress, reset progress if relearning, save the
        // task on the server, then download its book files. The prepare result is emitted and
        // passed to transportData2WordCard in map. cb gets the final Boolean on the main thread.
        YdAllLogUtils.d(TAG, "创建或修改任务开始--")
        // Filled by the nested callbacks just before onNext and read in map, which runs after that
        // emit. They therefore hold the prepared values when map reads them.
        var preparedWordBookInfoMap: SparseArray<WordBookInfo>? = null
        var preparedCurrBookInfoIndex: Int? = null
        val observable: Observable<Boolean> = Observable.create { emitter ->
            //开启同步
            val result = WisdomWordCardPlusMessenger.beginSync().get() as Boolean
            if (!result) {
                emitter.onNext(false)
                emitter.onComplete()
                return@create
            }

            // Each step hands control to the next only through its callback.
            // setCurrBookAndSyncProcess2Server and resetBookProgress2Server call it after network
            // errors too, so upload or reset errors do not stop the prepare phase.
            setCurrBookAndSyncProcess2Server {
                resetBookProgress2Server(taskInfo, isRelearn) {
                    updateTaskInfoInternal(taskInfo) { newCreatedTaskInfo ->
                        if (newCreatedTaskInfo == null) {
                            emitter.onNext(false)
                            emitter.onComplete()
                            return@updateTaskInfoInternal
                        }
                        // Kept for the callbacks and the retry. The task returned by the server,
                        // not the one sent, is what gets downloaded and considered as the book to
                        // show.
                        newCreateTaskId = newCreatedTaskInfo.taskId
                        // Only a returned task whose status is currently-learning names the book
                        // the device should switch to; otherwise the index stays null.
                        if (newCreatedTaskInfo.status == TaskInfo.STATUS_LEARN_NOW) {
                            preparedCurrBookInfoIndex = newCreatedTaskInfo.bookId
                        }
                        downloadBookDiff(listOf(newCreatedTaskInfo)) { downloadResult, wordBookInfoMap ->
                            preparedWordBookInfoMap = wordBookInfoMap
                            emitter.onNext(downloadResult)
                            emitter.onComplete()
                        }
                    }
                }
            }
        } //执行耗时操作
        // map runs transportData2WordCard on whichever thread called onNext, after preparation has
        // finished.
        addDisposable(observable.map { prepareResult ->
            return@map transportData2WordCard(prepareResult, preparedWordBookInfoMap, preparedCurrBookInfoIndex)
        } //处理执行结果
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                cb(it)
                YdAllLogUtils.d(TAG, "创建或修改任务结束:--$it")
            }, {
                // Any error in the chain, including one thrown inside map, is reported to cb as
                // false.
                cb(false)
                YdAllLogUtils.d(TAG, "创建或修改任务结束：异常--${it.message}")
            }) //处理异常
        )
    }


    /**
     * Posts the task as JSON. On response code 0, cb receives the server's task. A non-zero code
     * or a network error gives cb null, which updateTaskInfo treats as failure.
     */
    internal fun updateTaskInfoInternal(taskInfo: TaskInfo, cb: (newCreatedTaskInfo: TaskInfo?) -> Unit) {
        YdAllLogUtils.d(TAG, "请求服务器，完成任务创建或变更--")
        val wordCardService = ProviderFactory.getNetServiceProvider().get(WordCardService::class.java)
        val request = GsonInstance.gson.toJson(taskInfo)
        addDisposable(wordCardService
                .updateTask(request)
                .subscribe({
                    if (it.code == 0) {
                        cb(it.data)
                        YdAllLogUtils.d(TAG, "请求服务器，完成任务创建或变更：成功--")
                    } else {
                        cb(null)
                        YdAllLogUtils.d(TAG, "请求服务器，完成任务创建或变更：失败--")
                    }
                }, {
                    cb(null)
                    YdAllLogUtils.d(TAG, "请求服务器，完成任务创建或变更：异常--" + Utils.getException(it))
                }
                ))
    }

    /**
     * Sync-mode chain with the same shape as updateTaskInfo: beginSync, upload the device's
     * current book and progress, fetch the requested tasks from the server, download their files,
     * then transportData2WordCard. A false from beginSync or a null task list short-circuits to
     * false. cb receives the final result on the main thread.
     */
    private fun syncData(taskInfoRequests: List<TaskInfoRequest>, cb: (result: Boolean) -> Unit) {
        var preparedWordBookInfoMap: SparseArray<WordBookInfo>? = null
        var preparedCurrBookInfoIndex: Int? = null
        YdAllLogUtils.d(TAG, "同步开始--")
        val observable: Observable<Boolean> = Observable.create { emitter ->
            //开启同步
            val result = WisdomWordCardPlusMessenger.beginSync().get() as Boolean
            if (!result) {
                emitter.onNext(false)
                emitter.onComplete()
                return@create
            }
            setCurrBookAndSyncProcess2Server {
                getTasksInfo(taskInfoRequests) { taskInfoList ->
                    if (taskInfoList == null) {
                        emitter.onNext(false)
                        emitter.onComplete()
                        return@getTasksInfo
                    }
                    // The first returned task whose status is currently-learning becomes the book
                    // the device switches to. If there is none, the index stays null.
                    taskInfoList.firstOrNull { it.status == TaskInfo.STATUS_LEARN_NOW }?.also {
                        preparedCurrBookInfoIndex = it.bookId
                    }
                    downloadBookDiff(taskInfoList) { downloadResult, wordBookInfoMap ->
                        preparedWordBookInfoMap = wordBookInfoMap
                        emitter.onNext(downloadResult)
                        emitter.onComplete()
                    }
                }
            }
        } //执行耗时操作
        addDisposable(observable.map { prepareResult ->
            return@map transportData2WordCard(prepareResult, preparedWordBookInfoMap, preparedCurrBookInfoIndex)
        } //处理执行结果
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                cb(it)
                YdAllLogUtils.d(TAG, "同步结束--$it")
            }, {
                cb(false)
                YdAllLogUtils.d(TAG, "同步结束：异常--${it.message}")
            }) //处理异常
        )
    }


    /**
     * 下发数据给小机端
     */
    private fun transportData2WordCard(isPrepareSuccess: Boolean, wordBookInfoMapPrepared: SparseArray<WordBookInfo>?, currBookInfoId: Int?): Boolean {
        // Device calls here block with get(), and UI changes go through runOnUiThread. If
        // preparation failed, it returns false without sending anything. Otherwise it totals the
        // payload, checks device storage, sends over BLE or the larger-data path, and ends the
        // device sync.
        YdAllLogUtils.d(TAG, "下发数据给小机端:开始--准备是否成功：$isPrepareSuccess")
        var isTransportSuccess = isPrepareSuccess
        try {
            if (isPrepareSuccess) {
                YdAllLogUtils.d(TAG, "下发数据给小机端:real 开始--")
                if (wordBookInfoMapPrepared != null) {
                    // The loop collects the books into a list for sending and adds up the byte
                    // length of every file attached to them. Files that downloadBookDiff left null
                    // add nothing.
                    val wordBookInfoList = ArrayList<WordBookInfo>()
                    var totalDataSize = 0.toLong()
                    for (index in 0 until wordBookInfoMapPrepared.size()) {
                        val key = wordBookInfoMapPrepared.keyAt(index)
                        val wordBookInfo = wordBookInfoMapPrepared.valueAt(index)
                        wordBookInfoList.add(wordBookInfo)

                        wordBookInfo.bookCadFile?.also {
                            totalDataSize += it.length()
                        }
                        wordBookInfo.bookRevFile?.also {
                            totalDataSize += it.length()
                        }

                        wordBookInfo.audioJlpFile?.also {
                            totalDataSize += it.length()
                        }

                        // size?. only guards against a null list. The length of each unzipped
                        // audio file is then added to the total.
                        wordBookInfo.audioUnZipFileList?.size?.also {
                            wordBookInfo.audioUnZipFileList?.forEach {
                                totalDataSize += it.length()
                            }
                        }
                    }
                    // Picks the book whose bookId matches the prepared index. It stays null when
                    // no task was marked currently-learning.
                    var currBookInfo: WordBookInfo? = null
                    currBookInfoId?.also { currId ->
                        wordBookInfoList.forEach next@{ wordBookInfo ->
                            val bookId = wordBookInfo.bookId
                            if (bookId.toInt() == currId) {
                                currBookInfo = wordBookInfo
                                return@next
                            }
                        }
                    } //小机端需要切换学习的词书
                    YdAllLogUtils.d(TAG, "下发数据给小机端: 需要切换到展示的词书 : $currBookInfoId")
                    hostActivity.runOnUiThread {
                        initProcessThird()
                    }
                    var allTransportResult = isPrepareSuccess
                    WisdomWordCardPlusMessenger.getConnectDevice()?.let {
                        // availableStoreSpace is multiplied by 1024 so it can be compared in
                        // bytes. Example: a value of 10 gives 10240 bytes; a 9000-byte payload
                        // leaves 1240, which is under 2048, so the transfer is refused and
                        // isStorageUnavailable is set.
                        val availableStorage = (it.availableStoreSpace.toLong() * 1024)
                        if (availableStorage - totalDataSize < DEFAULT_MIN_AVAILABLE_STORAGE) {
                            isStorageUnavailable = true
                            allTransportResult = false
                            YdAllLogUtils.d(
                                TAG, "空间不足：" + " availableStoreSpace: $availableStorage , totalDataSize: $totalDataSize ,$DEFAULT_MIN_AVAILABLE_STORAGE"
                            )
                        } else {
                            //是否只走ble仅下发小数据
                            if (totalDataSize < DEFAULT_DATA_SIZE_4_ONLY_BLE) {
                                // Payloads under 102400 bytes go entirely over BLE, and stage four
                                // starts at once. Larger payloads use setBookTaskInfo, whose
                                // callback starts stage four when the messenger invokes it.
                                hostActivity.runOnUiThread {
                                    //初始化对应同步时间
                                    initProcessFour(getTimeByDataBytes(totalDataSize))
                                }
                                allTransportResult = WisdomWordCardPlusMessenger.setBookTaskInfoOnlyBle(
                                    AppContext.user().yid!!, deviceSn, wordBookInfoList, currBookInfo
                                ).get()
                            } else {
                                allTransportResult = WisdomWordCardPlusMessenger.setBookTaskInfo(
                                    AppContext.user().yid!!, deviceSn, wordBookInfoList, currBookInfo
                                ) {
                                    hostActivity.runOnUiThread {
                                        initProcessFour(getTimeByDataBytes(totalDataSize))
                                    }
                                }.get()
                            }
                        }
                    }
                    //结束同步失败时，保留下发结果
                    isTransportSuccess = allTransportResult
                    // endSync is passed 0 after a successful transfer and 1 otherwise. The overall
                    // result is true only if both the transfer and endSync succeed.
                    val isEndSync = WisdomWordCardPlusMessenger.endSync(if (allTransportResult) 0 else 1).get()
                    isTransportSuccess = allTransportResult && isEndSync
                }
                YdAllLogUtils.d(TAG, "下发数据给小机端:real 结束-- 下发结果： $isTransportSuccess")
            }
        } catch (e: Throwable) {
            // Errors from the device calls are logged here and do not reach the Rx error handler.
            e.printStackTrace()
            YdAllLogUtils.d(TAG, "下发数据给小机端:异常-- " + Utils.getException(e))
        } finally {
            // Runs after success, failure or exception, and also blocks on get().
            WisdomWordCardPlusMessenger.closeAp(AppContext.user().yid!!, deviceSn).get()
        }
        return isTransportSuccess
    }


    /**
     * Maps each task request to a BookInfoRequest. System-book tasks get type 1 and all others get
     * 2, the same codes getWordBookInfoFromTaskInfo writes into bookType.
     */
    internal fun getBookInfoRequests(taskInfoRequests: List<TaskInfoRequest>): ArrayList<BookInfoRequest> {
        val bookInfoRequest: ArrayList<BookInfoRequest> = ArrayList()
        taskInfoRequests.forEach {
            if (BookType.SYSTEM.code == it.taskType) {
                bookInfoRequest.add(BookInfoRequest(it.bookId.toLong(), 1))
            } else {
                bookInfoRequest.add(BookInfoRequest(it.bookId.toLong(), 2))
            }

        }
        return bookInfoRequest
    }

    /**
     * Joins the task ids with commas and asks the server for those tasks. Example: ids 3 and 7
     * build "3,7,", and the trailing comma is removed. cb gets the list on code 0, and null on any
     * other code or a network error.
     */
    internal fun getTasksInfo(taskInfoRequests: List<TaskInfoRequest>, cb: (taskInfoList: List<TaskInfo>?) -> Unit) {
        val taskIds = StringBuilder()
        taskInfoRequests.forEach { taskIds.append(it.taskId).append(",") }
        if (taskIds.isNotEmpty()) {
            taskIds.deleteCharAt(taskIds.length - 1)
            val wordCardService = ProviderFactory.getNetServiceProvider().get(WordCardService::class.java)
            addDisposable(wordCardService.getTasksInfo(taskIds.toString()
            ).subscribe({
                if (it.code == 0) {
                    cb(it.data)
                } else {
                    cb(null)
                }
            }, {
                cb(null)
            }))
        }
    }

    /**
     * 获取准备好的相关任务相关的BookInfo信息
     */
    fun downloadBookDiff(taskInfoList: List<TaskInfo>, bookDiffResultMap: HashMap<WordBookInfo, QuerySyncResult>? = null, cb: (result: Boolean, wordBookInfoListMap: SparseArray<WordBookInfo>) -> Unit) {
        // Builds a WordBookInfo per task, then downloads its files with at most three downloads in
        // flight. Books named in bookDiffResultMap fetch only what their diff flags. Every other
        // book fetches its card and review files plus JLP audio. The map operators attach the
        // files to the WordBookInfo objects, so cb receives the same SparseArray now filled, with
        // true on completion or false on the first error. An empty task list completes immediately
        // with true.
        hostActivity.runOnUiThread {
            initProcessSecond()
        }
        // syncData and updateTaskInfo pass no diff map, so every one of their books takes the
        // full-download loop further down.
        val wordBookInfoListMap = getWordBookInfoFromTaskInfo(taskInfoList)
        val downloadObservableList = ArrayList<Observable<String>>()
        val bookIdNoDownLoadDiff = ArrayList<Int>()
        bookDiffResultMap?.forEach {
            bookIdNoDownLoadDiff.add(it.key.bookId.toInt())
            // The id is recorded before the lookup. A diff entry for a book that is not in the
            // task list is therefore skipped here and also kept out of the full download.
            val wordBookInfo = wordBookInfoListMap[it.key.bookId.toInt()] ?: return@forEach
            if (it.value.data.isBookCad || it.value.data.isBookRev) {
                downloadObservableList.add(
                    WordCardResourceRepo.getBookFileDirect(
                        it.key.bookId.toInt(),
                        deviceSn
                    ).map { bookItem ->
                        if (it.value.data.isBookCad)
                            wordBookInfo.bookCadFile = bookItem.cadFile
                        if (it.value.data.isBookRev)
                            wordBookInfo.bookRevFile = bookItem.revFile
                        "准备物料 ${it.key.bookId}：${bookItem.cadFile},${bookItem.revFile}" }
                )
            }

            if (it.value.data.isVoice) {
                // bookType 1 (system book) gets JLP audio. Other books get a zip whose unpacked
                // files are stored in audioUnZipFileList.
                if (wordBookInfo.bookType == 1.toByte()) {
                    //下载jlp
                    downloadObservableList.add(
                        WordCardResourceRepo.getVoiceJLPDirect(
                            it.key.bookId.toInt(),
                            deviceSn,
                            it.key.getVoiceTypeString()
                        ).map { item ->
                            wordBookInfo.audioJlpFile = item
                            "准备物料 ${it.key.bookId}：$item" }
                    )
                } else {
                    //zip
                    downloadObservableList.add(
                        WordCardResourceRepo.getVoiceZipDirect(
                            it.key.bookId.toInt(),
                            deviceSn,
                            it.key.bookVersion,
                            it.key.getVoiceTypeString()
                        ).map { item ->
                            wordBookInfo.audioUnZipFileList = item
                            "准备物料 ${it.key.bookId}：$item" }
                    )
                }
            }
        }
        //剩余的词书直接下载全部
        for (index in 0 until wordBookInfoListMap.size()) {
            // The full path adds two downloads per book, so N books give 2N observables, which
            // merge below runs three at a time.
            val wordBookId = wordBookInfoListMap.keyAt(index)
            val wordBookInfo = wordBookInfoListMap.valueAt(index)
            if (!bookIdNoDownLoadDiff.contains(wordBookId)) {
                downloadObservableList.add(
                    WordCardResourceRepo.getBookFileDirect(
                        wordBookId, deviceSn
                    ).map { bookItem ->
                        wordBookInfo.bookCadFile = bookItem.cadFile
                        wordBookInfo.bookRevFile = bookItem.revFile
                        "准备物料 $wordBookId：${bookItem.cadFile},${bookItem.revFile}" }
                )
                downloadObservableList.add(
                    WordCardResourceRepo.getVoiceJLPDirect(
                        wordBookId,
                        deviceSn,
                        wordBookInfo.getVoiceTypeString()
                    ).map { item ->
                        wordBookInfo.audioJlpFile = item
                        "准备物料 $wordBookId：$item" }
                )
            }
        }

        // merge runs with maxConcurrency 3. onNext only logs; cb fires once, either on the first
        // error or on completion.
        addDisposable(Observable.merge(downloadObservableList, 3
        ).subscribe({
            YdAllLogUtils.d(HardwareDevice.WORDCARD.productName, it)
        }, {
            cb(false, wordBookInfoListMap)
            YdAllLogUtils.d(HardwareDevice.WORDCARD.productName, it.message)
            YdAllLogUtils.d(TAG, "下载相关变更的物料：结束：异常--")
        }, {
            cb(true, wordBookInfoListMap)
            YdAllLogUtils.d(TAG, "下载相关变更的物料：结束：正常--")
        }))
    }

    /**
     * Converts tasks into the device message structures, keyed by bookId. A later task with the
     * same bookId replaces the earlier one. taskId!! throws for a task without an id.
     */
    private fun getWordBookInfoFromTaskInfo(taskInfoList: List<TaskInfo>): SparseArray<WordBookInfo> {
        val wordBookInfoListMap = SparseArray<WordBookInfo>()
        //读取任务相关信息 封装对应wordCardInfo结构
        taskInfoList.forEach { taskInfo ->
            val learnMode = LearnMode.fromCode(taskInfo.learnConfig.learnMode).toWordCardMsgCode().toByte()
            val voiceType =
                    VoiceType.getFromCode(taskInfo.resourceConfig?.voiceType).toWordCardMsgCode().toByte()
            val displayContentList = ArrayList<FieldCode>()
            taskInfo.resourceConfig?.contentCheck?.forEach {
                if (it.isChecked) {
                    displayContentList.add(FieldCode.getFromCodeStr(it.fieldCode))
                }
            }
            val showContent = FieldCode.toWordCardMsgCode(displayContentList).toByte()
            // System-book tasks become WordBookInfo with bookType 1; all others become
            // UserBookInfo with bookType 2. The other fields are set the same way, with counts and
            // indexes narrowed to Short.
            if (BookType.SYSTEM.code == taskInfo.taskType) {
                val wordBookInfo = WordBookInfo()
                wordBookInfo.bookId = taskInfo.bookId.toLong()
                wordBookInfo.bookVersion = taskInfo.bookTime
                wordBookInfo.taskId = taskInfo.taskId!!.toInt()
                wordBookInfo.bookType = 1
                wordBookInfo.wordsCount = taskInfo.totalCount.toShort()
                wordBookInfo.currIndex = taskInfo.learnCount.toShort()
                wordBookInfo.learnMode = learnMode
                wordBookInfo.perTimeSize = taskInfo.learnConfig.pieceSize.toShort()
                wordBookInfo.soundCount = 1
                wordBookInfo.voiceType = voiceType
                wordBookInfo.displayContent = showContent
                wordBookInfoListMap.put(taskInfo.bookId, wordBookInfo)
            } else {
                val wordBookInfo = UserBookInfo()
                wordBookInfo.bookId = taskInfo.bookId.toLong()
                wordBookInfo.bookVersion = taskInfo.bookTime
                wordBookInfo.taskId = taskInfo.taskId!!.toInt()
                wordBookInfo.bookType = 2
                wordBookInfo.wordsCount = taskInfo.totalCount.toShort()
                wordBookInfo.currIndex = taskInfo.learnCount.toShort()
                wordBookInfo.learnMode = learnMode
                wordBookInfo.perTimeSize = taskInfo.learnConfig.pieceSize.toShort()
                wordBookInfo.soundCount = 1
                wordBookInfo.voiceType = voiceType
                wordBookInfo.displayContent = showContent
                wordBookInfoListMap.put(taskInfo.bookId, wordBookInfo)
            }
        }
        return wordBookInfoListMap
    }

    /**
     * 询问词书的变更
     */
    fun prepareBookDiff(wordBookInfoList: List<WordBookInfo>, cb: (result: HashMap<WordBookInfo, QuerySyncResult>) -> Unit) {
        // For each book with a positive id, asks the server what has changed for this device,
        // given its piece size, voice type, display fields and version. Queries run three at a
        // time. cb receives the map only after every query completes.
        YdAllLogUtils.d(TAG, "询问词书的变更:开始--")
        val bookDiffResultMap = HashMap<WordBookInfo, QuerySyncResult>()
        val bookDiffObservableList = ArrayList<Observable<String>>()
        wordBookInfoList.forEach { wordBookInfo ->
            if (wordBookInfo.bookId > 0) {
                val displayContentList = FieldCode.getStrFromMsgCode(wordBookInfo.displayContent)
                val wordCardService = ProviderFactory.getNetServiceProvider().get(WordCardService::class.java)
                bookDiffObservableList.add(
                        wordCardService.querySyncList(wordBookInfo.bookId.toInt(),
                                deviceSn,
                                wordBookInfo.perTimeSize.toInt(),
                                wordBookInfo.getVoiceTypeString(),
                                GsonInstance.gson.toJson(displayContentList),
                                wordBookInfo.bookVersion
                        ).map {
                            // Responses with a non-zero code or no data are left out, so the
                            // caller finds no entry for that book.
                            if (it.code == 0 && it.data != null) {
                                bookDiffResultMap[wordBookInfo] = it
                            }
                            "prepareBookDiff:${wordBookInfo.bookId}:${it.code == 0}"
                        }.subscribeOn(Schedulers.io()))
            }
        }
        addDisposable(
                Observable.merge(bookDiffObservableList, 3
                ).subscribe({
                    YdAllLogUtils.d(HardwareDevice.WORDCARD.productName, it)
                }, {
                    YdAllLogUtils.d(HardwareDevice.WORDCARD.productName, it.message)
                    YdAllLogUtils.d(TAG, "询问词书的变更:异常--")
                }, {
                    cb(bookDiffResultMap)
                    YdAllLogUtils.d(TAG, "询问词书的变更:正常结束--")
                }))
    }


    /**
     * With isRelearn, the server clears the task's progress first. cb runs whether the reset
     * succeeds or fails, so a failed reset does not stop the caller. Without isRelearn, cb runs at
     * once.
     */
    fun resetBookProgress2Server(taskInfo: TaskInfo, isRelearn: Boolean = false, cb: () -> Unit) {
        if (isRelearn) {
            val taskId = taskInfo.taskId!!
            val wordCardService = ProviderFactory.getNetServiceProvider().get(WordCardService::class.java)
            addDisposable(
                    wordCardService.resetProcess(taskId).subscribeOn(Schedulers.io()).subscribe({
                        cb()
                        YdAllLogUtils.d(TAG, "清空进度:成功--")
                    }, {
                        cb()
                        YdAllLogUtils.d(TAG, "清空进度：异常--$it")
                    }))
        } else {
            cb()
            YdAllLogUtils.d(TAG, "检查是否需要清空进度：不需要--")
        }
    }

    //在清空完进度后上报此次学习进度
    internal fun syncBookProgress2Server(wordBookInfoList: List<WordBookInfo>, isRelearn: Boolean = false, cb: () -> Unit) {
        // Uploads each book's progress, three requests at a time, skipping books with id 0 or
        // below. A relearn or an empty list calls cb at once. User books also send their word ids:
        // words "12,34" becomes the JSON array ["12","34"]. cb runs after completion or after the
        // first error.
        YdAllLogUtils.d(TAG, "syncBookProgress2Server: begin--")
        if (isRelearn || wordBookInfoList.isEmpty()) {
            YdAllLogUtils.d(TAG, "syncBookProgress2Server: end--:success_empty")
            cb()
            return
        }
        val allObservableList = ArrayList<Observable<String>>()
        wordBookInfoList.forEach { bookInfo ->
            if (bookInfo.bookId > 0) {
                if (bookInfo is UserBookInfo) {
                    //我的词书
                    val fromCode = LearnMode.fromMsgCode(bookInfo.learnMode)
                    val ids = bookInfo.words.split(",")
                    val wordCardService = ProviderFactory.getNetServiceProvider().get(WordCardService::class.java)
                    allObservableList.add(
                            wordCardService.syncUserBookProcess(bookInfo.bookId.toInt(), deviceSn, fromCode.code, bookInfo.currIndex, GsonInstance.gson.toJson(ids)
                            ).map {
                                "上报正在学习的我的词书的学习进度${bookInfo.bookId}：${it.code == 0}"
                            }.subscribeOn(Schedulers.io()))
                } else {
                    //官方词书
                    val fromCode = LearnMode.fromMsgCode(bookInfo.learnMode)
                    val wordCardService = ProviderFactory.getNetServiceProvider().get(WordCardService::class.java)
                    allObservableList.add(
                            wordCardService.syncWordBookProcess(
                                    bookInfo.bookId.toInt(),
                                    deviceSn,
                                    fromCode.code,
                                    bookInfo.currIndex
                            ).map {
                                "上报正在学习的官方词书的学习进度${bookInfo.bookId}：${it.code == 0}"
                            }.subscribeOn(Schedulers.io()))
                }
            }
        }
        addDisposable(Observable.merge(allObservableList, 3
        ).subscribe({
            YdAllLogUtils.d(TAG, it)
        }, {
            YdAllLogUtils.d(TAG, "syncBookProgress2Server: end--:failure ${it.message}")
            cb()
            YdAllLogUtils.d(TAG, it.message)
        }, {
            YdAllLogUtils.d(TAG, "syncBookProgress2Server: end--:success")
            cb()
        }))
    }

    //获取服务端当前正在学习的书
    fun getCurrBookFromServer(cb: (systemCurrBookInfo: TaskInfo?, userCurrBookInfo: TaskInfo?) -> Unit) {
        // Reads the device's task lists and reports the first currently-learning task on each
        // side. A network error gives cb(null, null).
        val wordCardService = ProviderFactory.getNetServiceProvider().get(WordCardService::class.java)
        addDisposable(
                wordCardService.getTaskList(deviceSn)
                .subscribeOn(Schedulers.io())
                .subscribe({ result ->
                    result?.also {
                        val dataList = it.data
                        dataList?.also { taskInfoListData ->
                            var systemCurrBookInfo: TaskInfo? = null
                            taskInfoListData.system?.also { systemList ->
                                for (taskInfo in systemList) {
                                    if (taskInfo.status == TaskInfo.STATUS_LEARN_NOW) {
                                        systemCurrBookInfo = taskInfo
                                        break
                                    }
                                }
                            }
                            // A side with no learning task, or a null list, reports TaskInfo.EMPTY
                            // instead of null. This lets a caller tell "nothing learning" apart
                            // from a failed request.
                            if (systemCurrBookInfo == null) {
                                systemCurrBookInfo = TaskInfo.EMPTY
                            }
                            var userCurrBookInfo: TaskInfo? = null
                            taskInfoListData.user?.also { userList ->
                                for (taskInfo in userList) {
                                    if (taskInfo.status == TaskInfo.STATUS_LEARN_NOW) {
                                        userCurrBookInfo = taskInfo
                                        break
                                    }
                                }
                            }
                            if (userCurrBookInfo == null) {
                                userCurrBookInfo = TaskInfo.EMPTY
                            }
                            cb(systemCurrBookInfo, userCurrBookInfo)
                        }
                    }
                }, {
                    cb(null, null)
                }))
    }

    /**
     * Reads the book the device is showing (blocking on get()) and uploads to the server which
     * system and user tasks are current, plus each one's progress, three requests at a time. When
     * neither slot is in use, cb runs at once. Otherwise cb runs after all uploads finish or after
     * the first error, so a failed upload does not block the sync.
     */
    fun setCurrBookAndSyncProcess2Server(cb: () -> Unit) {
        YdAllLogUtils.d(TAG, "上报当前学习和词书进度：开始--：setCurrBookAndSyncProcess2Server")
        // isRightMsgType-style check below: isMsgTypeRight on the result gates all of the uploads
        // that follow.
        val currLearnBookMsg = WisdomWordCardPlusMessenger.getCurrLearnBook().get() as GetCurrBookResultMsg
        currLearnBookMsg.also { updateResult ->
            if (!updateResult.isMsgTypeRight()) {
                return@also
            }
            var currSystemBookId: Int? = null
            var currUserBookId: Int? = null
            var currSystemTaskId: Int? = null
            var currUserTaskId: Int? = null
            // A bookId above 0 marks a slot on the device as in use. Only then are its book and
            // task ids taken.
            if (updateResult.wordBookInfo.bookId > 0) {
                currSystemBookId = updateResult.wordBookInfo.bookId.toInt()
                currSystemTaskId = updateResult.wordBookInfo.taskId
            }
            if (updateResult.userBookInfo.bookId > 0) {
                currUserBookId = updateResult.userBookInfo.bookId.toInt()
                currUserTaskId = updateResult.userBookInfo.taskId
            }
            val bookUpdateObservableList = ArrayList<Observable<String>>()
            // setCurrentTask is sent once, carrying both task ids, either of which may be null.
            if (currSystemBookId != null || currUserBookId != null) {
               val wordCardService = ProviderFactory.getNetServiceProvider().get(WordCardService::class.java)
                bookUpdateObservableList.add(
                                wordCardService.setCurrentTask(
                                        currSystemTaskId,
                                        currUserTaskId,
                                        deviceSn
                                ).map {
                                    "设置当前正在学习的任务$currSystemBookId,$currUserBookId：${it.code == 0}"
                                }.subscribeOn(Schedulers.io())
                )
            }
            if (currSystemBookId != null) {
                //官方词书
                val fromCode = LearnMode.fromMsgCode(updateResult.wordBookInfo.learnMode)
                val wordCardService = ProviderFactory.getNetServiceProvider().get(WordCardService::class.java)
                bookUpdateObservableList.add(
                        wordCardService.syncWordBookProcess(
                                currSystemBookId,
                                deviceSn,
                                fromCode.code,
                                updateResult.wordBookInfo.currIndex
                        ).map {
                            "上报正在学习的官方词书的学习进度$currSystemBookId：${it.code == 0}"
                        }.subscribeOn(Schedulers.io()))
            }
            if (currUserBookId != null) {
                //我的词书
                val fromCode = LearnMode.fromMsgCode(updateResult.userBookInfo.learnMode)
                // The device holds user-book word ids as one comma-separated string. They are sent
                // to the server as a JSON array.
                val ids = updateResult.userBookInfo.words.split(",")
                val wordCardService = ProviderFactory.getNetServiceProvider().get(WordCardService::class.java)
                bookUpdateObservableList.add(
                        wordCardService.syncUserBookProcess(currUserBookId,
                                deviceSn,
                                fromCode.code,
                                updateResult.userBookInfo.currIndex,
                                GsonInstance.gson.toJson(ids)
                        ).map {
                            "上报正在学习的我的词书的学习进度$currUserBookId：${it.code == 0}"
                        }.subscribeOn(Schedulers.io()))
            }
            if (bookUpdateObservableList.size == 0) {
                cb()
                return@also
            }
            addDisposable(
                    Observable.merge(bookUpdateObservableList, 3
                    ).subscribe({
                        YdAllLogUtils.d(HardwareDevice.WORDCARD.productName, it)
                    }, {
                        cb()
                        YdAllLogUtils.d(HardwareDevice.WORDCARD.productName, it.message)
                        YdAllLogUtils.d(TAG, "上报当前学习和词书进度：异常结束--：setCurrBookAndSyncProcess2Server")
                    }, {
                        YdAllLogUtils.d(TAG, "上报当前学习和词书进度：结束--：setCurrBookAndSyncProcess2Server")
                        cb()
                    }))
        }
    }

    override fun onResume(activity: AgentActivity?) {
        super.onResume(activity)
    }

    /**
     * Clears isSync as soon as the host starts finishing, instead of waiting for onDestroy, so a
     * new request() is accepted sooner.
     */
    override fun onPause(activity: AgentActivity?) {
        super.onPause(activity)
        if (hostActivity.isFinishing) {
            isSync = false
        }
    }

    /**
     * Clears isSync again, covering a destruction that onPause did not see as finishing.
     */
    override fun onDestroy(activity: AgentActivity?) {
        super.onDestroy(activity)
        isSync = false
    }

    /**
     * Handles only the return from scan-and-connect. If the connected device is still not
     * deviceSn, the mode's callback reports failure and the host finishes. Otherwise showProgress
     * runs again and now finds the device connected.
     */
    override fun onActivityResult(activity: AgentActivity?, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        when {
            requestCode == REQUEST_CODE_4_BLE_SCAN_AND_CONNECTED -> run {
                val device = WisdomWordCardPlusMessenger.getConnectDevice()
                if (device == null || deviceSn != device.deviceNo) {
                    //未连接成功
                    ToastUtils.show(hostActivity,"同步失败，当前未连接到该设备")
                    if (this.requestCode == REQUEST_CODE_FROM_SYNC_DATA) {
                        onSyncCallback(false)
                        finishActivity()
                    } else {
                        onUpdateTaskCallback(false, newCreateTaskId)
                        finishActivity()
                    }
                    return@run
                }
                showProgress(hostActivity)
            }
            else -> Unit
        }
        return super.onActivityResult(activity, requestCode, resultCode, data)
    }

    /**
     * The observer base class's no-argument onDestroy. It ends by calling onFinished.
     */
    override fun onDestroy() {
        super.onDestroy()
        onFinished()
    }

    /**
     * Clears the resource repository's download directory after the session. Subclasses that
     * override this need to call super to keep that cleanup.
     */
    open fun onFinished() {
        WordCardResourceRepo.clearDir()
    }
}
