/*
 * Same as the personal-task listener, but it weights progress by five times officialTaskBean's
 * binFileSize over totalLenght.
 */
package com.torvora.wordcard.blelibrary.viewmodel

import com.jieli.jl_rcsp.task.SimpleTaskListener

class SyncDataHelperOfficialProgressListener(private val helper: SyncDataHelper) : SimpleTaskListener(){
    override fun onProgress(progress: Int) {
        super.onProgress(progress)
        helper.setProgress(((helper.stepProgressLenght + progress * 5 * helper.officialTaskBean!!.taskBookDownLoadUrlBean!!.binFileSize/100) * 100/helper.totalLenght).toInt())
    }
}
