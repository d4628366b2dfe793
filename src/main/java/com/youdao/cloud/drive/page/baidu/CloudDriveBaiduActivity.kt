/*
 * Shows one folder of the user's Baidu cloud drive as a paged, sortable list, and lets the user
 * open subfolders, play audio or video, search, and send selected files to the transport screen. A
 * request starts in getBaiduCloudList, goes through the view model, and comes back to the
 * baiduCloudListResult observer, which merges pages into cloudList and updates the adapter, the
 * pull layout and the empty view. The paging fields start, cursor, lastFileIsDir and isLoadingMore
 * are shared between the request code and the observer, and onRefreshData resets them together.
 * Selection changes come back from the adapter through onSelectChange, which switches the title
 * and bottom bar into selection mode.
 */
package com.youdao.cloud.drive.page.baidu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tencent.mmkv.MMKV
import com.youdao.baseapp.utils.NetworkUtils
import com.youdao.cloud.drive.CloudDriveApp
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.adapter.CloudDriveBaiduAdapter
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.base.CloudDriveBaseActivity
import com.youdao.cloud.drive.base.CloudDriveBaseResource
import com.youdao.cloud.drive.databinding.CloudDriveActivityBaiduBinding
import com.youdao.cloud.drive.net.entity.baidu.BaiduCloudListResult
import com.youdao.cloud.drive.page.search.CloudDriveSearchActivity
import com.youdao.cloud.drive.page.transport.CloudDriveTransportActivity
import com.youdao.cloud.drive.page.video.CloudDriveVideoPlayerActivity
import com.youdao.cloud.drive.utils.isFastClick
import com.youdao.cloud.drive.viewmodel.CloudDriveBaiduViewModel
import com.youdao.cloud.drive.widget.CloudDriveSortDialog
import java.lang.ref.WeakReference

/**
 * 百度云盘页面
 */
