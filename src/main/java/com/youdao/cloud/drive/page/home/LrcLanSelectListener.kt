/*
 * After a caption language is picked, queues one caption-creation task per selected article for
 * the current column, then clears the selection. The adapter marks items as waiting only when
 * CreateLrcManager.execute reports success.
 */
package com.youdao.cloud.drive.page.home

import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.net.entity.cloud.LrcLanType
import com.youdao.cloud.drive.page.manager.CreateLrcManager
import com.youdao.cloud.drive.widget.CloudDriveLrcLanDialog

class LrcLanSelectListener(private val fragment: CloudDriveHomeFragment) : CloudDriveLrcLanDialog.LanSelectListener {

    override fun onSelect(lan: LrcLanType) {
        CloudDriveBridge.bridge().doActionEvent("cloud_page_caption_popup_confirm_click", "data", if (lan == LrcLanType.EN) "en" else "cn")
        val selectData = fragment.mAdapter?.getSelectData()
        val tasks = if (fragment.mAdapter != null && selectData != null) {
            selectData.map {
                // Each selected item must carry an article; the !! throws otherwise.
                CreateLrcManager.LrcTask(it.article!!.articleKey, fragment.currentColumnKey, lan)
            }
        } else {
            null
        }
        // A null adapter or an empty selection skips execution entirely.
        if (!tasks.isNullOrEmpty()) {
            val success = CreateLrcManager.execute(tasks.toMutableList())
            if (success) {
                fragment.mAdapter?.updateWaitingLrcData()
            }
        }
        // The selection is cleared whether or not any task ran.
        fragment.mAdapter?.selectAllData(false)
    }
}
