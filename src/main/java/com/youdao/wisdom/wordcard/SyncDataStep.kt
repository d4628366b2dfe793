/*
 * Runs one full sync pass as a no-argument function. It reads the requested books from the device,
 * uploads their progress, prepares book diffs, fetches task info and downloads the changed
 * material, with each stage started from the previous stage's callback. Results go out through the
 * Boolean emitter and two shared Ref holders.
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
 * The two Ref holders belong to the caller, and this step writes its outputs into them instead of
 * returning values.
 */
internal class SyncDataStep(private val invoker: SyncDataInvoker,
                            private val taskInfoRequests: List<TaskInfoRequest>,
                            private val emitter: ObservableEmitter<Boolean>,
                            private val currBookInfoId: Ref.ObjectRef<Int?>,
                            private val wordBookInfoMapPrepared: Ref.ObjectRef<SparseArray<WordBookInfo>>): () -> Unit {
    override fun invoke() {
        val bookRequests = invoker.getBookInfoRequests(taskInfoRequests)
        //获取设备上指定的词书
        val bookInfoList = WisdomWordCardPlusMessenger.getBookInfo(AppContext.user().yid, invoker.deviceSn, bookRequests).get()
        //同步词书进度到服务器
        invoker.syncBookProgress2Server(bookInfoList) {
            // Once progress is uploaded, the host is told on its UI thread, and the chain goes on
            // without waiting for that post to run.
            invoker.hostActivity.runOnUiThread {
                invoker.onSyncProgressFinished()
            }
            YdAllLogUtils.d(SyncDataInvoker.TAG,"同步：上传指定词书的进度结束")
            //准备学习计划的差异化物料
            invoker.prepareBookDiff(bookInfoList){ bookDiffResultMap ->
                invoker.getTasksInfo(taskInfoRequests) { taskInfoList ->
                    if (taskInfoList == null) {
                        // Every branch that ends the pass emits exactly one Boolean and then
                        // completes.
                        emitter.onNext(false)
                        emitter.onComplete()
                        return@getTasksInfo
                    }
                    // 仅有一个正在学习的词书时记录其id，多个时置空
                    taskInfoList.forEach { taskInfo ->
                        if (taskInfo.status == TaskInfo.STATUS_LEARN_NOW)
                            // Example: if books 7 and 9 are both learning and the holder starts at
                            // null, the first sets it to 7 and the second clears it.
                            currBookInfoId.element = if (currBookInfoId.element == null) taskInfo.bookId else null
                    }
                    invoker.downloadBookDiff(taskInfoList, bookDiffResultMap) { success, wordBookInfoMap ->
                        if (!success) {
                            emitter.onNext(false)
                            emitter.onComplete()
                            return@downloadBookDiff
                        }
                        // The map is stored before onNext(true), so a subscriber that reacts to
                        // true already sees it.
                        this@SyncDataStep.wordBookInfoMapPrepared.element = wordBookInfoMap
                        emitter.onNext(true)
                        emitter.onComplete()
                    }
                }
            }
        }
    }
}
