/*
 * Backs the cloud drive share screens by loading another user's shared column list, sharing one of
 * the user's own columns, copying (dumping) a shared column into the user's drive, and polling
 * copy tasks until the server reports them finished. Each request first sets its LiveData to
 * loading, runs the repository Single on the io scheduler, and delivers the result on the main
 * thread. A null body is turned into an error with an empty message. addTaskId and
 * checkSingleTaskState poll through the private suspend function that shares its name with the
 * dumpShareStateResult LiveData. Every addTaskId call adds to the shared taskList, and that
 * LiveData reports completion only when the list becomes empty.
 */
package com.youdao.cloud.drive.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.base.CloudDriveBaseResource
import com.youdao.cloud.drive.base.CloudDriveBaseViewModel
import com.youdao.cloud.drive.net.core.exception.NetworkException
import com.youdao.cloud.drive.net.core.observer.CloudDriveSingleObserver
import com.youdao.cloud.drive.net.entity.cloud.CloudDriveDumpOtherShareResult
import com.youdao.cloud.drive.net.entity.cloud.CloudDriveDumpShareStateResult
import com.youdao.cloud.drive.net.entity.cloud.CloudDriveOtherShareResult
import com.youdao.cloud.drive.net.entity.cloud.CloudDriveSelfShareResult
import com.youdao.cloud.drive.net.entity.cloud.DumpShareTask
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Collections
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class CloudDriveShareViewModel : CloudDriveBaseViewModel() {

    /**
     * 他人分享返回结果LiveData
     */
    val shareResult: MutableLiveData<CloudDriveBaseResource<CloudDriveOtherShareResult.CloudShareData>> by lazy {
        MutableLiveData()
    }

    /**
     * 他人分享返回结果LiveData
     */
    val shareMoreResult: MutableLiveData<CloudDriveBaseResource<CloudDriveOtherShareResult.CloudShareData>> by lazy {
        MutableLiveData()
    }

    /**
     * 自己分享返回结果LiveData
     */
    val selfShareResult: MutableLiveData<CloudDriveBaseResource<CloudDriveSelfShareResult.CloudDriveSelfShareData>> by lazy {
        MutableLiveData()
    }

    /**
     * 转存分享返回结果LiveData
     */
    val dumpShareResult: MutableLiveData<CloudDriveBaseResource<CloudDriveDumpOtherShareResult.DumpShareData>> by lazy {
        MutableLiveData()
    }

    /**
     * 转存分享结果LiveData（该功能是用于涉及多个taskid等待结果后的回调），只有所有的任务都完成时才会回调
     */
    val dumpShareStateResult: MutableLiveData<CloudDriveBaseResource<Boolean>> by lazy {
        // Set to success only from addTaskId, and only by the step that finds taskList empty.
        MutableLiveData()
    }

    /**
     * 转存分享结果LiveData（该功能是用于单个taskid等待结果后的回调）
     */
    val singleDumpShareStateResult: MutableLiveData<CloudDriveBaseResource<String>> by lazy {
        // Carries the polled task id as the data on both success and timeout error.
        MutableLiveData()
    }

    /**
     * 轮训的时间间隔
     */
    private val delayInterval = 5000L

    /**
     * 默认的轮训最大时间
     */
    private val delayTimeMax = 10000L

    /**
     * 需要检测的task接口列表
     */
    private val taskList: MutableList<DumpShareTask> = Collections.synchronizedList(mutableListOf())

    /**
     * 查询分享专栏列表(他人分享)
     *
     * @param columnKey 专栏Id
     * @param shareCode 分享码
     * @param page 页码
     * @param pageSize 页面大小
     */
    fun getPreviewColumnList(
        columnKey: String? = null,
        shareCode: String,
        page: Int? = null,
        pageSize: Int? = null,
    ) {
        shareResult.value = CloudDriveBaseResource.loading()
        cloudDriveRepository.getPreviewColumnList(
            CloudDriveBridge.bridge()
                .userId, columnKey, shareCode, true, page, pageSize
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CloudDriveSingleObserver<CloudDriveOtherShareResult.CloudShareData>() {
                override fun whenError(error: NetworkException?) {
                    // Only this error path also passes the server error code, with null as the
                    // data.
                    shareResult.value = CloudDriveBaseResource.error(error?.message, null,error?.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    // Each subscription in this class is handed to the base class's mark.
                    mark(d)
                }

                override fun whenSuccess(t: CloudDriveOtherShareResult.CloudShareData?) {
                    if (t != null) {
                        shareResult.value = CloudDriveBaseResource.success(t)
                    } else {
                        // A successful reply with no body is reported as an error, so observers
                        // never get a success holding null.
                        shareResult.value = CloudDriveBaseResource.error("")
                    }
                }
            })
    }

    /**
     * Has the same request as getPreviewColumnList, but here every argument is required and
     * results go to shareMoreResult, so observers of shareResult do not see later page loads.
     */
    fun getPreviewColumnListMore(columnKey: String,shareCode: String,page: Int,pageSize: Int) {
        shareMoreResult.value = CloudDriveBaseResource.loading()
        cloudDriveRepository.getPreviewColumnList(
            CloudDriveBridge.bridge()
                .userId, columnKey, shareCode, true, page, pageSize
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CloudDriveSingleObserver<CloudDriveOtherShareResult.CloudShareData>() {
                override fun whenError(error: NetworkException?) {
                    shareMoreResult.value = CloudDriveBaseResource.error(error?.message)
                }

                override fun onSubscribe(d: Disposable) {
                    mark(d)
                }

                override fun whenSuccess(t: CloudDriveOtherShareResult.CloudShareData?) {
                    if (t != null) {
                        shareMoreResult.value = CloudDriveBaseResource.success(t)
                    } else {
                        shareMoreResult.value = CloudDriveBaseResource.error("")
                    }
                }
            })
    }

    /**
     * 分享专栏列表(自己的分享)
     *
     * @param columnKey 专栏Id
     * @param shareTimeInterval 分享时间间隔
     */
    fun shareColumn(columnKey: String?, shareTimeInterval: Int) {
        selfShareResult.value = CloudDriveBaseResource.loading()
        // A null columnKey is sent as an empty string.
        cloudDriveRepository.shareColumn(
            CloudDriveBridge.bridge()
                .userId, columnKey.orEmpty(), shareTimeInterval
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                CloudDriveSingleObserver<CloudDriveSelfShareResult.CloudDriveSelfShareData>() {
                override fun whenError(error: NetworkException?) {
                    selfShareResult.value = CloudDriveBaseResource.error(error?.message)
                }

                override fun onSubscribe(d: Disposable) {
                    mark(d)
                }

                override fun whenSuccess(t: CloudDriveSelfShareResult.CloudDriveSelfShareData?) {
                    if (t != null) {
                        selfShareResult.value = CloudDriveBaseResource.success(t)
                    } else {
                        selfShareResult.value = CloudDriveBaseResource.error("")
                    }
                }
            })
    }

    /**
     * 转存分享列表
     *
     * @param shareKey 分享码
     * @param columnKey 专栏Id
     */
    fun dumpShareColumn(shareKey: String, columnKey: String) {
        dumpShareResult.value = CloudDriveBaseResource.loading()
        val jsonObject = JsonObject()
        jsonObject.addProperty("shareKey", shareKey)
        jsonObject.addProperty("columnKey", columnKey)
        val jsonString = jsonObject.toString()
        // Kotlin's List.toString wraps the single object in brackets, so shareKey "a" and
        // columnKey "b" give [{"shareKey":"a","columnKey":"b"}], a JSON array holding one entry.
        val jsonListString: String = listOf(jsonString).toString()
        cloudDriveRepository.dumpShareColumn(
            CloudDriveBridge.bridge()
                .userId, jsonListString
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                CloudDriveSingleObserver<CloudDriveDumpOtherShareResult.DumpShareData>() {
                override fun whenError(error: NetworkException?) {
                    dumpShareResult.value = CloudDriveBaseResource.error(error?.message)
                }

                override fun onSubscribe(d: Disposable) {
                    mark(d)
                }

                override fun whenSuccess(t: CloudDriveDumpOtherShareResult.DumpShareData?) {
                    if (t != null) {
                        dumpShareResult.value = CloudDriveBaseResource.success(t)
                    } else {
                        dumpShareResult.value = CloudDriveBaseResource.error("")
                    }
                }
            })
    }

    /**
     * 增加转存的任务编号
     */
    fun addTaskId(taskId: String) {
        // count is the number of finished polling passes and is the only value used for the
        // timeout.
        val task = DumpShareTask(taskId, 0)
        // The list is shared by every addTaskId call, so one task's loop can see tasks added by
        // other calls.
        taskList.add(task)
        // postValue is used here, while later updates inside the coroutines set value directly.
        dumpShareStateResult.postValue(CloudDriveBaseResource.loading())
        // Declared before launch so the child checks can cancel the polling coroutine that started
        // them.
        var taskJob:Job? = null
        taskJob = viewModelScope.launch {
            while (isActive) {
                // Each pass starts a separate child for one status request, so the loop's delay
                // and timeout check go on without waiting for the reply.
                launch {
                    // Skips the request if the task already left the list through a timeout or an
                    // earlier success.
                    if(!taskList.contains(task)) {
                        return@launch
                    }
                    Timber.d("taskid $taskId  start")
                    // Any status other than SUCCESS comes back as an exception, so a failed result
                    // means the task is not finished yet and stays in the list for the next pass.
                    val result = kotlin.runCatching {
                        dumpShareStateResult(taskId)
                    }
                    if (result.isSuccess) {
                        Timber.d("taskid $taskId  sucess")
                        taskList.remove(task)
                        // Only the success that empties the shared list reports completion, shows
                        // the toast and cancels this task's loop, so with several tasks the last
                        // one to finish does this.
                        if(taskList.isEmpty()) {
                            Timber.d("task  end1")
                            dumpShareStateResult.value = CloudDriveBaseResource.Success(true)
                            //弹出提示
                            ToastUtils.show(AppContext.context(), AppContext.context().getString(R.string.cloud_drive_share_dump_success))
                            taskJob?.cancel()
                        }
                    }
                }
                Timber.d("task count ${task.count} ")
                // With a 5000 ms interval and a 10000 ms maximum, passes with count 0 and 1 keep
                // the task, and the pass with count 2 sends a third request and then removes the
                // task.
                if (task.count * delayInterval >= delayTimeMax) {
                    Timber.d("taskid $taskId  timeOut")
                    taskList.remove(task)
                }

                // Cancelling this scope also cancels any status check it started that is still
                // running, and break ends the loop.
                if (taskList.isEmpty()) {
                    Timber.d("task  end2")
                    dumpShareStateResult.value = CloudDriveBaseResource.Success(true)
                    this.cancel()
                    break
                }

                // When this task is gone but others remain, this loop stops and the loops of the
                // other tasks decide the final result.
                if(!taskList.contains(task)) {
                    this.cancel()
                    break
                }
                delay(delayInterval)
                // The count grows only after the wait, so the timeout check in the next pass sees
                // the number of intervals already waited.
                task.count += 1
            }
        }
    }

    /**
     * 检查转存状态，进行回调
     */
    fun checkSingleTaskState(taskId: String) {
        // This task is never put into taskList, so the polling is independent of addTaskId and
        // only uses the task's count.
        val task = DumpShareTask(taskId, 0)
        singleDumpShareStateResult.value = CloudDriveBaseResource.loading()
        var taskJob:Job? = null
        taskJob = viewModelScope.launch {
            while (isActive) {
                launch {
                    val result = kotlin.runCatching {
                        dumpShareStateResult(taskId)
                    }
                    if (result.isSuccess) {
                        singleDumpShareStateResult.value = CloudDriveBaseResource.success(taskId)
                        // Cancels the whole poll once the first status check succeeds.
                        taskJob?.cancel()
                    }
                }

                // The same timing as addTaskId applies, so the pass with count 2 posts an error
                // that carries the task id.
                if (task.count * delayInterval >= delayTimeMax) {
                    singleDumpShareStateResult.value = CloudDriveBaseResource.error(null, taskId, null)
                    // There is no break here, because the delay that follows throws
                    // CancellationException in the cancelled coroutine and that ends the loop.
                    taskJob?.cancel()
                }
                delay(delayInterval)
                task.count += 1
            }
        }
    }

    /**
     * 检测转存状态
     */
    private suspend fun dumpShareStateResult(taskId: String): String {
        // Turns the one-shot Rx request into a suspend call by resuming the continuation once from
        // whichever callback fires.
        return suspendCoroutine { continuation ->
            cloudDriveRepository.dumpShareColumnResult(
                CloudDriveBridge.bridge()
                    .userId, taskId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    CloudDriveSingleObserver<CloudDriveDumpShareStateResult.BatchDumpShareData>() {
                    override fun whenError(error: NetworkException?) {
                        if (error != null) {
                            continuation.resumeWithException(error)
                        } else {
                            // A null error is replaced by a plain Throwable, so the caller still
                            // resumes with a failure.
                            continuation.resumeWithException(Throwable("error"))
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        mark(d)
                    }

                    override fun whenSuccess(t: CloudDriveDumpShareStateResult.BatchDumpShareData?) {
                        // Only the status string SUCCESS resumes with the task id, and a pending
                        // or unknown status or a null body resumes with an exception.
                        if (t != null && t.status == "SUCCESS") {
                            continuation.resume(t.taskId)
                        } else {
                            continuation.resumeWithException(Throwable("error"))
                        }
                    }
                })
        }
    }
}
