/*
 * Wraps a SimpleTaskListener to turn a file transfer into a suspended coroutine result. Progress
 * is passed on to the wrapped listener. Finish resumes the continuation with the path, and error
 * or cancel resume it with an exception. Each of these three callbacks first clears
 * helper.sendFileTransferTask.
 */
package com.torvora.wordcard.blelibrary.viewmodel

import com.blankj.utilcode.util.StringUtils
import com.jieli.jl_rcsp.task.SimpleTaskListener
import com.torvora.wordcard.blelibrary.exception.SyncExcepction
import com.youdao.basejlwapper.util.BleLog
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SyncDataHelperFileTaskListener(private val taskListener : SimpleTaskListener,private val helper: SyncDataHelper,private val cont: CancellableContinuation<String>,private val path:String) :
    SimpleTaskListener() {
    override fun onProgress(progress: Int) {
        BleLog.e("----------onProgress:$progress")
        taskListener.onProgress(progress)
    }

    override fun onFinish() {
        super.onFinish()
        BleLog.e("----------onFinish")
        helper.sendFileTransferTask = null
        // A continuation resumes only once, so only one of finish, error or cancel may reach it.
        cont.resume(path)
    }

    override fun onError(code: Int, msg: String?) {
        super.onError(code, msg)
        // null2Length0 turns a null message into an empty string, both for the log and for the
        // exception.
        BleLog.e("----------onError--${code}--${StringUtils.null2Length0(msg)}")
        helper.sendFileTransferTask = null
        cont.resumeWithException(SyncExcepction(code,StringUtils.null2Length0(msg)))
    }

    override fun onCancel(code: Int) {
        super.onCancel(code)
        BleLog.e("----------onCancel")
        helper.sendFileTransferTask = null
        cont.resumeWithException(Exception("发送文件取消"))
    }
}
