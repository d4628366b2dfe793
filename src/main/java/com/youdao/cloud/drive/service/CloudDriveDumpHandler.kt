/*
 * Runs dump-service steps on the given looper, chosen by message code 100 to 104; any other code
 * is ignored. The looper is force-unwrapped, so passing null throws at construction.
 */
package com.youdao.cloud.drive.service

import android.os.Handler
import android.os.Looper
import android.os.Message

class CloudDriveDumpHandler(
    private val dumpService: CloudDriveDumpService,
    looper: Looper?
) :
    Handler(looper!!) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            100 -> dumpService.concurrencyGetBaiduCloudList()
            101 -> dumpService.concurrencyGetBaiduDownloadUrl()
            102 -> dumpService.loopTransportingData()
            103 -> dumpService.loopDumpFailureData()
            104 -> dumpService.checkLastFileSyncDone()
            else -> {}
        }
    }
}
