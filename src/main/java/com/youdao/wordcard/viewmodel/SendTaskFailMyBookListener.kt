/*
 * Maps send progress for the user's own book onto overall sync progress, giving the bin file five
 * times its size.
 */
package com.youdao.wordcard.viewmodel

import com.jieli.jl_rcsp.task.SimpleTaskListener

class SendTaskFailMyBookListener(private val syncHelper: SyncDataHelper) : SimpleTaskListener() {

    override fun onProgress(progress: Int) {
        super.onProgress(progress)
        // For example, step 1000, size 200, progress 50 and total 3000 give (1000 + 500) * 100 /
        // 3000 = 50.
        syncHelper.setProgress(
            (((syncHelper.stepProgressLenght +
                    (syncHelper.myTaskBean!!.taskBookDownLoadUrlBean!!.binFileSize * 5 * progress / 100)) * 100 / syncHelper.totalLenght).toInt()))
    }
}
