/*
 * Bridges a file task to a suspended coroutine: onFinish resumes cont with true, while onError and
 * onCancel resume it with false. onBegin and onProgress only log. Resuming the same continuation
 * twice throws, so only one terminal callback may fire per listener.
 */
package com.youdao.basejlwapper

import com.jieli.jl_rcsp.task.TaskListener
import com.youdao.basejlwapper.util.BleLog
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class WordCardFileTaskListener(
    private val fileName: String,
    private val savePath: String,
    private val cont: CancellableContinuation<Boolean>
) :
    TaskListener {
    override fun onBegin() {
        BleLog.dTag("getFileByName: onBegin : $fileName ,$savePath")
    }

    override fun onProgress(rate: Int) {
        BleLog.dTag("getFileByName: onProgress : $rate : $fileName")
    }

    override fun onFinish() {
        BleLog.dTag("getFileByName: onFinish: $fileName , $savePath")
        cont.resume(true)
    }

    /**
     * The error code and message are dropped, so the caller sees only false.
     */
    override fun onError(errCode: Int, msg: String) {
        BleLog.dTag("getFileByName: onError: $fileName ,$savePath")
        cont.resume(false)
    }

    override fun onCancel(triggerReason: Int) {
        BleLog.dTag("getFileByName: onCancel : $fileName , $savePath")
        cont.resume(false)
    }

}
