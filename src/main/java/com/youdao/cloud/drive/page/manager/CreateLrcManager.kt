/*
 * Queues lyric-creation tasks and runs each one as a create request followed by periodic status
 * polling. execute puts tasks on waitTaskQueue, and the loop started from init moves them one at a
 * time into runningTaskQueue while the network is up and fewer than maxTaskCount are running.
 * startNextTask calls createLrcFile and then getLrcStatus every delayTime ms until a final status
 * or an error arrives. taskComplete posts the result event and frees the running slot. Both queues
 * are synchronized lists shared by coroutines on the IO dispatcher, and the two network calls
 * bridge RxJava singles into suspend functions.
 */
package com.youdao.cloud.drive.page.manager

import android.os.Handler
import android.os.Looper
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.EventBusUtils
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.event.CloudDriveCreateLrcCompleteEvent
import com.youdao.cloud.drive.net.core.exception.NetworkException
import com.youdao.cloud.drive.net.core.observer.CloudDriveSingleObserver
import com.youdao.cloud.drive.net.entity.cloud.CreateLrcResultData
import com.youdao.cloud.drive.net.entity.cloud.CreateLrcStatusData
import com.youdao.cloud.drive.net.entity.cloud.LrcLanType
import com.youdao.cloud.drive.net.source.repository.CloudDriveRepository
import com.youdao.tools.NetWorkUtils
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

object CreateLrcManager {
    /**
     * Upper bound on tasks in runningTaskQueue at once; the dispatch loop holds further tasks in
     * waitTaskQueue until a slot frees.
     */
    private const val maxTaskCount = 10
    private const val maxSingleGroupTaskCount = 10
    /**
     * Compared against waiting plus running tasks before a new batch is added, so the total can
     * end up above this bound by up to one batch.
     */
    private const val maxGroupTaskCount = 1000
    /**
     * Pause in milliseconds between two status requests for the same task.
     */
    private const val delayTime = 5000L

    /**
     * Both queues are synchronized because execute, the dispatch loop and task coroutines touch
     * them from different threads.
     */
    internal val waitTaskQueue = Collections.synchronizedList(mutableListOf<LrcTask>())
    internal val runningTaskQueue = Collections.synchronizedList(mutableListOf<LrcTask>())

    /**
     * SupervisorJob keeps one failing or cancelled task coroutine from cancelling the dispatch
     * loop or the other tasks.
     */
    internal val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val repository = CloudDriveRepository()
    private var job: Job? = null
    /**
     * Next numeric articleKey handed out by mock, so successive mock batches do not reuse keys.
     */
    private var index = 0


    /**
     * Runs on first access to the object, so the dispatch loop exists before the first execute
     * call.
     */
    init {
        start()
    }

    /**
     * Returns false and shows a toast when a limit is hit, and then nothing from the batch is
     * queued.
     */
    fun execute(taskList: MutableList<LrcTask>): Boolean {
        if (taskList.size > maxSingleGroupTaskCount) {
            ToastUtils.show(
                AppContext.context(),
                AppContext.context().getString(R.string.cloud_drive_max_single_group_task_count)
            )
            return false
        }
        // The check runs before the batch is added, e.g. 995 queued tasks plus a batch of 10
        // passes and gives 1005.
        if (taskSize() > maxGroupTaskCount) {
            ToastUtils.show(
                AppContext.context(),
                AppContext.context().getString(R.string.cloud_drive_max_group_task_count)
            )
            return false
        }
        waitTaskQueue.addAll(taskList)
        // job is set by init, so this only relaunches the loop once it has finished or been
        // cancelled; a null job starts nothing.
        job?.also { if (!it.isActive) start() }
        return true
    }

    /**
     * Looks in both queues, so a task counts as present from the moment it is queued until
     * taskComplete removes it.
     */
    fun find(articleKey: String): Boolean {
        waitTaskQueue.find { it.articleKey == articleKey }?.also { return true }
        runningTaskQueue.find { it.articleKey == articleKey }?.also { return true }
        return false
    }

    fun taskSize(): Int {
        return waitTaskQueue.size + runningTaskQueue.size
    }

