/*
 * Shows one level of a cloud-drive resource listing, chosen by a share code and an optional column
 * key, and pages its entries into a list. Column entries open a deeper copy of this screen, and
 * article entries step an audio state held by the adapter. The companion start writes the
 * arguments as intent extras, which initView reads back. refreshData then loads the first page,
 * and the load-more listener calls getMoreResourceList, with both sharing the page counter. Only
 * the top level (deep 0) shows a subscribe or unsubscribe action in the title bar: subscribing
 * runs at once, while unsubscribing needs a dialog confirmation. Both post a refresh event when
 * they succeed.
 */
package com.youdao.cloud.drive.page.resource

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.EventBusUtils
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.adapter.CloudDriveResourceListAdapter
import com.youdao.cloud.drive.adapter.CloudDriveResourceListAdapter.AudioState
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.base.CloudDriveBaseActivity
import com.youdao.cloud.drive.base.CloudDriveBaseResource
import com.youdao.cloud.drive.databinding.CloudDriveActivityResourceListBinding
import com.youdao.cloud.drive.databinding.CloudDriveLayoutNoNetClBinding
import com.youdao.cloud.drive.event.CloudDriveResourceRefreshEvent
import com.youdao.cloud.drive.net.entity.resource.CloudDriveResourceListResult
import com.youdao.cloud.drive.net.entity.resource.CloudDriveResourceListResult.Article
import com.youdao.cloud.drive.net.entity.resource.CloudDriveResourceListResult.Column
import com.youdao.cloud.drive.net.entity.resource.CloudDriveResourceSubscribe
import com.youdao.cloud.drive.utils.isFastClick
import com.youdao.cloud.drive.viewmodel.CloudDriveResourceViewModel
import com.youdao.cloud.drive.widget.CloudDriveSimpleDialog
import kotlinx.coroutines.launch

