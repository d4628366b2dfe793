/*
 * Describes one share-history tab and turns its optional status into fragment arguments.
 */
package com.youdao.cloud.drive.base

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

data class ShareHistoryTabInfo(
    val title: String,
    val clazz: Class<out Fragment>,

    /**
     * 分享历史状态
     */
    val status: Int?,


    ) {

    val bundle: Bundle
        get() {
            return bundleOf().also {
                // A null status leaves the Bundle empty, so no share_history_status key is
                // present.
                if (status != null) {
                    it.putInt("share_history_status", status)
                }
            }

        }
}
