/*
 * Builds a custom tab view whose label depends on the search type: each of the two known type
 * strings picks its own label array, indexed by tab position.
 */
package com.youdao.cloud.drive.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.youdao.cloud.drive.R

class TabGenerator {
    companion object {

        private val textList = arrayOf(
            "搜索当前文件夹",
            "搜索云盘文件",
        )
        private val baiduTextList = arrayOf(
            "搜索当前文件夹",
            "搜索网盘文件",
        )

        fun getTabView(context: Context, position: Int, currentSearchType: String): View {
            // With a null parent, the root's layout params from the XML are not applied.
            val itemView: View = LayoutInflater.from(context)
                .inflate(R.layout.cloud_drive_layout_tab_view, null)
            val tabTextView: TextView = itemView.findViewById(R.id.tvTab)
            // Any other search type leaves the layout's default text. The position must be 0 or 1,
            // or the array access throws.
            if(currentSearchType == "search_type_you_dao") {
                tabTextView.text = textList[position]
            }else if(currentSearchType == "search_type_baidu") {
                tabTextView.text = baiduTextList[position]
            }
            return itemView
        }
    }
}
