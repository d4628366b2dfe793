/*
 * Turns a file-transfer task's callbacks into the result of a suspended coroutine. Progress is
 * passed on to the wrapped listener. Finish, error and cancel each clear the helper's
 * sendFileTransferTask and then resume the continuation: with the file path on success, or with an
 * exception otherwise.
 */
package com.youdao.wordcard.viewmodel

import com.blankj.utilcode.util.StringUtils
import com.jieli.jl_rcsp.task.SimpleTaskListener
import com.youdao.basejlwapper.util.BleLog
import com.youdao.wordcard.sdk.exception.SyncExcepction

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

class SendFileTaskListener(
    private val taskListener: SimpleTaskListener,
    private val syncHelper: SyncDataHelper,
    private val cont: CancellableContinuation<String>,
    private val path: String
) : SimpleTaskListener() {
    override fun onProgress(progress: Int) {
        BleLog.e("----------onProgress:$progress")
        taskListener.onProgress(progress)
    }

    override fun onFinish() {
        super.onFinish()
        BleLog.e("----------onFinish")
        syncHelper.sendFileTransferTask = null
        // A continuation can be resumed only once; a second resume throws IllegalStateException,
        // so each task must end through only one of these callbacks.
        cont.resume(path)
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        super.onError(errorCode, errorMsg)
        BleLog.e("----------onError--$errorCode--${StringUtils.null2Length0(errorMsg)}")

        syncHelper.sendFileTransferTask = null
        // A null message becomes an empty string, so the exception always carries text.
        cont.resumeWithException(SyncExcepction(errorCode, StringUtils.null2Length0(errorMsg)))
    }

    override fun onCancel(reason: Int) {
        super.onCancel(reason)
        BleLog.e("----------onCancel")

        syncHelper.sendFileTransferTask = null
        // Cancelling also fails the waiting coroutine, so the caller must handle this exception.
        cont.resumeWithException(Exception("发送文件取消"))
    }
}
