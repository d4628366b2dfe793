/*
 * Saves transfer state to the default MMKV store as Gson JSON lists, so it survives a restart. The
 * store holds the downloading files, the failed files, the full dump pool and a sync-done flag,
 * each under its own key. After a restart, getLastDownloadData and getLastDumpFailureData read
 * back the first two lists, and getLastRemainDumpData removes them from the stored pool to find
 * the work still pending. Once dumpDataSyncDone(true) has been stored, the pool key is cleared
 * instead of being used. resetProgressInfo works on its own and fills a file's progress fields
 * from the OkDownload info for its task.
 */
package com.youdao.cloud.drive.page.transport.manager

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.Util
import com.tencent.mmkv.MMKV
import com.youdao.cloud.drive.net.entity.baidu.BaiduCloudListResult
import com.youdao.cloud.drive.page.transport.observer.CloudDriveTransportListener
import com.youdao.cloud.drive.page.transport.status.CloudDriveDumpStatus
import com.youdao.cloud.drive.utils.CloudDriveProgressUtil
import java.util.concurrent.ConcurrentHashMap

object DumpDataManager {

    private val gson = Gson()

    /**
     * Only the file entry of each map value is stored, and the task and listener are dropped.
     */
    fun saveLastDownloadTask(
        downloadTaskMap: Map<Long, Triple<BaiduCloudListResult.BaiduCloudData, DownloadTask, CloudDriveTransportListener>>
    ) {
        val mmkv = MMKV.defaultMMKV()
        // An empty map writes an empty string rather than removing the key, and the readers below
        // treat an empty string as no data.
        if (downloadTaskMap.isEmpty()) {
            mmkv?.encode(
                "last_transport_data_key",
                ""
            )
            return
        } else {
            val lastTransportData =
                ArrayList<BaiduCloudListResult.BaiduCloudData>()
            downloadTaskMap.forEach {
                lastTransportData.add(it.value.first)
            }
            if (lastTransportData.isEmpty()) return
            mmkv?.encode(
                "last_transport_data_key", gson.toJson(lastTransportData)
            )
        }
    }

    /**
     * Returns an empty list when the key is missing or holds an empty string.
     */
    fun getLastDownloadData(): ArrayList<BaiduCloudListResult.BaiduCloudData> {
        val lastDownloadingData = ArrayList<BaiduCloudListResult.BaiduCloudData>()
        val mmkv = MMKV.defaultMMKV()
        // The TypeToken keeps the generic element type, so Gson builds BaiduCloudData items
        // instead of plain maps.
        val type = object : TypeToken<ArrayList<BaiduCloudListResult.BaiduCloudData>>() {}.type
        val jsonStr = mmkv?.decodeString("last_transport_data_key")
        if (!TextUtils.isEmpty(jsonStr)) {
            lastDownloadingData.addAll(gson.fromJson(jsonStr, type))
        }
        return lastDownloadingData
    }

    /**
     * Does nothing when OkDownload has no info for the task. If totalLength is 1,000,000 and
     * reducePrecision returns 1000, progressDivide is 1000, and an offset of 250,000 gives a
     * progress of 250.
     */
    fun resetProgressInfo(task: DownloadTask, baiduFile: BaiduCloudListResult.BaiduCloudData) {
        val info = StatusUtil.getCurrentInfo(task)
        if (info != null) {
            val maxProgress = (CloudDriveProgressUtil.getTotalProgress(info.totalLength) / 0.9).toInt()
            // Passing true to humanReadableBytes uses 1000-based units.
            val totalLength = Util.humanReadableBytes(info.totalLength, true)
            val currentOffset = Util.humanReadableBytes(info.totalOffset, true)
            val progressInfo = "$currentOffset/$totalLength"
            val reducePrecision = CloudDriveProgressUtil.reducePrecision(info.totalLength)
            // When reducePrecision returns zero, the divisor falls back to 1, which avoids a
            // division by zero.
            val progressDivide = if (reducePrecision != 0) {
                (info.totalLength / reducePrecision).toInt()
            } else 1
            val progress = (info.totalOffset / progressDivide).toInt()
            baiduFile.progress = progress
            baiduFile.progressInfo = progressInfo
            baiduFile.maxProgress = maxProgress
        }
    }