class CloudDriveBaiduActivity : CloudDriveBaseActivity<CloudDriveActivityBaiduBinding>(),
    CloudDriveSortDialog.SortDialogClickListener, OnRefreshListener, OnLoadMoreListener,
    CloudDriveBaiduAdapter.BaiduCloudDriveListListener {

    /**
     * Each Loading, Success or Error result from this view model is handled by the two observers
     * registered in initListener.
     */
    private val viewModel: CloudDriveBaiduViewModel by viewModels()
    private val gson = Gson()

    private var mAdapter: CloudDriveBaiduAdapter? = null

    /**
     * Held weakly, so the dialog can be collected; the sort click rebuilds it through
     * initSortDialog when get() returns null.
     */
    private lateinit var sortDialog: WeakReference<CloudDriveSortDialog>

    /**
     * Only ever set to 0, so the first page always starts at offset 0; later pages use cursor
     * instead.
     */
    private var start = 0  // 起始下标

    /**
     * Mirrors the adapter's last reported selection count; the add button does nothing while it is
     * 0.
     */
    private var transportCount = 0

    /**
     * Holds every page loaded so far; a non-load-more success clears it before adding the new
     * page.
     */
    private var cloudList = ArrayList<BaiduCloudListResult.BaiduCloudData>()

    private var currentParentPath = HOME_PARENT_PATH  // 起始路径

    private var currentTitle = HOME_BAIDU_TITLE  // 初始title

    /**
     * Stays true after a load-more until onRefreshData sets it back, and chooses both the request
     * offset and whether the observer appends or replaces.
     */
    private var isLoadingMore = false // 是否是加载更多

    /**
     * Null when a response carries no cursor; getBaiduCloudList then sends 0.
     */
    private var cursor: Int? = 0 // 查询游标，0为第一次查询，
    // 后续翻页查询cursor使用前一次请求返回的值

    private val limit = 1000 // 返回条目

    /**
     * Copied from each response and sent back unchanged with the next request; onRefreshData
     * resets it to "1".
     */
    private var lastFileIsDir: String? = "1" // 最后一位条目是否是目录


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The bundle must be read before initView, because initTitle and getLocation (passed to
        // the adapter) depend on currentParentPath.
        initBundleExtra()
        // The observers are attached before the first request below is made.
        initListener()
        initView()

        if (NetworkUtils.isNetworkAvailable(this)) {
            getBaiduCloudList(true)
        } else {
            // Without a network no request is made; the retry button in initListener makes the
            // first request later.
            showNetErrorView(true)
        }

        CloudDriveBridge.bridge().doShowEvent("cloud_baidu_page_view")

    }

    /**
     * Hiding the no-network view brings back only the list; the empty layout stays hidden until
     * refreshEmptyView runs after a success.
     */
    private fun showNetErrorView(isShow: Boolean) {
        if (isShow) {
            binding.rlLayoutEmpty.visibility = View.GONE
            binding.refreshLayout.visibility = View.GONE
            binding.rlLayoutNoNet.visibility = View.VISIBLE
        } else {
            binding.rlLayoutNoNet.visibility = View.GONE
            binding.refreshLayout.visibility = View.VISIBLE
        }
    }


    private fun initBundleExtra() {
        val bundle = intent.getBundleExtra(BUNDLE_KEY)
        // A missing bundle or key opens the drive root with the default title, which is what
        // start(context) with no bundle produces.
        currentParentPath = bundle?.getString(PARENT_PATH_KEY) ?: HOME_PARENT_PATH
        currentTitle = bundle?.getString(TITLE_KEY) ?: HOME_BAIDU_TITLE
    }

    private fun initTitle() {
        // The root gets the fixed centered title; a subfolder shows the folder title it was opened
        // with.
        if (currentParentPath == HOME_PARENT_PATH) {
            binding.baseTitle.showCenterTitle(0, HOME_BAIDU_TITLE)
        } else {
            binding.baseTitle.showLeftTitle(currentTitle)
        }
    }

    private fun initView() {
        initTitle()
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)

        mAdapter = CloudDriveBaiduAdapter(this, "common", getLocation(), this)
        // Stable ids only hold if the adapter returns a fixed id per item, so any change to its id
        // logic must keep ids unique.
        mAdapter?.setHasStableIds(true)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter
        }

        initSortDialog()
    }

    override fun bind(): CloudDriveActivityBaiduBinding {
        return CloudDriveActivityBaiduBinding.inflate(layoutInflater)
    }

    /**
     * Puts every paging field back to its first-page value and turns load-more on again before
     * asking for page one; sorting calls this with a loading view, pull-to-refresh without one.
     */
    private fun onRefreshData(isShowLoading: Boolean) {
        start = 0
        cursor = 0
        lastFileIsDir = "1"
        isLoadingMore = false
        binding.refreshLayout.setNoMoreData(false)
        mAdapter?.setLoadState(4)
        binding.refreshLayout.setEnableLoadMore(true)
        getBaiduCloudList(isShowLoading)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show()
            // The spinner must still be stopped here, or the pull layout would stay in its
            // refreshing state.
            finishRefreshOrLoadMore()
            return
        }
        onRefreshData(false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show()
            finishRefreshOrLoadMore()
            return
        }
        // Set before the request so the observer appends the next page instead of replacing the
        // list.
        isLoadingMore = true
        getBaiduCloudList(false)
    }

    private fun finishRefreshOrLoadMore() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    private fun getBaiduCloudList(isShowLoading: Boolean) {
        // This local value shadows the field. A refresh sends start (0); a load-more sends the
        // cursor from the last response, so if that response returned cursor 1000, the next
        // load-more asks from 1000.
        val start = if (isLoadingMore) cursor else start
        viewModel.getBaiduCloudList(
            CloudDriveBridge.bridge().getUserId(),
            currentParentPath,
            start ?: 0,
            limit,
            lastFileIsDir,
            isShowLoading
        )
    }

    override fun getAudioUrl(fsId: Long) {
        // Disposes any earlier URL request first, so a slow reply for a previous tap does not
        // reach the player after a newer one.
        viewModel.baiduUrlDisposable?.dispose()
        // 先获取对应音频的下载地址
        viewModel.getBaiduDownloadUrl(CloudDriveBridge.bridge().getUserId(), fsId)
    }

    override fun openVideoFile(fsId: Long) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show()
            return
        }
        // The player gets only the file id and a source type; it has no URL from this screen.
        val bundle = Bundle()
        bundle.putString(
            "video_source_type_key",
            "video_source_type_baidu"
        )
        bundle.putLong(
            "VIDEO_FILE_ID_KEY",
            fsId
        )
        CloudDriveVideoPlayerActivity.start(this, bundle)
    }

    private fun initSortDialog() {
        // Only the two known sort values change the label; any other value leaves the label text
        // as it is.
        val sortType = CloudDriveApp.getInstance().sortType
        if (sortType == "sort_by_name") {
            binding.tvSortType.text = "按文件名"
        } else if (sortType == "sort_by_date") {
            binding.tvSortType.text = "按修改时间"
        }
        sortDialog = getSortDialog()
        sortDialog.get()?.bindListener(this)
    }

    private fun getSortDialog(): WeakReference<CloudDriveSortDialog> {
        return WeakReference(CloudDriveSortDialog.newInstance())
    }

    private fun initListener() {
        binding.layoutNoNet.layoutRetry.setOnClickListener {
            if (isFastClick(it)) {
                return@setOnClickListener
            }
            if (NetworkUtils.isNetworkAvailable(this)) {
                showNetErrorView(false)
                getBaiduCloudList(true)
            } else {
                showNetErrorView(true)
            }
        }

        binding.layoutSearchBox.setOnClickListener {
            if (isFastClick(it)) {
                return@setOnClickListener
            }
            // The bottom bar is visible only while files are selected, so search is blocked in
            // selection mode.
            if (binding.rlLayoutBottom.visibility == View.VISIBLE) {
                return@setOnClickListener
            }
            CloudDriveBridge.bridge().doActionEvent(
                "cloud_baidu_page_search_click",
                "location", getLocation()
            )
            val bundle = Bundle()
            bundle.putString("search_parent_path_key", currentParentPath)
            CloudDriveSearchActivity.start(
                this,
                "search_type_baidu",
                bundle
            )
        }

        binding.baseTitle.setOnRightTextClick {
            if (isFastClick(it)) {
                return@setOnRightTextClick
            }
            // The "取消" right-hand text appears only in selection mode and clears every selection.
            mAdapter?.selectAllData(false)
        }

        binding.layoutBottom.tvCheckAll.setOnClickListener {
            if (isFastClick(it)) {
                return@setOnClickListener
            }
            // The text label forwards to the check button, so both use the same fast-click guard
            // and toggle code.
            binding.layoutBottom.btnCheckAll.performClick()
        }

        binding.layoutBottom.btnCheckAll.also {
            it.setOnClickListener { view ->
                if (isFastClick(view)) {
                    return@setOnClickListener
                }
                CloudDriveBridge.bridge().doActionEvent(
                    "cloud_baidu_page_select_all_click",
                    "location", getLocation(),
                    "from", "common"
                )
                // The state is flipped first and the new value is passed on, so one click selects
                // all and the next clears all.
                it.isSelected = !it.isSelected
                mAdapter?.selectAllData(it.isSelected)
            }
        }

        binding.layoutBottom.tvAdd.setOnClickListener {
            if (isFastClick(it)) {
                return@setOnClickListener
            }
            if (!NetworkUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            CloudDriveBridge.bridge().doActionEvent(
                "cloud_baidu_page_select_add_cloud_click",
                "location", getLocation(),
                "from", "common"
            )
            // The selection goes to the transport screen as JSON stored in MMKV under
            // "transport_data_key", not in the intent; the selection is cleared before that screen
            // starts.
            if (transportCount > 0) {
                val selectList = mAdapter?.getSelectData()
                MMKV.defaultMMKV()?.encode(
                    "transport_data_key",
                    gson.toJson(selectList)
                )
                mAdapter?.selectAllData(false)
                CloudDriveTransportActivity.start(this)
            }
        }

        binding.tvSortType.setOnClickListener {
            if (isFastClick(it)) {
                return@setOnClickListener
            }
            CloudDriveBridge.bridge().doActionEvent(
                "cloud_baidu_page_sort_click",
                "location", getLocation()
            )
            if (sortDialog.get() == null) initSortDialog()
            sortDialog.get()?.show(supportFragmentManager)
        }

        viewModel.baiduCloudListResult.observe(this) {
            when (it) {
                is CloudDriveBaseResource.Loading -> {
                    binding.loadingView.visibility = View.VISIBLE
                }
                is CloudDriveBaseResource.Success -> {
                    // 结束刷新或加载
                    finishRefreshOrLoadMore()
                    // A first page or refresh replaces the list and leaves selection mode, since
                    // old selections may no longer match the items.
                    if (!isLoadingMore) {
                        cloudList.clear()
                        refreshTitleView(0)
                    }
                    val data = it.data
                    // An empty last page stops paging. For the first page, hasMore == 0 only sets
                    // no-more-data (below) and leaves load-more enabled.
                    if (data?.hasMore == 0 && isLoadingMore) {
                        binding.refreshLayout.setEnableLoadMore(false)
                        binding.refreshLayout.setNoMoreData(true)
                        mAdapter?.setLoadState(5)
                    }
                    lastFileIsDir = data?.lastFileIsDir
                    cursor = data?.cursor
                    binding.refreshLayout.visibility = View.VISIBLE
                    binding.rlLayoutEmpty.visibility = View.GONE
                    binding.loadingView.visibility = View.GONE
                    val list = data?.list
                    // An empty page adds nothing and makes no adapter call, so the old rows stay
                    // until a refresh clears the list.
                    if (!list.isNullOrEmpty()) {
                        cloudList.addAll(list)
                        mAdapter?.refreshData(isLoadingMore, cloudList)
                    }
                    if (currentParentPath == HOME_PARENT_PATH) {
                        // At the root an empty list hides the pull layout completely; in
                        // subfolders it stays visible so the empty view shows inside the page.
                        binding.refreshLayout.visibility =
                            if (cloudList.size != 0) View.VISIBLE else View.GONE
                    } else {
                        binding.refreshLayout.visibility = View.VISIBLE
                    }
                    if (!isLoadingMore) {
                        if (data?.hasMore == 0) {
                            binding.refreshLayout.setNoMoreData(true)
                        }
                    }
                    refreshEmptyView()
                }
                is CloudDriveBaseResource.Error -> {
                    // 结束刷新或加载
                    finishRefreshOrLoadMore()
                    // Both expired-token messages close this screen and open the Baidu binding
                    // screen; any other error only shows a toast, with "服务异常" when the message is
                    // null or empty.
                    if (it.message == "baidu_token_expired"
                        || it.message == "baidu_token_expired_by_server"
                    ) {
                        Toast.makeText(this, "百度网盘未登录，请先登录", Toast.LENGTH_SHORT).show()
                        CloudDriveBindBaiduActivity.start(this)
                        finish()
                    } else {
                        Toast.makeText(
                            this,
                            it.message?.takeIf { msg -> msg.isNotEmpty() } ?: "服务异常",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    binding.loadingView.visibility = View.GONE
                }
            }
        }

        viewModel.baiduUrlResult.observe(this) {
            when (it) {
                is CloudDriveBaseResource.Loading -> {
                    mAdapter?.onLoadingAudioChanged(true)
                }
                is CloudDriveBaseResource.Success -> {
                    val data = it.data
                    // An empty or missing URL only stops the loading state; no playback is tried.
                    if (!TextUtils.isEmpty(data?.url)) {
                        mAdapter?.playAudio(data?.url.orEmpty())
                    } else {
                        // 结束加载
                        mAdapter?.onLoadingAudioChanged(false)
                    }
                }
                is CloudDriveBaseResource.Error -> {
                    // 结束加载
                    mAdapter?.onLoadingAudioChanged(false)
                }
            }
        }
    }

    /**
     * With no items, both refresh and load-more are turned off, so this list can then be reloaded
     * only through a sort change, which calls onRefreshData and requests page one again.
     */
    private fun refreshEmptyView() {
        binding.layoutEmpty.tvEmptyInfo.text = "暂无符合要求的文件"
        refreshEmptyText()
        binding.layoutEmpty.tvEmptyDesc.visibility = View.VISIBLE
        if (cloudList.size == 0) {
            binding.refreshLayout.setEnableLoadMore(false)
            binding.refreshLayout.setEnableRefresh(false)
            binding.rlLayoutEmpty.visibility = View.VISIBLE
        } else {
            binding.rlLayoutEmpty.visibility = View.GONE
        }
    }

    private fun refreshEmptyText() {
        val str = "仅支持mp4、mp3、wav、m4a、flac、mtp、lrc格式文件的转存"
        val spanStr = SpannableStringBuilder(str)
        // 高亮支持的格式列表部分
        spanStr.setSpan(EmptyTextSpan(), 3, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A transparent highlight color stops the clickable span from drawing a press highlight.
        binding.layoutEmpty.tvEmptyDesc.highlightColor = ContextCompat.getColor(
            this,
            R.color.cloud_drive_transparent
        )
        binding.layoutEmpty.tvEmptyDesc.text = spanStr
    }

    /**
     * Clickable only so it can restyle its text: blue and without underline. Its onClick does
     * nothing.
     */
    inner class EmptyTextSpan : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(this@CloudDriveBaiduActivity, R.color.cloud_drive_blue)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
        }
    }


    /**
     * In selection mode, pull-to-refresh and load-more are turned off so the list cannot change
     * under the selection; leaving it turns refresh back on, and load-more only if the adapter has
     * not reached the end.
     */
    private fun refreshTitleView(selectedCount: Int) {
        if (selectedCount > 0) {
            binding.baseTitle.showCenterTitle(0, "已选中${selectedCount}个文件")
            binding.baseTitle.showRightText(0, "取消")
            binding.refreshLayout.setEnableRefresh(false)
            binding.refreshLayout.setEnableLoadMore(false)
        } else {
            initTitle()
            binding.baseTitle.showRightText(View.GONE)
            binding.refreshLayout.setEnableRefresh(true)
            binding.refreshLayout.setEnableLoadMore(!(mAdapter?.isLoadingEnd() ?: false))
        }
    }

    override fun onSelectChange(selectedCount: Int) {
        refreshTitleView(selectedCount)
        transportCount = selectedCount
        binding.rlLayoutBottom.visibility = if (selectedCount > 0) View.VISIBLE else View.GONE
        binding.viewBottomGap.visibility = if (selectedCount > 0) View.VISIBLE else View.GONE
        binding.layoutBottom.tvDelete.visibility = View.GONE
        binding.layoutBottom.tvAdd.visibility = View.VISIBLE
        binding.layoutBottom.tvAdd.isSelected = selectedCount > 0
        // Full selection is measured against the rows loaded so far: with 5 rows loaded and 5
        // selected, the check-all button shows as selected.
        val isAll = selectedCount == cloudList.size
        binding.layoutBottom.btnCheckAll.isSelected = isAll
    }

    /**
     * Each folder level opens as a new instance of this activity, so Back returns to the parent
     * folder with its list still loaded.
     */
    override fun openFolder(parentPath: String?, title: String?) {
        val bundle = Bundle()
        bundle.putString(PARENT_PATH_KEY, parentPath)
        bundle.putString(TITLE_KEY, title)
        start(this, bundle)
    }

    override fun onDateSort() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show()
            return
        }
        CloudDriveBridge.bridge().doActionEvent(
            "cloud_baidu_page_sort_popup_time_click",
            "location", getLocation()
        )
        binding.tvSortType.text = "按修改时间"
        // The sort choice is stored on the app instance before the refresh, so later screens and
        // initSortDialog show the same choice.
        CloudDriveApp.getInstance().sortType = "sort_by_date"
        onRefreshData(true)
    }

    override fun onNameSort() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show()
            return
        }
        CloudDriveBridge.bridge().doActionEvent(
            "cloud_baidu_page_sort_popup_name_click",
            "location", getLocation()
        )
        binding.tvSortType.text = "按文件名"
        CloudDriveApp.getInstance().sortType = "sort_by_name"
        onRefreshData(true)
    }

    /**
     * This value goes to the analytics events and the adapter: the root reports "cloud_baidu_page"
     * and every subfolder reports "other_page".
     */
    private fun getLocation(): String =
        if (currentParentPath == HOME_PARENT_PATH) "cloud_baidu_page" else "other_page"

    override fun onPause() {
        super.onPause()
        // Audio is paused when the screen leaves the foreground and released only in onDestroy.
        mAdapter?.onPauseAudio()
    }

    override fun onDestroy() {
        super.onDestroy()
        mAdapter?.onReleaseAudio()
    }

    companion object {
        fun start(context: Context, bundle: Bundle? = null) {
            val intent = Intent(context, CloudDriveBaiduActivity::class.java)
            // The caller's bundle is nested under BUNDLE_KEY, which is the only place
            // initBundleExtra reads it from.
            intent.putExtra(BUNDLE_KEY, bundle)
            context.startActivity(intent)
        }

        const val HOME_PARENT_PATH = "/"

        const val HOME_BAIDU_TITLE = "百度网盘"

        private const val BUNDLE_KEY = "bundle_key"

        /**
         * The keys below are public so the search screen and other callers can build a bundle that
         * openFolder and initBundleExtra can read.
         */
        const val PARENT_PATH_KEY = "parent_path_key"

        const val TITLE_KEY = "titleKey"
    }
}
