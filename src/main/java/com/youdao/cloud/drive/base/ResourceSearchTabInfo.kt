/*
 * Describes one resource-search tab: its title, subject, fragment class and optional chosen
 * textbooks, which bundle turns into fragment arguments.
 */
package com.youdao.cloud.drive.base

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.GsonUtils
import com.youdao.cloud.drive.net.entity.resource.CloudDriveResourceBookInfoResult

data class ResourceSearchTabInfo(
    val title: String,
    val subject: String,
    val clazz: Class<out Fragment>,

    /**
     * 资源搜索指定教材已选教材
     */
    val bookInfoList: List<CloudDriveResourceBookInfoResult.CloudDriveResourceBookInfoData>?,

    ) {

    /**
     * A new Bundle is built on each read. A null list leaves it empty; otherwise the list is
     * stored as JSON under resource_book_info.
     */
    val bundle: Bundle
        get() {
            return bundleOf().also {
                if (bookInfoList != null) {
                    it.putString("resource_book_info", GsonUtils.toJson(bookInfoList))
                }
            }

        }
}
