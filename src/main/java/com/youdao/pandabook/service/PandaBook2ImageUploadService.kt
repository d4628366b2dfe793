/*
 * An Android bound service that keeps a queue of local image files and uploads each one to its
 * textbook group through PandaBookUploadLocalFileTask, with at most five running at once. Clients
 * use the binder to add file paths per group, pause, start, retry and delete tasks, and to
 * register observers that receive add, start, progress, finish, failure and count-change
 * callbacks. One loop coroutine picks waiting tasks, preferring the current priority group, marks
 * each one UPLOADING and records its upload Job in runningQueue. When an upload ends, its task
 * leaves uploadQueue: on success its file is deleted, and on failure the task moves to errorQueue.
 * Both queues are saved as JSON in preferences after each change and reloaded in onCreate.
 */
package com.youdao.pandabook.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.Util
import com.tencent.mmkv.MMKV
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.NetworkUtils
import com.youdao.baseapp.utils.PreferenceUtil
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.pandabook.IUploadInterface
import com.youdao.pandabook.IUploadObserver
import com.youdao.pandabook.R
import com.youdao.pandabook.model.Book2ImageUploadData
import com.youdao.pandabook.task.PandaBookUploadLocalFileTask
import com.youdao.pandabook.upload.PandaBook2ImageUploadTask
import com.youdao.pandabook.upload.PandaUploadTaskStatus
import com.youdao.pandabook.widget.ProgressRequestBody
import java.io.File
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

class PandaBook2ImageUploadService : Service() {

    /**
     * Compared with the app's current user in checkUserIdIsChange and saved under
     * LAST_UPLOAD_USER_ID, so a change of user is also caught across restarts.
     */
    private var lastUserId: String? = null
    private var lastLoginId: String? = null
    @Volatile
    private var curPriorityGroupId: String? = null

    private val LAST_UPLOAD_USER_ID = "panda_book_2_image_last_upload_user_id"
    private val LAST_UPLOAD_LOGIN_ID = "panda_book_2_image_last_upload_login_id"
    /**
     * The two history keys hold the JSON of uploadQueue and errorQueue. GLOBAL_MOBILE_TRAFFIC_KEY
     * is read from MMKV, and an absent key decodes as false.
     */
    companion object {
        const val UPLOAD_HISTORY_DATA_KEY = "panda_book_upload_history_data_key"
        const val ERROR_HISTORY_DATA_KEY = "panda_book_upload_error_history_data_key"
        const val GLOBAL_MOBILE_TRAFFIC_KEY = "panda_book_upload_has_show_mobile_dialog"
    }

    /**
     * Checked twice in the loop: once before taking the uploadQueue lock, and again under the
     * runningQueue lock before a task is added.
     */
    private val maxMultiTaskCount = 5

    /**
     * SupervisorJob keeps one failed upload child from cancelling its siblings or the loop. The
     * scope is cancelled in onDestroy.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * The single dispatch loop. start() launches a new one only when this job is null or no longer
     * active.
     */
    private var loopJob: Job? = null

    /**
     * Each callback in this service goes to every registered observer in this list, except the
     * mobile-traffic notice, which only the last observer receives.
     */
    var uploadObserverList: MutableList<IUploadObserver> = arrayListOf()

    /**
     * Holds every unfinished task, whatever its status: WAIT, PAUSE or UPLOADING. Tasks stay here
     * while uploading and leave only on success, failure or delete. Compound reads and loops lock
     * the list itself, since synchronizedList guards only single calls.
     */
    private  val uploadQueue: MutableList<PandaBook2ImageUploadTask> =
            Collections.synchronizedList(arrayListOf())

    /**
     * Pairs each task's UPLOADING copy with its upload Job. Its size is the number of uploads in
     * flight.
     */
    private val runningQueue = Collections.synchronizedList(arrayListOf<Pair<PandaBook2ImageUploadTask, Job?>>())

    /**
     * Holds tasks whose status is FAILURE or ERROR. Retry-all takes back only the FAILURE ones.
     */
    private val errorQueue = Collections.synchronizedList(arrayListOf<PandaBook2ImageUploadTask>())

