/*
 * Runs a background pipeline that copies a list of remote-drive entries through local download and
 * upload tasks, and reports each entry's state to bound observers. createFolderAndDumpCheck sorts
 * entries: folders go to dumpCheckFolderQueue to be listed page by page, and their children come
 * back into the same method one level deeper. Files pass a batch check into
 * dumpFileCheckSuccessQueue, then a download-url fetch into baiduDownloadUrlQueue, then
 * loopTransportingData turns them into OkDownload tasks in downloadTaskMap, at most two running at
 * once. The main-looper handler chains these stages, and listener callbacks finish or fail each
 * task. All collections are saved through DumpDataManager and MMKV keys and are rebuilt in
 * onCreate and loadDumpData.
 */
package com.youdao.cloud.drive.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.StatusUtil
import com.tencent.mmkv.MMKV
import com.youdao.baseapp.utils.NetworkUtils
import com.youdao.cloud.drive.IDumpInterface
import com.youdao.cloud.drive.IDumpObserver
import com.youdao.cloud.drive.ITransportChangeObserver
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.net.core.exception.CloudDriveServerException
import com.youdao.cloud.drive.net.core.exception.NetworkException
import com.youdao.cloud.drive.net.entity.baidu.BaiduCloudListResult.BaiduCloudData
import com.youdao.cloud.drive.net.entity.baidu.BaiduCloudListResult.BaiduCloudListData
import com.youdao.cloud.drive.net.entity.baidu.BaiduDownloadUrlResult.BaiduDownloadUrlData
import com.youdao.cloud.drive.net.entity.dump.DumpResult.DumpCheckData
import com.youdao.cloud.drive.page.transport.manager.DownloadManager
import com.youdao.cloud.drive.page.transport.manager.DumpDataManager
import com.youdao.cloud.drive.page.transport.observer.CloudDriveTransportListener
import com.youdao.cloud.drive.page.transport.task.CloudDriveBatchCreateFolderTask
import com.youdao.cloud.drive.page.transport.task.CloudDriveDumpCheckTask
import com.youdao.cloud.drive.page.transport.task.CloudDriveGetBaiduDataListTask
import com.youdao.cloud.drive.page.transport.task.CloudDriveGetBaiduDownloadUrlTask
import com.youdao.cloud.drive.utils.CloudDriveFileUtil
import java.io.File
import java.lang.reflect.Type
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements TransportObserver so that every CloudDriveTransportListener created here reports
 * connection, progress, download, upload and final results back to the callbacks below.
 */
class CloudDriveDumpService: Service(), CloudDriveTransportListener.TransportObserver {

    /**
     * Handler message codes: 100 lists the next folder, 101 fetches the next download url, 102
     * turns fetched urls into download tasks, 103 reports queued failures, and 104 checks whether
     * all sync queues have drained.
     */
    companion object {
        internal const val DUMP_HANDLER_WHAT_REFRESH_SYNC_RESOURCE_PROGRESS = 100
        internal const val DUMP_HANDLER_WHAT_REFRESH_BAIDU_DOWNLOAD_URL = 101
        internal const val DUMP_HANDLER_WHAT_REFRESH_DUMP_TASK_STATUS = 102
        internal const val DUMP_HANDLER_WHAT_REFRESH_DUMP_FAILURE_COUNT = 103
        internal const val DUMP_HANDLER_WHAT_SYNC_RESOURCE_DONE = 104

        /**
         * Caps both the folder-list requests and the download-url requests in flight at one each;
         * each callback lowers its counter and sends the next message to continue the chain.
         */
        internal const val DUMPED_CONCURRENCY_COUNT = 1

        /**
         * Upper bound on the size of downloadingCountMap; startParallelDownload,
         * startNexDownloadTask and startDownloadTask refuse to start more once two entries are
         * present.
         */
        private const val DOWNLOAD_TASK_CONCURRENCY_COUNT = 2

        /**
         * Delay in ms for the 104 message, so the drain check runs after a burst of callbacks
         * rather than after each one.
         */
        private const val DUMP_MIN_TIME_GAP = 2000L
    }

    /**
     * In-flight request counters, raised before a request is sent and lowered in its success or
     * error callback, never below 0.
     */
    private var concurrencyGetBaiduCloudListCount = 0
    private var concurrencyGetBaiduDownloadUrlCount = 0
    /**
     * Only one dump observer is held; registering replaces the previous one.
     */
    private var dumpObserver: IDumpObserver? = null
    private var transportChangeObservers: ArrayList<ITransportChangeObserver> = ArrayList()
    private val gson = Gson()
    /**
     * Tasks that currently hold a download slot, keyed by fsId; its size is compared with
     * DOWNLOAD_TASK_CONCURRENCY_COUNT.
     */
    private val downloadingCountMap = ConcurrentHashMap<Long, DownloadTask>()
    /**
     * Every known transfer keyed by fsId, as item, OkDownload task and its listener. Iterating a
     * Collections.synchronizedMap is only atomic inside synchronized(downloadTaskMap), as
     * loadDumpData does.
     */
    private val downloadTaskMap = Collections.synchronizedMap(LinkedHashMap<Long, Triple<BaiduCloudData, DownloadTask, CloudDriveTransportListener>>())
    /**
     * Failed items keyed by fsId, so each fsId is recorded and queued as a failure at most once;
     * saved through saveLastDumpFailureData.
     */
    private val dumpFailureMap = Collections.synchronizedMap(LinkedHashMap<Long, BaiduCloudData>())
    /**
     * Items restored from the previous run that had not yet become download tasks; filled and
     * cleared within dumpLastRemainData.
     */
    private val lastDumpRemainMap = ConcurrentHashMap<Long, BaiduCloudData>()

    private val batchCreateFolderTask = CloudDriveBatchCreateFolderTask()
    private val dumpCheckTask = CloudDriveDumpCheckTask()
    private val getBaiduDownloadUrlTask = CloudDriveGetBaiduDownloadUrlTask()
    private val getBaiduDataListTask = CloudDriveGetBaiduDataListTask()

    /**
     * Folders waiting to have their contents listed, drained one at a time by
     * concurrencyGetBaiduCloudList.
     */
    private val dumpCheckFolderQueue = LinkedBlockingQueue<BaiduCloudData>()
    /**
     * Every item passed to createFolderAndDumpCheck, keyed by fsId; the dumpStatus codes of each
     * stage are written here, and it is saved after most changes.
     */
    val dumpDataPool = ConcurrentHashMap<Long, BaiduCloudData>()
    /**
     * fsIds whose file check returned status 1, waiting for a download url.
     */
    val dumpFileCheckSuccessQueue = LinkedBlockingQueue<Long>()
    /**
     * Items that have a download url and are waiting for loopTransportingData to create their
     * task.
     */
    var baiduDownloadUrlQueue = LinkedBlockingQueue<BaiduCloudData>()
    /**
     * Failed items waiting to be sent to the observer by loopDumpFailureData.
     */
    var dumpFailureQueue = LinkedBlockingQueue<BaiduCloudData>()

