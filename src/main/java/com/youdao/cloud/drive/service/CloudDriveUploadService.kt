/*
 * Runs a bound service that queues local lyric, audio and video files for upload to a cloud drive
 * column. Binder calls add, pause, start, retry or delete tasks by editing synchronized upload,
 * running and error lists, saving both upload and error lists as JSON in preferences, and
 * notifying registered IUploadObserver callbacks. start() runs one polling coroutine that moves
 * waiting tasks into at most two concurrent upload jobs. Each job reports progress, then routes
 * its outcome through handleUploadResult to uploadSuccess or uploadFailed. Queues are restored on
 * creation and saved on destruction, and a local logout broadcast clears every task.
 */
package com.youdao.cloud.drive.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.Util
import com.tencent.mmkv.MMKV
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.EventBusUtils
import com.youdao.baseapp.utils.NetworkUtils
import com.youdao.baseapp.utils.PreferenceUtil
import com.youdao.cloud.drive.IUploadInterface
import com.youdao.cloud.drive.IUploadObserver
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.event.CloudDriveRefreshEvent
import com.youdao.cloud.drive.net.body.ProgressRequestBody
import com.youdao.cloud.drive.net.entity.cloud.CloudDriveLocalFileUploadResult
import com.youdao.cloud.drive.page.transport.task.CloudDriveUploadLocalFileTask
import com.youdao.cloud.drive.page.upload.CloudDriveUploadTask
import com.youdao.cloud.drive.page.upload.CloudDriveUploadTaskStatus
import com.youdao.cloud.drive.utils.CloudDriveFileUtil
import com.youdao.cloud.drive.utils.CloudDriveProgressUtil
import java.io.File
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CloudDriveUploadService : Service() {

    /**
     * SupervisorJob keeps one failed upload coroutine from cancelling the polling loop or the
     * other uploads, and onDestroy cancels the whole scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Handle of the polling coroutine started by start(); a new loop is launched only when this is
     * null or no longer active.
     */
    private var loopJob : Job? = null

    /**
     * Upper bound on entries in runningQueue, checked both before and under the runningQueue lock
     * in the polling loop.
     */
    private val maxMultiTaskCount = 2

    private val audioFileMaxSize = 200 // 音频文件最大200M

    private val videoFileMaxSize = 500 // 视频文件最大500M

    /**
     * Callbacks are invoked in registration order; isFileCanUpload sends the mobile-traffic notice
     * only to the last one.
     */
    internal var uploadObserverList = mutableListOf<IUploadObserver>()

    /**
     * Ordered list of tasks still to upload, including uploading and paused ones; media tasks are
     * kept ahead of lyric tasks by the insert helpers. Iteration must hold this list's monitor
     * because the synchronized wrapper guards only single calls.
     */
    private val uploadQueue =  Collections.synchronizedList(mutableListOf<CloudDriveUploadTask>())

    /**
     * Pairs each uploading task with its job so pause, delete and completion can cancel the job
     * and drop the entry by task id.
     */
    private val runningQueue = Collections.synchronizedList(mutableListOf<Pair<CloudDriveUploadTask, Job?>>())

    /**
     * Tasks that left the upload queue with FAILURE (server or network error, missing file) or
     * ERROR (file over the size limit) status.
     */
    private val errorQueue = Collections.synchronizedList(mutableListOf<CloudDriveUploadTask>())

    /**
     * Performs the actual lyric and media upload requests; cleared in onDestroy.
     */
    private val taskViewModel = CloudDriveUploadLocalFileTask()

    /**
     * One SpeedCalculator per running task id, created when a job starts and removed on pause,
     * delete, success or failure.
     */
    private val speedCalculator = ConcurrentHashMap<String, SpeedCalculator>()

    /**
     * Makes recoverHistoryTask act only on its first call for this service instance.
     */
    private val hadRecovered = AtomicBoolean(false)

    private val broadcastReceiver = LoginStateBroadcast()

    override fun onCreate() {
        super.onCreate()
        // MMKV is read later by isUseMobileTraffic, so it is initialized here when no root
        // directory has been set yet.
        if (MMKV.getRootDir() == null) {
            MMKV.initialize(this)
        }
        // Loading runs in a coroutine, so the queues may still be empty just after this call
        // returns.
        loadHistoryTaskList()
        loadLastId()
        LocalBroadcastManager.getInstance(this).registerReceiver(
            broadcastReceiver,
            IntentFilter().apply {
                addAction(BROADCAST_ACTION_LOGIN)
                addAction(BROADCAST_ACTION_LOGOUT)
            }
        )

    }

    override fun onDestroy() {
        // Saves before scope.cancel(); saveAllTask uses its own scope, so the write is not
        // cancelled with the service scope.
        saveAllTask()
        scope.cancel()
        taskViewModel.onCleared()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder {
        return uploadBinder
    }

    private val uploadBinder : IUploadInterface.Stub = object : IUploadInterface.Stub() {
        override fun getAllErrorTaskList(): String {
            return errorQueue.toSyncJsonStr()
        }

        override fun recoverHistoryTask() {
            // Only the first caller flips the flag from false to true; later calls return without
            // touching the queue.
            if (!hadRecovered.compareAndSet(false, true)) {
                return
            }
            // Every task, including paused ones, is set back to WAIT so the polling loop will pick
            // them up again.
            resetUploadStatus(true, null, CloudDriveUploadTaskStatus.WAIT)
            start()
        }

        override fun clearTaskList() {
            clearErrorTaskList()
            clearUploadTaskList()
            // The queue is already empty here, so the loop would end on its next check; cancelling
            // stops it at once.
            loopJob?.cancel()
        }

        override fun addUploadTaskList(filePathList: MutableList<String>?, columnKey: String?) {
            val mediaTaskList = mutableListOf<CloudDriveUploadTask>()
            val lrcTaskList = mutableListOf<CloudDriveUploadTask>()
            // A null path list still falls through to save, count and start with nothing added.
            filePathList?.let { originalFilePathList ->
                val finalFilePathList = originalFilePathList.filterNot {
                    // Skips any path whose file name followed by columnKey equals a task id
                    // already in the upload or error queue.
                    containsTask(FileUtils.getFileName(it) + columnKey)
                }
                finalFilePathList.map {
                    val task = CloudDriveUploadTask(it, FileUtils.getFileName(it), columnKey = columnKey)
                    when {
                        task.isLrcFile() -> {
                            lrcTaskList.add(task)
                        }
                        // Files that are not lyric, mp4 or music are dropped without a task.
                        task.isMp4File() || task.isMusicFile() -> {
                            mediaTaskList.add(task)
                        }
                        else -> {
                            // 暂无其他文件类型，预留
                        }
                    }
                }
            }

            // Media tasks go before the first queued lyric task and lyric tasks go to the end, so
            // uploads of media run first.
            innerAddUploadTask(mediaTaskList, lrcTaskList)
            saveAllTask()
            updateUploadTaskCount()
            start()
        }

        override fun deleteUploadTasks(isRemoveAll: Boolean, taskIdList: MutableList<String>?) {
            if (isRemoveAll) {
                clearUploadTaskList()
            } else {
                // For each id the task leaves the upload queue and its job, if running, is
                // cancelled; the cancellation is ignored by handleUploadResult, so it does not
                // reach the error queue.
                taskIdList?.map { taskId ->
                    removeUploadingTask(taskId)
                    stopAndRemoveRunningTask(taskId)
                }
            }
            removeSpeedCalculator(isRemoveAll, taskIdList)
            saveAllTask()
            updateUploadTaskCount()
        }

        override fun deleteErrorTasks(isRemoveAll: Boolean, taskIdList: MutableList<String>?) {
            if (isRemoveAll) {
                // Clearing the error queue does not touch the polling loop or running jobs.
                clearErrorTaskList()
            } else {
                taskIdList?.map { taskId ->
                    removeErrorTask(taskId)
                }
            }
            saveAllTask()
        }

        // Matches task ids in both the upload and error queues, holding each list's lock while
        // iterating.
        override fun containsTask(taskId: String?): Boolean {
            synchronized(uploadQueue) {
                uploadQueue.forEach {
                    if (it.taskId == taskId) {
                        return true
                    }
                }
            }
            synchronized(errorQueue) {
                errorQueue.forEach {
                    if (it.taskId == taskId) {
                        return true
                    }
                }
            }
            return false
        }

        override fun pauseUploadTask(isPauseAll: Boolean, taskId: String?) {
            if (isPauseAll) {
                // The loop is cancelled first so it cannot start another task while statuses are
                // switched to PAUSE.
                loopJob?.cancel()
                resetUploadStatus(true, null, CloudDriveUploadTaskStatus.PAUSE)
                removeSpeedCalculator(isPauseAll, null)
                uploadObserverList.forEach {
                    it.onTaskPause(true, null)
                }
                // Running jobs are cancelled last; their CancellationException is ignored, so
                // paused tasks stay in the upload queue rather than moving to the error queue.
                stopAndRemoveAllRunningTask()
            } else {
                // Single-task mode requires a non-null taskId; the !! throws otherwise.
                removeSpeedCalculator(false, listOf(taskId!!))
                resetUploadStatus(false, taskId, CloudDriveUploadTaskStatus.PAUSE)
                uploadObserverList.forEach {
                    it.onTaskPause(false, taskId)
                }
                stopAndRemoveRunningTask(taskId)
            }
        }

        override fun startUploadTask(isStartAll: Boolean, taskId: String?) {
            // With nothing queued there is nothing to resume and start() would not launch a loop
            // anyway.
            if (uploadQueue.size <= 0) {
                return
            }
            if (isStartAll) {
                resetUploadStatus(true, null, CloudDriveUploadTaskStatus.WAIT)
            } else {
                // Only the first task with this id is set to WAIT; progress kept from a previous
                // run is not reset for WAIT.
                resetUploadStatus(false, taskId,CloudDriveUploadTaskStatus.WAIT)
            }
            start()
        }

        override fun retryErrorTask(isRetryAll: Boolean, taskId: String?) {
            if (isRetryAll) {
                val mediaTaskList = mutableListOf<CloudDriveUploadTask>()
                val lrcTaskList = mutableListOf<CloudDriveUploadTask>()
                synchronized(errorQueue) {
                    // Walks backwards so removeAt does not shift unvisited indices, and inserting
                    // at index 0 restores the original order. Example: errors [A media FAILURE, B
                    // ERROR, C lyric FAILURE, D media FAILURE] give media [A, D] and lyric [C],
                    // while B stays because only FAILURE tasks are retried here.
                    for (i in errorQueue.size - 1 downTo 0) {
                        if (errorQueue[i].status == CloudDriveUploadTaskStatus.FAILURE) {
                            // The retried copy gets WAIT status and reset progress; the error
                            // message carried from the failure is kept.
                            val reTask = errorQueue[i].copy(
                                status = CloudDriveUploadTaskStatus.WAIT
                            ).apply { this.resetProgress() }
                            errorQueue.removeAt(i)
                            when {
                                reTask.isLrcFile() -> {
                                    lrcTaskList.add(0, reTask)
                                }
                                reTask.isMp4File() || reTask.isMusicFile() -> {
                                    mediaTaskList.add(0, reTask)
                                }
                                else -> {
                                    // 暂无其他文件类型，预留
                                }
                            }
                        }
                    }
                }
                innerRetryUploadTask(mediaTaskList, lrcTaskList)
            } else {
                taskId?.let { itTaskId ->
                    removeErrorTask(itTaskId)?.apply {
                        // Progress is reset on the removed object before copying, so the WAIT copy
                        // starts from zero.
                        resetProgress()
                        when {
                            isLrcFile() -> {
                                innerRetryUploadTask(null, listOf(this.copy(status = CloudDriveUploadTaskStatus.WAIT)))
                            }
                            isMusicFile() || isMp4File() -> {
                                innerRetryUploadTask(listOf(this.copy(status = CloudDriveUploadTaskStatus.WAIT)), null)
                            }
                            else -> {
                                // 暂无其他文件类型，预留
                            }
                        }
                    }
                }
            }
            saveAllTask()
            start()
            updateUploadTaskCount()
        }

        override fun getAllUploadTaskList() : String {
            return  uploadQueue.toSyncJsonStr()
        }

        override fun registerObservers(observer: IUploadObserver?) {
            observer?.let {
                uploadObserverList.add(it)
                // The new observer immediately gets the current queue size instead of waiting for
                // the next change.
                it.onUploadTaskCountChange(uploadQueue.size)
            }
        }

        override fun unRegisterObserver(observer: IUploadObserver?) {
            observer?.let { uploadObserverList.remove(it) }
        }
    }

    /**
     * Clears in-memory queues and rebuilds them from the two preference keys written by
     * saveAllTask; the error list is appended without clearing.
     */
    private fun loadHistoryTaskList() {
        uploadQueue.clear()
        runningQueue.clear()
        scope.launch {
            // 从本地获取已保存的任务队列，并加入到上传队列中
            val listType: Type = object : TypeToken<ArrayList<CloudDriveUploadTask>>() {}.type
            PreferenceUtil.getString("upload_history_data_key", null)?.let { jsonStr ->
                val historyTaskList: ArrayList<CloudDriveUploadTask> = GsonUtils.fromJson(jsonStr, listType)
                // Any task saved while UPLOADING has no job after a restart, so it comes back as
                // WAIT; its progress is reset whatever its status.
                historyTaskList.forEach {
                    // 重置进度
                    it.resetProgress()
                    // 将正在上传中的重置为等待状态
                    if (it.status == CloudDriveUploadTaskStatus.UPLOADING) {
                        uploadQueue.add(it.copy(status = CloudDriveUploadTaskStatus.WAIT))
                    } else {
                        uploadQueue.add(it)
                    }
                }
            }

            // 从本地读取错误任务列表
            PreferenceUtil.getString("upload_error_history_data_key", null)?.let { jsonStr ->
                val historyErrorTaskList: ArrayList<CloudDriveUploadTask> = GsonUtils.fromJson(jsonStr, listType)
                errorQueue.addAll(historyErrorTaskList)
            }
        }

        // Runs right after launching the load, so observers see the count before restored tasks
        // are added.
        updateUploadTaskCount()
    }

    private fun start() {
        // Guards against a second loop; nothing is launched when the queue is empty.
        if ((loopJob?.isActive != true) && uploadQueue.size > 0) {
            loopJob = scope.launch {
                // The loop keeps polling until it is cancelled or the upload queue becomes empty,
                // and it does not wait between passes.
                while (isActive && uploadQueue.size > 0) {
                    if (NetworkUtils.isNetworkAvailable(AppContext.context())
                        && runningQueue.size < maxMultiTaskCount) {
                        synchronized(uploadQueue) {
                            // Each pass looks only at the first WAIT task and breaks after it,
                            // whether or not it starts. Example: queue [UPLOADING, PAUSE, WAIT x,
                            // WAIT y] with one slot free starts x, and y is taken on a later pass
                            // once a slot is free.
                            for (i in 0 until uploadQueue.size) {
                                if (uploadQueue[i].status != CloudDriveUploadTaskStatus.WAIT) continue
                                // When the check fails, the task has been moved to the error
                                // queue, or uploads have been paused for mobile data.
                                if (isFileCanUpload(uploadQueue[i])) {
                                    synchronized(runningQueue) {
                                        // Rechecked under the lock because finishing jobs remove
                                        // entries from runningQueue concurrently.
                                        if (runningQueue.size < maxMultiTaskCount) {
                                            // The UPLOADING copy replaces the queued task, so
                                            // later passes skip it and the job, the queue and
                                            // runningQueue all share this same object.
                                            uploadQueue[i] = uploadQueue[i].copy(
                                                status = CloudDriveUploadTaskStatus.UPLOADING
                                            )
                                            if (uploadQueue[i].isLrcFile()) {
                                                runningQueue.add(uploadQueue[i] to startUploadLrc(uploadQueue[i]))
                                            } else {
                                                runningQueue.add(uploadQueue[i] to startUploadMedia(uploadQueue[i]))
                                            }
                                        }
                                    }
                                }
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    private fun startUploadLrc(task: CloudDriveUploadTask) : Job {
        // Exceptions, including cancellation, are captured by runCatching and passed to
        // handleUploadResult instead of escaping the job.
        return scope.launch {
            runCatching {
                addSpeedCalculator(task.taskId)
                uploadObserverList.forEach {
                    it.onTaskStart(task.taskId)
                }
                // Each progress callback updates the task object in place, then pushes its
                // progress, text and speed to every observer.
                val progressListener = object : ProgressRequestBody.ProgressListener {
                    override fun progress(currentLength: Long, totalLength: Long, incrementLength: Long) {
                        setTaskProgress(task, currentLength, totalLength, incrementLength)
                        uploadObserverList.forEach { it.onTaskProgress(
                            task.taskId,
                            task.currentProgress,
                            task.progressInfo,
                            task.speed
                        ) }
                    }
                }
                // Lyric tasks use the lyric-only upload request; media tasks use
                // uploadLocalLrcAndMediaFile below.
                taskViewModel.uploadLocalLrcFile(
                    filePath = task.filePath,
                    columnKey = task.columnKey,
                    uploadProgress = progressListener
                )
            }.onSuccess {
                handleUploadResult(task, it, null)
            }.onFailure {
                handleUploadResult(task, null, it)
            }
        }
    }

    /**
     * Same flow as startUploadLrc apart from the upload call it makes.
     */
    private fun startUploadMedia(task: CloudDriveUploadTask) : Job {
        return scope.launch {
            runCatching {
                addSpeedCalculator(task.taskId)
                uploadObserverList.forEach { it.onTaskStart(task.taskId) }
                val progressListener = object : ProgressRequestBody.ProgressListener {
                    override fun progress(currentLength: Long, totalLength: Long, incrementLength: Long) {
                        setTaskProgress(task, currentLength, totalLength, incrementLength)
                        uploadObserverList.forEach {
                            it.onTaskProgress(
                                task.taskId,
                                task.currentProgress,
                                task.progressInfo,
                                task.speed
                            )
                        }
                    }
                }
                taskViewModel.uploadLocalLrcAndMediaFile(
                    filePath = task.filePath,
                    columnKey = task.columnKey,
                    uploadProgress = progressListener
                )
            }.onSuccess {
                handleUploadResult(task, it, null)
            }.onFailure {
                handleUploadResult(task, null, it)
            }
        }
    }

    private fun handleUploadResult(
        task: CloudDriveUploadTask,
        result: CloudDriveLocalFileUploadResult.CloudDriveLocalFileUploadData?,
        error: Throwable?
    ) {
        // With no error, a missing result or empty list counts as success; status "0" is success,
        // "1" and "1001" fail with the server message, and any other status changes nothing.
        if (error == null) {
            val detail = result?.list?.firstOrNull()
            if (detail == null) {
                uploadSuccess(task)
            } else {
                when (detail.status) {
                    "0" -> {
                        uploadSuccess(task)
                    }
                    "1" -> {
                        uploadFailed(task, detail.msg ?: "")
                    }
                    "1001" -> {
                        uploadFailed(task, detail.msg ?: "")
                    }
                }
            }
        }
        // Cancellation comes from pause, delete or clear, which already update the queues, so only
        // other exceptions are reported as network errors.
        error?.takeIf { it !is CancellationException }?.let {
            uploadFailed(task, getString(R.string.cloud_drive_net_error))
        }
    }

    /**
     * Defaults to FAILURE, which retry-all picks up; size-limit checks pass ERROR. Observers hear
     * onTaskFailure for FAILURE and onTaskError otherwise.
     */
    private fun uploadFailed(task: CloudDriveUploadTask, errorMsg: String, errorStatus : CloudDriveUploadTaskStatus = CloudDriveUploadTaskStatus.FAILURE) {
        // The error entry and callbacks happen only if the task was still in the upload queue, so
        // a task already deleted or cleared is not moved to the error queue.
        removeUploadingTask(task.taskId)?.run {
            stopAndRemoveRunningTask(task.taskId)
            errorQueue.add(this.copy(
                status = errorStatus,
                errorMsg = errorMsg
            ))
            uploadObserverList.forEach {
                if (errorStatus == CloudDriveUploadTaskStatus.FAILURE) {
                    it.onTaskFailure(task.taskId, errorMsg)
                } else {
                    it.onTaskError(task.taskId, errorMsg)
                }
            }
        }
        removeSpeedCalculator(false, listOf(task.taskId))
        saveAllTask()
        updateUploadTaskCount()
    }

    private fun uploadSuccess(task: CloudDriveUploadTask) {
        // Removes by equality with the queued object rather than by id.
        uploadQueue.remove(task)
        stopAndRemoveRunningTask(task.taskId)
        // Signals a refresh of the task's column, falling back to a fixed key when columnKey is
        // null.
        EventBusUtils.post(CloudDriveRefreshEvent(task.columnKey ?: "defaultColumnKey"))
        uploadObserverList.forEach { it.onTaskComplete(task.taskId) }
        removeSpeedCalculator(false, listOf(task.taskId))
        saveAllTask()
        updateUploadTaskCount()
    }

    private fun clearUploadTaskList() {
        synchronized(uploadQueue) {
            uploadQueue.clear()
        }
        // Cancelling jobs after clearing the queue means their cancellation finds no task to move
        // to the error queue.
        stopAndRemoveAllRunningTask()
        updateUploadTaskCount()
        saveAllTask()
    }

    private fun clearErrorTaskList() {
        synchronized(errorQueue) {
            errorQueue.clear()
        }
        saveAllTask()
    }

    /**
     * Retried lyric tasks are inserted before the first queued lyric task, or appended when there
     * is none, and retried media tasks are put at the very front. Example: queue [M1, L1] with
     * media [M2] and lyric [L2] becomes [M2, M1, L2, L1].
     */
    private fun innerRetryUploadTask(mediaFileList : List<CloudDriveUploadTask>?, lrcFileList : List<CloudDriveUploadTask>?) {
        synchronized(uploadQueue) {
            if (lrcFileList != null && uploadQueue.isNotEmpty()) {
                for (index in 0 until uploadQueue.size) {
                    val task = uploadQueue[index]
                    if (task.isLrcFile()) {
                        uploadQueue.addAll(index, lrcFileList)
                        break
                    } else if (index == uploadQueue.size - 1) {
                        uploadQueue.addAll(lrcFileList)
                        break
                    }
                }
            } else if (lrcFileList != null){
                uploadQueue.addAll(lrcFileList)
            }

            if (mediaFileList != null) {
                uploadQueue.addAll(0, mediaFileList)
            }
        }
    }

    /**
     * New media tasks go before the first queued lyric task, or are appended when there is none,
     * and new lyric tasks always go last. Example: queue [M1, L1] with media [M2] and lyric [L2]
     * becomes [M1, M2, L1, L2].
     */
    private fun innerAddUploadTask(mediaFileList : List<CloudDriveUploadTask>?, lrcFileList : List<CloudDriveUploadTask>?) {
        synchronized(uploadQueue) {
            if (mediaFileList != null && uploadQueue.isNotEmpty()) {
                for (index in 0 until uploadQueue.size) {
                    val task = uploadQueue[index]
                    if (task.isLrcFile()) {
                        uploadQueue.addAll(index, mediaFileList)
                        break
                    } else if (index == uploadQueue.size - 1) {
                        uploadQueue.addAll(mediaFileList)
                        break
                    }
                }
            } else if (mediaFileList != null){
                uploadQueue.addAll(mediaFileList)
            }
            if (lrcFileList != null) {
                uploadQueue.addAll(lrcFileList)
            }
        }
    }

    private fun saveAllTask() {
        // Runs in a separate scope, not the service scope, so it still completes after
        // scope.cancel() in onDestroy.
        CoroutineScope(Dispatchers.IO).launch {
            PreferenceUtil.putString(
                "upload_history_data_key",
                uploadQueue.toSyncJsonStr()
            )
            PreferenceUtil.putString(
                "upload_error_history_data_key",
                errorQueue.toSyncJsonStr()
            )
        }
    }

    private fun isUseMobileTraffic() : Boolean {
        // The result is compared with false, so a null from a missing default MMKV instance does
        // not count as disallowed.
        var isGloablMobileTraffic = MMKV.defaultMMKV()?.decodeBool("global_mobile_traffic_key")
        // True only on a non-Wi-Fi connection while the stored setting reads false, which is the
        // case where uploads must be paused.
        return NetworkUtils.isNetworkAvailable(this)
                && !NetworkUtils.isConnectWifi(this)
                && isGloablMobileTraffic == false
    }

    private fun updateUploadTaskCount() {
        // Sends the size of the upload queue, which includes paused and uploading tasks.
        uploadObserverList.forEach {
            it.onUploadTaskCountChange(uploadQueue.size)
        }
    }

    /**
     * Runs inside the polling loop while it holds the uploadQueue lock; the pause and failure
     * calls below lock the same list again, which Java monitors allow on one thread.
     */
    private fun isFileCanUpload(task: CloudDriveUploadTask) : Boolean {
        if (isUseMobileTraffic()) {
            // Pauses every task and cancels the loop, so uploads wait until a client starts or
            // recovers them.
            uploadBinder.pauseUploadTask(true, null)
            uploadObserverList
                .lastOrNull()
                ?.mobileTrafficNotify(true, null)
            loopJob?.cancel()
            return false
        }
        // A missing file fails with FAILURE status, so retry-all will try it again.
        if (!File(task.filePath).exists()) {
            val errorMsg = getString(R.string.cloud_drive_file_upload_error_file_not_exist)
            uploadFailed(task, errorMsg)
            return false
        } else {
            if (task.isMusicFile()) {
                // Music files over audioFileMaxSize megabytes become ERROR tasks, which retry-all
                // skips.
                if (!CloudDriveFileUtil.checkFileSizeIsLimit(
                        FileUtils.getFileLength(task.filePath),
                        audioFileMaxSize,
                        "M"
                    )) {
                    val errorMsg = getString(R.string.cloud_drive_file_upload_error_music_file_size)
                    uploadFailed(task, errorMsg, CloudDriveUploadTaskStatus.ERROR)
                    return false
                }
            }

            if (task.isMp4File()) {
                if (!CloudDriveFileUtil.checkFileSizeIsLimit(
                        FileUtils.getFileLength(task.filePath),
                        videoFileMaxSize,
                        "M"
                    )) {
                    // The count is taken before this task enters the error queue, so it counts
                    // only earlier video-size errors.
                    CloudDriveBridge.bridge().doActionEvent(
                        "cloud_transfer_page_large_video_view",
                        *arrayOf("count", maxVideoSizeCount().toString()))
                    val errorMsg = getString(R.string.cloud_drive_file_upload_error_video_file_size)
                    uploadFailed(task, errorMsg, CloudDriveUploadTaskStatus.ERROR)
                    return false
                }
            }
        }

        return true
    }

    /**
     * Counts error tasks whose message equals the localized video-size error text.
     */
    private fun maxVideoSizeCount() : Int {
        var ret = 0
        errorQueue.forEach {
            if (it.errorMsg.equals(getString(R.string.cloud_drive_file_upload_error_video_file_size))) {
                ret += 1
            }
        }
        return ret
    }

    private fun removeUploadingTask(taskId : String?) : CloudDriveUploadTask? {
        synchronized(uploadQueue) {
            for (index in uploadQueue.indices) {
                if (uploadQueue[index].taskId == taskId) {
                    return uploadQueue.removeAt(index)
                }
            }
        }
        return null
    }

    /**
     * Cancels the matched job before removing it; a job finishing by itself calls this too,
     * cancelling its own job once its work is done.
     */
    private fun stopAndRemoveRunningTask(taskId: String?) : CloudDriveUploadTask? {
        synchronized(runningQueue) {
            for (index in runningQueue.indices) {
                if (runningQueue[index].first.taskId == taskId) {
                    runningQueue[index].second?.cancel()
                    return runningQueue.removeAt(index).first
                }
            }
        }
        return null
    }

    private fun stopAndRemoveAllRunningTask() {
        synchronized(runningQueue) {
            runningQueue.forEach {
                it.second?.cancel()
            }
            runningQueue.clear()
        }
    }

    private fun removeErrorTask(taskId: String?) : CloudDriveUploadTask? {
        synchronized(errorQueue) {
            for (index in errorQueue.indices) {
                if (errorQueue[index].taskId == taskId) {
                    return errorQueue.removeAt(index)
                }
            }
        }
        return null
    }

    /**
     * In single mode only the first task with the id changes; in all mode every queued task
     * changes, uploading ones included. PAUSE also resets progress on the task object before it is
     * copied.
     */
    private fun resetUploadStatus(isResetAll : Boolean, taskId : String?, newStatus : CloudDriveUploadTaskStatus) {
        synchronized(uploadQueue) {
            if (!isResetAll) {
                for (index in uploadQueue.indices) {
                    val newTask = uploadQueue[index]
                    if (newTask.taskId == taskId) {
                        if (newStatus == CloudDriveUploadTaskStatus.PAUSE) {
                            newTask.resetProgress()
                        }
                        uploadQueue[index] = newTask.copy(status = newStatus)
                        break
                    }
                }
            } else {
                for (index in uploadQueue.indices) {
                    val newTask = uploadQueue[index]
                    if (newStatus == CloudDriveUploadTaskStatus.PAUSE) {
                        newTask.resetProgress()
                    }
                    uploadQueue[index] = newTask.copy(status = newStatus)
                }
            }
        }
    }

    private fun CloudDriveUploadTask.isMusicFile() = CloudDriveFileUtil.isMusicFile(fileName)

    private fun CloudDriveUploadTask.isMp4File() = CloudDriveFileUtil.isMp4File(fileName)

    private fun CloudDriveUploadTask.isLrcFile() = CloudDriveFileUtil.isLrcFile(fileName)

    /**
     * Feeds the byte increment to the task's SpeedCalculator and stores progress, a readable
     * current/total text and speed on the task itself. Example: 512 of 1024 bytes with maxProgress
     * 100 gives 50; when the reduced total is zero, progress is taken as complete instead of
     * dividing by it.
     */
    internal fun setTaskProgress(task: CloudDriveUploadTask, currentLength: Long, totalLength: Long, incrementLength: Long) {
        val calculator = speedCalculator[task.taskId]
        calculator?.downloading(incrementLength)
        // Without a calculator for the task, speed is an empty string.
        val speed =  calculator?.speed() ?: ""

        val totalSize = Util.humanReadableBytes(totalLength, true)
        val progressInfo = "${Util.humanReadableBytes(currentLength, true)}/$totalSize"

        val progressNumber = if (CloudDriveProgressUtil.reducePrecision(totalLength) == 0) 1f else currentLength.toFloat() / totalLength.toFloat()
        task.setProgress((progressNumber * task.maxProgress).toInt(), progressInfo, speed)
    }

    private fun removeSpeedCalculator(isRemoveAll : Boolean, taskIdList :  List<String>?) {
        if (isRemoveAll) {
            speedCalculator.clear()
        } else {
            // Removes only the listed ids; a null list removes nothing.
            taskIdList?.map {
                speedCalculator.remove(it)
            }
        }
    }

    private fun addSpeedCalculator(taskId: String?) {
        // Replaces any calculator for this id, so a restarted task measures speed from zero; a
        // null id throws.
        speedCalculator[taskId!!] = SpeedCalculator()
    }

    private fun loadLastId() {
        // Restores the ids last stored by the change checks so a comparison survives restarts.
        lastUserId = PreferenceUtil.getString(LAST_UPLOAD_USER_ID, null)
        lastLoginId = PreferenceUtil.getString(LAST_UPLOAD_LOGIN_ID, null)
    }

    private var lastLoginId: String? = null
    private var lastUserId : String? = null

    private val LAST_UPLOAD_USER_ID = "last_upload_user_id"
    private val LAST_UPLOAD_LOGIN_ID = "last_upload_login_id"

    private fun checkIdIsChange(): Boolean {
        // User id is checked first; because of short-circuit evaluation the login id is neither
        // read nor stored when the user id changed.
        return checkUserIdIsChange() || checkLoginIdIsChange()
    }

    /**
     * The first call only records the current id and reports no change; later calls return true
     * and store the new id only when it differs.
     */
    private fun checkUserIdIsChange(): Boolean {
        val currentUserId = CloudDriveBridge.bridge().userId
        if (lastUserId == null) {
            lastUserId = currentUserId
            PreferenceUtil.putString(LAST_UPLOAD_USER_ID, lastUserId)
            return false
        } else {
            if (lastUserId == currentUserId) {
                return false
            } else {
                lastUserId = currentUserId
                PreferenceUtil.putString(LAST_UPLOAD_USER_ID, lastUserId)
                return true
            }
        }
    }

    /**
     * Same record-then-compare rule as checkUserIdIsChange, applied to the login id.
     */
    private fun checkLoginIdIsChange(): Boolean {
        val currentLoginId = CloudDriveBridge.bridge().loginId
        if (lastLoginId == null) {
            lastLoginId = currentLoginId
            PreferenceUtil.putString(LAST_UPLOAD_LOGIN_ID, lastLoginId)
            return false
        } else {
            if (lastLoginId == currentLoginId) {
                return false
            } else {
                lastLoginId = currentLoginId
                PreferenceUtil.putString(LAST_UPLOAD_LOGIN_ID, lastLoginId)
                return true
            }
        }
    }

    private fun <T> MutableList<T>.toSyncJsonStr() : String {
        // Holds the list's own monitor, which the synchronized wrapper uses, so Gson's iteration
        // cannot see concurrent edits.
        synchronized(this) {
            return GsonUtils.toJson(this)
        }
    }

    inner class LoginStateBroadcast : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return

            when(intent.action) {
                BROADCAST_ACTION_LOGIN -> {
                }
                // Logout cancels running jobs, empties both queues and stops the polling loop;
                // login needs no action.
                BROADCAST_ACTION_LOGOUT -> {
                    uploadBinder.clearTaskList()
                }
            }
        }
    }

    companion object {
        /**
         * Actions the service listens for on LocalBroadcastManager, registered in onCreate.
         */
        const val BROADCAST_ACTION_LOGIN = "broad_cast_action_login"
        const val BROADCAST_ACTION_LOGOUT = "broad_cast_action_logout"
    }

}