    /**
     * Performs the network upload. It is cleared in onDestroy.
     */
    private val taskViewModel = PandaBookUploadLocalFileTask()

    /**
     * Keyed by taskId. An entry is created when an upload starts and is removed on pause, delete,
     * success or failure.
     */
    private val speedCalculator = ConcurrentHashMap<String, SpeedCalculator>()

    /**
     * Makes recoverHistoryTask take effect only once per service instance.
     */
    private val hadRecovered = AtomicBoolean(false)

    /**
     * Drops queued tasks and deletes their files, then cancels their running jobs. A null groupId
     * means every group.
     */
    private fun clearUploadTaskList(groupId: String? = null) {
        removeAllUploadingTasks(groupId)
        stopAndRemoveAllRunningTasks(groupId)
    }

    /**
     * Binder methods run on binder threads, at the same time as the loop and upload coroutines.
     */
    private val uploadBinder: IUploadInterface.Stub = object : IUploadInterface.Stub() {
        // Affects only which task the loop picks next. Uploads already running are not touched.
        override fun setCurPriorityUploadGroupId(groupId: String?) {
            curPriorityGroupId = groupId
        }
        override fun recoverHistoryTask() {
            // compareAndSet lets only the first caller through, so later calls return without
            // effect.
            if (!hadRecovered.compareAndSet(false, true)) {
                return
            }
            // Sets every queued task to WAIT, paused ones included, so the loop picks them all up
            // again.
            resetUploadStatus(true, null, PandaUploadTaskStatus.WAIT)
            start()
        }

        // Each path becomes a new task whose file name is taken from the path. Observers get the
        // new tasks as JSON before they are queued. With a null list nothing is queued, but the
        // count notice, the save and start() still run.
        override fun addUploadTaskList(filePathList: MutableList<String>?, groupId: String?) {
            val taskList = filePathList?.map { path ->
                PandaBook2ImageUploadTask(filePath = path, groupId = groupId, fileName = FileUtils.getFileName(path))
            }
            taskList?.let { list ->
                uploadObserverList.forEach { obs ->
                    obs.onTaskAdded(GsonUtils.toJson(list), groupId)
                }
                synchronized(uploadQueue) {
                    uploadQueue.addAll(list)
                }
            }
            notifyGroupTaskCountChange(groupId)
            saveAllTask()
            start()
        }

        // Counts only uploadQueue, so paused and uploading tasks are included and error tasks are
        // not.
        override fun getUploadTaskCount(groupId: String?): Int {
            return if (groupId == null) {
                uploadQueue.size
            } else {
                uploadQueue.count { it.groupId == groupId }
            }
        }

        // With remove-all and a group, the group's task ids are collected before the queue is
        // cleared, so their speed calculators can still be dropped. Remove-all deletes the local
        // files through removeAllUploadingTasks, while removal by id only takes each task out of
        // uploadQueue and runningQueue and leaves its file on disk.
        override fun deleteUploadTasks(isRemoveAll: Boolean, taskIdList: MutableList<String>?, groupId: String?) {
            if (isRemoveAll) {
                if (groupId == null) {
                    removeSpeedCalculator(isRemoveAll, taskIdList)
                } else {
                    val targetIds = uploadQueue.filter {
                        it.groupId == groupId
                    }.map {
                        it.taskId
                    }
                    removeSpeedCalculator(false, targetIds)
                }
                clearUploadTaskList(groupId)
            } else {
                taskIdList?.forEach {
                    removeUploadingTask(it)
                    stopAndRemoveRunningTask(it)
                }
                removeSpeedCalculator(isRemoveAll, taskIdList)
            }
            notifyGroupTaskCountChange(groupId)
            saveAllTask()
        }

        // Both paths delete the local file of each removed error task.
        override fun deleteErrorTasks(isRemoveAll: Boolean, taskIdList: MutableList<String>?, groupId: String?) {
            if (isRemoveAll) {
                removeAllErrorTasks(groupId)
            } else {
                taskIdList?.let { list ->
                    for (s in list) {
                        val task = removeErrorTask(s)
                        task?.let {
                            FileUtils.delete(it.filePath)
                        }
                    }
                }
            }
            notifyGroupTaskCountChange(groupId)
            saveAllTask()
        }

        // Running tasks also sit in uploadQueue, so checking the upload and error queues covers
        // every task the service holds.
        override fun containsTask(taskId: String?): Boolean {
            synchronized(uploadQueue) {
                uploadQueue.forEach { task ->
                    if (task.taskId == taskId) {
                        return true
                    }
                }
            }

            synchronized(errorQueue) {
                errorQueue.forEach { task ->
                    if (task.taskId == taskId) {
                        return true
                    }
                }
            }

            return false
        }

        // Pause-all sets the matching tasks to PAUSE before their jobs are cancelled, so the loop
        // cannot pick them again. The cancelled uploads end with CancellationException, which
        // startUploadImgFile ignores, so the tasks stay queued as PAUSE.
        override fun pauseUploadTask(isPauseAll: Boolean, taskId: String?, groupId: String?) {
            if (isPauseAll) {
                if (groupId == null) {
                    removeSpeedCalculator(true, null)
                } else {
                    val targetIds = uploadQueue.filter {
                        it.groupId == groupId
                    }.map {
                        it.taskId
                    }
                    removeSpeedCalculator(false, targetIds)
                }
                resetUploadStatus(true, null, PandaUploadTaskStatus.PAUSE, groupId)
                uploadObserverList.forEach {
                    it.onTaskPause(true, null, groupId)
                }
                stopAndRemoveAllRunningTasks(groupId)
                // The loop is stopped only if no queued task is left unpaused. For example,
                // pausing group A while group B still has waiting tasks keeps the loop running.
                val job = uploadQueue.find { selfItem -> selfItem.status != PandaUploadTaskStatus.PAUSE }
                if (job != null) return
                loopJob?.cancel()
            } else {
                // The single-task path needs a non-null taskId, or the !! throws.
                removeSpeedCalculator(false, listOf(taskId!!))
                resetUploadStatus(false, taskId, PandaUploadTaskStatus.PAUSE)
                uploadObserverList.forEach {
                    it.onTaskPause(false, taskId, groupId)
                }
                stopAndRemoveRunningTask(taskId)
            }
        }

        // Resets the chosen tasks to WAIT and starts the loop. An empty queue returns before any
        // status change.
        override fun startUploadTask(isStartAll: Boolean, taskId: String?, groupId: String?) {
            if (uploadQueue.size <= 0) {
                return
            }
            if (isStartAll) {
                resetUploadStatus(true, null, PandaUploadTaskStatus.WAIT, groupId)
            } else {
                resetUploadStatus(false, taskId, PandaUploadTaskStatus.WAIT)
            }
            start()
        }

        override fun retryErrorTask(isRetryAll: Boolean, taskId: String?, groupId: String?) {
            if (isRetryAll) {
                // Retry-all moves only FAILURE tasks, optionally limited to one group. ERROR tasks
                // stay in errorQueue.
                innerRetryUploadTask(getRetryAllFailureTasks(groupId))
            } else if (taskId != null) {
                // A single retry takes the task back whatever its error status. Its progress is
                // reset before the WAIT copy is made and appended to uploadQueue.
                val errorTask = removeErrorTask(taskId)
                errorTask?.let { task ->
                    task.resetProgress()
                    innerRetryUploadTask(listOf(task.copy(status = PandaUploadTaskStatus.WAIT)))
                }
            }
            notifyGroupTaskCountChange(groupId)
            saveAllTask()
            start()
        }

        override fun getAllUploadTaskList(groupId: String?): String {
            return if (groupId != null) {
                // Filtering and serializing happen under the list's lock, so the JSON is one
                // consistent snapshot.
                synchronized(uploadQueue) {
                    GsonUtils.toJson(uploadQueue.filter { it.groupId == groupId })
                }
            } else {
                toSyncJsonStr(uploadQueue)
            }
        }

        override fun getAllErrorTaskList(groupId: String?): String {
            return if (groupId != null) {
                synchronized(errorQueue) {
                    GsonUtils.toJson(errorQueue.filter { it.groupId == groupId })
                }
            } else {
                toSyncJsonStr(errorQueue)
            }
        }

        override fun registerObservers(observer: IUploadObserver?) {
            // No check for duplicates: an observer registered twice gets every callback twice.
            observer?.let { uploadObserverList.add(it) }
        }

        override fun unRegisterObserver(observer: IUploadObserver?) {
            observer?.let { uploadObserverList.remove(it) }
        }

        // Also called by isFileCanUpload when the user changes. It removes error tasks and queued
        // tasks together with their files, and cancels running jobs.
        override fun clearTaskList(groupId: String?) {
            removeAllErrorTasks(groupId)
            clearUploadTaskList(groupId)
            saveAllTask()
            notifyGroupTaskCountChange(groupId)
        }
    }

