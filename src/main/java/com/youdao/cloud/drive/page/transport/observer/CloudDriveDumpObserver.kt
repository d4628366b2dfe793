/*
 * Bridges transport callbacks that arrive through the IDumpObserver binder stub to the transport
 * page's UI. Each per-file callback finds the matching BaiduCloudData in the shared dataList by
 * fsId and updates its status and progress fields in place. If a view holder is bound to that fsId
 * in holderMap, its progress view is then updated through runOnUiThread. Page-level events are
 * forwarded to the TransportListener on the UI thread. bind and the removal methods keep holderMap
 * in step with the rows on screen, and release detaches the listener.
 */
package com.youdao.cloud.drive.page.transport.observer

import android.app.Activity
import android.text.TextUtils
import com.youdao.cloud.drive.IDumpObserver
import com.youdao.cloud.drive.adapter.CloudDriveTransportAdapter
import com.youdao.cloud.drive.net.entity.baidu.BaiduCloudListResult.BaiduCloudData
import com.youdao.cloud.drive.net.entity.transport.TransportData
import java.util.concurrent.ConcurrentHashMap

class CloudDriveDumpObserver(private val context: Activity, private val dataList: ArrayList<TransportData>, private var listener: TransportListener?) : IDumpObserver.Stub() {

    /**
     * Maps fsId to the holder currently showing it. Callbacks read this map while bind and the
     * removal methods change it, and the concurrent map lets that happen without extra locking.
     * bind keeps each holder under at most one key.
     */
    private val holderMap = ConcurrentHashMap<Long, CloudDriveTransportAdapter.TransportViewHolder>()

