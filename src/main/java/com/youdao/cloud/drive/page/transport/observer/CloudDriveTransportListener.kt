/*
 * Turns each cloud file into a three-stage job: download it with okdownload, upload the downloaded
 * file, then send a dump request carrying the file's metadata, reporting every stage to a
 * TransportObserver by fsId. dataMap links an okdownload task id to its BaiduCloudData, and every
 * callback that finds no binding returns silently, so bind must run before the task starts. A
 * single maxProgress scale is shared: connected derives it, the download fills up to 90% of it,
 * and a successful upload reports 95%. Upload results reach onUploadSuccess or onUploadError,
 * which in turn start the dump and relay its outcome.
 */
package com.youdao.cloud.drive.page.transport.observer

import android.text.TextUtils
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.Util
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.net.core.exception.CloudDriveServerException
import com.youdao.cloud.drive.net.entity.baidu.BaiduCloudListResult.BaiduCloudData
import com.youdao.cloud.drive.net.entity.dump.DumpResult.DumpCheckData
import com.youdao.cloud.drive.net.entity.transport.FileInfo
import com.youdao.cloud.drive.page.transport.task.CloudDriveDumpTask
import com.youdao.cloud.drive.page.transport.task.CloudDriveUploadTask
import com.youdao.cloud.drive.utils.CloudDriveProgressUtil
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * One instance acts as the download listener and as the upload and dump callback, so all three
 * stages find their data through the same dataMap.
 */
