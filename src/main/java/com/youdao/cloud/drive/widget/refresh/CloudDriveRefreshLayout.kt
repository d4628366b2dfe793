/*
 * Sets up a SmartRefreshLayout with fixed header and footer views at construction. The header only
 * inflates its layout and reacts to no state. The footer keeps a flag for whether the list has
 * reported no more data and keeps its spinner and text in step with that flag, so later state
 * changes don't overwrite the no-more line.
 */
package com.youdao.cloud.drive.widget.refresh

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.youdao.cloud.drive.databinding.CloudDriveLayoutRefreshFooterViewBinding
import com.youdao.cloud.drive.databinding.CloudDriveLayoutRefreshHeaderViewBinding

/**
 * Pull-to-refresh and load-more container of the drive lists, with the drive's loading view as
 * its header and a spinner line as its footer.
 */
class CloudDriveRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {

    /**
     * Runs for each constructor overload, so a layout inflated from XML gets the same header and
     * footer.
     */
    init {
        setRefreshHeader(Header(context))
        setRefreshFooter(Footer(context))
    }

    @SuppressLint("ViewConstructor")
    private class Header(context: Context) : SimpleComponent(context, null, 0), RefreshHeader {
        init {
            CloudDriveLayoutRefreshHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    @SuppressLint("ViewConstructor")
    private class Footer(context: Context) : SimpleComponent(context, null, 0), RefreshFooter {
        private val binding = CloudDriveLayoutRefreshFooterViewBinding.inflate(LayoutInflater.from(context), this)
        private var noMoreData = false

        /**
         * Called on each refresh state change; while more data may come it resets the spinner and
         * the loading text, and once noMoreData is true it leaves the no-more line alone.
         */
        override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
            if (!noMoreData) {
                binding.progressBar.visibility = VISIBLE
                binding.tvLoading.text = "正在加载…"
            }
        }

        /**
         * Returning true tells SmartRefreshLayout that this footer shows the no-more state itself.
         */
        override fun setNoMoreData(noMoreData: Boolean): Boolean {
            this.noMoreData = noMoreData
            binding.progressBar.visibility = if (noMoreData) GONE else VISIBLE
            binding.tvLoading.text = if (noMoreData) "没有更多了" else "正在加载…"
            return true
        }
    }
}
