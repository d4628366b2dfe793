/*
 * Shows one level of the cloud-drive folder tree as a paged list of folders so the user can pick
 * where to move items: open a subfolder, create one, or confirm the current folder as the
 * destination. newInstance stores the folder key and depth in the arguments; initView reads them
 * and wires the UI, then initObservable subscribes to the view model's LiveData and makes the
 * first request. The first page comes back through cloudListResult and replaces the list, while
 * later pages come through cloudListMoreResult and are appended; page advances after each
 * non-empty result so the next request asks for the following page. Opening folders and the final
 * move go through indicatorViewModel, which is scoped to the activity and so is shared by every
 * fragment in it.
 */
package com.youdao.cloud.drive.page.move

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.EventBusUtils
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.adapter.CloudDriveSimpleAdapter
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.base.CloudDriveBaseFragment
import com.youdao.cloud.drive.base.CloudDriveBaseResource
import com.youdao.cloud.drive.databinding.CloudDriveFragmentFileMoveBinding
import com.youdao.cloud.drive.event.CloudDriveMoveEvent
import com.youdao.cloud.drive.net.entity.cloud.CloudListBean
import com.youdao.cloud.drive.net.entity.cloud.CloudListResult
import com.youdao.cloud.drive.net.entity.cloud.FileType
import com.youdao.cloud.drive.viewmodel.CloudDriveFileMoveIndicatorViewModel
import com.youdao.cloud.drive.viewmodel.CloudDriveFileMoveViewModel
import com.youdao.cloud.drive.widget.CloudDriveCenterInputDialog