    private fun notifyGroupTaskCountChange(groupId: String?) {
        uploadObserverList.forEach {
            it.onTaskCountChange(groupId)
        }
    }

    /**
     * Walks errorQueue backwards so that removeAt does not shift the indices still to be visited,
     * which means the result comes out in reverse queue order. For example, [A FAILURE, B ERROR, C
     * FAILURE] returns [C, A] as WAIT copies with progress reset, and B stays in errorQueue.
     */
    private fun getRetryAllFailureTasks(groupId: String? = null): List<PandaBook2ImageUploadTask> {
        val taskList = arrayListOf<PandaBook2ImageUploadTask>()
        synchronized(errorQueue) {
            if (groupId == null) {
                for (i in errorQueue.size - 1 downTo 0) {
                    if (errorQueue[i].status == PandaUploadTaskStatus.FAILURE) {
                        val errorTask = errorQueue.removeAt(i)
                        errorTask.copy(status = PandaUploadTaskStatus.WAIT).apply {
                            resetProgress()
                            taskList.add(this)
                        }
                    }
                }
            } else {
                for (i in errorQueue.size - 1 downTo 0) {
                    if (errorQueue[i].status == PandaUploadTaskStatus.FAILURE && errorQueue[i].groupId == groupId) {
                        val errorTask = errorQueue.removeAt(i)
                        errorTask.copy(status = PandaUploadTaskStatus.WAIT).apply {
                            resetProgress()
                            taskList.add(this)
                        }
                    }
                }
            }
        }
        return taskList
    }

