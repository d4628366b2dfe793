/*
 * Shows the contents of a shared cloud-drive folder identified by a share code, in one of two
 * modes chosen by the column key in the launch intent. In root mode, the single folder passed in
 * as JSON is listed and preselected, and the bottom bar's add button asks the view model to dump
 * it into the user's drive. It then polls that task's state, posts an EventBus event and finishes.
 * In folder mode, it pages through the folder via the view model, and two observers append each
 * page to `cloudListBean`. Opening a subfolder launches a new instance of this activity with that
 * folder's key, which always runs in folder mode.
 */
package com.youdao.cloud.drive.page.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.EventBusUtils
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.adapter.CloudDriveSimpleAdapter
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.base.CloudDriveBaseActivity
import com.youdao.cloud.drive.base.CloudDriveBaseResource
import com.youdao.cloud.drive.databinding.CloudDriveActivityShareBinding
import com.youdao.cloud.drive.event.CloudDriveDumpShareColumnEvent
import com.youdao.cloud.drive.event.CloudDriveRefreshEvent
import com.youdao.cloud.drive.net.entity.cloud.CloudListBean
import com.youdao.cloud.drive.net.entity.cloud.CloudListResult
import com.youdao.cloud.drive.net.entity.cloud.FileType
import com.youdao.cloud.drive.utils.CloudDriveDateUtil
import com.youdao.cloud.drive.viewmodel.CloudDriveShareViewModel

class CloudDriveShareActivity : CloudDriveBaseActivity<CloudDriveActivityShareBinding>() {

