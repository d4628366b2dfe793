/*
 * Drives a SwipeRecyclerView load-more footer from the list's callbacks: it starts hidden, shows a
 * spinner while a page loads, and hides or shows an end line when loading finishes. A tap starts a
 * load only through the listener stored by the last onWaitToLoadMore call, and only while no
 * spinner is showing. This makes the footer itself the retry button after an error.
 */
package com.youdao.cloud.drive.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.youdao.cloud.drive.databinding.CloudDriveLayoutRefreshFooterViewBinding

/**
 * Footer of a SwipeRecyclerView list that loads page by page: a spinner while a page loads, a
 * line when there is no more, a tap to retry after an error.
 */
class SwipeRVLoadMoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), SwipeRecyclerView.LoadMoreView, View.OnClickListener {

    private val binding: CloudDriveLayoutRefreshFooterViewBinding
    private var loadMoreListener: SwipeRecyclerView.LoadMoreListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding = CloudDriveLayoutRefreshFooterViewBinding.inflate(LayoutInflater.from(context), this)
        visibility = GONE
        setOnClickListener(this)
    }

    override fun onLoading() {
        visibility = VISIBLE
        binding.progressBar.visibility = VISIBLE
        binding.tvLoading.text = "正在加载…"
    }

    /**
     * With more pages it only turns INVISIBLE, keeping its height and its old text; with none it
     * is GONE for an empty list and otherwise shows the end line without a spinner.
     */
    override fun onLoadFinish(dataEmpty: Boolean, hasMore: Boolean) {
        if (hasMore) {
            visibility = INVISIBLE
            return
        }
        visibility = if (dataEmpty) GONE else VISIBLE
        binding.progressBar.visibility = GONE
        binding.tvLoading.text = "没有更多了"
    }

    override fun onWaitToLoadMore(loadMoreListener: SwipeRecyclerView.LoadMoreListener?) {
        this.loadMoreListener = loadMoreListener
        visibility = VISIBLE
        binding.progressBar.visibility = GONE
        binding.tvLoading.text = "点击加载更多"
    }

    override fun onLoadError(errorCode: Int, errorMessage: String?) {
        visibility = VISIBLE
        binding.progressBar.visibility = GONE
        binding.tvLoading.text = if (errorMessage.isNullOrEmpty()) "加载失败，点击重试" else errorMessage
    }

    /**
     * onLoading runs before onLoadMore so the spinner shows at once and a second tap during the
     * load is ignored; before any onWaitToLoadMore call a tap does nothing.
     */
    override fun onClick(v: View?) {
        if (binding.progressBar.visibility != VISIBLE) {
            loadMoreListener?.let {
                onLoading()
                it.onLoadMore()
            }
        }
    }
}
