/*
 * Shows book search results passed in as a JSON argument, lets the user multi-select them, and
 * subscribes or unsubscribes the whole selection in one batch request. initView decodes the
 * argument into adapter items. It also wires the adapter's selection callback to a bottom bar
 * whose label and visibility follow the selection. The bar's action opens a confirmation dialog
 * whose right button runs subscribe or unSubscribe; each collects a view model flow that drives a
 * loading view. Selection changes go out on the event bus as FROM_CHILD events, results go out as
 * refresh events tagged with subject, and bus registration spans onViewCreated to onDestroyView.
 */
package com.youdao.cloud.drive.page.resource

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.EventBusUtils
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.utils.UIUtils
import com.youdao.baseapp.utils.Utils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.adapter.CloudDriveResourceSearchAdapter
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.base.CloudDriveBaseFragment
import com.youdao.cloud.drive.base.CloudDriveBaseResource
import com.youdao.cloud.drive.databinding.CloudDriveFragmentResourceSearchBinding
import com.youdao.cloud.drive.event.CloudDriveResourceRefreshEvent
import com.youdao.cloud.drive.event.CloudDriveResourceSelectEvent
import com.youdao.cloud.drive.event.EventFrom
import com.youdao.cloud.drive.net.entity.resource.CloudDriveResourceBookInfo
import com.youdao.cloud.drive.net.entity.resource.CloudDriveResourceBookInfoResult
import com.youdao.cloud.drive.net.entity.resource.CloudDriveResourceSubscribe
import com.youdao.cloud.drive.viewmodel.CloudDriveResourceViewModel
import com.youdao.cloud.drive.widget.CloudDriveCommonItemDecoration
import com.youdao.cloud.drive.widget.CloudDriveSimpleDialog
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CloudDriveResourceSearchFragment :
    CloudDriveBaseFragment<CloudDriveFragmentResourceSearchBinding>() {

    companion object {
        /**
         * Argument keys: RESOURCE_BOOK_INFO holds a JSON array of CloudDriveResourceBookInfoData,
         * and RESOURCE_SUBJECT holds a plain string that becomes subject.
         */
        const val RESOURCE_SUBJECT = "resource_subject"
        const val RESOURCE_BOOK_INFO = "resource_book_info"
    }

    private val mViewModel by viewModels<CloudDriveResourceViewModel>()

    /**
     * Created on first access and holds the selection state that the bottom bar, the dialogs and
     * the event handler all read or reset.
     */
    val mAdapter by lazy { CloudDriveResourceSearchAdapter() }

    /**
     * Each dialog is kept so that opening a new one first dismisses the previous instance instead
     * of stacking two.
     */
    private var subscribeCommitDialog: CloudDriveSimpleDialog? = null
    private var unsubscribeCommitDialog: CloudDriveSimpleDialog? = null

    /**
     * Read from arguments in initView and null when absent; refresh events carry it as is, while
     * analytics calls send an empty string in its place.
     */
    var subject: String? = null

    override fun bind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CloudDriveFragmentResourceSearchBinding {
        return CloudDriveFragmentResourceSearchBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so onEvent only runs while the view and
        // its binding exist.
        EventBusUtils.unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusUtils.register(this)
        initView()
    }

    private fun initView() {
        binding.apply {
            // A clickable root consumes taps on the bar's empty area, so they do not fall through
            // to list items drawn underneath.
            layoutBottom.root.isClickable = true
            Utils.setTouchDelegate(layoutBottom.btnCheckAll, UIUtils.dip2px(context, 20f).toFloat())
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = mAdapter
            recyclerView.addItemDecoration(
                CloudDriveCommonItemDecoration().apply {
                    topHeight = UIUtils.dip2px(requireContext(), 10f)
                    verticalSpace = UIUtils.dip2px(requireContext(), 20f)
                    bottomHeight = UIUtils.dip2px(requireContext(), 60f)
                })
            val bookInfoJson = arguments?.getString(RESOURCE_BOOK_INFO)
            subject = arguments?.getString(RESOURCE_SUBJECT)
            // A missing argument shows the empty state and returns before any listener is set, so
            // the bottom bar stays unwired.
            if (bookInfoJson == null) {
                multiView.viewState = MultiStateView.ViewState.EMPTY
                return
            }
            // The TypeToken carries the full generic list type, which Gson needs to build
            // CloudDriveResourceBookInfoData elements rather than generic maps.
            val bookInfoList =
                GsonUtils.fromJson<List<CloudDriveResourceBookInfoResult.CloudDriveResourceBookInfoData>>(
                    bookInfoJson,
                    object :
                        TypeToken<List<CloudDriveResourceBookInfoResult.CloudDriveResourceBookInfoData>>() {}.type
                )
            // An empty array also returns early with the empty state and no listeners.
            if (bookInfoList.isEmpty()) {
                multiView.viewState = MultiStateView.ViewState.EMPTY
                return
            }
            mAdapter.setList(bookInfoList.map { CloudDriveResourceBookInfo(it) })
            mAdapter.setOnEventChangeListener(object : CloudDriveResourceSearchAdapter.OnEventChangeListener {
                // A null isSubscribe counts as not subscribed. For example, selecting two
                // subscribed books sets the label to unsubscribe, shows the bar and posts
                // (FROM_CHILD, true, 2). Clearing to zero hides the bar and posts (FROM_CHILD,
                // false, 0).
                override fun updateSelectCount(isSubscribe: Boolean?, selectCount: Int) {
                    if (isSubscribe == true) {
                        layoutBottom.tvDelete.text =
                            getString(R.string.cloud_drive_resource_search_unsubscribe)
                    } else {
                        layoutBottom.tvDelete.text =
                            getString(R.string.cloud_drive_resource_search_subscribe)
                    }
                    layoutBottom.root.visibility = if (selectCount > 0) View.VISIBLE else View.GONE
                    // The check-all button is re-synced from the adapter, so it turns on or off
                    // when single items complete or break a full selection.
                    layoutBottom.btnCheckAll.isSelected = mAdapter.isSelectAll()
                    EventBusUtils.post(
                        CloudDriveResourceSelectEvent(
                            EventFrom.FROM_CHILD,
                            selectCount > 0,
                            selectCount
                        )
                    )
                }
            })
            layoutBottom.btnCheckAll.setOnClickListener {
                // The old state is read from the clicked view before flipping, and the adapter
                // gets the same flipped value, so button and items stay in step.
                val isSelected = it.isSelected
                layoutBottom.btnCheckAll.isSelected = !isSelected
                mAdapter.setIsSelectAll(!isSelected)
            }
            layoutBottom.tvCheckAll.setOnClickListener {
                // The text label delegates to the button so both share one toggle path.
                layoutBottom.btnCheckAll.performClick()
            }
            layoutBottom.tvDelete.setOnClickListener {
                // The id list is built now and captured by the dialog callback, so the request
                // sends the selection as it was when the dialog opened.
                val selectData = mAdapter.getSelectListBookId()
                // Only true routes to the unsubscribe dialog; false or null routes to subscribe.
                if (mAdapter.getCurIsSubscribe() == true) {
                    showUnSubscribeDialog(selectData)
                } else {
                    showSubscribeDialog(selectData)
                }
            }
        }
    }

    private fun showUnSubscribeDialog(selectData: List<CloudDriveResourceSubscribe>) {
        unsubscribeCommitDialog?.dismissAllowingStateLoss()
        unsubscribeCommitDialog =
            CloudDriveSimpleDialog(
                R.string.cloud_drive_unsubscribe_commit_title,
                R.string.cloud_drive_unsubscribe_commit_subtitle
            )
                .setOnBtClickListener(object : CloudDriveSimpleDialog.OnBtClickListener {
                    // Cancelling does nothing here, so the selection survives for another try.
                    override fun onLeftBtClick() = Unit

                    override fun onRightBtClick() =
                        unSubscribe(selectData)
                })
        // showNow commits the dialog synchronously on the child fragment manager, using the class
        // simple name as tag.
        unsubscribeCommitDialog?.showNow(
            childFragmentManager,
            CloudDriveSimpleDialog::class.simpleName
        )
    }

    private fun showSubscribeDialog(selectData: List<CloudDriveResourceSubscribe>) {
        subscribeCommitDialog?.dismissAllowingStateLoss()
        subscribeCommitDialog =
            CloudDriveSimpleDialog(
                R.string.cloud_drive_subscribe_commit_title,
                R.string.cloud_drive_subscribe_commit_subtitle
            )
                .setOnBtClickListener(object : CloudDriveSimpleDialog.OnBtClickListener {
                    override fun onRightBtClick() = subscribe(selectData)
                })
        subscribeCommitDialog?.showNow(
            childFragmentManager,
            CloudDriveSimpleDialog::class.simpleName
        )
    }

    private fun unSubscribe(selectData: List<CloudDriveResourceSubscribe>) {
        lifecycleScope.launch {
            mViewModel.batchBookUnSubscribe(
                userid = CloudDriveBridge.bridge().getUserId(),
                bookListStr = GsonUtils.toJson(selectData)
            ).collect {
                when (it) {
                    is CloudDriveBaseResource.Loading -> binding.loadingView.visibility = View.VISIBLE
                    is CloudDriveBaseResource.Success -> {
                        binding.loadingView.visibility = View.GONE
                        // Clearing the selection after success leaves no stale items selected for
                        // the next action.
                        mAdapter.setIsSelectAll(false)
                        ToastUtils.show(
                            AppContext.context(),
                            getString(R.string.cloud_drive_source_unsubscribe_success)
                        )
                        // Unsubscribe reports every requested book id as changed, unlike
                        // subscribe, which reports only the ids the server returned.
                        EventBusUtils.post(
                            CloudDriveResourceRefreshEvent(
                                subject,
                                false,
                                selectData.map { it.bookId })
                        )
                        // Analytics call with key-value pairs: data is the subject or an empty
                        // string, result is success, and from is search.
                        CloudDriveBridge.bridge().doActionEvent(
                            "cloud_resource_bookList_page_unSubscribe_click",
                            "data",
                            subject ?: "",
                            "result", "success",
                            "from", "search"
                        )
                    }
                    is CloudDriveBaseResource.Error -> {
                        // On failure only the loading view is hidden; the selection is kept so the
                        // user can retry.
                        binding.loadingView.visibility = View.GONE
                        ToastUtils.show(
                            AppContext.context(),
                            getString(R.string.cloud_drive_source_unsubscribe_failure)
                        )
                        CloudDriveBridge.bridge().doActionEvent(
                            "cloud_resource_bookList_page_unSubscribe_click",
                            "data",
                            subject ?: "",
                            "result", "failed",
                            "from", "search"
                        )
                    }
                }
            }
        }
    }

    private fun subscribe(selectData: List<CloudDriveResourceSubscribe>) {
        lifecycleScope.launch {
            mViewModel.batchBookSubscribe(
                userid = CloudDriveBridge.bridge().getUserId(),
                bookListStr = GsonUtils.toJson(selectData)
            ).collect {
                when (it) {
                    is CloudDriveBaseResource.Loading ->
                        binding.loadingView.visibility = View.VISIBLE
                    is CloudDriveBaseResource.Success -> {
                        binding.loadingView.visibility = View.GONE
                        mAdapter.setIsSelectAll(false)
                        // Only ids in the response's successList are reported as subscribed; a
                        // null data object yields an empty list, so no book is marked subscribed.
                        EventBusUtils.post(
                            CloudDriveResourceRefreshEvent(
                                subject,
                                true,
                                it.data?.successList ?: emptyList()
                            )
                        )
                        ToastUtils.show(
                            AppContext.context(),
                            getString(R.string.cloud_drive_resource_subscribe_success)
                        )
                        CloudDriveBridge.bridge().doActionEvent(
                            "cloud_resource_bookList_page_subscribe_click",
                            "data",
                            subject ?: "",
                            "result", "success",
                            "from", "search"
                        )
                    }
                    is CloudDriveBaseResource.Error -> {
                        binding.loadingView.visibility = View.GONE
                        ToastUtils.show(
                            AppContext.context(),
                            getString(R.string.cloud_drive_resource_subscribe_failed)
                        )
                        // Mirrors the success analytics call but with result set to failed.
                        CloudDriveBridge.bridge().doActionEvent(
                            "cloud_resource_bookList_page_subscribe_click",
                            "data",
                            subject ?: "",
                            "result", "failed",
                            "from", "search"
                        )
                    }
                }
            }
        }
    }


    /**
     * EventBus calls this by reflection, hence the unused suppression; MAIN mode delivers it on
     * the main thread, where the adapter may be touched.
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloudDriveResourceSelectEvent) {
        // This fragment receives its own FROM_CHILD posts too, since it is registered; the else
        // branch ignores them.
        when (event.from) {
            EventFrom.FROM_PARENT -> {
                // Comparing with false handles a nullable flag: a parent deselect clears all
                // items, while true or null leaves the selection as is.
                if (event.isSelect == false) {
                    mAdapter.setIsSelectAll(false)
                }
            }
            else -> {
            }
        }
    }

}