    /**
     * Deletes each removed task's local file. The grouped branch walks backwards for the same
     * index reason as getRetryAllFailureTasks.
     */
    private fun removeAllUploadingTasks(groupId: String? = null) {
        synchronized(uploadQueue) {
            if (groupId == null) {
                for (task in  uploadQueue) {
                    FileUtils.delete(task.filePath)
                }
                uploadQueue.clear()
            } else {
                for (i in uploadQueue.size - 1 downTo 0) {
                    if (uploadQueue[i].groupId == groupId) {
                        FileUtils.delete(uploadQueue[i].filePath)
                        uploadQueue.removeAt(i)
                    }
                }
            }
        }
    }

    /**
     * Removing inside the forward loop is fine because the method returns right away. Only the
     * first match is removed, and its file is kept.
     */
    private fun removeUploadingTask(taskId: String): PandaBook2ImageUploadTask? {
        synchronized(uploadQueue) {
            for (i in uploadQueue.indices) {
                if (uploadQueue[i].taskId == taskId) {
                    return uploadQueue.removeAt(i)
                }
            }
        }
        return null
    }


    /**
     * Mirrors removeAllUploadingTasks for errorQueue, deleting each removed task's file.
     */
    private fun removeAllErrorTasks(groupId: String? = null) {
        synchronized(errorQueue) {
            if (groupId == null) {
                for (task in  errorQueue) {
                    FileUtils.delete(task.filePath)
                }
                errorQueue.clear()
            } else {
                for (i in errorQueue.size - 1 downTo 0) {
                    if (errorQueue[i].groupId == groupId) {
                        FileUtils.delete(errorQueue[i].filePath)
                        errorQueue.removeAt(i)
                    }
                }
            }
        }
    }

