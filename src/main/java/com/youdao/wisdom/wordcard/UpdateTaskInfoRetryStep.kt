/*
 * Handles the task list returned when task info is fetched again. A null list ends the pass as
 * failed. Otherwise it records the id of the single learning book and downloads the changed
 * material using the diff map given at construction. The outcome is sent to the emitter as one
 * Boolean followed by completion, and the downloaded map is left in the shared Ref.
 */
package com.youdao.wisdom.wordcard

import android.util.SparseArray
import com.youdao.wisdom.utils.YdAllLogUtils
import com.youdao.wisdom.wordcard.bean.QuerySyncResult
import com.youdao.wisdom.wordcard.bean.TaskInfo
import com.youdao.wordcard.sdk.ble.msg.help.WordBookInfo
import io.reactivex.ObservableEmitter
import kotlin.jvm.internal.Ref

internal class UpdateTaskInfoRetryStep(private val emitter: ObservableEmitter<Boolean>,
                                       private val invoker: SyncDataInvoker,
                                       private val bookDiffResultMap: HashMap<WordBookInfo, QuerySyncResult>,
                                       private val currBookInfoId: Ref.ObjectRef<Int?>,
                                       private val wordBookInfoMapPrepared: Ref.ObjectRef<SparseArray<WordBookInfo>>
): (List<TaskInfo>?) -> Unit {
    override fun invoke(taskInfoList: List<TaskInfo>?) {
        if (taskInfoList == null) {
            emitter.onNext(false)
            emitter.onComplete()
            return
        }
        YdAllLogUtils.d(SyncDataInvoker.TAG, "重新获取taskInfo：结束--")
        // 仅有一个正在学习的词书时记录其id，多个时置空
        taskInfoList.forEach { taskInfo ->
            if (taskInfo.status == TaskInfo.STATUS_LEARN_NOW)
                // With two learning tasks, the first sets the id and the second clears it again.
                currBookInfoId.element = if (currBookInfoId.element == null) taskInfo.bookId else null
        }
        YdAllLogUtils.d(SyncDataInvoker.TAG, "下载相关变更的物料：开始--")
        invoker.downloadBookDiff(taskInfoList, bookDiffResultMap) { downSuccess, wordBookInfoMap ->
            if (downSuccess) {
                // The map is written before onNext(true), so success and the prepared map arrive
                // together. On failure, the Ref keeps whatever it held before.
                this@UpdateTaskInfoRetryStep.wordBookInfoMapPrepared.element = wordBookInfoMap
                YdAllLogUtils.d(SyncDataInvoker.TAG, "下载相关变更的物料：结束--")
                emitter.onNext(true)
                emitter.onComplete()
            } else {
                emitter.onNext(false)
                emitter.onComplete()
            }
        }
    }
}
