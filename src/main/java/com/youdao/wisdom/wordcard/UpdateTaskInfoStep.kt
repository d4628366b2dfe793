/*
 * Handles a single returned task. Null ends the pass as failed. Otherwise the task's id is kept on
 * the invoker, the host is notified on its UI thread, and only this task's changed material is
 * downloaded. The result is one Boolean on the emitter followed by completion.
 */
package com.youdao.wisdom.wordcard

import android.util.SparseArray
import com.youdao.wisdom.utils.YdAllLogUtils
import com.youdao.wisdom.wordcard.bean.TaskInfo
import com.youdao.wordcard.sdk.ble.msg.help.WordBookInfo
import io.reactivex.ObservableEmitter
import kotlin.jvm.internal.Ref

internal class UpdateTaskInfoStep(private val emitter: ObservableEmitter<Boolean>,
                                  private val invoker: SyncDataInvoker,
                                  private val currBookInfoId: Ref.ObjectRef<Int?>,
                                  private val wordBookInfoMapPrepared: Ref.ObjectRef<SparseArray<WordBookInfo>>
): (TaskInfo?) -> Unit{
    override fun invoke(taskInfo: TaskInfo?) {
        if (taskInfo == null) {
            emitter.onNext(false)
            emitter.onComplete()
            return
        }
        invoker.newCreateTaskId = taskInfo.taskId
        invoker.hostActivity.runOnUiThread {
            invoker.onSyncProgressFinished()
        }
        // The id is set directly with no learning-status check, since only this one task is
        // involved.
        currBookInfoId.element = taskInfo.bookId
        YdAllLogUtils.d(SyncDataInvoker.TAG, "下载相关变更的物料：开始--")
        // Uses the overload that takes no diff map and passes a one-element list.
        invoker.downloadBookDiff(arrayListOf(taskInfo)) { downSuccess, wordBookInfoMap ->
            if (downSuccess) {
                YdAllLogUtils.d(SyncDataInvoker.TAG, "下载相关变更的物料：完成--")
                this@UpdateTaskInfoStep.wordBookInfoMapPrepared.element = wordBookInfoMap
                emitter.onNext(true)
                emitter.onComplete()
            } else {
                emitter.onNext(false)
                emitter.onComplete()
            }
        }
    }
}