    /**
     * Uses the same pattern as saveLastDownloadTask, storing the map's values under the failure
     * key.
     */
    fun saveLastDumpFailureData(dumpFailureMap: Map<Long, BaiduCloudListResult.BaiduCloudData>) {
        val mmkv = MMKV.defaultMMKV()
        if (dumpFailureMap.isEmpty()) {
            mmkv?.encode(
                "transport_failure_data_key",
                ""
            )
            return
        } else {
            val lastTransportFailureData =
                ArrayList<BaiduCloudListResult.BaiduCloudData>()
            dumpFailureMap.forEach {
                lastTransportFailureData.add(it.value)
            }
            if (lastTransportFailureData.isEmpty()) return
            mmkv?.encode(
                "transport_failure_data_key", gson.toJson(
                    lastTransportFailureData
                )
            )
        }
    }

    fun getLastDumpFailureData(): ArrayList<BaiduCloudListResult.BaiduCloudData> {
        val type = object : TypeToken<ArrayList<BaiduCloudListResult.BaiduCloudData>>() {}.type
        var lastFailureDownloadData = ArrayList<BaiduCloudListResult.BaiduCloudData>()
        val mmkv = MMKV.defaultMMKV()
        val lastTransportFailureData = mmkv?.decodeString(
            "transport_failure_data_key"
        )
        if (!TextUtils.isEmpty(lastTransportFailureData)) {
            lastFailureDownloadData = gson.fromJson(lastTransportFailureData, type)
        }
        return lastFailureDownloadData
    }

    /**
     * An empty pool leaves the stored pool unchanged. If the last sync was flagged done, the
     * stored pool is cleared instead of overwritten.
     */
    fun saveDumpData(
        dumpDataPool: ConcurrentHashMap<Long, BaiduCloudListResult.BaiduCloudData>
    ) {
        val mmkv = MMKV.defaultMMKV()
        if (dumpDataPool.isEmpty()) {
            return
        } else {
            if (isLastDumpDataSyncDone()) {
                mmkv?.encode("all_dump_data_key", "")
                return
            }
            val allDumpData = ArrayList<BaiduCloudListResult.BaiduCloudData>()
            dumpDataPool.forEach {
                allDumpData.add(it.value)
            }
            mmkv?.encode("all_dump_data_key", gson.toJson(allDumpData))
        }
    }

    /**
     * Storing true makes later saveDumpData and getLastRemainDumpData calls clear the pool key.
     */
    fun dumpDataSyncDone(isSyncDone: Boolean) {
        val mmkv = MMKV.defaultMMKV()
        mmkv?.encode("last_dump_data_sync_done_key", isSyncDone)
    }

    private fun isLastDumpDataSyncDone(): Boolean {
        val mmkv = MMKV.defaultMMKV()
        // MMKV returns false for a key that was never written, so the default state is not done.
        return mmkv?.decodeBool("last_dump_data_sync_done_key") ?: false
    }

    private fun getLastAllDumpData(): ArrayList<BaiduCloudListResult.BaiduCloudData> {
        val type = object : TypeToken<ArrayList<BaiduCloudListResult.BaiduCloudData>>() {}.type
        var allDumpData = ArrayList<BaiduCloudListResult.BaiduCloudData>()
        val mmkv = MMKV.defaultMMKV()
        val allDumpDataStr = mmkv?.decodeString("all_dump_data_key")
        if (!TextUtils.isEmpty(allDumpDataStr)) {
            allDumpData = gson.fromJson(allDumpDataStr, type)
        }
        return allDumpData
    }

    /**
     * The contains checks depend on BaiduCloudData's equals, because each list is decoded from
     * separate JSON into new objects. An entry is kept only if it is in neither given list and
     * none of the three status checks matches its dumpStatus.
     */
    fun getLastRemainDumpData(lastDownloadingData: ArrayList<BaiduCloudListResult.BaiduCloudData>): ArrayList<BaiduCloudListResult.BaiduCloudData> {
        val remainDumpData = ArrayList<BaiduCloudListResult.BaiduCloudData>()
        if (isLastDumpDataSyncDone()) {
            MMKV.defaultMMKV()?.encode("all_dump_data_key", "")
            return remainDumpData
        }
        val lastFailureDownloadData = getLastDumpFailureData()
        val allDumpData = getLastAllDumpData()
        // 只保留既未在下载、也未失败、且状态仍需转存的数据
        allDumpData.retainAll {
            (!lastDownloadingData.contains(it)
                    && !lastFailureDownloadData.contains(it)
                    && !CloudDriveDumpStatus.isUselessFolderData(it.dumpStatus)
                    && !CloudDriveDumpStatus.isTransportData(it.dumpStatus)
                    && !CloudDriveDumpStatus.isDumpFailureData(it.dumpStatus))
        }
        remainDumpData.addAll(allDumpData)
        return remainDumpData
    }
}