class CloudDriveFileMoveFragment : CloudDriveBaseFragment<CloudDriveFragmentFileMoveBinding>() {
    companion object {
        const val TAG = "CloudDriveFileMoveFragment"
        const val MOVE_FILE_DEEP = "move_file_deep"
        const val MOVE_FILE_COLUMN_kEY = "move_file_column_key"
        /**
         * Depth and key travel in the arguments Bundle rather than constructor parameters, so they
         * survive the framework recreating the fragment; initView reads them back.
         */
        fun newInstance(deep: Int, columnKey: String): CloudDriveFileMoveFragment {
            val args = Bundle()
            val fragment =
                CloudDriveFileMoveFragment()
            args.putInt(MOVE_FILE_DEEP, deep)
            args.putString(MOVE_FILE_COLUMN_kEY, columnKey)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Stays -1 when there are no arguments, which counts as shallow enough, so folder creation
     * stays enabled.
     */
    private var deep: Int = -1
    private var currentColumnKey: String? = null
    private val mAdapter = CloudDriveSimpleAdapter(false)

    internal val indicatorViewModel: CloudDriveFileMoveIndicatorViewModel by activityViewModels()
    private val viewModel: CloudDriveFileMoveViewModel by viewModels()

    /**
     * Number of the next page to request, reset to 1 by refreshData; after a first page of 20
     * folders arrives it becomes 2, so loadMoreData asks for page 2.
     */
    private var page = 1
    private val pageSize = 20
    /**
     * Mirrors the adapter's contents: cleared on every first-page result and extended on every
     * non-empty later page, so both hold the same items in the same order.
     */
    private var cloudListBean = mutableListOf<CloudListBean>()

    override fun bind(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): CloudDriveFragmentFileMoveBinding {
        return CloudDriveFragmentFileMoveBinding.inflate(inflater, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObservable()
    }

    private fun initView() {
        val arguments = arguments
        arguments?.let {
            deep = it.getInt(MOVE_FILE_DEEP)
        }
        currentColumnKey = arguments?.getString(MOVE_FILE_COLUMN_kEY)
        binding.tvNewColumn.setOnClickListener {
            CloudDriveCenterInputDialog()
                .setCreateFolderConfig(
                    CloudDriveCenterInputDialog.CreateFolderConfig(
                        if (currentColumnKey == "defaultColumnKey") null else currentColumnKey,
                        object : CloudDriveCenterInputDialog.CreateFolderListener {
                            // A new folder reloads the current level without the loading state and
                            // then navigates straight into the new folder through the shared
                            // indicator.
                            override fun onSuccess(column: CloudListResult.Column) {
                                refreshData(false)
                                indicatorViewModel.openFolder(
                                    CloudDriveFileMoveIndicatorViewModel.SimpleColumnData(
                                        column.title, column.columnKey,column.deep
                                    )
                                )
                            }
                        })
                )
                .setFrom(2)
                .setActionType(CloudDriveCenterInputDialog.ActionType.TYPE_CREATE_FOLDER)
                .show(childFragmentManager)
        }

        // Retry on the error view reloads the first page and shows the loading state again.
        binding.multiView.getView(MultiStateView.ViewState.ERROR)?.findViewById<CardView>(R.id.layoutRetry)?.setOnClickListener {
            refreshData(true)
        }

        // Deeper than level 3 disables folder creation: deep 4 gives the gray icon and text and a
        // non-clickable button, while deep 3 keeps it blue and active.
        if (deep > 3) {
            binding.ivNewColumn.setImageResource(R.drawable.cloud_drive_icon_move_new_column_gray)
            binding.tvNewColumn.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.cloud_drive_BF
                )
            )
            // This must run after setOnClickListener, because setting a click listener on a View
            // makes it clickable again.
            binding.tvNewColumn.isClickable = false
        } else {
            binding.ivNewColumn.setImageResource(R.drawable.cloud_drive_icon_move_new_column)
            binding.tvNewColumn.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.cloud_drive_blue
                )
            )
            binding.tvNewColumn.isClickable = true
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
        // Scrolling to the end requests the page that page currently points to.
        binding.recyclerView.setLoadMoreListener {
            loadMoreData()
        }
        binding.recyclerView.useDefaultLoadMore()
        binding.recyclerView.setAnimation(null)
        mAdapter.setOnEventChangeListener(object : CloudDriveSimpleAdapter.OnEventChangeListener {
            override fun openFolder(column: CloudListResult.Column) {
                indicatorViewModel.openFolder(
                    CloudDriveFileMoveIndicatorViewModel.SimpleColumnData(
                        column.title, column.columnKey,column.deep
                    )
                )
            }

            override fun updateSelectCount(select: Int) {
            }
        })

        // Confirm logs the click and posts a move event with the original column and the
        // indicator's key stack; without oldColumn nothing is posted, but the activity still
        // finishes.
        binding.tvMoveThere.setOnClickListener {
            CloudDriveBridge.bridge().doActionEvent(
                "cloud_page_move_popup_move_click"
            )
            indicatorViewModel.oldColumn?.let { oldColumn ->
                EventBusUtils.post(
                    CloudDriveMoveEvent(
                        oldColumn,
                        indicatorViewModel.columnKeyStack
                    )
                )
            }
            requireActivity().finish()
        }

    }