    /**
     * Replaces job with the new loop, which is the Job that execute later tests for isActive.
     */
    private fun start() {
        job = scope.launch {
            while (isActive) {
                if (NetWorkUtils.isNetworkAvailable(AppContext.context())) {
                    if (waitTaskQueue.isNotEmpty() && runningTaskQueue.size < maxTaskCount) {
                        // Takes the oldest waiting task, so tasks start in the order they were
                        // queued.
                        val task = waitTaskQueue.removeAt(0)
                        runningTaskQueue.add(task)
                        // Returns as soon as the task coroutine is launched, so the loop can fill
                        // the next slot right away.
                        startNextTask(task)
                    }
                }
            }
        }
    }

    /**
     * Outcomes: a failed create request, a failed status request, or a status of SUCCESS or FAIL
     * each lead to one taskComplete call.
     */
    internal suspend fun startNextTask(task: LrcTask) {
        scope.launch {
            Timber.d("start new task ${task.articleKey}")
            runCatching {
                Timber.d("task request ${task.articleKey}")
                createLrcFile(task)
            }.onSuccess {
                Timber.d("task request success ${task.articleKey}")
                // Cancels this task's outer coroutine, so the polling while loop ends at its next
                // delay or isActive check.
                val function = { this.cancel() }
                while (isActive) {
                    // Each status request runs in its own coroutine and is not awaited; the outer
                    // loop only sleeps delayTime between launches.
                    scope.launch {
                        // A status request is made only when the create response carried a taskId.
                        it.taskId?.also { taskId ->
                            runCatching {
                                Timber.d("task status request ${task.articleKey}")
                                getLrcStatus(taskId)
                            }.onSuccess {
                                Timber.d("task status request success id:${task.articleKey} status ${it}")
                                // Any other status leaves the task running, and the loop asks
                                // again after delayTime.
                                if (it.status == "SUCCESS" || it.status == "FAIL") {
                                    if (it.status == "SUCCESS") {
                                        taskComplete(true, task)
                                    } else {
                                        taskComplete(false, task)
                                    }
                                    function()
                                }
                            }.onFailure {
                                Timber.d("task status request failed${task.articleKey}")
                                // A failed status request ends the task as failed and gets no
                                // retry.
                                taskComplete(false, task)
                                function()
                            }
                        }
                    }
                    delay(delayTime)
                }
            }.onFailure {
                Timber.d("task request failed ${task.articleKey}")
                taskComplete(false, task)
            }
        }
    }

    /**
     * Posts the event before removing the task, so find still reports the task while the event
     * goes out.
     */
    internal fun taskComplete(isSuccess: Boolean, task: LrcTask) {
        EventBusUtils.post(
            CloudDriveCreateLrcCompleteEvent(
                isSuccess,
                task
            )
        )
        // Frees a slot in runningTaskQueue, which lets the dispatch loop start the next waiting
        // task.
        runningTaskQueue.remove(task)
    }

    // Same queue loop as start(), but tasks run through the simulated flow of startNextTask1.
    private fun start1() {
        scope.launch {
            while (isActive) {
                if (NetWorkUtils.isNetworkAvailable(AppContext.context())) {
                    if (waitTaskQueue.isNotEmpty() && runningTaskQueue.size < maxTaskCount) {
                        val task = waitTaskQueue.removeAt(0)
                        runningTaskQueue.add(task)
                        startNextTask1(task)
                    }
                }
            }
        }
    }

