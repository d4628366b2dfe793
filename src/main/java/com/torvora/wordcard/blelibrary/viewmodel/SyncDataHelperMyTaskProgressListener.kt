/*
 * Maps task progress onto the helper's overall percentage: stepProgressLenght plus progress times
 * five percent of binFileSize, over totalLenght.
 */
package com.torvora.wordcard.blelibrary.viewmodel

import com.jieli.jl_rcsp.task.SimpleTaskListener

class SyncDataHelperMyTaskProgressListener(private val helper: SyncDataHelper) : SimpleTaskListener() {
    override fun onProgress(progress: Int) {
        super.onProgress(progress)
        helper.setProgress(((helper.stepProgressLenght + progress * 5 * helper.myTaskBean!!.taskBookDownLoadUrlBean!!.binFileSize/100) * 100/helper.totalLenght).toInt())
    }

}
