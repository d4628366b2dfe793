/*
 * Syncs one word-book task with the server, then hands the rest of the work to step objects that
 * report through the emitter. A task with no id is created first through UpdateTaskInfoStep. A
 * task with an id goes through a chain of callbacks, each started only when the one before it
 * finishes: fetch book info, upload progress, refresh the task, reset progress, prepare the diff,
 * then fetch task info again. The emitter and the two Ref holders are passed unchanged to
 * whichever step object ends the chain, so the final value is emitted there.
 */
package com.youdao.wisdom.wordcard

import android.util.SparseArray

import com.youdao.baseapp.AppContext
import com.youdao.wisdom.component.WisdomWordCardPlusMessenger
import com.youdao.wisdom.utils.YdAllLogUtils
import com.youdao.wisdom.wordcard.bean.TaskInfo
import com.youdao.wisdom.wordcard.bean.TaskInfoRequest
import com.youdao.wordcard.sdk.ble.msg.help.WordBookInfo

import io.reactivex.ObservableEmitter

import kotlin.jvm.internal.Ref

/**
 * Desc   : 获取指定词书的学习进度，并进行上报，并准备相关的物料
 */
class UpdateTaskInfoAction(
    private val taskInfo: TaskInfo,
    private val invoker: SyncDataInvoker,
    private val isRelearn: Boolean,
    private val emitter: ObservableEmitter<Boolean>,
    private val currBookInfoId: Ref.ObjectRef<Int?>,
    private val wordBookInfoMapPrepared: Ref.ObjectRef<SparseArray<WordBookInfo>>
) : () -> Unit {
    override fun invoke() {
        YdAllLogUtils.d(
            SyncDataInvoker.TAG,
            "获取指定词书的学习进度，并进行上报，并准备相关的物料--"
        )
        // A taskId that is null, or whose toInt() is 0, counts as a task not yet created.
        if (taskInfo.taskId == null || taskInfo.taskId!!.toInt() == 0) {//没有创建词书，先去创建这个词书任务
            YdAllLogUtils.d(
                SyncDataInvoker.TAG,
                "先去创建这个词书任务--"
            )
            // This branch emits nothing here; UpdateTaskInfoStep gets the emitter and the shared
            // refs.
            invoker.updateTaskInfoInternal(
                taskInfo,
                UpdateTaskInfoStep(emitter, invoker, currBookInfoId, wordBookInfoMapPrepared)
            )
        } else {//1、先获取学习进度，并进行上报 2.检测是否需要清空进度，是就去清空，否就准备数据
            YdAllLogUtils.d(
                SyncDataInvoker.TAG,
                "词书已经创建，先获取学习进度，并进行上报，并准备相关物料--"
            )
            // This one-element request list is reused by getTasksInfo below, so the last fetch
            // asks about the same task.
            val taskInfoRequests =
                arrayListOf(
                    TaskInfoRequest(
                        taskInfo.taskId!!,
                        taskInfo.bookId,
                        taskInfo.bookTime,
                        taskInfo.taskType
                    )
                )
            val bookInfoRequest = invoker.getBookInfoRequests(taskInfoRequests)
            // get() is called before anything is uploaded, and the resulting list is used by both
            // the progress upload and prepareBookDiff.
            val wordBookInfoList =
                WisdomWordCardPlusMessenger.getBookInfo(
                    AppContext.user().yid,
                    invoker.deviceSn,
                    bookInfoRequest
                ).get()
            YdAllLogUtils.d(SyncDataInvoker.TAG, "上传指定词书的进度:开始--")
            invoker.syncBookProgress2Server(wordBookInfoList, isRelearn){
                // Only the finished notice is posted to the UI thread; the rest of the chain
                // continues on the callback's thread.
                invoker.hostActivity.runOnUiThread {
                    invoker.onSyncProgressFinished()
                }
                YdAllLogUtils.d(SyncDataInvoker.TAG, "上传指定词书的进度:结束--")
                invoker.updateTaskInfoInternal(taskInfo) {
                    // A null refreshed task ends the stream with false and skips the reset, diff
                    // and re-fetch.
                    if (it == null) {
                        emitter.onNext(false)
                        emitter.onComplete()
                        return@updateTaskInfoInternal
                    }
                    YdAllLogUtils.d(SyncDataInvoker.TAG, "检查是否需要清空进度--")
                    invoker.resetBookProgress2Server(it, isRelearn) {//重置完成之后，才准备diff数据
                        invoker.prepareBookDiff(wordBookInfoList) {
                            YdAllLogUtils.d(SyncDataInvoker.TAG, "重新获取taskInfo：开始--")
                            // UpdateTaskInfoRetryStep gets the emitter and both shared refs, so
                            // the final emit happens inside that step.
                            invoker.getTasksInfo(
                                taskInfoRequests,
                                UpdateTaskInfoRetryStep(
                                    emitter,
                                    invoker,
                                    it,
                                    currBookInfoId,
                                    wordBookInfoMapPrepared
                                )
                            )
                        }
                    }
                }
            }
        }
    }

}