    // Simulates task creation and status polling with delayed random results on testHandler.
    internal suspend fun startNextTask1(task: LrcTask) {
        scope.launch {
            Timber.d("start new task ${task.articleKey}")
            runCatching {
                Timber.d("task request ${task.articleKey}")
                // Resolves after 500 ms on the main thread: success for an even random int,
                // failure for an odd one.
                suspendCoroutine<String> {
                    val value = java.util.Random().nextInt()
                    testHandler.postDelayed({
                        if (value % 2 == 0) {
                            it.resume("")
                        } else {
                            it.resumeWithException(Throwable())
                        }
                    }, 500L)
                }
            }.onSuccess {
                Timber.d("task request success ${task.articleKey}")
                // Any status outcome here, success or failure, cancels the polling coroutine. No
                // taskComplete call is made, so the task stays in runningTaskQueue.
                val function = { this.cancel() }
                while (isActive) {
                    scope.launch {
                        Timber.d("task status request ${task.articleKey}")
                        runCatching {
                            suspendCoroutine<String> {
                                // value falls in 0..4; for example 3 resumes on the third tick,
                                // about 1500 ms in, and as a failure because 3 is odd.
                                val value = java.util.Random().nextInt(5)

                                // Re-posts itself every 500 ms until the step count reaches value.
                                fun test(step: Int) {
                                    val current = step + 1
                                    if (current == value) {
                                        if (value % 2 == 0) {
                                            it.resume("")
                                        } else {
                                            it.resumeWithException(Throwable())
                                        }
                                    } else {
                                        testHandler.postDelayed({ test(current) }, 500L)
                                    }
                                }

                                testHandler.postDelayed({ test(0) }, 500L)
                            }
                        }.onSuccess {
                            Timber.d("task status request success :${task.articleKey}")
                            function()
                        }.onFailure {
                            Timber.d("task status request failed${task.articleKey}")
                            function()
                        }
                    }
                    delay(delayTime)
                }
            }.onFailure {
                Timber.d("task request failed ${task.articleKey}")
            }
        }
    }

    /**
     * Queues between 0 and 9 fake English tasks through the normal execute path, with the same
     * limits and toasts.
     */
    fun mock() {
        val start = index
        // For example, index 5 and a draw of 3 give the keys "5", "6" and "7", and index becomes
        // 8.
        val end = start + Random.nextInt(10)
        val list = mutableListOf<LrcTask>()
        for (i in start until end) {
            list.add(LrcTask(i.toString(), "", LrcLanType.EN))
        }
        index = end
        execute(list)
    }

    /**
     * Posts to the main looper; only the simulated flows use it to schedule their delayed results.
     */
    internal val testHandler = Handler(Looper.getMainLooper())

    /**
     * Stores the returned taskId on the same LrcTask and resumes with it. The callbacks arrive on
     * the main thread, and the suspended caller then continues in its own coroutine context.
     */
    internal suspend fun createLrcFile(task: LrcTask) =
        suspendCoroutine<LrcTask> {
            repository.createLrc(
                CloudDriveBridge.bridge().userId,
                articleKey = task.articleKey,
                columnKey = task.columnKey,
                langType = task.lanType.type,
                translate = task.transLate
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CloudDriveSingleObserver<CreateLrcResultData>() {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun whenSuccess(t: CreateLrcResultData?) {
                        // A null body becomes an exception, so startNextTask takes its failure
                        // branch and reports the task as failed.
                        t?.also { data -> task.taskId = data.taskId;it.resume(task) } ?: kotlin.run {
                            it.resumeWithException(
                                Throwable()
                            )
                        }
                    }

                    // The NetworkException is not passed on; the caller only sees a generic
                    // Throwable.
                    override fun whenError(error: NetworkException?) {
                        it.resumeWithException(Throwable())
                    }
                })
        }


    /**
     * One status query per call. Repeating it and reading status is left to startNextTask.
     */
    internal suspend fun getLrcStatus(taskId: String) =
        suspendCoroutine<CreateLrcStatusData> {
            repository.getLrcTaskStatus(
                CloudDriveBridge.bridge().userId,
                taskId,
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CloudDriveSingleObserver<CreateLrcStatusData>() {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun whenSuccess(t: CreateLrcStatusData?) {
                        // A null body is turned into a failure, just as in createLrcFile.
                        t?.also { t -> it.resume(t) }
                            ?: kotlin.run { it.resumeWithException(Throwable()) }
                    }

                    override fun whenError(error: NetworkException?) {
                        it.resumeWithException(Throwable())
                    }
                })
        }

    /**
     * taskId stays null until createLrcFile fills it in; data-class equality means
     * runningTaskQueue.remove takes out the first task with equal fields.
     */
    data class LrcTask(
        val articleKey: String,
        val columnKey: String,
        val lanType: LrcLanType,
        val transLate: Int = 0,
        var taskId: String? = null,
    )
}