    private fun removeErrorTask(taskId: String): PandaBook2ImageUploadTask? {
        synchronized(errorQueue) {
            for (i in errorQueue.indices) {
                if (errorQueue[i].taskId == taskId) {
                    return errorQueue.removeAt(i)
                }
            }
        }
        return null
    }

    /**
     * Cancels the job before removing its entry. Cancellation is cooperative, so the upload
     * coroutine stops at its next suspension point.
     */
    private fun stopAndRemoveRunningTask(taskId: String): PandaBook2ImageUploadTask? {
        synchronized(runningQueue) {
            for (i in runningQueue.indices) {
                val runningTask = runningQueue[i]
                if (runningTask.first.taskId == taskId) {
                    runningTask.second?.cancel()
                   return runningQueue.removeAt(i).first
                }
            }
            return null
        }
    }

    /**
     * Null groupId cancels and clears every running job. Otherwise it walks backwards, removing
     * and cancelling only that group's entries.
     */
    private fun stopAndRemoveAllRunningTasks(groupId: String? = null) {
        synchronized(runningQueue) {
            if (groupId == null) {
                for (task in runningQueue) {
                    task.second?.cancel()
                }
                runningQueue.clear()
            } else {
                for (i in runningQueue.size - 1 downTo 0) {
                    if (runningQueue[i].first.groupId == groupId) {
                        val task = runningQueue.removeAt(i)
                        task.second?.cancel()
                    }
                }
            }
        }
    }

    /**
     * Replaces each matching entry with a copy, so references held elsewhere, such as runningQueue
     * pairs, keep their old status. For PAUSE, progress is reset on the old object before the copy
     * is made. groupId is used only when isResetAll is true, and null means all tasks.
     */
    private fun resetUploadStatus(isResetAll: Boolean,
                                  taskId: String?,
                                  newStatus: PandaUploadTaskStatus,
                                  groupId: String? = null) {
        synchronized(uploadQueue) {
            if (!isResetAll) {
                for (i in uploadQueue.indices) {
                    val task = uploadQueue[i]
                    if (task.taskId == taskId) {
                        if (newStatus == PandaUploadTaskStatus.PAUSE) {
                            task.resetProgress()
                        }
                        uploadQueue[i] = task.copy(status = newStatus)
                    }
                }
            } else {
                for (i in uploadQueue.indices) {
                    val task = uploadQueue[i]
                    if (groupId == null) {
                        if (newStatus == PandaUploadTaskStatus.PAUSE) {
                            task.resetProgress()
                        }
                        uploadQueue[i] = task.copy(status = newStatus)
                    } else if (task.groupId == groupId) {
                        if (newStatus == PandaUploadTaskStatus.PAUSE) {
                            task.resetProgress()
                        }
                        uploadQueue[i] = task.copy(status = newStatus)
                    }
                }
            }
        }
    }

    /**
     * Changes the task object passed in, which is the UPLOADING copy held in runningQueue, and the
     * progress callback then reads its fields. For example, 5 MB of 10 MB with maxProgress 100
     * gives 0.5 × 100 = 50. A zero total counts as complete and gives maxProgress. Speed is an
     * empty string when the task has no calculator.
     */
    internal fun setTaskProgress(task: PandaBook2ImageUploadTask, currentLength: Long, totalLength: Long, incrementLength: Long) {
        val speed = speedCalculator[task.taskId]
        speed?.downloading(incrementLength)
        val speedStr = speed?.speed() ?: ""
        val fileSize = Util.humanReadableBytes(totalLength, true)
        val downloadSize = Util.humanReadableBytes(currentLength, true)
        val progressInfo = "$downloadSize/$fileSize"
        var progress = if (reducePrecision(totalLength) == 0) {
            1f
        } else {
            (currentLength.toFloat() / totalLength)
        }

        task.setProgress((progress * task.maxProgress).toInt(), progressInfo, speedStr)
    }

    /**
     * Only feeds the zero test in setTaskProgress. While the value is above Int.MAX_VALUE it is
     * divided by 10, then 50, 250 and so on. For example, 3,000,000,000 becomes 300,000,000.
     */
    private fun reducePrecision(origin: Long): Int {
        if (origin <= Int.MAX_VALUE) {
            return origin.toInt()
        }
        var result = origin
        var index = 10
        while (result > Int.MAX_VALUE) {
            result /= index
            index *= 5
        }
        return result.toInt()
    }