    fun bind(holder: CloudDriveTransportAdapter.TransportViewHolder, transportData: BaiduCloudData) {
        // A reused holder may still be registered under its previous fsId. Dropping that entry
        // first stops callbacks for the old file from drawing over the new row. For example, if a
        // holder moves from fsId 10 to 20, the entry for 10 is removed and 20 is added.
        val iterator = holderMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.value == holder) {
                iterator.remove()
                break
            }
        }
        holderMap[transportData.fsId] = holder
    }

    private fun removeBindData(fsId: Long) {
        holderMap.remove(fsId)
    }

    override fun refreshTransportInfo(transportInfo: String?) {
        // Null or empty payloads are dropped before anything is posted to the UI thread.
        if (TextUtils.isEmpty(transportInfo)) {
            return
        }
        context.runOnUiThread {
            listener?.refreshTransportingData(transportInfo)
        }
    }

    override fun refreshDownloadingInfo(downloadingInfo: String?) {
        if (TextUtils.isEmpty(downloadingInfo)) {
            return
        }
        context.runOnUiThread {
            listener?.refreshDownloadingInfo(downloadingInfo)
        }
    }

    override fun refreshFailureInfo(transportInfo: String?) {
        if (TextUtils.isEmpty(transportInfo)) {
            return
        }
        context.runOnUiThread {
            listener?.refreshDumpFailureData(transportInfo)
        }
    }

    override fun syncResourceDone(hasDownloadTask: Boolean) {
        context.runOnUiThread {
            listener?.syncResourceDone(hasDownloadTask)
        }
    }

    override fun downloadConnected(fsId: Long, maxProgress: Int) {
        // Unknown fsIds are ignored, and so is every file outside the searched transport group.
        val fileData = getBaiduFileData(fsId) ?: return
        // Tasks already in status 5 or 6 are not updated any more
        if (fileData.transportStatus == 5
                || fileData.transportStatus == 6) {
            return
        }
        // The model is updated even when no holder is bound, so it always holds the latest values.
        fileData.maxProgress = maxProgress
        fileData.transportStatus = 2

        val holder = holderMap[fsId]
        holder ?: return
        context.runOnUiThread {
            holder.transportBinding.transportProgressView.initProgress(maxProgress)
        }
    }

    override fun downloadProgress(fsId: Long, speed: String?, progressInfo: String?, progress: Int) {
        val fileData = getBaiduFileData(fsId) ?: return
        if (fileData.transportStatus == 5
                || fileData.transportStatus == 6) {
            return
        }
        fileData.speed = speed
        fileData.progressInfo = progressInfo
        fileData.progress = progress
        fileData.transportStatus = 2
        val holder = holderMap[fsId]
        holder ?: return
        context.runOnUiThread {
            // A null progressInfo or speed is shown as an empty string.
            holder.transportBinding.transportProgressView.updateTransportProgress(2, progress, progressInfo
                    ?: "", speed.orEmpty())
        }
    }

    override fun downloadCompleted(fsId: Long, maxProcess: Int, downloadCompletedProgress: Int) {
        val fileData = getBaiduFileData(fsId) ?: return
        if (fileData.transportStatus == 5
                || fileData.transportStatus == 6) {
            return
        }
        // Completion shows 90% of the max, so a max of 100 gives 90. Any max below 2 truncates to
        // 0 and is treated as a failure instead.
        val completedProgress = ((0.9 * maxProcess)).toInt()
        if (completedProgress == 0) {
            fileData.transportStatus = 5
            context.runOnUiThread {
                listener?.onDumpError(fsId, fileData)
            }
            return
        }

        fileData.transportStatus = 3
        val holder = holderMap[fsId]
        holder ?: return
        context.runOnUiThread {
            holder.transportBinding.transportProgressView.updateProgress(completedProgress)
            holder.transportBinding.transportProgressView.updateTransportStatus(3)
        }
    }

    override fun uploadSuccess(fsId: Long, maxProcess: Int, uploadProgress: Int) {
        val fileData = getBaiduFileData(fsId) ?: return
        if (fileData.transportStatus == 5
                || fileData.transportStatus == 6) {
            return
        }
        // Uses 95% of the max only to detect a zero or too-small max: a max of 1 gives 0 and takes
        // the error path. The bar itself shows uploadProgress.
        val completedProgress = (0.95 * maxProcess).toInt()
        if (completedProgress == 0) {
            fileData.transportStatus = 5
            context.runOnUiThread {
                listener?.onDumpError(fsId, fileData)
            }
            return
        }

        fileData.transportStatus = 3
        val holder = holderMap[fsId]
        holder ?: return
        context.runOnUiThread {
            holder.transportBinding.transportProgressView.updateTransportStatus(3)
            holder.transportBinding.transportProgressView.updateProgress(uploadProgress)
        }
    }

    override fun dumpSuccess(fsId: Long) {
        val fileData = getBaiduFileData(fsId) ?: return
        if (fileData.transportStatus == 5
                || fileData.transportStatus == 6) {
            return
        }
        fileData.transportStatus = 3
        // The listener hears of the success even when no row is bound to this fsId.
        context.runOnUiThread {
            listener?.onDumpSuccess(fileData.fsId)
        }

        val holder = holderMap[fsId]
        holder ?: return
        context.runOnUiThread {
            holder.transportBinding.transportProgressView.updateTransportStatus(3)
            // Fills the bar to whatever maximum the view itself holds, not a value from the model.
            val maxProgress = holder.transportBinding.transportProgressView.getMaxProgress()
            holder.transportBinding.transportProgressView.updateProgress(maxProgress)
        }
    }

    override fun dumpError(fsId: Long) {
        val data = getBaiduFileData(fsId) ?: return
        // Unlike the other per-file callbacks, this has no status 5 or 6 guard, so it sets status
        // 5 and reports the error every time the file is found.
        data.transportStatus = 5
        context.runOnUiThread {
            listener?.onDumpError(fsId, data)
        }
    }

    override fun memoryNotEnoughNotify() {
        context.runOnUiThread {
            listener?.memoryNotEnoughNotify()
        }
    }

    override fun mobileTrafficNotify(isStartAll: Boolean, fsId: Long) {
        context.runOnUiThread {
            listener?.mobileTrafficNotify(isStartAll, fsId)
        }
    }

    /**
     * The lock covers only the posting of the runnable; the listener call itself runs later on the
     * UI thread.
     */
    @Synchronized
    fun startDownload(isStartAll: Boolean, fsId: Long) {
        context.runOnUiThread {
            listener?.onStartDownload(isStartAll, fsId)
        }
    }

    @Synchronized
    fun pauseDownload(isPauseAll: Boolean, fsId: Long) {
        context.runOnUiThread {
            listener?.onPauseDownload(isPauseAll, fsId)
        }
    }

    fun removeDumpTask(fsId: Long) {
        // Unbinding comes first, so later progress callbacks for this fsId no longer touch a
        // holder.
        removeBindData(fsId)
        context.runOnUiThread {
            listener?.onRemoveDumpTask(fsId)
        }
    }

    fun deleteDumpTasks(deleteData: ArrayList<BaiduCloudData>) {
        deleteData.forEach {
            removeBindData(it.fsId)
        }
        context.runOnUiThread {
            listener?.onDeleteDumpTasks(deleteData)
        }
    }

    /**
     * Searches only the first entry flagged isTransportData and returns the match from its
     * childList, or null. An empty list, a list without such an entry or a missing fsId all give
     * null.
     */
    private fun getBaiduFileData(fsId: Long): BaiduCloudData? {
        if (dataList.isEmpty()) {
            return null
        }
        var data: BaiduCloudData? = null
        for (transportData in dataList) {
            if (transportData.isTransportData) {
                transportData.childList.forEach {
                    if (it.fsId == fsId) {
                        data = it
                        return it
                    }
                }
                return data
            }
        }
        return data
    }

    /**
     * Every method is invoked on the UI thread through runOnUiThread, and only while a listener is
     * set.
     */
    interface TransportListener {
        fun syncResourceDone(hasDownloadTask: Boolean);
        fun refreshTransportingData(transportInfo: String?)
        fun refreshDownloadingInfo(downloadingInfo: String?)
        fun refreshDumpFailureData(transportInfo: String?)
        fun onStartDownload(isStartAll: Boolean, fsId: Long)
        fun onPauseDownload(isPauseAll: Boolean, fsId: Long)
        fun onRemoveDumpTask(fsId: Long)
        fun onDeleteDumpTasks(deleteData: ArrayList<BaiduCloudData>)
        fun onDumpSuccess(fsId: Long)
        fun onDumpError(fsId: Long, failureData: BaiduCloudData)
        fun memoryNotEnoughNotify()
        fun mobileTrafficNotify(isStartAll: Boolean, fsId: Long)
    }

    /**
     * Posted runnables read listener when they run, so calls queued before release become no-ops.
     * Holder updates still go ahead.
     */
    fun release() {
        listener = null
    }

}
