/*
 * Turns a confirmed delete dialog into one delete request for the items selected in the home
 * fragment's adapter. onConfirm logs an analytics event, then splits the selection into a JSON
 * array of column keys and a JSON array of article entries. It hands both strings, with the user
 * id and current column key, to the view model.
 */
package com.youdao.cloud.drive.page.home

import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.widget.CloudDriveCenterDialog

import org.json.JSONArray
import org.json.JSONObject

class DeleteConfirmListener(private val fragment: CloudDriveHomeFragment) : CloudDriveCenterDialog.CenterDialogClickListener {

    override fun onConfirm() {
        CloudDriveBridge.bridge().doActionEvent("cloud_page_select_delete_click", "from", "common", "location", fragment.getLocation())
        // With no adapter the selection is null, so nothing is sent.
        val selectList = fragment.mAdapter?.getSelectData()
        if (selectList != null) {
            val colums = JSONArray()
            val articles = JSONArray()
            for (cloudListBean in selectList) {
                // An item with both a column and an article adds an entry to each array.
                cloudListBean.column?.let {
                    val c = JSONObject()
                    c.put("columnKey", it.columnKey)
                    colums.put(c)
                }
                cloudListBean.article?.let {
                    val a = JSONObject()
                    a.put("key", it.articleKey)
                    a.put("type", "article")
                    articles.put(a)
                }
            }
            // An empty array is sent as an empty string instead of "[]". For example, a selection
            // of only folders sends articles as an empty string.
            val articlesStr = if (articles.length() > 0) articles.toString() else ""
            val columnsStr = if (colums.length() > 0) colums.toString() else ""
            fragment.viewModel.deleteCloudList(CloudDriveBridge.bridge().userId, fragment.currentColumnKey, columnsStr, articlesStr)
        }
    }

    override fun onCancel() {
    }
}
