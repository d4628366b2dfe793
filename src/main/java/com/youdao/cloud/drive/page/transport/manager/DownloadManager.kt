/*
 * Builds a download task for one listed cloud file, which saves into the cache location from
 * CloudDriveFileUtil under a file name taken from its fsId.
 */
package com.youdao.cloud.drive.page.transport.manager

import android.content.Context
import com.liulishuo.okdownload.DownloadTask
import com.youdao.cloud.drive.net.entity.baidu.BaiduCloudListResult
import com.youdao.cloud.drive.utils.CloudDriveFileUtil

object DownloadManager {

    fun getDownloadTask(
        context: Context,
        baiduFile: BaiduCloudListResult.BaiduCloudData
    ): DownloadTask {
        // setPassIfAlreadyCompleted(false) makes the task download again even when a finished file
        // exists, and it uses one connection with progress callbacks at most every 30 ms.
        val builder: DownloadTask.Builder = DownloadTask.Builder(
            baiduFile.downloadUrl,
            CloudDriveFileUtil.getCacheFile(context)
        )
            .setFilename(baiduFile.fsId.toString())
            .setMinIntervalMillisCallbackProcess(30)
            .setPassIfAlreadyCompleted(false)
            .setConnectionCount(1)
        // The header is sent with every request the built task makes.
        builder.addHeader("User-Agent", "pan.baidu.com")
        val task = builder.build()
        return task
    }

}