    companion object {
        const val SHARE_COLUMN_KEY = "share_column_key"
        const val SHARE_CODE = "share_code"
        const val SHARE_ROOT_COLUMN_DATA = "share_root_data"
        const val SHARE_KEY = "share_key"
        const val SHARE_TIME_INTERVAL = "share_time_interval"
        const val ROOT_COLUMN_KEY = "defaultColumnKey"

        /**
         * Launches folder mode for a subfolder without a share key or column data, so the add
         * button can never dump from that screen. `FLAG_ACTIVITY_NEW_TASK` is added for
         * non-Activity contexts because Android refuses to start an activity from one without it.
         */
        fun startActivity(
            context: Context,
            columnKey: String = ROOT_COLUMN_KEY,
            shareCode: String,
            shareTimeInterval: Int,
        ) {
            val intent = Intent(context, CloudDriveShareActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(SHARE_COLUMN_KEY, columnKey)
            intent.putExtra(SHARE_TIME_INTERVAL, shareTimeInterval)
            intent.putExtra(SHARE_CODE, shareCode)
            context.startActivity(intent)
        }

        /**
         * Launches with everything root mode needs: `shareKey` for the dump call and the root
         * column serialized to JSON with Gson. `initViews` parses that JSON back into a `Column`.
         */
        fun startActivity(
            context: Context,
            columnKey: String = ROOT_COLUMN_KEY,
            shareCode: String,
            shareKey: String,
            shareTimeInterval: Int,
            columnData: CloudListResult.Column,
        ) {
            val intent = Intent(context, CloudDriveShareActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(SHARE_COLUMN_KEY, columnKey)
            intent.putExtra(SHARE_CODE, shareCode)
            intent.putExtra(SHARE_KEY, shareKey)
            intent.putExtra(SHARE_TIME_INTERVAL, shareTimeInterval)
            intent.putExtra(SHARE_ROOT_COLUMN_DATA, GsonUtils.toJson(columnData))
            context.startActivity(intent)
        }

    }

    private var columnKey = ROOT_COLUMN_KEY
    private var shareTimeInterval = 0
    /**
     * The caller must put `SHARE_CODE` in the intent, or the first read of this lateinit field
     * throws.
     */
    private lateinit var shareCode: String
    private var shareKey: String? = null
    /**
     * One-based page counter, bumped only after a successful page. After the first page loads it
     * is 2, so the next load-more request asks for page 2.
     */
    private var page = 1
    private var pageSize = 20
    private val viewModel: CloudDriveShareViewModel by viewModels()
    /**
     * Backing list for the adapter; both observers add to it and it is never cleared.
     */
    private val cloudListBean: MutableList<CloudListBean> = mutableListOf()
    private var columnData: CloudListResult.Column? = null
    private var mAdapter: CloudDriveSimpleAdapter? = null

    override fun bind(): CloudDriveActivityShareBinding =
        CloudDriveActivityShareBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViews()
    }

    /**
     * Every intent extra is read before any view is set up, because the mode checks and listeners
     * below depend on `columnKey`, `shareCode` and `shareKey`.
     */
    private fun initViews() {
        intent.getStringExtra(SHARE_COLUMN_KEY)?.let {
            columnKey = it
        }
        intent.getStringExtra(SHARE_CODE)?.let {
            shareCode = it
        }
        intent.getStringExtra(SHARE_ROOT_COLUMN_DATA)?.let {
            columnData = GsonUtils.fromJson(it, CloudListResult.Column::class.java)
        }
        intent.getStringExtra(SHARE_KEY)?.let {
            shareKey = it
        }
        shareTimeInterval = intent.getIntExtra(SHARE_TIME_INTERVAL, 0)

        if (columnKey == ROOT_COLUMN_KEY) {
            CloudDriveBridge.bridge().doShowEvent("cloud_resource_code_page_view")
        } else {
            CloudDriveBridge.bridge().doShowEvent("cloud_resource_code_file_page_view")
        }

        // The adapter receives the root-mode flag.
        mAdapter = CloudDriveSimpleAdapter(columnKey == ROOT_COLUMN_KEY)
        mAdapter?.let {
            // In root mode, `tvAdd`'s selected state gates its click handler below. Zero selected
            // items therefore turns the add action off as well as the check-all button.
            it.setOnEventChangeListener(object : CloudDriveSimpleAdapter.OnEventChangeListener {
                override fun updateSelectCount(select: Int) {
                    binding.layoutBottom.tvAdd.isSelected = select > 0
                    binding.layoutBottom.btnCheckAll.isSelected = select > 0
                }

                override fun openFolder(column: CloudListResult.Column) {
                    CloudDriveBridge.bridge().doActionEvent("cloud_resource_code_page_file_click")
                    // Passes the current `shareCode` and `shareTimeInterval` along, so nested
                    // screens show the same share and remaining-time text.
                    startActivity(this@CloudDriveShareActivity, column.columnKey, shareCode, shareTimeInterval)
                }
            })
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
        binding.tvTime.text = CloudDriveDateUtil.getShareInterval(shareTimeInterval)

        // The retry card exists only inside the error state view; tapping it restarts from page 1.
        binding.multiView.getView(MultiStateView.ViewState.ERROR)
            ?.findViewById<CardView>(R.id.layoutRetry)?.setOnClickListener { refreshPreViewColumnList() }

        // Root mode builds its one entry locally from the intent's column data, so it makes no
        // list request and shows content at once. If the JSON extra was absent, the entry wraps a
        // null column.
        if (columnKey == ROOT_COLUMN_KEY) {
            cloudListBean.add(CloudListBean(FileType.TYPE_COLUMN.type, null, columnData))
            mAdapter?.setList(cloudListBean)
            mAdapter?.setIsSelectAll(true)
            binding.layoutBottom.root.visibility = View.VISIBLE
            binding.layoutBottom.tvAdd.visibility = View.VISIBLE
            binding.layoutBottom.tvDelete.visibility = View.GONE

            // Toggles select-all from the button's own selected state and then flips that state to
            // match.
            binding.layoutBottom.btnCheckAll.setOnClickListener {
                val isSelected = it.isSelected
                mAdapter?.setIsSelectAll(!isSelected)
                it.isSelected = !isSelected
            }
            // Only the first selected item is used, and only when it is a column and `shareKey`
            // was supplied. Article entries or a missing key make the tap do nothing beyond the
            // analytics event.
            binding.layoutBottom.tvAdd.setOnClickListener {
                if (!it.isSelected) {
                    return@setOnClickListener
                }
                CloudDriveBridge.bridge().doActionEvent("cloud_resource_code_page_add_cloud_click")
                (mAdapter?.getSelectList()?.firstOrNull() as? CloudListBean)?.let { bean ->
                    shareKey?.let { key ->
                        if (bean.column != null) {
                            viewModel.dumpShareColumn(key, bean.column!!.columnKey)
                        }
                    }
                }
            }
            initDumpObserve()
            binding.multiView.viewState = MultiStateView.ViewState.CONTENT
        } else {
            // Folder mode pages through the list with load-more callbacks instead of showing a
            // fixed entry.
            binding.recyclerView.setLoadMoreListener {
                getPreviewColumnListMore()
            }
            binding.recyclerView.useDefaultLoadMore()
            binding.recyclerView.animation = null
            initObservable()
        }
    }

    /**
     * Sends the current `page`, which the success observer has already advanced past the last
     * loaded page.
     */
    private fun getPreviewColumnListMore() {
        viewModel.getPreviewColumnListMore(
            columnKey,
            shareCode,
            page, pageSize
        )
    }

    /**
     * Resets paging and requests the first page through the separate refresh call, whose result
     * arrives on `shareResult` rather than `shareMoreResult`.
     */
    private fun refreshPreViewColumnList() {
        page = 1
        viewModel.getPreviewColumnList(columnKey, shareCode)
    }

    /**
     * Both observers are attached before the first request is made at the end of this method.
     */
    private fun initObservable() {
        viewModel.shareResult.observe(this) {
            if (it is CloudDriveBaseResource.Success) {
                it.data?.let { data ->
                    if (columnKey == ROOT_COLUMN_KEY && data.shareColumn == null) {
                        binding.multiView.viewState = MultiStateView.ViewState.EMPTY
                        return@let
                    }
                    // Columns are appended before articles, so folders appear at the top of each
                    // page.
                    data.columnList?.forEach { item ->
                        cloudListBean.add(CloudListBean(FileType.TYPE_COLUMN.type, null, item))
                    }
                    data.articleList?.forEach { item ->
                        cloudListBean.add(CloudListBean(FileType.TYPE_ARTICLE.type, item, null))
                    }

                    // An empty first page shows the empty state and leaves `page` at 1.
                    if (cloudListBean.isEmpty()) {
                        binding.multiView.viewState = MultiStateView.ViewState.EMPTY
                        return@let
                    }
                    mAdapter?.setList(cloudListBean)
                    ++page
                    // Only `articleHasMore` decides whether more pages follow; a null flag counts
                    // as no more.
                    binding.recyclerView.loadMoreFinish(false, data.articleHasMore ?: false)
                    binding.multiView.viewState = MultiStateView.ViewState.CONTENT
                }
            } else if (it is CloudDriveBaseResource.Error) {
                binding.multiView.viewState = MultiStateView.ViewState.ERROR
            } else if (it is CloudDriveBaseResource.Loading) {
                binding.multiView.viewState = MultiStateView.ViewState.LOADING
            }
        }
        // Load-more results are collected in a local list first, so that an empty page can be told
        // apart from a page with data.
        viewModel.shareMoreResult.observe(this) {
            if (it is CloudDriveBaseResource.Success) {
                it.data?.let { data ->
                    val list = mutableListOf<CloudListBean>()
                    data.columnList?.forEach { item ->
                        list.add(CloudListBean(FileType.TYPE_COLUMN.type, null, item))
                    }
                    data.articleList?.forEach { item ->
                        list.add(CloudListBean(FileType.TYPE_ARTICLE.type, item, null))
                    }

                    // An empty page ends loading and does not advance `page`.
                    if (list.isEmpty()) {
                        binding.recyclerView.loadMoreFinish(true, false)
                        return@let
                    }
                    cloudListBean.addAll(list)
                    mAdapter?.addData(cloudListBean)
                    ++page
                    binding.recyclerView.loadMoreFinish(
                        false,
                        data.articleHasMore ?: false
                    )
                }
            } else if (it is CloudDriveBaseResource.Error) {
                // On failure `page` is left unchanged, so the next load-more attempt asks for the
                // same page again.
                binding.recyclerView.loadMoreError(0, getString(R.string.cloud_drive_net_error))
            }
        }
        refreshPreViewColumnList()
    }

    /**
     * Dumping is a two-step flow: the dump call returns a task id, and `checkSingleTaskState` then
     * reports the task's outcome on `singleDumpShareStateResult`.
     */
    private fun initDumpObserve() {
        viewModel.dumpShareResult.observe(this) {
            if (it is CloudDriveBaseResource.Success) {
                it.data?.let { data ->
                    viewModel.checkSingleTaskState(data.taskId)
                }
            } else if (it is CloudDriveBaseResource.Error) {
                ToastUtils.show(this, getString(R.string.cloud_drive_share_dump_failed))
            } else {
                // Any state other than success or error shows the loading overlay.
                binding.loadingView.visibility = View.VISIBLE
            }
        }
        viewModel.singleDumpShareStateResult.observe(this) {
            if (it is CloudDriveBaseResource.Success) {
                // The toast uses the application context because the activity finishes right
                // after.
                ToastUtils.show(
                    AppContext.context(),
                    getString(R.string.cloud_drive_share_dump_success)
                )
                // Asks listeners to refresh the root column, where the dumped folder now appears.
                EventBusUtils.post(CloudDriveRefreshEvent(ROOT_COLUMN_KEY))
                finish()
            } else if (it is CloudDriveBaseResource.Error) {
                // An error on this result must carry its error code as a String in `data`, because
                // this unchecked cast throws otherwise. The code is forwarded in an event and the
                // screen closes.
                val errorCode = it.data as String
                EventBusUtils.post(CloudDriveDumpShareColumnEvent(errorCode))
                finish()
            } else if (it is CloudDriveBaseResource.Loading) {
                binding.loadingView.visibility = View.VISIBLE
            }
        }
    }
}