class CloudDriveTransportListener(
    private val observer: TransportObserver?
) : DownloadListener3(), CloudDriveUploadTask.UploadCallback, CloudDriveDumpTask.DumpCallback {

    /**
     * Shared by every bound task and overwritten by each connected call or paused upload, so it
     * holds the scale of the latest task.
     */
    private var maxProgress = 0
    /**
     * Recreated in started, so speed is measured per run of a task.
     */
    private var speedCalculator: SpeedCalculator? = null
    private val dataMap: HashMap<Int, BaiduCloudData> = hashMapOf()
    private val uploadManager: CloudDriveUploadTask = CloudDriveUploadTask()
    private val dumpManager: CloudDriveDumpTask = CloudDriveDumpTask()

    /**
     * Leaves transportData stored under task.id, replacing any earlier binding for that id.
     */
    fun bind(task: DownloadTask, transportData: BaiduCloudData) {
        if (dataMap[task.id] == transportData) {
            dataMap.remove(task.id)
        }
        dataMap[task.id] = transportData
    }

    /**
     * Disposes in-flight upload and dump work and drops all bindings, after which callbacks for
     * those tasks return early.
     */
    fun clear() {
        uploadManager.uploadDisposable?.dispose()
        dumpManager.dumpTaskDisposable?.dispose()
        dataMap.clear()
    }

    /**
     * Unlike clear, keeps the bindings so a later upload call with isPauseAction true can still
     * find the task's data.
     */
    fun pause() {
        uploadManager.dispose()
        dumpManager.dispose()
    }

    override fun started(task: DownloadTask) {
        speedCalculator = SpeedCalculator()
    }

    override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
        val transportData: BaiduCloudData = dataMap[task.id] ?: return
        showLog("CloudDriveTransportListener--connected-" + transportData.serverFilename + "-maxProgress=" + maxProgress + "--id=" + task.filename)
        // Dividing by 0.9 makes the download span 90% of the scale: if getTotalProgress returns
        // 900, maxProgress is 1000.
        maxProgress = (CloudDriveProgressUtil.getTotalProgress(totalLength) / 0.9).toInt()
        observer?.downloadConnected(transportData.fsId, maxProgress)
    }

    override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
        val transportData: BaiduCloudData = dataMap[task.id] ?: return
        calcSpeed(task, currentOffset)
        // Must follow calcSpeed, which reads tag 1 as the previous offset; storing first would
        // make every delta zero.
        task.addTag(1, currentOffset)
        val speed = speedCalculator?.speed() ?: ""
        val totalSize = Util.humanReadableBytes(totalLength, true)
        val progressInfo = "${Util.humanReadableBytes(currentOffset, true)}/$totalSize"
        val precision = CloudDriveProgressUtil.reducePrecision(totalLength)
        // Example: totalLength 10,000,000 with precision 1000 gives step 10,000, so an offset of
        // 2,500,000 reports progress 250; precision 0 gives step 1, so progress equals raw bytes.
        val step = if (precision != 0) (totalLength / precision).toInt() else 1
        val progress = (currentOffset / step).toInt()
        observer?.downloadProgress(transportData.fsId, speed, progressInfo, progress)
    }

    override fun completed(task: DownloadTask) {
        showLog("CloudDriveTransportListener--completed--id=" + task.filename)
        val transportData: BaiduCloudData = dataMap[task.id] ?: return
        // Example: maxProgress 1000 gives 900, the 90% mark where the download ends.
        val downloadCompletedProgress: Int = (maxProgress * 0.9).toInt()
        showLog("CloudDriveTransportListener--completed-" + transportData.serverFilename + "-maxProgress=" + maxProgress + "-downloadCompletedProgress-" + downloadCompletedProgress)
        // Zero means connected never set the scale or it was too small, so no upload is started.
        if (maxProgress == 0 || downloadCompletedProgress == 0) {
            // 下载异常
            return
        }
        observer?.downloadCompleted(transportData.fsId, maxProgress, downloadCompletedProgress)
        // Passing false skips the 95% report here; it is sent from onUploadSuccess instead.
        upload(isPauseAction = false, task, maxProgress, transportData)
    }

    override fun canceled(task: DownloadTask) {
        showLog("CloudDriveTransportListener--canceled--id=" + task.filename)
        val transportData: BaiduCloudData = dataMap[task.id] ?: return
        showLog("CloudDriveTransportListener--canceled-" + transportData.serverFilename)
    }

    override fun retry(task: DownloadTask, cause: ResumeFailedCause) = Unit

    override fun error(task: DownloadTask, e: Exception) {
        showLog("CloudDriveTransportListener--error--id=" + task.filename + "--e=" + e.message)
        val transportData: BaiduCloudData = dataMap[task.id] ?: return
        showLog("CloudDriveTransportListener--" + transportData.serverFilename + "-dumpError3--e=" + e.message)
        // A download failure is reported through the dump error path with code -300.
        observer?.dumpError(transportData.fsId, CloudDriveServerException(-300, "onUploadError--" + e.message))
    }

    override fun warn(task: DownloadTask) {
        showLog("CloudDriveTransportListener--warn--id=" + task.filename)
        val transportData: BaiduCloudData = dataMap[task.id] ?: return
        showLog("CloudDriveTransportListener--warn-" + transportData.serverFilename)
    }

    private fun calcSpeed(task: DownloadTask, currentOffset: Long) {
        // With no tag yet the previous offset is 0, so the first delta counts every byte received
        // so far.
        val lastOffset = task.getTag(1) as Long? ?: 0L
        val state = currentOffset - lastOffset
        speedCalculator?.downloading(state)
    }

    /**
     * Also the entry point for resuming a paused job: with isPauseAction true it restores
     * maxProgress and reports 95% before uploading again; a task without a file is uploaded with
     * an empty path.
     */
    fun upload(
        isPauseAction: Boolean,
        task: DownloadTask,
        max: Int,
        transportData: BaiduCloudData?
    ) {
        if (transportData == null || max == 0) {
            return
        }
        if (isPauseAction) {
            maxProgress = max
            val uploadProgress = (max * 0.95).toInt()
            observer?.uploadSuccess(transportData.fsId, maxProgress, uploadProgress)
        }
        uploadManager.uploadAudio(task, task.file?.path ?: "", this)
    }

    override fun onUploadSuccess(task: DownloadTask, uploadResult: FileInfo) {
        val transportData: BaiduCloudData = dataMap[task.id] ?: return
        showLog("CloudDriveTransportListener--onUploadSuccess-" + transportData.serverFilename + "-maxProgress=" + maxProgress)
        // Without a scale or an initialised bridge no progress is shown and no dump is sent.
        if (maxProgress == 0 || !CloudDriveBridge.isInit()) {
            return
        }

        val uploadProgress = (maxProgress * 0.95).toInt()
        observer?.uploadSuccess(transportData.fsId, maxProgress, uploadProgress)

        // The dump request takes a JSON array; here it holds one object built from the bound data
        // plus the uploaded URL.
        val filesArr = JSONArray()
        val fileObj = JSONObject()
        fileObj.put("fsId", transportData.fsId)
        fileObj.put("path", transportData.path)
        fileObj.put("size", transportData.size)
        fileObj.put("md5", transportData.md5)
        fileObj.put("category", transportData.category)
        fileObj.put("url", uploadResult.url)
        fileObj.put("filename", transportData.serverFilename)
        filesArr.put(fileObj)

        val files = if (filesArr.length() > 0) filesArr.toString() else ""
        if (TextUtils.isEmpty(files)) {
            // 文件信息集合为空
            return
        }

        // Sends the file into the user's target folder described by the parent folder fields; the
        // outcome arrives in onDumpSuccess or onDumpError.
        dumpManager.dump(
            task,
            CloudDriveBridge.bridge().userId,
            transportData.parentFolderFsId,
            transportData.parentFolderName,
            transportData.parentFolderPath,
            transportData.parentFolderParentFsId,
            transportData.folderDeep,
            files,
            this
        )
    }

    override fun onUploadError(task: DownloadTask, throwable: Throwable) {
        val transportData: BaiduCloudData = dataMap[task.id] ?: return
        showLog("CloudDriveTransportListener--onUploadError-" + transportData.serverFilename + "--throwable=" + throwable.message)
        // Upload failures share dumpError with the other stages and are told apart by code -301.
        observer?.dumpError(transportData.fsId, CloudDriveServerException(-301, "onUploadError--" + throwable.message))
    }

    override fun onDumpSuccess(task: DownloadTask, dumpResult: DumpCheckData?) {
        val transportData: BaiduCloudData = dataMap[task.id] ?: return
        showLog("CloudDriveTransportListener--onDumpSuccess-" + transportData.serverFilename)
        observer?.dumpSuccess(transportData.fsId)
    }

    override fun onDumpError(task: DownloadTask, error: CloudDriveServerException) {
        val transportData: BaiduCloudData = dataMap[task.id] ?: return
        showLog("CloudDriveTransportListener--onDumpError-" + transportData.serverFilename + "--error=" + error?.message)
        observer?.dumpError(transportData.fsId, error)
    }

    /**
     * Every trace uses Timber's error level, whatever the event.
     */
    private fun showLog(msg: String) =
        Timber.e(msg)

    /**
     * Every callback is keyed by fsId, so one observer can track several files at once.
     */
    interface TransportObserver {
        fun downloadConnected(fsId: Long, maxProgress: Int)
        fun downloadProgress(fsId: Long, speed: String, progressInfo: String, progress: Int)
        fun downloadCompleted(fsId: Long, maxProcess: Int, downloadCompletedProgress: Int)
        fun uploadSuccess(fsId: Long, maxProcess: Int, uploadProgress: Int)
        fun dumpSuccess(fsId: Long)
        fun dumpError(fsId: Long, error: CloudDriveServerException?)
    }
}