class CloudDriveResourceListActivity : CloudDriveBaseActivity<CloudDriveActivityResourceListBinding>() {
    companion object {
        /**
         * These extra keys are private, and only start writes them while only initView reads them,
         * so a key renamed in one place must be renamed in the other.
         */
        private const val RESOURCE_COLUMN_KEY = "resource_column_key"
        private const val RESOURCE_TITLE = "resource_title"
        private const val RESOURCE_SHARE_CODE = "resource_share_code"
        private const val RESOURCE_DEEP = "resource_deep"
        private const val RESOURCE_IS_SUBSCRIBE = "resource_is_subscribe"
        private const val RESOURCE_BOOK_ID = "resource_book_id"
        private const val RESOURCE_BOOK_SUBJECT = "resource_book_subject"
        private const val RESOURCE_BOOK_FROM = "resource_book_from"

        /**
         * These values are passed in as `from` and sent on as the analytics "from" parameter; a
         * deeper level opened from this screen always receives FROM_COMMON.
         */
        const val FROM_MY_RESOURCE = "myResource"
        const val FROM_SEARCH = "search"
        const val FROM_COMMON = "common"

        /**
         * deep defaults to 0, which marks the top level: only that level logs the page-view event
         * and offers the subscription action. Each column tap passes the caller's deep plus one,
         * for example 0 → 1 → 2.
         */
        fun start(
            context: Context, shareCode: String,
            columnKey: String?, bookId: Int,
            title: String?, subject: String?, isSubscribe: Boolean,
            from: String,
            deep: Int = 0
        ) {
            val intent = Intent(context, CloudDriveResourceListActivity::class.java).apply {
                putExtra(RESOURCE_COLUMN_KEY, columnKey)
                putExtra(RESOURCE_SHARE_CODE, shareCode)
                putExtra(RESOURCE_DEEP, deep)
                putExtra(RESOURCE_IS_SUBSCRIBE, isSubscribe)
                putExtra(RESOURCE_BOOK_ID, bookId)
                putExtra(RESOURCE_TITLE, title)
                putExtra(RESOURCE_BOOK_SUBJECT, subject)
                putExtra(RESOURCE_BOOK_FROM, from)
            }
            // Starting an activity from a context that is not an Activity, such as the application
            // context, needs FLAG_ACTIVITY_NEW_TASK, or Android rejects the start.
            if (context !is Activity) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun bind(): CloudDriveActivityResourceListBinding {
        return CloudDriveActivityResourceListBinding.inflate(layoutInflater)
    }

    /**
     * These fields are filled from the intent in initView; title falls back to "" when the extra
     * is missing, so it is never null after initView.
     */
    private var columnKey: String? = null
    private var shareCode: String? = null
    private var deep: Int = 0
    private var isSubscribe: Boolean = false
    private var bookId: Int = 0
    private var title: String? = ""
    private var subject: String? = null
    private var from: String? = null
    private val viewModel by viewModels<CloudDriveResourceViewModel>()
    private val pageSize = 20
    /**
     * page holds the next page to request, not the last one loaded. For example, a non-empty first
     * load moves it from 1 to 2, and the next load-more requests 2 and leaves 3.
     */
    private var page = 1
    val adapter = CloudDriveResourceListAdapter()
    /**
     * The dialog is kept so that showUnSubscribeDialog can dismiss an earlier copy before it shows
     * a new one.
     */
    private var unsubscribeCommitDialog: CloudDriveSimpleDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onPause() {
        super.onPause()
        // 音频暂停
        adapter.pauseAudio()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 释放音频资源
        adapter.releasePlayer()
    }

    private fun initView() {
        // Each extra has a default when missing: 0 for the integers, false for the subscribe flag
        // and null for the strings except title.
        intent?.let {
            shareCode = it.getStringExtra(RESOURCE_SHARE_CODE)
            // With no share code the screen has nothing to query, because every request and child
            // launch needs it.
            if (null == shareCode) {
                finish()
            }
            columnKey = it.getStringExtra(RESOURCE_COLUMN_KEY)
            deep = it.getIntExtra(RESOURCE_DEEP, 0)
            isSubscribe = it.getBooleanExtra(RESOURCE_IS_SUBSCRIBE, false)
            bookId = it.getIntExtra(RESOURCE_BOOK_ID, 0)
            title = it.getStringExtra(RESOURCE_TITLE) ?: ""
            subject = it.getStringExtra(RESOURCE_BOOK_SUBJECT)
            from = it.getStringExtra(RESOURCE_BOOK_FROM)
        }
        // Only the top level logs the page view, so drilling into columns does not count as extra
        // book-page views.
        if (deep == 0) {
            CloudDriveBridge.bridge()
                .doShowEvent(
                    "cloud_resource_book_page_view",
                    "from", from ?: ""
                )
        }
        // Every item is treated as AudioPlayData and branched on its wrapped data: Article changes
        // the audio state in place, and Column opens the next level.
        adapter.setOnItemClickListener { adapter, view, position ->
            // 音频切换播放状态，目录进入下一级
            adapter.getItemOrNull(position)?.let {
                it as CloudDriveResourceListAdapter.AudioPlayData
                when (val data = it.data) {
                    is Article -> {
                        // The tapped state maps to the next one: INIT and PAUSE go to LOADING,
                        // while LOADING and PLAY go to PAUSE. For example, a first tap on an idle
                        // article gives LOADING, and a second tap gives PAUSE.
                        val audioState = when (it.state) {
                            AudioState.INIT -> AudioState.LOADING
                            AudioState.LOADING -> AudioState.PAUSE
                            AudioState.PLAY -> AudioState.PAUSE
                            AudioState.PAUSE -> AudioState.LOADING
                        }
                        this.adapter.resetAudioState(position, audioState)
                        CloudDriveBridge.bridge().doActionEvent(
                            "cloud_resource_book_page_resource_click",
                            "type", "audio"
                        )
                    }

                    is Column -> {
                        // The child inherits this screen's share code, book id, title, subject and
                        // subscription flag; only the column key comes from the tapped column.
                        start(
                            this,
                            shareCode!!,
                            data.columnKey, bookId, title, subject,
                            isSubscribe,
                            FROM_COMMON,
                            deep + 1
                        )
                        CloudDriveBridge.bridge().doActionEvent(
                            "cloud_resource_book_page_resource_click",
                            "type", "file"
                        )
                    }
                }
            }
        }

        binding.titleView.setTitle(title.orEmpty())
        // Deeper levels hide the right-hand text, so the subscription can only be changed from the
        // top level.
        if (deep != 0) {
            binding.titleView.showRightText(View.GONE)
        } else {
            // The first label comes from the intent flag; after that, the success handlers of
            // subscribe and unsubscribe swap it.
            if (isSubscribe) {
                binding.titleView.showRightText(
                    View.VISIBLE,
                    getString(R.string.cloud_drive_resource_unsubscribe)
                )
            } else {
                binding.titleView.showRightText(
                    View.VISIBLE,
                    getString(R.string.cloud_drive_resource_subscribe)
                )
            }

            binding.titleView.setOnRightTextClick {
                if (it.isFastClick()) {
                    return@setOnRightTextClick
                }
                // The action is chosen by comparing the shown label with the unsubscribe string,
                // so the label, not isSubscribe, is what decides after the screen opens.
                val isUnSubscribe =
                    binding.titleView.rightText.text == getString(R.string.cloud_drive_resource_unsubscribe)
                if (isUnSubscribe) {
                    // 取消订阅
                    CloudDriveBridge.bridge().doActionEvent(
                        "cloud_resource_book_page_unSubscribe_click",
                        "type", subject ?: "",
                        "from", from ?: ""
                    )
                    // A single-entry list is built from this book's id and share code;
                    // unsubscribing goes through the confirmation dialog.
                    showUnSubscribeDialog(listOf(CloudDriveResourceSubscribe(bookId, shareCode!!)))
                } else {
                    // 订阅
                    CloudDriveBridge.bridge().doActionEvent(
                        "cloud_resource_book_page_subscribe_click",
                        "type", subject ?: "",
                        "from", from ?: ""
                    )
                    // Subscribing sends the same single-entry list straight away, with no
                    // confirmation.
                    batchBookSubscribe(listOf(CloudDriveResourceSubscribe(bookId, shareCode!!)))
                }
            }
        }
        // The retry card inside the error state reloads from the first page.
        binding.multiView.getView(MultiStateView.ViewState.ERROR)?.findViewById<CardView>(R.id.layoutRetry)?.setOnClickListener {
            refreshData()
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.useDefaultLoadMore()
        // The listener reads the page field when load-more fires, so it requests whatever page the
        // last successful load left behind.
        binding.recyclerView.setLoadMoreListener {
            getMoreResourceList(page)
        }
        refreshData()
    }

    private fun getMoreResourceList(
        page: Int
    ) {
        // This uses the same view-model request as refreshData but for a later page. Its Loading
        // state is ignored, so the list stays visible while the load-more footer shows progress.
        lifecycleScope.launch {
            viewModel.getMoreResourceList(
                CloudDriveBridge.bridge().userId,
                shareCode!!, columnKey, page, pageSize
            ).collect {
                when (it) {
                    is CloudDriveBaseResource.Loading -> {
                        // 不做处理
                    }

                    is CloudDriveBaseResource.Success -> {
                        // 请求成功
                        var list = mutableListOf<CloudDriveResourceListAdapter.AudioPlayData>()
                        if (it.data != null) {
                            // Columns are added before articles, which keeps the same order as a
                            // full refresh.
                            it.data.columnList?.forEach { column ->
                                list.add(CloudDriveResourceListAdapter.AudioPlayData(column))
                            }
                            it.data.articleList?.forEach { article ->
                                list.add(CloudDriveResourceListAdapter.AudioPlayData(article))
                            }
                            // The counter moves on whenever data is present, even if both lists
                            // are empty. Whether more pages exist depends only on articleHasMore,
                            // and null counts as false.
                            this@CloudDriveResourceListActivity.page++
                            binding.recyclerView.loadMoreFinish(false, it.data.articleHasMore == true)
                            if (list.isNotEmpty()) {
                                adapter.addData(list)
                            }
                        } else {
                            // A success with no data ends paging with no more pages.
                            binding.recyclerView.loadMoreFinish(false, false)
                        }
                    }

                    is CloudDriveBaseResource.Error -> {
                        // An error without a code leaves the load-more footer unchanged.
                        if (it.errorCode != null) {
                            binding.recyclerView.loadMoreError(it.errorCode, it.message)
                        }
                    }
                }
            }
        }
    }

    private fun refreshData(
    ) {
        // page is reset to 1 before the launch, so the request below always asks for the first
        // page.
        page = 1
        lifecycleScope.launch {
            viewModel.getMoreResourceList(
                CloudDriveBridge.bridge().userId, shareCode!!, columnKey, page, pageSize
            ).collect {
                when (it) {
                    is CloudDriveBaseResource.Loading -> {
                        // Unlike load-more, a refresh shows the full-screen loading state.
                        binding.multiView.viewState = MultiStateView.ViewState.LOADING
                    }

                    is CloudDriveBaseResource.Success -> {
                        // 请求成功
                        var list = mutableListOf<CloudDriveResourceListAdapter.AudioPlayData>()
                        if (it.data != null) {
                            it.data.columnList?.forEach { column ->
                                list.add(CloudDriveResourceListAdapter.AudioPlayData(column))
                            }
                            it.data.articleList?.forEach { article ->
                                list.add(CloudDriveResourceListAdapter.AudioPlayData(article))
                            }
                        }
                        // An empty first page shows the empty state and leaves page at 1, so a
                        // later load-more would ask for page 1 again.
                        if (list.isEmpty()) {
                            binding.multiView.viewState = MultiStateView.ViewState.EMPTY
                        } else {
                            binding.multiView.viewState = MultiStateView.ViewState.CONTENT
                            // The counter only moves past 1 when the first page had entries, and
                            // setList replaces any earlier content.
                            page++
                            adapter.setList(list)
                        }
                        // Paging is set up after every successful refresh, including an empty one,
                        // using articleHasMore.
                        binding.recyclerView.loadMoreFinish(
                            false, it.data?.articleHasMore == true
                        )
                    }

                    is CloudDriveBaseResource.Error -> {
                        // Refresh errors go through hookError, which treats one error code
                        // specially.
                        hookError(it)
                    }
                }
            }
        }
    }

    /**
     * For error code 4110 the multi-state view is hidden and a separate layout is inflated and
     * added to the root view. That layout has its description and retry hidden and shows a fixed
     * message. Every other code shows the normal error state, whose retry card calls refreshData.
     */
    fun hookError(error: CloudDriveBaseResource.Error<CloudDriveResourceListResult>) {
        if (error.errorCode == 4110) {
            // 查询到硬件订阅
            binding.multiView.visibility = View.GONE
            // 展示无网络布局提示用户，去查看硬件
            var noNetBinding = CloudDriveLayoutNoNetClBinding.bind(
                LayoutInflater.from(this).inflate(
                    R.layout.cloud_drive_layout_no_net_cl,
                    binding.clContainer, false
                )
            )
            noNetBinding.apply {
                tvNoNetDesc.visibility = View.GONE
                layoutRetry.visibility = View.GONE
                tvNoNet.text = "该资源已在硬件设备端订阅，无法查看"
            }
            binding.root.addView(noNetBinding.root)
        } else {
            binding.multiView.viewState = MultiStateView.ViewState.ERROR
        }
    }

    /**
     * The list is sent to the view model as JSON built by GsonUtils, and the loading overlay
     * covers the request. On success, a refresh event is posted with subscribed set to true and
     * the server's successList, which is empty when missing. The label then switches to
     * unsubscribe and a toast confirms. On failure, only the overlay is hidden and a failure toast
     * is shown.
     */
    fun batchBookSubscribe(
        bookInfoList: List<CloudDriveResourceSubscribe>
    ) {
        lifecycleScope.launch {
            viewModel.batchBookSubscribe(
                CloudDriveBridge.bridge().userId,
                GsonUtils.toJson(bookInfoList)
            ).collect {
                when (it) {
                    is CloudDriveBaseResource.Loading -> {
                        binding.loadingView.visibility = View.VISIBLE
                    }

                    is CloudDriveBaseResource.Success -> {
                        // 请求成功
                        binding.loadingView.visibility = View.GONE
                        // 刷新
                        EventBusUtils.post(
                            CloudDriveResourceRefreshEvent(subject, true, it.data?.successList ?: listOf())
                        )
                        binding.titleView.showRightText(
                            View.VISIBLE,
                            getString(R.string.cloud_drive_resource_unsubscribe)
                        )
                        ToastUtils.show(
                            AppContext.context(), getString(R.string.cloud_drive_resource_subscribe_success)
                        )
                    }

                    is CloudDriveBaseResource.Error -> {
                        binding.loadingView.visibility = View.GONE
                        ToastUtils.show(
                            AppContext.context(), getString(R.string.cloud_drive_resource_subscribe_failed)
                        )
                    }
                }
            }
        }
    }

    /**
     * 取消订阅
     */
    fun showUnSubscribeDialog(
        bookInfoList: List<CloudDriveResourceSubscribe>
    ) {
        // Any earlier dialog is dismissed first, and dismissAllowingStateLoss avoids an exception
        // if the activity state has already been saved.
        unsubscribeCommitDialog?.dismissAllowingStateLoss()
        unsubscribeCommitDialog =
            CloudDriveSimpleDialog(
                R.string.cloud_drive_unsubscribe_commit_title,
                R.string.cloud_drive_unsubscribe_commit_subtitle
            )
                .setOnBtClickListener(object : CloudDriveSimpleDialog.OnBtClickListener {
                    // Only the right button starts the unsubscribe request; the left button adds
                    // nothing to the dialog's own behaviour.
                    override fun onRightBtClick() {
                        batchBookUnSubscribe(bookInfoList)
                    }

                    override fun onLeftBtClick() {
                    }
                })
        // showNow commits the fragment at once instead of queuing the transaction.
        unsubscribeCommitDialog?.showNow(
            supportFragmentManager,
            CloudDriveSimpleDialog::class.simpleName
        )
    }

    /**
     * This mirrors batchBookSubscribe, but on success the refresh event carries the book ids from
     * the request list rather than from the server response, with subscribed set to false, and the
     * label goes back to subscribe.
     */
    private fun batchBookUnSubscribe(
        bookInfoList: List<CloudDriveResourceSubscribe>
    ) {
        lifecycleScope.launch {
            viewModel.batchBookUnSubscribe(
                CloudDriveBridge.bridge().userId,
                GsonUtils.toJson(bookInfoList)
            ).collect {
                when (it) {
                    is CloudDriveBaseResource.Loading -> {
                        binding.loadingView.visibility = View.VISIBLE
                    }

                    is CloudDriveBaseResource.Success -> {
                        // 请求成功
                        binding.loadingView.visibility = View.GONE
                        binding.titleView.showRightText(
                            View.VISIBLE,
                            getString(R.string.cloud_drive_resource_subscribe)
                        )
                        ToastUtils.show(
                            AppContext.context(), getString(R.string.cloud_drive_source_unsubscribe_success)
                        )
                        // 刷新
                        EventBusUtils.post(
                            CloudDriveResourceRefreshEvent(
                                subject, false, bookInfoList.map { it.bookId }
                            )
                        )
                    }

                    is CloudDriveBaseResource.Error -> {
                        binding.loadingView.visibility = View.GONE
                        ToastUtils.show(
                            AppContext.context(), getString(R.string.cloud_drive_source_unsubscribe_failure)
                        )
                    }
                }
            }
        }
    }
}