    /**
     * When isRemoveAll is true the whole map is cleared and taskIdList is ignored.
     */
    private fun removeSpeedCalculator(isRemoveAll: Boolean, taskIdList: List<String>?) {
        if (isRemoveAll) {
            speedCalculator.clear()
        } else {
            taskIdList?.forEach { taskId ->
                speedCalculator.remove(taskId)
            }
        }
    }

    /**
     * Replaces any existing calculator, so a restarted upload measures its speed from scratch.
     */
    private fun addSpeedCalculator(taskId: String) {
        speedCalculator[taskId] = SpeedCalculator()
    }

    /**
     * Retried tasks are appended at the end, behind tasks already waiting.
     */
    private fun innerRetryUploadTask(taskList: List<PandaBook2ImageUploadTask>?) {
        synchronized(uploadQueue) {
            taskList?.let { list ->
                uploadQueue.addAll(list)
            }
        }
    }

    /**
     * MMKV is initialized here if needed, because isUseMobileTraffic reads defaultMMKV. The
     * history lists load on the IO scope, while the last ids load synchronously.
     */
    override fun onCreate() {
        super.onCreate()
        if (MMKV.getRootDir() == null) {
            MMKV.initialize(this)
        }
        loadHistoryTaskList()
        loadLastId()
    }