    private fun initObservable() {
        // Handles first-page results; a Loading emission switches to the loading state and hides
        // the bottom menu.
        viewModel.cloudListResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is CloudDriveBaseResource.Success -> {
                    cloudListBean.clear()
                    result.data?.let { listData ->
                        listData.columnList.forEach {
                            cloudListBean.add(
                                CloudListBean(
                                    FileType.TYPE_COLUMN.type,
                                    column = it
                                )
                            )
                        }
                        mAdapter.setList(
                            cloudListBean
                        )
                        binding.recyclerView.loadMoreFinish(
                            false,
                            listData.hasMore
                        )
                        // An empty first page shows the empty state but leaves the bottom menu
                        // visible, the same as content.
                        if (cloudListBean.isEmpty()) {
                            showEmpty()
                        } else {
                            // page only advances when items arrived, so an empty first page leaves
                            // it at 1.
                            page++
                            showContent()
                        }
                    }
                }
                is CloudDriveBaseResource.Error -> {
                    showError()
                }
                is CloudDriveBaseResource.Loading -> {
                    showLoading()
                }
            }
        }
        // Handles later pages; Loading emissions are ignored here, so the list stays visible while
        // the footer loads.
        viewModel.cloudListMoreResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is CloudDriveBaseResource.Success -> {
                    result.data?.let { listData ->
                        val columns = mutableListOf<CloudListBean>()

                        listData.columnList.forEach {
                            columns.add(
                                CloudListBean(
                                    FileType.TYPE_COLUMN.type,
                                    column = it
                                )
                            )
                        }

                        // An empty page ends loading more with no further pages, and page is not
                        // advanced. Otherwise the items are appended to both the backing list and
                        // the adapter, and hasMore decides whether scrolling can load again.
                        if (columns.isEmpty()) {
                            binding.recyclerView.loadMoreFinish(
                                true,
                                false
                            )
                        } else {
                            cloudListBean.addAll(columns)
                            mAdapter.addData(columns)
                            page++
                            binding.recyclerView.loadMoreFinish(
                                false,
                                listData.hasMore
                            )
                        }
                    }
                }
                is CloudDriveBaseResource.Error -> {
                    // A failed page leaves page unchanged, so the next load-more attempt asks for
                    // the same page again.
                    binding.recyclerView.loadMoreError(0, getString(R.string.cloud_drive_net_error))
                }
                else -> {}
            }
        }
        // Every error from this call shows the depth-overflow message, whatever its code; success
        // shows a toast and closes the activity.
        viewModel.fileMoveResult.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is CloudDriveBaseResource.Success -> {
                        ToastUtils.show(
                            AppContext.context(),
                            getString(R.string.cloud_drive_file_move_success)
                        )
                        activity?.finish()
                    }

                    is CloudDriveBaseResource.Error -> {
                        ToastUtils.show(
                            AppContext.context(),
                             getString(R.string.cloud_drive_file_move_failed_deep_overflow)
                        )
                    }
                    else -> {

                    }
                }
            }


        // Success shows a toast and closes the activity; errors are told apart by their code
        // below.
        viewModel.fileAndColumnMoveResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is CloudDriveBaseResource.Success -> {
                    ToastUtils.show(
                        AppContext.context(),
                        getString(R.string.cloud_drive_file_move_success)
                    )
                    activity?.finish()
                }
                is CloudDriveBaseResource.Error -> {
                    // 3117: the target folder would exceed the allowed depth
                    when (result.errorCode) {
                        3117 -> {
                            ToastUtils.show(
                                AppContext.context(),
                                getString(R.string.cloud_drive_file_move_failed_deep_overflow)
                            )
                        }
                        else -> {
                            ToastUtils.show(
                                AppContext.context(),
                                getString(R.string.cloud_drive_file_move_failed)
                            )
                        }
                    }

                }

                else -> {

                }
            }
        }


        // The first load starts only after all four observers are registered, and it shows the
        // loading state.
        refreshData(true)
    }


    /**
     * Resetting page to 1 makes the response arrive through cloudListResult and replace the list;
     * nothing is requested while currentColumnKey is null.
     */
    private fun refreshData(isShowLoading: Boolean) {
        page = 1
        currentColumnKey?.let {
            viewModel
                .getCloudList(
                    page,
                    pageSize,
                    it,
                    isShowLoading
                )
        }
    }

    /**
     * No reset here: page already holds the next page number, advanced by the previous non-empty
     * result.
     */
    private fun loadMoreData() {
        currentColumnKey?.let { viewModel.getCloudListMore(page, pageSize, it) }
    }

    /**
     * Loading and error hide the bottom menu; content and empty show it.
     */
    private fun showLoading() {
        binding.multiView.setViewState(MultiStateView.ViewState.LOADING)
        binding.clBottomMenu.visibility = View.GONE

    }

    private fun showError() {
        binding.multiView.setViewState(MultiStateView.ViewState.ERROR)
        binding.clBottomMenu.visibility = View.GONE
    }

    private fun showContent() {
        binding.multiView.setViewState(MultiStateView.ViewState.CONTENT)
        binding.clBottomMenu.visibility = View.VISIBLE
    }

    private fun showEmpty() {
        binding.multiView.setViewState(MultiStateView.ViewState.EMPTY)
        binding.clBottomMenu.visibility = View.VISIBLE
    }


}