    /**
     * Network callbacks post here, so the queue-draining steps 100, 101 and 104 run on the main
     * thread; 102 and 103 move their loops to coroutines because loopTransportingData blocks on
     * take().
     */
    internal val handler = object : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                DUMP_HANDLER_WHAT_REFRESH_SYNC_RESOURCE_PROGRESS -> {
                    concurrencyGetBaiduCloudList()
                }
                DUMP_HANDLER_WHAT_REFRESH_BAIDU_DOWNLOAD_URL -> {
                    concurrencyGetBaiduDownloadUrl()
                }
                DUMP_HANDLER_WHAT_REFRESH_DUMP_TASK_STATUS -> {
                    // A coroutine is only started when there is at least one fetched url to turn
                    // into a task.
                    if (!baiduDownloadUrlQueue.isEmpty()) {
                        CoroutineScope(Dispatchers.IO).launch {
                            loopTransportingData()
                        }
                    }
                }
                DUMP_HANDLER_WHAT_REFRESH_DUMP_FAILURE_COUNT -> {
                    CoroutineScope(Dispatchers.Default).launch {
                        loopDumpFailureData()
                    }
                }
                DUMP_HANDLER_WHAT_SYNC_RESOURCE_DONE -> {
                    checkLastFileSyncDone()
                }
                else -> { }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // MMKV must be initialised before defaultMMKV; a null root dir means it has not been
        // initialised in this process yet.
        if (MMKV.getRootDir() == null) {
            MMKV.initialize(this)
        }
        val mmkv = MMKV.defaultMMKV()
        // Each service start clears the mobile-traffic permission, so isUseMobileTraffic reports
        // true on any non-wifi network until this key is set to true again.
        mmkv?.encode("global_mobile_traffic_key", false)
        // In-memory state is reset before reStoreLastDumpTask rebuilds it from saved data.
        concurrencyGetBaiduCloudListCount = 0
        concurrencyGetBaiduDownloadUrlCount = 0
        dumpCheckFolderQueue.clear()
        dumpFailureQueue.clear()
        dumpFileCheckSuccessQueue.clear()
        baiduDownloadUrlQueue.clear()
        dumpDataPool.clear()
        downloadTaskMap.clear()
        downloadingCountMap.clear()
        lastDumpRemainMap.clear()
        transportChangeObservers.clear()
        reStoreLastDumpTask()
    }

    /**
     * The same binder object is handed to every client.
     */
    override fun onBind(intent: Intent?): IBinder {
        return dumpBinder
    }

    override fun onDestroy() {
        // Saves the pool, the task map and the failures so that reStoreLastDumpTask and
        // loadDumpData can rebuild them on the next start.
        DumpDataManager.saveDumpData(dumpDataPool)
        DumpDataManager.saveLastDownloadTask(downloadTaskMap)
        DumpDataManager.saveLastDumpFailureData(dumpFailureMap)
        super.onDestroy()
    }

    /**
     * Reached through message 104, often delayed by DUMP_MIN_TIME_GAP. It marks the sync as done
     * and reports the task count only when isLastFileSyncDone finds all three pipeline queues
     * empty; otherwise it does nothing.
     */
    internal fun checkLastFileSyncDone() {
        if (dumpBinder.isLastFileSyncDone()) {
            DumpDataManager.dumpDataSyncDone(true)
            dumpObserver?.syncResourceDone(false)
            updateTransportCount(downloadTaskMap.size)
        }
    }

    /**
     * Called from dumpSuccess when a top-level item (deep 0) finishes, so observers reload the
     * root listing.
     */
    internal fun refreshRootData() {
        for (observer in transportChangeObservers) {
            observer.onRefreshTransportData()
        }
    }

    private fun updateTransportCount(transportCount: Int) {
        for (observer in transportChangeObservers) {
            observer.updateTransportCount(transportCount)
        }
    }

    /**
     * Only removes the in-memory entry; callers save the map afterwards.
     */
    private fun removeDumpFailureData(fsId: Long) {
        if (dumpFailureMap.containsKey(fsId)) {
            dumpFailureMap.remove(fsId)
        }
    }

    /**
     * Rebuilds downloadTaskMap on an IO coroutine from the tasks saved last time. Each item gets a
     * fresh task and listener and is cancelled right away, so nothing transfers until a start
     * call. Items that were downloading, uploading or paused come back as waiting.
     */
    private fun reStoreLastDumpTask() {
        CoroutineScope(Dispatchers.IO).launch {
            val lastDownloadData: ArrayList<BaiduCloudData> = DumpDataManager.getLastDownloadData()
            val mmkv = MMKV.defaultMMKV()
            // The saved key is cleared once read; the rebuilt map is saved again later by
            // saveLastDownloadTask.
            mmkv?.encode("last_transport_data_key", "")
            for (data in lastDownloadData) {
                // paused (4), downloading (2) or uploading (3) tasks go back to waiting (1)
                if (data.transportStatus == 4 || data.transportStatus == 2 || data.transportStatus == 3) {
                    data.transportStatus = 1
                }
                val downloadTask = DownloadManager.getDownloadTask(this@CloudDriveDumpService, data)
                // Progress is reset from the task's state on disk before the listener is bound, so
                // the first callbacks start from that state.
                DumpDataManager.resetProgressInfo(downloadTask, data)
                val listener = CloudDriveTransportListener(this@CloudDriveDumpService)
                downloadTaskMap[data.fsId] = Triple(data, downloadTask, listener)
                listener.bind(downloadTask, data)
                downloadTask.cancel()
            }
            // Observers get the restored count before any remaining dump items are sent through
            // the pipeline again.
            updateTransportCount(downloadTaskMap.size)
            dumpLastRemainData(lastDownloadData)
        }
    }

    /**
     * Items saved in the pool but not among the restored tasks, as chosen by
     * getLastRemainDumpData, go back through createFolderAndDumpCheck one by one with their stored
     * depth and parent data, so each rejoins the pipeline at its old level.
     */
    private fun dumpLastRemainData(lastDownloadingData: ArrayList<BaiduCloudData>) {
        val lastRemainDumpData = DumpDataManager.getLastRemainDumpData(lastDownloadingData)
        val mmkv = MMKV.defaultMMKV()
        // The pool key is cleared because createFolderAndDumpCheck saves the pool again for every
        // item it receives.
        mmkv?.encode("all_dump_data_key", "")
        if (!lastRemainDumpData.isNullOrEmpty()) {
            for (data in lastRemainDumpData) {
                lastDumpRemainMap[data.fsId] = data
            }
        }
        // Collecting into a map keyed by fsId means an fsId listed twice is sent through only
        // once.
        if (lastDumpRemainMap.isNotEmpty()) {
            for (entry in lastDumpRemainMap.entries) {
                val list: ArrayList<BaiduCloudData> = ArrayList()
                list.add(entry.value)
                createFolderAndDumpCheck(list, entry.value.deep, entry.value.parentFolderFsId, entry.value.parentFolderName, entry.value.parentFolderPath, entry.value.parentFolderParentFsId)
            }
            lastDumpRemainMap.clear()
        }
    }

    /**
     * Drains baiduDownloadUrlQueue on an IO coroutine, creating one task per item. A status of 0
     * becomes 1 (waiting), or 4 if pause-all is set. The task is registered, cancelled so it stays
     * idle, stamped with its creation time and sent to the observer as type 202. The map and pool
     * are saved before a start is tried.
     */
    internal fun loopTransportingData() {
        while (baiduDownloadUrlQueue.isNotEmpty()) {
            val data: BaiduCloudData = baiduDownloadUrlQueue.take()
            if (data.transportStatus == 0) {
                data.transportStatus = 1
            }
            val mmkv: MMKV? = MMKV.defaultMMKV()
            if (mmkv?.decodeBool("is_pause_all_key", false) == true) {
                data.transportStatus = 4
            }
            // Storing under the same fsId replaces any earlier entry for it; the url-success path
            // only queues items that are not yet in downloadTaskMap.
            val downloadTask = DownloadManager.getDownloadTask(this@CloudDriveDumpService, data)
            val listener = CloudDriveTransportListener(this@CloudDriveDumpService)
            downloadTaskMap[data.fsId] = Triple(data, downloadTask, listener)
            this.updateTransportCount(downloadTaskMap.size)
            listener.bind(downloadTask, data)
            downloadTask.cancel()
            data.taskCreateTime = System.currentTimeMillis()
            val json = gson.toJson(data)
            refreshTransportInfo(202, json)
            DumpDataManager.saveLastDownloadTask(downloadTaskMap)
            DumpDataManager.saveDumpData(dumpDataPool)
            // Called after every added task; it does nothing while two tasks hold slots or
            // pause-all is set.
            startParallelDownload()
        }
    }

    /**
     * Maps each failed item's dumpStatus to a failure transportStatus and message before sending
     * it as type 200. For example, 315 gives 6 with the over-200M message, and 314 keeps 5 with
     * the subtitle message. Any unlisted code gives 5 with an empty message.
     */
    internal fun loopDumpFailureData() {
        while (dumpFailureQueue.isNotEmpty()) {
            val data: BaiduCloudData = dumpFailureQueue.take()
            val dumpStatus: Int = data.dumpStatus
            var dumpFailureReason = 5
            var errorInfo = ""
            when (dumpStatus) {
                316 -> {
                    errorInfo = "当前文件超过6层目录, 无法转存"
                    dumpFailureReason = 6
                }

                315 -> {
                    errorInfo = "文件超过200M, 无法转存"
                    dumpFailureReason = 6
                }

                314 -> {
                    errorInfo = "无匹配的音频，无法单独转存字幕"
                }

                317 -> {
                    errorInfo = "云盘存储空间不足，无法转存"
                    dumpFailureReason = 6
                }

                else -> { }
            }
            data.transportStatus = dumpFailureReason
            data.dumpErrorReason = errorInfo
            val json = gson.toJson(data)
            refreshTransportInfo(200, json)
        }
    }

    @Synchronized
    private fun refreshTransportInfo(type: Int, dataInfo: String) {
        when(type) {
            202 -> {
                dumpObserver?.refreshTransportInfo(dataInfo)
            }

            201 -> {
                dumpObserver?.refreshDownloadingInfo(dataInfo)
            }

            200 -> {
                dumpObserver?.refreshFailureInfo(dataInfo)
            }

            else -> { }
        }
    }

    /**
     * Calls startNexDownloadTask twice so both slots can fill from empty. For example, with 0
     * running and fsIds 5, 7 and 9 waiting, the first call starts 5 and the second starts 7. With
     * one already running, the second call finds two slots taken and returns. Nothing starts while
     * pause-all is set.
     */
    @Synchronized
    private fun startParallelDownload() {
        val mmkv = MMKV.defaultMMKV()
        if (!downloadTaskMap.isEmpty() && mmkv?.decodeBool("is_pause_all_key", false) != true) {
            if (downloadingCountMap.size < DOWNLOAD_TASK_CONCURRENCY_COUNT) {
                startNexDownloadTask()
                startNexDownloadTask()
            }
        }
    }

    /**
     * Sorts a copy of the map by fsId in ascending order and starts the first waiting (status 1)
     * entry, so waiting tasks start in fsId order, not insertion order. startDownloadTask moves
     * that entry off status 1, so a second call picks another entry.
     */
    @Synchronized
    private fun startNexDownloadTask() {
        if (!downloadTaskMap.isEmpty() && downloadingCountMap.size < DOWNLOAD_TASK_CONCURRENCY_COUNT) {
            val sortedMap = LinkedHashMap<Long, Triple<BaiduCloudData, DownloadTask, CloudDriveTransportListener>>().apply {
                downloadTaskMap.entries.sortedBy { it.key}.forEach { put(it.key, it.value) }
            }
            for (entry in sortedMap.entries) {
                if (entry.value.first.transportStatus == 1) {
                    dumpBinder.startDownloadTask(false, entry.value.first.fsId)
                    return
                }
            }
        }
    }

    /**
     * Either condition sets pause-all. Cellular use without permission notifies only the first
     * transport observer and the dump observer, and low cache space notifies the dump observer;
     * both can happen in one call.
     */
    private fun checkIsUseMobileTrafficOrCacheSizeIsEnough() {
        val mmkv =  MMKV.defaultMMKV()
        if (isUseMobileTraffic()) {
            mmkv?.encode("is_pause_all_key", true)
            if (transportChangeObservers.isNotEmpty()) {
                transportChangeObservers.first().mobileTrafficNotify(true, 0)
            }
            dumpObserver?.mobileTrafficNotify(true, 0)
        }
        if (CloudDriveFileUtil.isCacheSizeNotEnough(this@CloudDriveDumpService)) {
            mmkv?.encode("is_pause_all_key", true)
            dumpObserver?.memoryNotEnoughNotify()
        }
    }

    /**
     * Runs on IO in three steps. It re-sorts and normalises the cached tasks and publishes them as
     * type 201. It merges saved failures and queues them all for reporting. It then reads the
     * pending request in transport_data_key and sends entries that are not already tasks into
     * createFolderAndDumpCheck.
     */
    private fun loadDumpData() {
        CoroutineScope(Dispatchers.IO).launch {
            val mmkv = MMKV.defaultMMKV()
            val cacheDataList = ArrayList<BaiduCloudData>()
            if (!downloadTaskMap.isNullOrEmpty()) {
                val sortedMap = LinkedHashMap<Long, Triple<BaiduCloudData, DownloadTask, CloudDriveTransportListener>>().apply {
                    downloadTaskMap.entries.sortedBy { it.key }.forEach { put(it.key, it.value) }
                }
                // A LinkedHashMap keeps insertion order, so clearing and refilling from the sorted
                // copy reorders it by fsId.
                downloadTaskMap.clear()
                downloadTaskMap.putAll(sortedMap)
                val isPauseAll = mmkv?.decodeBool("is_pause_all_key", false)?: false
                synchronized(downloadTaskMap) {
                    for (entry in downloadTaskMap.entries)  {

                        if (entry.value.first.transportStatus == 0) {
                            entry.value.first.transportStatus = 1
                        }
                        if (isPauseAll) {
                            entry.value.first.transportStatus = 4
                        }

                        // A task is also shown paused when cellular use is not allowed or cache
                        // space is low, even if pause-all was not set.
                        if (isUseMobileTraffic() || CloudDriveFileUtil.isCacheSizeNotEnough(this@CloudDriveDumpService)) {
                            entry.value.first.transportStatus = 4
                        }
                        cacheDataList.add(entry.value.first)
                    }
                }
                updateTransportCount(downloadTaskMap.size)
                checkIsUseMobileTrafficOrCacheSizeIsEnough()
                val json = gson.toJson(cacheDataList)
                refreshTransportInfo(201, json)
                DumpDataManager.saveLastDownloadTask(downloadTaskMap)
                DumpDataManager.saveDumpData(dumpDataPool)
            }

            // A TypeToken keeps the generic list type that Gson needs to build
            // ArrayList<BaiduCloudData>.
            val type : Type = object : TypeToken<ArrayList<BaiduCloudData?>?>() {}.type
            val lastDumpFailureData = DumpDataManager.getLastDumpFailureData()
            val list: ArrayList<BaiduCloudData> = lastDumpFailureData
            if (!list.isNullOrEmpty()) {
                for (data in list) {
                    if (!dumpFailureMap.containsKey(data.fsId)) {
                        dumpFailureMap[data.fsId] = data
                        DumpDataManager.saveLastDumpFailureData(dumpFailureMap)
                    }
                }
            }

            // Every recorded failure is queued, so the observer receives the full failure list
            // after a load.
            if (!dumpFailureMap.isNullOrEmpty()) {
                for (entry in dumpFailureMap.entries) {
                    dumpFailureQueue.add(entry.value)
                }
            }

            val dumpDataJson = mmkv?.decodeString("transport_data_key")
            // With no pending request, the load ends here. With no tasks either, sync is reported
            // done at once. Otherwise the drain check runs now and the failure report follows
            // after 100 ms.
            if (TextUtils.isEmpty(dumpDataJson)) {
                if (downloadTaskMap.isNullOrEmpty()) {
                    dumpObserver?.syncResourceDone(true)
                    handler.sendEmptyMessage(DUMP_HANDLER_WHAT_REFRESH_DUMP_FAILURE_COUNT)
                } else {
                    handler.sendEmptyMessage(DUMP_HANDLER_WHAT_SYNC_RESOURCE_DONE)
                    handler.sendEmptyMessageDelayed(DUMP_HANDLER_WHAT_REFRESH_DUMP_FAILURE_COUNT, 100)
                }
                startParallelDownload()
                return@launch
            }
            handler.sendEmptyMessage(DUMP_HANDLER_WHAT_REFRESH_DUMP_FAILURE_COUNT)
            // The key is cleared after it is read, so the same request is not processed again on
            // the next load.
            mmkv?.encode("transport_data_key", "")
            val dumpDataList: ArrayList<BaiduCloudData> = gson.fromJson(dumpDataJson, type)
            val dumpDiffList = ArrayList<BaiduCloudData>()
            // Drops request entries that already exist as cached tasks. For example, cached fsIds
            // {1, 2} and requested {2, 3} leave {3}.
            if (dumpDataList.isNotEmpty() && cacheDataList.isNotEmpty()) {
                val cacheMap = HashMap<Long, BaiduCloudData>()
                for (data in cacheDataList) {
                    cacheMap[data.fsId] = data
                }
                // keep only the entries that are not already cached as download tasks
                val repeatList = ArrayList<BaiduCloudData>()
                for (data in dumpDataList) {
                    if (!cacheMap.containsKey(data.fsId)) {
                        repeatList.add(data)
                    }
                }
                dumpDiffList.addAll(repeatList)
            }
            // With no cached tasks every requested entry is new; if nothing remains, only the
            // delayed drain check is scheduled.
            if (cacheDataList.isEmpty()) {
                dumpDiffList.addAll(dumpDataList)
            }
            if (dumpDiffList.isNotEmpty()) {
                createFolderAndDumpCheck(dumpList = dumpDiffList)
            } else {
                handler.sendEmptyMessageDelayed(DUMP_HANDLER_WHAT_SYNC_RESOURCE_DONE, DUMP_MIN_TIME_GAP)
            }
        }
    }

    /**
     * Each listener callback returns early for a paused (4) task, so late events after a pause
     * cannot change its state.
     */
    override fun downloadConnected(fsId: Long, maxProgress: Int) {
        if (downloadTaskMap.get(fsId)?.first?.transportStatus == 4) {
            return
        }
        downloadTaskMap.get(fsId)?.first?.maxProgress = maxProgress
        // The first connection moves the task to status 2.
        downloadTaskMap.get(fsId)?.first?.transportStatus = 2
        dumpObserver?.downloadConnected(fsId, maxProgress)
    }

    /**
     * Copies speed, progress text and progress onto the item so later serialisation and restores
     * carry them.
     */
    override fun downloadProgress(fsId: Long, speed: String, progressInfo: String, progress: Int) {
        if (downloadTaskMap.get(fsId)?.first?.transportStatus == 4) {
            return
        }
        downloadTaskMap.get(fsId)?.first?.speed = speed
        downloadTaskMap.get(fsId)?.first?.progressInfo = progressInfo
        downloadTaskMap.get(fsId)?.first?.progress = progress
        downloadTaskMap.get(fsId)?.first?.transportStatus = 2
        dumpObserver?.downloadProgress(fsId, speed, progressInfo, progress)
    }

    /**
     * Marks the local download finished (status 3), sets pool status 309 and saves both maps, so a
     * restart still sees a completed file.
     */
    override fun downloadCompleted(fsId: Long, maxProcess: Int, downloadCompletedProgress: Int) {
        if (downloadTaskMap.get(fsId)?.first?.transportStatus == 4) {
            return
        }
        downloadTaskMap.get(fsId)?.first?.transportStatus = 3
        dumpObserver?.downloadCompleted(fsId, maxProcess, downloadCompletedProgress)
        val data = dumpDataPool.get(fsId)
        data?.dumpStatus = 309
        DumpDataManager.saveLastDownloadTask(downloadTaskMap)
        DumpDataManager.saveDumpData(dumpDataPool)
    }

    /**
     * Records the upload progress, sets pool status 311 and saves the pool.
     */
    override fun uploadSuccess(fsId: Long, maxProcess: Int, uploadProgress: Int) {
        if (downloadTaskMap.get(fsId)?.first?.transportStatus == 4) {
            return
        }
        downloadTaskMap.get(fsId)?.first?.progress = uploadProgress
        downloadTaskMap.get(fsId)?.first?.transportStatus = 3
        dumpObserver?.uploadSuccess(fsId, maxProcess, uploadProgress)
        val data = dumpDataPool.get(fsId)
        data?.dumpStatus = 311
        DumpDataManager.saveDumpData(dumpDataPool)
    }

    /**
     * Final success for one item. The root is refreshed when either copy of the item has deep 0.
     * The cached file named by fsId is deleted and the item is removed from the three maps.
     * Removing it from downloadingCountMap before startParallelDownload frees its slot for the
     * next waiting task.
     */
    override fun dumpSuccess(fsId: Long) {
        if (downloadTaskMap.get(fsId)?.first?.transportStatus == 4) {
            return
        }
        if (dumpDataPool.containsKey(fsId) && dumpDataPool.get(fsId)?.deep == 0) {
            refreshRootData()
        } else {
            if (downloadTaskMap.containsKey(fsId)) {
                val data = downloadTaskMap.get(fsId)
                if (data != null) {
                    if (data.first.deep == 0) {
                        refreshRootData()
                    }
                }
            }
        }
        val filePath = CloudDriveFileUtil.getCacheFile(this@CloudDriveDumpService).path +  File.separator + fsId
        CloudDriveFileUtil.deleteFile(filePath)
        if (downloadTaskMap.containsKey(fsId)) {
            downloadTaskMap.remove(fsId)
        }
        if (downloadingCountMap.containsKey(fsId)) {
            downloadingCountMap.remove(fsId)
        }
        if (dumpDataPool.containsKey(fsId)) {
            dumpDataPool.remove(fsId)
        }
        startParallelDownload()
        dumpObserver?.dumpSuccess(fsId)
        updateTransportCount(downloadTaskMap.size)
        DumpDataManager.saveLastDownloadTask(downloadTaskMap)
        DumpDataManager.saveDumpData(dumpDataPool)
    }

    /**
     * Maps the server error code to a status. -2 on an .lrc name gives 314, 3104 gives 317, -300
     * gives 308 and -301 gives 310, both on the pool item only, and anything else, including a
     * null error, gives 312. The task's own item keeps 312 unless it got 314 or 317. That item is
     * what is queued as the failure.
     */
    override fun dumpError(fsId: Long, error: CloudDriveServerException?) {
        if (downloadTaskMap.get(fsId)?.first?.transportStatus == 4) {
            return
        }
        val dumpTaskData = downloadTaskMap.get(fsId)?.first
        val errorCode: Int? = error?.errorCode
        dumpTaskData?.dumpStatus = 312
        if (errorCode != null && errorCode == -2) {
            val name = dumpTaskData?.serverFilename ?: ""
            if (CloudDriveFileUtil.isLrcFile(name)) {
                dumpDataPool.get(fsId)?.dumpStatus = 314
                dumpTaskData?.dumpStatus = 314
            }
        } else if (errorCode != null && errorCode == 3104) {
            dumpDataPool.get(fsId)?.dumpStatus = 317
            dumpTaskData?.dumpStatus = 317
        } else if (errorCode != null && errorCode == -300) {
            dumpDataPool.get(fsId)?.dumpStatus = 308
        } else if (errorCode != null && errorCode == -301) {
            dumpDataPool.get(fsId)?.dumpStatus = 310
        } else {
            dumpDataPool.get(fsId)?.dumpStatus = 312
        }
        // The slot is freed and the next waiting task is started before the failure is queued and
        // reported.
        if (downloadTaskMap.containsKey(fsId)) {
            downloadTaskMap.remove(fsId)
        }
        if (downloadingCountMap.containsKey(fsId)) {
            downloadingCountMap.remove(fsId)
        }
        updateTransportCount(downloadTaskMap.size)
        startParallelDownload()
        dumpObserver?.dumpError(fsId)
        onDumpTaskError(dumpTaskData)
        DumpDataManager.saveLastDownloadTask(downloadTaskMap)
        DumpDataManager.saveDumpData(dumpDataPool)
    }

    /**
     * A null item, or an fsId already recorded, is ignored, so the first failure recorded for an
     * fsId is the one kept and reported.
     */
    internal fun addDumpFailureData(dumpFailureData: BaiduCloudData?) {
        if (dumpFailureData != null && !dumpFailureMap.containsKey(dumpFailureData.fsId)) {
            dumpFailureMap[dumpFailureData.fsId] = dumpFailureData
            dumpFailureQueue.add(dumpFailureData)
            DumpDataManager.saveLastDumpFailureData(dumpFailureMap)
        }
    }

    /**
     * Records the failure, saves the pool and asks the handler to report queued failures.
     */
    private fun onDumpTaskError(dumpFailureData: BaiduCloudData?) {
        addDumpFailureData(dumpFailureData)
        DumpDataManager.saveDumpData(dumpDataPool)
        handler.sendEmptyMessage(DUMP_HANDLER_WHAT_REFRESH_DUMP_FAILURE_COUNT)
    }

    /**
     * True only when a network is up, it is not wifi, and mobile traffic has not been allowed. If
     * MMKV is null the flag is null, the comparison fails, and the result is false.
     */
    private fun isUseMobileTraffic(): Boolean {
        val mmkv = MMKV.defaultMMKV()
        val isUseMobileTraffic: Boolean? = mmkv?.decodeBool("global_mobile_traffic_key", false)
        return NetworkUtils.isNetworkAvailable(this@CloudDriveDumpService) && !NetworkUtils.isConnectWifi(this@CloudDriveDumpService) && isUseMobileTraffic == false
    }

    /**
     * Entry point of the pipeline for a batch at one depth. At deep 5 the whole batch fails with
     * 316 and no request is made. Otherwise each item gets its parent data, deep and folderDeep,
     * then goes into the pool. Large non-mp4 files fail with 315, other files go to the file
     * check, and folders go to listing and folder creation.
     */
    fun createFolderAndDumpCheck(dumpList: ArrayList<BaiduCloudData>?, deep: Int = 0, parentFolderFsId: Long? = null, parentFolderName: String? = "", parentFolderPath: String? = "", parentFolderParentFsId: Long? = null) {
        if (deep == 5) {
            if (dumpList != null) {
                for (data in dumpList) {
                    data.dumpStatus = 316
                    addDumpFailureData(data)
                }
            }
            handler.sendEmptyMessage(DUMP_HANDLER_WHAT_REFRESH_DUMP_FAILURE_COUNT)
            handler.sendEmptyMessageDelayed(DUMP_HANDLER_WHAT_SYNC_RESOURCE_DONE, DUMP_MIN_TIME_GAP)
            return
        }
        if (dumpList == null) { return }
        checkIsUseMobileTrafficOrCacheSizeIsEnough()
        // Marks the sync as not done before new work is added, so a later 104 check can report it
        // done again.
        DumpDataManager.dumpDataSyncDone(false)
        val folderInfoList = JSONArray()
        val fileInfoList = JSONArray()
        var isDumpLimit = false
        // folderDeep is one less than deep but not below 0: deep 2 gives 1, and deep 0 or 1 gives
        // 0.
        val curFolderDeep = if (deep > 0) {
                                 deep - 1
                             } else {
                                 0
                             }
        for (data in dumpList) {
            data.parentFolderFsId = parentFolderFsId
            data.parentFolderName = parentFolderName
            data.parentFolderPath = parentFolderPath
            data.parentFolderParentFsId = parentFolderParentFsId
            data.deep = deep
            data.folderDeep = curFolderDeep
            when (data.isDir) {
                0 -> {
                    // A file fails when checkFileSizeIsLimit(size, 200, "M") is false, unless its
                    // name is an mp4.
                    if (!CloudDriveFileUtil.checkFileSizeIsLimit(data.size, 200, "M") && !CloudDriveFileUtil.isMp4File(data.serverFilename)) {
                        isDumpLimit = true
                        data.dumpStatus = 315
                        addDumpFailureData(data)
                    } else {
                        val fileJson = JSONObject()
                        fileJson.put("fsId", data.fsId)
                        fileInfoList.put(fileJson)
                    }
                }

                1 -> {
                    dumpCheckFolderQueue.add(data)
                    val folderJson = JSONObject()
                    folderJson.put("fsId", data.fsId)
                    folderJson.put("path", data.path)
                    folderJson.put("folderName", data.serverFilename)
                    folderInfoList.put(folderJson)
                }

                else -> { }
            }
            // Failed items are put in the pool too, and an fsId already present is overwritten
            // with this copy.
            dumpDataPool[data.fsId] = data
        }
        DumpDataManager.saveDumpData(dumpDataPool)
        // Starts listing any folders queued above; concurrencyGetBaiduCloudList returns at once if
        // the queue is empty.
        handler.sendEmptyMessage(DUMP_HANDLER_WHAT_REFRESH_SYNC_RESOURCE_PROGRESS)
        if (isDumpLimit) {
            handler.sendEmptyMessage(DUMP_HANDLER_WHAT_REFRESH_DUMP_FAILURE_COUNT)
        }
        // An empty JSON array becomes an empty string, which makes the batch method below return
        // without sending a request.
        val folderList = if (folderInfoList.length() > 0) {
                              folderInfoList.toString()
                         } else {
                              ""
                         }
        val fileList = if (fileInfoList.length() > 0) {
                             fileInfoList.toString()
                         } else {
                             ""
                         }

        batchCreateFolder(dumpList, folderList, deep, parentFolderFsId)
        batchDumpCheck(dumpList, fileList, curFolderDeep, parentFolderFsId)
    }

    /**
     * Sends one request for all folders of this batch when the bridge is ready; the result goes to
     * CloudDriveDumpServiceBatchCreateFolderCallback with the depth, this service and the batch.
     */
    private fun batchCreateFolder(dumpList: ArrayList<BaiduCloudData>, folderInfoList: String, deep: Int = 0, parentFolderFsId: Long? = null) {
        if (TextUtils.isEmpty(folderInfoList)) { return }
        if (CloudDriveBridge.isInit()) {
            batchCreateFolderTask.batchCreateFolder(CloudDriveBridge.bridge().userId, parentFolderFsId, deep, folderInfoList, CloudDriveDumpServiceBatchCreateFolderCallback(deep, this, dumpList))
        }
    }

    /**
     * Checks the batch's files in one request. Result status 1 gives 303 and queues the fsId for a
     * url, status 0 leaves the item unchanged, and any other status gives 302 and records a
     * failure if the item is in the pool. An empty or null result only saves the pool.
     */
    private fun batchDumpCheck(dumpList: ArrayList<BaiduCloudData>, fileInfoList: String, deep: Int = 0, parentFolderFsId: Long? = null) {
        if (TextUtils.isEmpty(fileInfoList)) { return }
        if (CloudDriveBridge.isInit()) {
            dumpCheckTask.dumpCheck(CloudDriveBridge.bridge().userId, parentFolderFsId, deep, fileInfoList, object : CloudDriveDumpCheckTask.DumpCheckCallback {

                override fun onCheckSuccess(t: DumpCheckData?) {
                    if (t != null && !t.list.isNullOrEmpty()) {
                        var hasDumpCheckData = false
                        var isDumpLimit = false
                        for (list in t.list) {
                            if (list.status == 1) {
                                hasDumpCheckData = true
                                dumpDataPool[list.fsId]?.dumpStatus = 303
                                dumpFileCheckSuccessQueue.add(list.fsId)
                            } else if (list.status != 0) {
                                val data = dumpDataPool[list.fsId]
                                data?.dumpStatus = 302
                                if (data != null) {
                                    isDumpLimit = true
                                    addDumpFailureData(data)
                                }
                            }
                        }
                        if (hasDumpCheckData) {
                            handler.sendEmptyMessage(DUMP_HANDLER_WHAT_REFRESH_BAIDU_DOWNLOAD_URL)
                        }
                        if (isDumpLimit) {
                            handler.sendEmptyMessage(DUMP_HANDLER_WHAT_REFRESH_DUMP_FAILURE_COUNT)
                        }
                        handler.sendEmptyMessageDelayed(DUMP_HANDLER_WHAT_SYNC_RESOURCE_DONE, DUMP_MIN_TIME_GAP)
                    }
                    DumpDataManager.saveDumpData(dumpDataPool)
                }

                // On error every item of dumpList, not only the files sent, is marked 302 and
                // recorded; items already recorded, such as 315 files, keep their first failure.
                override fun onCheckError(error: NetworkException?) {
                    for (data in dumpList) {
                        dumpDataPool[data.fsId]?.dumpStatus = 302
                        addDumpFailureData(data)
                    }
                    handler.sendEmptyMessage(DUMP_HANDLER_WHAT_REFRESH_DUMP_FAILURE_COUNT)
                    handler.sendEmptyMessageDelayed(DUMP_HANDLER_WHAT_SYNC_RESOURCE_DONE, DUMP_MIN_TIME_GAP)
                    DumpDataManager.saveDumpData(dumpDataPool)
                }
            })
        }
    }

    /**
     * Runs on the main thread through message 101. Because the cap is one, each call sends at most
     * one request, and its callback posts 101 again for the next id. If the bridge is not ready it
     * returns without taking an id, so the queue is kept.
     */
    internal fun concurrencyGetBaiduDownloadUrl() {
        while (dumpFileCheckSuccessQueue.isNotEmpty() && concurrencyGetBaiduDownloadUrlCount < DUMPED_CONCURRENCY_COUNT) {
            if (!CloudDriveBridge.isInit()) {
                return
            }
            concurrencyGetBaiduDownloadUrlCount += 1
            val dumpFileId = dumpFileCheckSuccessQueue.take()
            getBaiduDownloadUrlTask.getBaiduDownloadUrl(CloudDriveBridge.bridge().userId,  dumpFileId , object : CloudDriveGetBaiduDownloadUrlTask.GetBaiduDownloadUrlCallback {
                // A failed fetch marks the item 306, records it, and posts messages to keep the
                // other stages moving and to check for drain later.
                override fun onGetUrlError(error: NetworkException?) {
                    if (concurrencyGetBaiduDownloadUrlCount > 0) {
                        concurrencyGetBaiduDownloadUrlCount -= 1
                    }
                    val dumpFailureData = dumpDataPool.get(dumpFileId)
                    dumpFailureData?.dumpStatus = 306
                    addDumpFailureData(dumpFailureData)
                    handler.sendEmptyMessage(DUMP_HANDLER_WHAT_REFRESH_DUMP_TASK_STATUS)
                    handler.sendEmptyMessage(DUMP_HANDLER_WHAT_REFRESH_DUMP_FAILURE_COUNT)
                    handler.sendEmptyMessage(DUMP_HANDLER_WHAT_REFRESH_BAIDU_DOWNLOAD_URL)
                    handler.sendEmptyMessageDelayed(DUMP_HANDLER_WHAT_SYNC_RESOURCE_DONE, DUMP_MIN_TIME_GAP)
                    DumpDataManager.saveDumpData(dumpDataPool)
                }

                // Queues the item for a task with status 307 and its url, but only if it is in the
                // pool and is neither a task already nor a recorded failure; otherwise the url is
                // dropped.
                override fun onGetUrlSuccess(t: BaiduDownloadUrlData?) {
                        if (concurrencyGetBaiduDownloadUrlCount > 0) {
                            concurrencyGetBaiduDownloadUrlCount -= 1
                        }
                        handler.sendEmptyMessage(DUMP_HANDLER_WHAT_REFRESH_BAIDU_DOWNLOAD_URL)
                        if (t != null) {
                            val data = dumpDataPool.get(dumpFileId)
                            if (data != null && !downloadTaskMap.containsKey(data.fsId) && !dumpFailureMap.containsKey(data.fsId)) {
                                data.dumpStatus = 307
                                data.downloadUrl = t.url.orEmpty()
                                baiduDownloadUrlQueue.add(data)
                                handler.sendEmptyMessage(DUMP_HANDLER_WHAT_REFRESH_DUMP_TASK_STATUS)
                            }
                        }
                        handler.sendEmptyMessageDelayed(DUMP_HANDLER_WHAT_SYNC_RESOURCE_DONE, DUMP_MIN_TIME_GAP)
                        DumpDataManager.saveDumpData(dumpDataPool)
                    }
                })
        }
    }

    /**
     * Takes one folder at a time and lists its path from page 0 with size 1000. Children get depth
     * folder.deep + 1, the folder as parent, and the folder's own parent as their grandparent.
     */
    internal fun concurrencyGetBaiduCloudList() {
        while (dumpCheckFolderQueue.isNotEmpty() && concurrencyGetBaiduCloudListCount < DUMPED_CONCURRENCY_COUNT) {
            if (!CloudDriveBridge.isInit()) {
                return
            }
            concurrencyGetBaiduCloudListCount += 1
            val folder = dumpCheckFolderQueue.take()
            getBaiduCloudList(CloudDriveBridge.bridge().userId, folder.path, 0, 1000, folder.deep + 1, folder.fsId, folder.serverFilename, folder.path, folder.parentFolderFsId)
        }
    }

    /**
     * On success the folder's pool item gets 305, the next folder is requested through message
     * 100, and the children go through createFolderAndDumpCheck. If hasMore is 1, page + 1 is
     * requested directly with the same size and parents, without raising the counter. On error the
     * folder gets 304 and is recorded as a failure.
     */
    fun getBaiduCloudList(userid: String, parentPath: String, page: Int, pageSize: Int, deep: Int? = 0, parentFolderFsId: Long? = null, parentFolderName: String? = "", parentFolderPath: String? = "", parentFolderParentFsId: Long? = null) {
        getBaiduDataListTask.getBaiduDataList(userid, parentPath, page, pageSize, deep, parentFolderFsId, parentFolderName, parentFolderPath, parentFolderParentFsId, object : CloudDriveGetBaiduDataListTask.GetBaiduDataListCallback {
            override fun onGetDataSuccess(deep: Int?, parentFolderFsId: Long?, parentFolderName: String?, parentFolderPath: String?, parentFolderParentFsId: Long?, t: BaiduCloudListData?) {
                if (concurrencyGetBaiduCloudListCount > 0) {
                    concurrencyGetBaiduCloudListCount -= 1
                }
                // A null parentFolderFsId, or a folder missing from the pool, skips the status
                // update.
                parentFolderFsId?.let { dumpDataPool[it] }?.dumpStatus = 305
                handler.sendEmptyMessage(DUMP_HANDLER_WHAT_REFRESH_SYNC_RESOURCE_PROGRESS)
                if (t != null) {
                    createFolderAndDumpCheck(dumpList = t.list, deep = deep?: 0, parentFolderFsId = parentFolderFsId, parentFolderName = parentFolderName,
                                                parentFolderPath = parentFolderPath, parentFolderParentFsId = parentFolderParentFsId)
                    if (t.hasMore == 1) {
                        getBaiduCloudList(userid, parentPath, page + 1, pageSize, deep, parentFolderFsId, parentFolderName, parentFolderPath, parentFolderParentFsId)
                    }
                }
                DumpDataManager.saveDumpData(dumpDataPool)
            }

            override fun onGetDataError(error: NetworkException?) {
                if (concurrencyGetBaiduCloudListCount > 0) {
                    concurrencyGetBaiduCloudListCount -= 1
                }
                val dumpFailureData = parentFolderFsId?.let { dumpDataPool[it] }
                dumpFailureData?.dumpStatus = 304
                addDumpFailureData(dumpFailureData)
                handler.sendEmptyMessage(DUMP_HANDLER_WHAT_REFRESH_DUMP_FAILURE_COUNT)
                handler.sendEmptyMessage(DUMP_HANDLER_WHAT_REFRESH_SYNC_RESOURCE_PROGRESS)
                DumpDataManager.saveDumpData(dumpDataPool)
            }
        })
    }

    /**
     * The AIDL interface given to clients by onBind; its methods act on the same maps, queues and
     * counters as the pipeline above.
     */
    private val dumpBinder = object : IDumpInterface.Stub() {
        override fun loadDumpTask() {
            loadDumpData()
        }

        // Each retried item has its progress and status reset and goes through
        // createFolderAndDumpCheck on its own, with its stored depth and parents, so it rejoins
        // the pipeline where it was; status 0 later becomes 1 in loopTransportingData.
        override fun addRetryData(retryInfo: String?) {
            if (TextUtils.isEmpty(retryInfo)) { return }
            val type : Type = object : TypeToken<ArrayList<BaiduCloudData?>?>() {}.type
            val retryList : ArrayList<BaiduCloudData> = gson.fromJson(retryInfo, type )
            if (!retryList.isNullOrEmpty()) {
                for (data in retryList) {
                    data.progress = 0
                    data.maxProgress = 0
                    data.speed = ""
                    data.progressInfo = ""
                    data.transportStatus = 0
                    val retryDataList: ArrayList<BaiduCloudData> = ArrayList()
                    retryDataList.add(data)
                    createFolderAndDumpCheck(retryDataList, data.deep, data.parentFolderFsId, data.parentFolderName, data.parentFolderPath, data.parentFolderParentFsId)
                }
            }
        }

        // Cancels the OkDownload task, removes the fsId from every map including failures, saves
        // them, and lets another waiting task take the freed slot.
        override fun removeDumpTask(fsId: Long) {
            if (downloadTaskMap.containsKey(fsId)) {
                downloadTaskMap.get(fsId)?.second?.cancel()
                downloadTaskMap.remove(fsId)
                updateTransportCount(downloadTaskMap.size)
                DumpDataManager.saveLastDownloadTask(downloadTaskMap)
            }
            if (downloadingCountMap.containsKey(fsId)) {
                downloadingCountMap.remove(fsId)
            }
            if (dumpDataPool.containsKey(fsId)) {
                dumpDataPool.remove(fsId)
            }
            startParallelDownload()
            removeDumpFailureData(fsId)
            DumpDataManager.saveLastDumpFailureData(dumpFailureMap)
            DumpDataManager.saveDumpData(dumpDataPool)
        }

        // The batch form of removeDumpTask; it saves once and starts waiting tasks only after all
        // entries are removed.
        override fun removeDumpTasks(removeTasksInfo: String?) {
            if (TextUtils.isEmpty(removeTasksInfo)) { return }
            val type : Type = object : TypeToken<ArrayList<BaiduCloudData?>?>() {}.type
            val removeTaskList : ArrayList<BaiduCloudData> = gson.fromJson(removeTasksInfo, type )
            if (removeTaskList.isNullOrEmpty()) {
                return
            }
            for (data in removeTaskList) {
                if (downloadTaskMap.containsKey(data.fsId)) {
                    downloadTaskMap.get(data.fsId)?.second?.cancel()
                    downloadTaskMap.remove(data.fsId)
                }
                if (downloadingCountMap.containsKey(data.fsId)) {
                    downloadingCountMap.remove(data.fsId)
                }
                if (dumpDataPool.containsKey(data.fsId)) {
                    dumpDataPool.remove(data.fsId)
                }
                removeDumpFailureData(data.fsId)
            }
            updateTransportCount(downloadTaskMap.size)
            DumpDataManager.saveLastDownloadTask(downloadTaskMap)
            DumpDataManager.saveLastDumpFailureData(dumpFailureMap)
            DumpDataManager.saveDumpData(dumpDataPool)
            startParallelDownload()
        }

        // Start all marks every task waiting, empties the slots and fills up to two in fsId order.
        // A single start needs a known fsId and a free slot. A running task is cancelled and its
        // listener paused before it takes the slot again.
        override fun startDownloadTask(isStartAll: Boolean, fsId: Long) {
            if (downloadTaskMap.isEmpty()) {
                return
            }
            if (isStartAll) {
                for (entry in downloadTaskMap.entries) {
                    entry.value.first.transportStatus = 1
                }
                downloadingCountMap.clear()
                startParallelDownload()
            } else {
                if (downloadTaskMap.contains(fsId) && downloadingCountMap.size < DOWNLOAD_TASK_CONCURRENCY_COUNT) {
                    val downloadTask = downloadTaskMap.get(fsId)?.second ?: return
                    if (OkDownload.with().downloadDispatcher().isRunning(downloadTask)) {
                        downloadTask.cancel()
                        downloadTaskMap.get(fsId)?.third?.pause()
                    }
                    downloadingCountMap.put(fsId, downloadTask)
                    var isCompletedDownloadFile = StatusUtil.isCompleted(downloadTask)
                    // A download already complete on disk with a known max progress goes straight
                    // to upload (status 3); otherwise the task is marked 2 and enqueued with its
                    // listener.
                    var progress = downloadTaskMap.get(fsId)?.first?.maxProgress ?: 0
                    // an already downloaded file only needs the upload step
                    if (progress > 0 && isCompletedDownloadFile) {
                        if (downloadTask.file?.isFile == true && downloadTask.file?.exists() == true) {
                            downloadTaskMap.get(fsId)?.first?.transportStatus = 3
                            downloadTaskMap.get(fsId)?.third?.upload(true, downloadTask, progress, downloadTaskMap.get(fsId)?.first)
                            return
                        }
                    }
                    downloadTaskMap.get(fsId)?.first?.transportStatus = 2
                    downloadTaskMap.get(fsId)?.third?.let { downloadTask.enqueue(it) }
                }
            }
        }

        // Pause all empties the slots, marks every task 4, pauses each listener and cancels all
        // tasks in one dispatcher call. A single pause frees that slot, cancels the task, marks it
        // 4 and starts the next waiting task; status 4 makes the listener callbacks above ignore
        // late events.
        override fun pauseDownloadTask(isPauseAll: Boolean, fsId: Long) {
            if (downloadTaskMap.isEmpty()) {
                return
            }
            if (isPauseAll) {
                downloadingCountMap.clear()
                val downloadTasks = downloadTaskMap.values.toTypedArray()
                val toCancelTask = arrayOfNulls<DownloadTask>(downloadTasks.size)
                var i = 0
                for (task in downloadTasks) {
                    task.first.transportStatus = 4
                    toCancelTask[i++] = task.second
                    task.third.pause()
                }
                OkDownload.with().downloadDispatcher().cancel(toCancelTask)
            } else {
                if (downloadTaskMap.containsKey(fsId)) {
                    val task = downloadTaskMap.get(fsId)?.second
                    if (downloadingCountMap.containsKey(fsId)) {
                        downloadingCountMap.remove(fsId)
                    }
                    task?.cancel()
                    downloadTaskMap.get(fsId)?.first?.transportStatus = 4
                    downloadTaskMap.get(fsId)?.third?.pause()
                    startParallelDownload()
                }
            }
        }

        // Clears every saved key and the pause flag, cancels and clears all tasks, disposes the
        // four helpers' pending requests, and empties every queue and map. The counters are reset
        // to 0 so the next listing and url fetch can start, then done and a count of 0 are
        // reported.
        override fun clearDumpTask() {
            val mmkv = MMKV.defaultMMKV()
            mmkv?.encode("last_transport_data_key", "")
            mmkv?.encode("transport_data_key", "")
            mmkv?.encode("transport_failure_data_key", "")
            mmkv?.encode("all_dump_data_key", "")
            mmkv?.encode("is_pause_all_key", false)
            if (!downloadTaskMap.isNullOrEmpty()) {
                for (entry in downloadTaskMap.entries) {
                    entry.value.second.cancel()
                    entry.value.third.clear()
                }
            }
            downloadingCountMap.clear()
            lastDumpRemainMap.clear()
            batchCreateFolderTask.batchCreateFolderDisposable?.dispose()
            dumpCheckTask.dumpCheckDisposable?.dispose()
            getBaiduDownloadUrlTask.getBaiduDownloadUrlDisposable?.dispose()
            getBaiduDataListTask.getBaiduDataListDisposable?.dispose()

            dumpFileCheckSuccessQueue.clear()
            dumpCheckFolderQueue.clear()
            baiduDownloadUrlQueue.clear()
            dumpFailureQueue.clear()
            downloadTaskMap.clear()
            dumpFailureMap.clear()
            dumpDataPool.clear()

            concurrencyGetBaiduCloudListCount = 0
            concurrencyGetBaiduDownloadUrlCount = 0
            dumpObserver?.syncResourceDone(true)
            updateTransportCount(0)
        }

        // True when no folder waits for listing, no checked file waits for a url and no url waits
        // for a task; requests already in flight are not part of this test.
        override fun isLastFileSyncDone(): Boolean {
            return dumpCheckFolderQueue.isEmpty() && dumpFileCheckSuccessQueue.isEmpty() && baiduDownloadUrlQueue.isEmpty()
        }

        // False for an unknown fsId; otherwise OkDownload decides from the task's stored state.
        override fun isDownloadComplete(fsId: Long): Boolean {
            if (!downloadTaskMap.containsKey(fsId)) {
                return false
            }
            val task = downloadTaskMap.get(fsId)?.second ?: return false
            return StatusUtil.isCompleted(task)
        }

        // When both slots are taken and this task is downloading, uploading or paused, it is reset
        // to waiting (1) and true is returned. For example, with slots {10, 11} and task 12 at
        // status 4, task 12 becomes 1 and the result is true; any other case returns false without
        // changes.
        override fun isDownloadingTaskSaturation(fsId: Long): Boolean {
            if (downloadTaskMap.containsKey(fsId)) {
                if (downloadingCountMap.size >= DOWNLOAD_TASK_CONCURRENCY_COUNT) {
                    val isDownloading = downloadTaskMap.get(fsId)?.first?.transportStatus == 2
                    val isUploading = downloadTaskMap.get(fsId)?.first?.transportStatus == 3
                    val isPause = downloadTaskMap.get(fsId)?.first?.transportStatus == 4
                    if (isDownloading || isUploading || isPause) {
                        downloadTaskMap.get(fsId)?.first?.transportStatus = 1
                        return true
                    }
                    return false
                } else {
                    return false
                }
            }
            return false
        }

        // Replaces any earlier dump observer.
        override fun registerDumpObserver(observer: IDumpObserver?) {
            dumpObserver = observer
        }

        // Clears the observer whatever argument is passed.
        override fun unregisterDumpObserver(observer: IDumpObserver?) {
            dumpObserver = null
        }

        // Observers are kept in registration order; the same observer added twice is notified
        // twice.
        override fun registerTransportCountObserver(observer: ITransportChangeObserver?) {
            if (observer != null) {
                transportChangeObservers.add(observer)
            }
        }

        override fun unregisterTransportCountObserver(observer: ITransportChangeObserver?) {
            if (observer != null) {
                transportChangeObservers.remove(observer)
            }
        }
    }
}