    /**
     * saveAllTask launches in its own scope, so cancelling the service scope right after does not
     * cancel the save.
     */
    override fun onDestroy() {
        saveAllTask()
        scope.cancel()
        taskViewModel.onCleared()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder {
        return uploadBinder
    }

    /**
     * Reads the history on Dispatchers.IO. Progress is reset on every restored task, and UPLOADING
     * tasks come back as WAIT because no upload job survives a restart. Error tasks are restored
     * unchanged.
     */
    private fun loadHistoryTaskList() {
        uploadQueue.clear()
        runningQueue.clear()

        scope.launch {
            val historyList = PreferenceUtil.getString(UPLOAD_HISTORY_DATA_KEY, null)?.let { str ->
                val listType = object : TypeToken<ArrayList<PandaBook2ImageUploadTask>>() {}.type
                GsonUtils.fromJson<ArrayList<PandaBook2ImageUploadTask>>(str, listType)
            }
            historyList?.forEach { task ->
                task.resetProgress()
                if (task.status == PandaUploadTaskStatus.UPLOADING) {
                    uploadQueue.add(task.copy(status = PandaUploadTaskStatus.WAIT))
                } else {
                    uploadQueue.add(task)
                }
            }
            val errorHistoryList = PreferenceUtil.getString(ERROR_HISTORY_DATA_KEY, null)?.let { str ->
                val listType = object : TypeToken<ArrayList<PandaBook2ImageUploadTask>>() {}.type
                GsonUtils.fromJson<ArrayList<PandaBook2ImageUploadTask>>(str, listType)
            }
            errorHistoryList?.let {
                errorQueue.addAll(it)
            }
        }

    }
    /**
     * Launches the loop only if none is active and tasks exist. The loop ends when uploadQueue is
     * empty or the job is cancelled, and until then it keeps checking for network, a free slot and
     * a WAIT task.
     */
    private fun start() {
        if (loopJob?.isActive != true && uploadQueue.size > 0) {
            val job = scope.launch {
                while (isActive && uploadQueue.size > 0) {
                    if (NetworkUtils.isNetworkAvailable(AppContext.context()) && runningQueue.size < maxMultiTaskCount) {
                        synchronized(uploadQueue) {
                            // Prefer the first waiting task of the priority group, otherwise the first waiting task
                            var index = -1
                            for (i in uploadQueue.indices) {
                                if (uploadQueue[i].status == PandaUploadTaskStatus.WAIT) {
                                    if (uploadQueue[i].groupId == curPriorityGroupId) {
                                        index = i
                                        break
                                    } else if (index == -1) {
                                        index = i
                                    }
                                }
                            }
                            // No WAIT task was found, so this pass does nothing and the while loop
                            // checks again.
                            if (index == -1) return@synchronized
                            // isFileCanUpload may clear, pause or fail tasks. Those paths take the
                            // uploadQueue lock again on this same thread, which the JVM's
                            // reentrant monitors allow.
                            if (isFileCanUpload(uploadQueue[index])) {

                                synchronized(runningQueue) {
                                    // Checked again under the runningQueue lock, because jobs may
                                    // have been added or removed since the unlocked size check.
                                    if (runningQueue.size < maxMultiTaskCount) {
                                        // The UPLOADING status keeps the next pass from picking
                                        // this task again. The same copy is handed to the upload
                                        // and stored in runningQueue.
                                        uploadQueue[index] = uploadQueue[index].copy(status = PandaUploadTaskStatus.UPLOADING)
                                        val job = startUploadImgFile(uploadQueue[index])
                                        runningQueue.add(Pair(uploadQueue[index], job))
                                    }
                                }
                            }
                        }

                    }
                }
            }
            loopJob = job
        }
    }

    /**
     * Exceptions inside runCatching, including a null groupId hitting the !!, are reported as
     * failures. CancellationException from a pause or delete is ignored, so those tasks stay where
     * the pause or delete left them. A file name starting with "s_" (case-sensitive) is uploaded
     * as a single page.
     */
    private fun startUploadImgFile(task: PandaBook2ImageUploadTask): Job {
        return scope.launch {
            val uploadResult = kotlin.runCatching {
                addSpeedCalculator(task.taskId)
                uploadObserverList.forEach {
                    it.onTaskStart(task.taskId)
                }
                taskViewModel.uploadLocalImgFile(filePath = task.filePath, textbookId = task.groupId!!,
                        child = ChildAccountManager.getChildId(),
                        nowEffect = false,
                        singlePage = task.fileName.startsWith("s_", false),
                        uploadProgress = object : ProgressRequestBody.ProgressListener {
                    // Updates the task's progress fields first, then reports those same fields to
                    // every observer.
                    override fun progress(currentLength: Long, totalLength: Long, incrementLength: Long) {
                        setTaskProgress(task, currentLength, totalLength, incrementLength)
                        uploadObserverList.forEach {
                            it.onTaskProgress(task.taskId, task.currentProgress, task.progressInfo, task.speed)
                        }
                    }
                })
            }
            if (uploadResult.isSuccess) {
                val uploadData = uploadResult.getOrNull()
                uploadData?.let {
                    // A correctCode from 1 to 100 marks the file as rejected with ERROR status,
                    // using the server's message or a default text. A correctCode of 0 counts as
                    // success, and a null result is reported as FAILURE.
                    if (it.correctCode in 1..100) {
                        val fileCheckMsg = it.correctMessage ?: getString(R.string.panda_book_image_upload_error)
                        uploadFailed(task, fileCheckMsg, PandaUploadTaskStatus.ERROR)
                    } else if (it.correctCode == 0) {
                        uploadSuccess(task, it)
                    }
                } ?: let {
                    uploadFailed(task, getString(R.string.panda_book_image_upload_failed))
                }
            }
            uploadResult.exceptionOrNull()?.let {
               if (it !is CancellationException) {
                   uploadFailed(task, getString(R.string.panda_book_image_upload_failed))
               }
            }
        }
    }

    /**
     * The task moves to errorQueue and observers are told only if it was still in uploadQueue. If
     * a delete removed it first, only cleanup, the count notice and the save run. FAILURE triggers
     * onTaskFailure and can be taken back by retry-all, while ERROR triggers onTaskError.
     */
    private fun uploadFailed(task: PandaBook2ImageUploadTask, errorMsg: String,
                             errorStatus: PandaUploadTaskStatus = PandaUploadTaskStatus.FAILURE) {
        removeUploadingTask(task.taskId)?.let{
            stopAndRemoveRunningTask(task.taskId)
            errorQueue.add(it.copy(status = errorStatus, errorMsg = errorMsg))
            uploadObserverList.forEach {
                if (errorStatus == PandaUploadTaskStatus.FAILURE) {
                    it.onTaskFailure(task.taskId, errorMsg)
                } else {
                    it.onTaskError(task.taskId, errorMsg)
                }
            }
        }
        removeSpeedCalculator(false, listOf(task.taskId))
        notifyGroupTaskCountChange(task.groupId)
        saveAllTask()
    }

    /**
     * Deletes the local file first, then removes the task from both queues and reports the result
     * data as JSON.
     */
    private fun uploadSuccess(task: PandaBook2ImageUploadTask, data: Book2ImageUploadData) {
        FileUtils.delete(task.filePath)
        removeUploadingTask(task.taskId)
        stopAndRemoveRunningTask(task.taskId)
        uploadObserverList.forEach {
            it.onTaskComplete(task.taskId, GsonUtils.toJson(data))
        }
        removeSpeedCalculator(false, listOf(task.taskId))
        notifyGroupTaskCountChange(task.groupId)
        saveAllTask()
    }

    /**
     * Uses a fresh scope that is not tied to the service scope, so the save survives
     * scope.cancel(). Each list is serialized under its own lock, and the two writes are made
     * separately.
     */
    private fun saveAllTask() {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            PreferenceUtil.putString(UPLOAD_HISTORY_DATA_KEY, toSyncJsonStr(uploadQueue))
            PreferenceUtil.putString(ERROR_HISTORY_DATA_KEY, toSyncJsonStr(errorQueue))
        }
    }


