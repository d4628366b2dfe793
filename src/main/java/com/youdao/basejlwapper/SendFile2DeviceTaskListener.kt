/*
 * Turns a file-transfer task's outcome into a Boolean for a suspended coroutine: finish resumes
 * with true, while error and cancel resume with false instead of throwing, and begin and progress
 * only log.
 */
package com.youdao.basejlwapper

import com.jieli.jl_rcsp.task.TaskListener
import com.youdao.basejlwapper.util.BleLog

import kotlin.Result

import kotlinx.coroutines.CancellableContinuation

class SendFile2DeviceTaskListener(val filePath: String,val cont: CancellableContinuation<Boolean>) : TaskListener {

    override fun onBegin() {
        BleLog.dTag("sendFile2Device: onBegin : $filePath")
    }

    override fun onProgress(progress: Int) {
        BleLog.dTag("sendFile2Device : ${progress} : $filePath")
    }

    override fun onFinish() {
        BleLog.dTag("sendFile2Device : onFinish : $filePath")
        cont.resumeWith(Result.success(true))
    }

    override fun onError(code : Int, msg: String) {
        BleLog.dTag("sendFile2Device: onError ${code} , ${msg} : $filePath")
        // Failure comes back as false rather than an exception, so callers must check the result.
        cont.resumeWith(Result.success(false))
    }

    override fun onCancel(reason: Int) {
        BleLog.dTag("sendFile2Device: onCancel : $filePath")
        cont.resumeWith(Result.success(false))
    }

}
