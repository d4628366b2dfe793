/*
 * Applies the result of a batch folder creation to the service's dumpDataPool, then schedules
 * follow-up handler work and saves the pool. On success, an item with status 1 marks its pool
 * entry 301; any other status marks it 300 and queues it as failure data. On error, every item in
 * dumpList is marked 300 and queued. Message 103 is posted right away when there are failures, and
 * on every error. Message 104 is always posted two seconds later, and DumpDataManager then
 * persists the pool.
 */
package com.youdao.cloud.drive.service

import com.youdao.cloud.drive.net.core.exception.NetworkException
import com.youdao.cloud.drive.net.entity.baidu.BaiduCloudListResult.BaiduCloudData
import com.youdao.cloud.drive.net.entity.dump.DumpCreateFolderResult.DumpCreateFolderData
import com.youdao.cloud.drive.page.transport.manager.DumpDataManager
import com.youdao.cloud.drive.page.transport.task.CloudDriveBatchCreateFolderTask

/**
 * 批量创建文件夹回调
 * @param deep 当前层级 如果是第一次创建 即为0 递归的话 是递归分析的层级
 * @param dumpList 要搬运的数据
 * @param dumpService 服务对象
 */
class CloudDriveDumpServiceBatchCreateFolderCallback(
    private val deep: Int,
    private val dumpService: CloudDriveDumpService,
    private val dumpList: ArrayList<BaiduCloudData>?
) :
    CloudDriveBatchCreateFolderTask.BatchCreateFolderCallback {
    override fun onCreateSuccess(list: ArrayList<DumpCreateFolderData>?) {
        // A null or empty list skips all status updates, but the 104 check and the save below
        // still run.
        if (!list.isNullOrEmpty()) {
            //判断是否刷新根目录 只有最上级要刷新根目录
            if (deep == 0) {
                dumpService.refreshRootData()
            }
            var isSthIllegal = false
            list.forEach {
                if (it.status == 1) {
                    val dumpData = dumpService.dumpDataPool[it.fsId]
                    if (dumpData != null) {
                        // 创建文件夹成功
                        dumpData.dumpStatus = 301
                    }
                } else {
                    val dumpData = dumpService.dumpDataPool[it.fsId]
                    if (dumpData != null) {
                        // 创建文件夹失败
                        dumpData.dumpStatus = 300

                    }
                    // This passes the pool entry, which is null when the fsId is not in
                    // dumpDataPool.
                    dumpService.addDumpFailureData(dumpData)
                    isSthIllegal = true
                }
            }
            if (isSthIllegal) {
                // 处理搬运失败数据
                dumpService.handler.sendEmptyMessage(103)
            }
        }
        // 检查最后的文件同步是否完成
        dumpService.handler.sendEmptyMessageDelayed(104, 2 * 1000)
        DumpDataManager.saveDumpData(dumpService.dumpDataPool)
    }

    override fun onCreateError(exception: NetworkException?) {
        dumpList?.forEach {
            val dumpData = dumpService.dumpDataPool[it.fsId]
            if (dumpData != null) {
                dumpData.dumpStatus = 300
            }
            // Here the raw item from dumpList is queued, not the pool entry, even when that entry
            // is missing.
            dumpService.addDumpFailureData(it)
        }
        dumpService.handler.sendEmptyMessage(103)
        dumpService.handler.sendEmptyMessageDelayed(104, 2 * 1000)
        DumpDataManager.saveDumpData(dumpService.dumpDataPool)
    }
}