    /**
     * True only when a network is available, it is not Wi-Fi, and the MMKV flag decodes to false.
     * A null MMKV gives a null flag and therefore false.
     */
    private fun isUseMobileTraffic(): Boolean {
        val kv = MMKV.defaultMMKV()
        val hasShowMobileDialog = kv?.decodeBool(GLOBAL_MOBILE_TRAFFIC_KEY)

        return NetworkUtils.isNetworkAvailable(this)
                && !NetworkUtils.isConnectWifi(this) && hasShowMobileDialog == false
    }

    /**
     * Runs inside the loop while the uploadQueue lock is held. Calling loopJob?.cancel() here
     * cancels the running loop itself, which exits at its next isActive check.
     */
    private fun isFileCanUpload(task: PandaBook2ImageUploadTask): Boolean {
        // When the user has changed, every task of every group is cleared and the loop stops.
        if (checkUserIdIsChange()) {
            uploadBinder.clearTaskList(null)
            loopJob?.cancel()
            return false
        }

        // On mobile data, the priority group is paused (or every group, if it is null), the last
        // observer is told, and the loop stops.
        if (isUseMobileTraffic()) {
            uploadBinder.pauseUploadTask(true, null, curPriorityGroupId)
            val obs = uploadObserverList.lastOrNull()
            obs?.mobileTrafficNotify(true, null, curPriorityGroupId)
            loopJob?.cancel()
            return false
        }

        // A missing file fails the task with FAILURE status, which moves it out of uploadQueue so
        // the loop does not pick it again.
        if (!File(task.filePath).exists()) {
            uploadFailed(task, getString(R.string.panda_book_file_upload_error_file_not_exist))
            return false
        }
        return true
    }

    private fun loadLastId() {
        lastUserId = PreferenceUtil.getString(LAST_UPLOAD_USER_ID, null)
        lastLoginId = PreferenceUtil.getString(LAST_UPLOAD_LOGIN_ID, null)
    }

    /**
     * The first call only records the user id and returns false. For example, with stored "A" and
     * current "B" it returns true and stores "B", and the next call returns false.
     */
    private fun checkUserIdIsChange(): Boolean {
        val userId = AppContext.user().userId
        if (lastUserId == null) {
            lastUserId = userId
            PreferenceUtil.putString(LAST_UPLOAD_USER_ID, userId)
        } else if(lastUserId != userId) {
            lastUserId = userId
            PreferenceUtil.putString(LAST_UPLOAD_USER_ID, userId)
            return true
        }
        return false
    }

    /**
     * Gson iterates the list, so the list's own lock is held during serialization.
     */
    private fun <T> toSyncJsonStr(list: MutableList<T>) = synchronized(list) {
        GsonUtils.toJson(list)
    }
}
