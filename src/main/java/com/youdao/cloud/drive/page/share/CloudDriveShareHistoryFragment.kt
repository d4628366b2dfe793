/*
 * Shows a paged list of the user's share records, filtered by a status taken from the fragment
 * arguments, and lets the user select entries, copy one share's code, or cancel the selected
 * shares after a confirmation dialog. The view model exposes three LiveData streams (first page,
 * further pages, cancel result), and the observers turn each returned column into a CloudListBean,
 * keeping cloudListBean, page and the adapter in step. EventBus links fragments that show other
 * statuses: select-all and refresh events are filtered by status, and selection counts are posted
 * for the title bar. initViews must run before initObservable, because status is set in initViews
 * and the first refreshData call at the end of initObservable reads it.
 */
package com.youdao.cloud.drive.page.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.EventBusUtils
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.adapter.CloudDriveShareHistoryAdapter
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.base.CloudDriveBaseFragment
import com.youdao.cloud.drive.base.CloudDriveBaseResource
import com.youdao.cloud.drive.databinding.CloudDriveFragmentShareHistoryBinding
import com.youdao.cloud.drive.event.CloudDriveShareHistoryRefreshEvent
import com.youdao.cloud.drive.event.CloudDriveShareSelectAllEvent
import com.youdao.cloud.drive.event.CloudDriveShareTitleViewUpdateEvent
import com.youdao.cloud.drive.net.entity.cloud.CloudListBean
import com.youdao.cloud.drive.net.entity.cloud.FileType
import com.youdao.cloud.drive.utils.copyToClipboard
import com.youdao.cloud.drive.viewmodel.CloudDriveShareHistoryViewModel
import com.youdao.cloud.drive.widget.CloudDriveCenterDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CloudDriveShareHistoryFragment :
    CloudDriveBaseFragment<CloudDriveFragmentShareHistoryBinding>() {

    /**
     * A null status requests every share; otherwise the value is sent to the view model and
     * compared with the status carried by incoming events.
     */
    private var status: Int? = null

    private val mAdapter by lazy {
        CloudDriveShareHistoryAdapter()
    }

    internal val viewModel: CloudDriveShareHistoryViewModel by viewModels()

    /**
     * Mirrors the adapter's rows: it is cleared and refilled on a first-page result, and appended
     * to on each non-empty further page.
     */
    private val cloudListBean = mutableListOf<CloudListBean>()

    /**
     * Holds the next page to request: refreshData resets it to 1, and each non-empty result
     * advances it. For example, a refresh asks for page 1, success sets page to 2, and the next
     * load-more asks for page 2.
     */
    private var page: Int = 1

    private var pageSize: Int = 20

    override fun bind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CloudDriveFragmentShareHistoryBinding {
        return CloudDriveFragmentShareHistoryBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObservable()
    }

    override fun onStart() {
        super.onStart()
        EventBusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistration waits until onDestroy, so event handlers still run while the fragment is
        // stopped but not yet destroyed.
        EventBusUtils.unregister(this)
    }

    private fun initViews() {
        binding.multiView.viewState = MultiStateView.ViewState.LOADING
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.setLoadMoreListener {
            loadMoreData()
        }
        binding.recyclerView.useDefaultLoadMore()
        binding.recyclerView.animation = null
        // Paging comes from the RecyclerView's own load-more listener, so the refresh layout
        // handles only pull-to-refresh.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            refreshData(false)
        }
        // The retry card in the error view reloads the first page and shows the loading state
        // again.
        binding.multiView.getView(MultiStateView.ViewState.ERROR)
            ?.apply {
                findViewById<CardView?>(R.id.layoutRetry)?.apply {
                    this.setOnClickListener {
                        refreshData(true)
                    }
                }
            }

        binding.tvShareCode.setOnClickListener {
            CloudDriveBridge.bridge().doActionEvent("cloud_my_share_page_select_copy_code_click")
            binding.tvShareCode.copyToClipboard()
        }

        binding.tvShareCancel.setOnClickListener {
            // The selection is read once at click time, and the dialog's confirm handler cancels
            // exactly this list.
            val selectList = mAdapter.getSelectList()

            // status: 1 = valid, -1 = invalid, otherwise all
            CloudDriveBridge.bridge().doActionEvent(
                "cloud_my_share_page_select_cancel_click",
                "type",
                if (status == 1) {
                    "valid"
                } else if (status == -1) {
                    "invalid"
                } else {
                    "all"
                }
            )

            if (selectList.isNotEmpty()) {
                CloudDriveCenterDialog.newInstance().apply {
                    setTitle(this@CloudDriveShareHistoryFragment.getString(R.string.cloud_drive_share_dialog_title))
                    setContent(this@CloudDriveShareHistoryFragment.getString(R.string.cloud_drive_share_dialog_content))
                    setCancelText(this@CloudDriveShareHistoryFragment.getString(R.string.cloud_drive_share_dialog_cancel))
                    setConfirmText(this@CloudDriveShareHistoryFragment.getString(R.string.cloud_drive_share_dialog_ok))
                    bindListener(object : CloudDriveCenterDialog.CenterDialogClickListener {
                        override fun onConfirm() {
                            CloudDriveBridge.bridge().doActionEvent("cloud_my_share_page_select_cancel_confirm_click")
                            val builder = StringBuilder()
                            // Joins the share keys with commas and no trailing separator: keys a,
                            // b and c give "a,b,c".
                            selectList.forEachIndexed { index, cloudShareBean ->
                                if (index == selectList.size - 1) {
                                    builder.append(cloudShareBean.column?.shareKey)
                                } else {
                                    builder.append(cloudShareBean.column?.shareKey).append(",")
                                }
                            }
                            // The outcome arrives through cancelShareResult, where success
                            // refreshes this list and notifies the other status lists.
                            viewModel.cancelShare(shareKeys = builder.toString())
                            this@apply.dismiss()
                        }

                        override fun onCancel() {
                            this@apply.dismiss()
                        }
                    })
                }.show(childFragmentManager)
            }
        }

        // If arguments is null, historyStatus is null and the else branch also leaves status null,
        // so the list loads every share.
        val historyStatus = arguments?.getInt(SHARE_HISTORY_STATUS)

        // 0 means all shares, which is requested without a status
        status = if (historyStatus == 0) {
            null
        } else {
            historyStatus
        }

        // The adapter reports each change in selection count, which drives the cancel bar, the
        // share-code button and the title.
        mAdapter.setOnEventChangeListener(object : CloudDriveShareHistoryAdapter.OnEventChangeListener {
            override fun updateSelectCount(select: Int) {
                updateSelectChange(select)
            }
        })
    }

    private fun loadMoreData() {
        // Uses the current page, which the success handlers have already moved past the last page
        // loaded.
        viewModel.getShareHistoryListMore(page, pageSize, status = status)
    }

    private fun refreshData(isShowLoading: Boolean) {
        // Paging starts over at the first page, so the next load-more continues from page 2 after
        // a successful refresh.
        this@CloudDriveShareHistoryFragment.page = 1
        viewModel.getShareHistoryList(
            isShowLoading,
            page,
            pageSize,
            status = status
        )
    }

    private fun initObservable() {
        viewModel.cancelShareResult.observe(viewLifecycleOwner) {
            when (it) {
                is CloudDriveBaseResource.Loading -> {
                }

                is CloudDriveBaseResource.Success -> {
                    ToastUtils.show(
                        AppContext.context(),
                        getString(R.string.cloud_drive_share_dialog_cancel_success)
                    )
                    // 刷新列表
                    refreshData(false)
                    // Other fragments refresh on this event only when their status differs, so
                    // this fragment does not reload a second time.
                    EventBusUtils.post(CloudDriveShareHistoryRefreshEvent(status = status))
                }

                is CloudDriveBaseResource.Error -> {
                    ToastUtils.show(
                        AppContext.context(),
                        getString(R.string.cloud_drive_share_dialog_cancel_failed)
                    )
                }
            }
        }

        viewModel.shareHistoryResult.observe(viewLifecycleOwner) {
            when (it) {
                is CloudDriveBaseResource.Success -> {
                    // A first-page result replaces the whole list rather than appending to it.
                    cloudListBean.clear()
                    val data = it.data
                    data?.let { shareData ->
                        val list = shareData.columnList
                        list?.forEach { column ->
                            cloudListBean.add(CloudListBean(FileType.TYPE_COLUMN.type, null, column))
                        }
                        mAdapter.setList(cloudListBean)
                        // Reports zero selected so the cancel bar hides and pull-to-refresh is
                        // enabled again for the new list.
                        updateSelectChange(0)
                        binding.refreshLayout.finishRefresh()
                        // Passes the server's hasMore flag so the load-more footer stops asking
                        // once no pages remain.
                        binding.recyclerView.loadMoreFinish(false, shareData.hasMore)
                        if (cloudListBean.isEmpty()) {
                            binding.multiView.viewState = MultiStateView.ViewState.EMPTY
                        } else {
                            // The page only advances when rows arrived, so an empty result leaves
                            // the next request at the same page.
                            page++
                            binding.multiView.viewState = MultiStateView.ViewState.CONTENT
                        }
                    }
                }
                is CloudDriveBaseResource.Error -> {
                    // The error view holds the retry card wired up in initViews.
                    binding.multiView.viewState = MultiStateView.ViewState.ERROR
                    binding.refreshLayout.finishRefresh()
                }
                is CloudDriveBaseResource.Loading -> {
                    binding.multiView.viewState = MultiStateView.ViewState.LOADING
                }
            }
        }

        viewModel.shareHistoryMoreResult.observe(viewLifecycleOwner) {
            when (it) {
                is CloudDriveBaseResource.Error -> {
                    // The page is not advanced on failure, so a retried load-more asks for the
                    // same page again.
                    binding.recyclerView.loadMoreError(0, getString(R.string.cloud_drive_net_error))
                }
                is CloudDriveBaseResource.Success -> {
                    val data = it.data
                    data?.let { shareData ->
                        val moreList = mutableListOf<CloudListBean>()
                        val list = shareData.columnList
                        list?.forEach { column ->
                            moreList.add(CloudListBean(FileType.TYPE_COLUMN.type, null, column))
                        }
                        // An empty further page ends loading without advancing the page or
                        // touching the adapter.
                        if (moreList.isEmpty()) {
                            binding.recyclerView.loadMoreFinish(true, false)
                        } else {
                            cloudListBean.addAll(moreList)
                            mAdapter.addData(moreList)
                            page++
                            binding.recyclerView.loadMoreFinish(false, shareData.hasMore)
                        }
                    }
                }
                is CloudDriveBaseResource.Loading -> {
                }
            }
        }

        // The first load starts only after all observers are attached, so its Loading state
        // reaches the multi-state view.
        refreshData(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloudDriveShareSelectAllEvent) {
        // Several fragments may be listening, and only the one whose status matches the event
        // selects all of its rows.
        if (status == event.status) {
            mAdapter.setIsSelectAll(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloudDriveShareHistoryRefreshEvent) {
        // Reacts only to cancellations made in a fragment with a different status, because its own
        // list was already refreshed in the cancel success handler.
        if (status != event.status) {
            refreshData(false)
        }
    }

    /**
     * Posts the count to the title bar, shows the cancel bar while anything is selected, and shows
     * the share code only for a single selection. Pull-to-refresh is disabled during selection so
     * a reload cannot replace the rows being selected.
     */
    private fun updateSelectChange(selected: Int) {
        EventBusUtils.post(CloudDriveShareTitleViewUpdateEvent(selectCount = selected))
        if (selected > 0) {
            CloudDriveBridge.bridge().doActionEvent("cloud_my_share_page_file_click")
            binding.llCancelContainer.isVisible = true
            if (selected == 1) {
                // If the adapter's list is empty despite a count of one, the share-code button is
                // hidden instead.
                mAdapter.getSelectList().firstOrNull()?.let {
                    binding.tvShareCode.isVisible = true
                    binding.tvShareCode.text =
                        getString(R.string.cloud_drive_share_copy_text, it.column?.shareCode)
                } ?: run {
                    binding.tvShareCode.isVisible = false
                }
            } else {
                binding.tvShareCode.isVisible = false
            }
            binding.refreshLayout.setEnableRefresh(false)
        } else {
            binding.llCancelContainer.isVisible = false
            binding.refreshLayout.setEnableRefresh(true)
        }
    }

    companion object {
        /**
         * Argument key for the list filter: 1 for valid shares, -1 for invalid ones, and 0 for all
         * shares.
         */
        const val SHARE_HISTORY_STATUS = "share_history_status"
    }

}
