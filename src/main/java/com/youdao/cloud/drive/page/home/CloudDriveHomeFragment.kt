/*
 * Shows one folder level of the cloud drive as a list inside CloudDriveHomeActivity, with
 * pull-to-refresh, paged loading, sorting, multi-select actions and a floating add button. The
 * arguments from getInstance set whether this is the root level, its depth and its column key.
 * onViewCreated builds the list, wires click listeners and LiveData observers, then asks
 * CloudDriveHomeViewModel for page 1. Observers rebuild cloudList, pass it to CloudDriveAdapter
 * and switch between the empty, no-network and loading views. The adapter reports selection
 * changes through onSelectChange, which swaps the activity title and the bottom action bar, while
 * EventBus events from other screens trigger refreshes, moves and subtitle updates.
 */
package com.youdao.cloud.drive.page.home

import android.annotation.SuppressLint
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.webkit.CookieManager
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tencent.mmkv.MMKV
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.EventBusUtils
import com.youdao.baseapp.utils.NetworkUtils
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.cloud.drive.CloudDriveApp
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.adapter.CloudDriveAdapter
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.base.CloudDriveBaseFragment
import com.youdao.cloud.drive.base.CloudDriveBaseResource
import com.youdao.cloud.drive.databinding.CloudDriveFragmentHomeBinding
import com.youdao.cloud.drive.event.CloudDriveCreateLrcCompleteEvent
import com.youdao.cloud.drive.event.CloudDriveDeleteEvent
import com.youdao.cloud.drive.event.CloudDriveDumpShareColumnEvent
import com.youdao.cloud.drive.event.CloudDriveMoveEvent
import com.youdao.cloud.drive.event.CloudDriveRefreshEvent
import com.youdao.cloud.drive.net.consts.HttpConst
import com.youdao.cloud.drive.net.entity.cloud.CloudListBean
import com.youdao.cloud.drive.net.entity.cloud.CloudListResult
import com.youdao.cloud.drive.net.entity.cloud.FileType
import com.youdao.cloud.drive.page.lyric.CloudDriveLyricActivity
import com.youdao.cloud.drive.page.manager.CreateLrcManager
import com.youdao.cloud.drive.page.move.CloudDriveFileMoveActivity
import com.youdao.cloud.drive.page.search.CloudDriveSearchActivity
import com.youdao.cloud.drive.page.transport.CloudDriveTransportActivity
import com.youdao.cloud.drive.page.video.CloudDriveVideoPlayerActivity
import com.youdao.cloud.drive.page.web.CloudDriveWebActivity
import com.youdao.cloud.drive.points.CloudDrivePage
import com.youdao.cloud.drive.utils.CloudDriveFileUtil
import com.youdao.cloud.drive.utils.isFastClick
import com.youdao.cloud.drive.viewmodel.CloudDriveFileMoveViewModel
import com.youdao.cloud.drive.viewmodel.CloudDriveHomeMediatorViewModel
import com.youdao.cloud.drive.viewmodel.CloudDriveHomeViewModel
import com.youdao.cloud.drive.viewmodel.CloudDriveShareViewModel
import com.youdao.cloud.drive.widget.CloudDriveBottomDialog
import com.youdao.cloud.drive.widget.CloudDriveCenterDialog
import com.youdao.cloud.drive.widget.CloudDriveCenterInputDialog
import com.youdao.cloud.drive.widget.CloudDriveHomeMenuDialog
import com.youdao.cloud.drive.widget.CloudDriveLrcLanDialog
import com.youdao.cloud.drive.widget.CloudDriveShareDialog
import com.youdao.cloud.drive.widget.CloudDriveSortDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import java.lang.ref.WeakReference

class CloudDriveHomeFragment :
        CloudDriveBaseFragment<CloudDriveFragmentHomeBinding>(),
        CloudDriveSortDialog.SortDialogClickListener,
        CloudDriveAdapter.CloudDriveListListener,
        OnRefreshListener, OnLoadMoreListener {

    /**
     * Keys shared with Bundles built here and in openFolder, plus the persisted bind flag and the
     * badge cap text compared in onSelectChange and updateTotalTaskCount.
     */
    companion object {
        private const val IS_HOME = "is_home"
        const val COLUMN_DEEP = "columnDeep"
        const val COLUMN_KEY = "columnKey"
        const val HOME_YOU_DAO_TITLE = "有道云盘"
        const val HOME_COLUMN_KEY = "defaultColumnKey"
        const val TITLE_KEY = "titleKey"
        private const val MAX_BADGE_COUNT = "99+"
        const val BIND_BAIDU_KEY = "bind_baidu_key"
        private const val BUNDLE_KEY = "bundle_key"

        /**
         * Only stores the three values in the arguments Bundle; initBundleExtra reads them back
         * when the view is created. The context parameter is not used by this method.
         */
        fun getInstance(context: Context, isHome: Boolean, columnDeep: Int, columnKey: String): CloudDriveHomeFragment {
            val frag = CloudDriveHomeFragment()
            val bundle = Bundle()
            bundle.putBoolean(IS_HOME, isHome)
            bundle.putInt(COLUMN_DEEP, columnDeep)
            bundle.putString(COLUMN_KEY, columnKey)
            frag.arguments = bundle
            return frag
        }
    }

    /**
     * Set in onCreate by casting the host, so this fragment can only live in a
     * CloudDriveHomeActivity; any other host throws ClassCastException before the view exists.
     */
    internal lateinit var activity: CloudDriveHomeActivity

    private var hasTransportData: Boolean = false

    /**
     * True only for the first load started in onViewCreated with network; the first successful
     * list result sends the cloud_page_view event and clears it, and load-more, retry and delete
     * clear it too so later loads do not resend the event.
     */
    private var isHomeShowStatistic = false

    /**
     * Held weakly, so the dialog can be collected between uses; the sort label click checks for
     * null and rebuilds it through initSortDialog before showing.
     */
    private var sortDialog: WeakReference<CloudDriveSortDialog>? = null

    /**
     * Scoped to the activity, so the task counts it publishes are shared by every fragment in the
     * same activity.
     */
    private val mediatorViewModel by activityViewModels<CloudDriveHomeMediatorViewModel>()

    internal val viewModel: CloudDriveHomeViewModel by viewModels()

    private val shareViewModel: CloudDriveShareViewModel by viewModels()

    private val fileMoveViewModel: CloudDriveFileMoveViewModel by viewModels()

    private var upLoadConnectionId = -1

    internal var mAdapter: CloudDriveAdapter? = null

    /**
     * The accumulated rows for all pages loaded so far; folders use CloudListBean type 2 and files
     * type 1, and showEmptyView and updateTotalTaskCount decide from its size.
     */
    private val cloudList = ArrayList<CloudListBean>()

    /**
     * Defaults to HOME_COLUMN_KEY, which marks the root level; many branches below compare against
     * it to show root-only UI such as the badge, transport and more icons.
     */
    internal var currentColumnKey = HOME_COLUMN_KEY

    private var isHome = true

    private var currentDeep: Int = -1

    private var upLoadTaskCount: Int = 0

    private var dumpTaskCount: Int = 0

    /**
     * Page number sent with each list request: onRefreshData resets it to 1 and onLoadMore
     * increments it before requesting.
     */
    private var page = 1
    private val pageSize = 1000
    private var isLoadingMore = false

    /**
     * Length in milliseconds of the share-dump loading text animation in showShareDumpLoading.
     */
    private val maxShareDumpTime = 10000L
    private var shareDumpLoading: ValueAnimator? = null
    private var showMenuAnimator: AnimatorSet? = null
    private var hideMenuAnimator: AnimatorSet? = null

    override fun bind(inflater: LayoutInflater, container: ViewGroup?): CloudDriveFragmentHomeBinding {
        return CloudDriveFragmentHomeBinding.inflate(inflater, container, false)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        if (NetworkUtils.isNetworkAvailable(activity)) {
            isHomeShowStatistic = true
            getCloudList(true)
        } else {
            showNetErrorView(true)
        }
        refreshBaiduLoginStatus()
    }

    /**
     * Runs before onViewCreated in the fragment lifecycle, so activity is ready when initView and
     * the listeners use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = requireActivity() as CloudDriveHomeActivity
    }

    /**
     * The result arrives in the baiduLoginStatusResult observer, which stores it in MMKV under
     * BIND_BAIDU_KEY.
     */
    private fun refreshBaiduLoginStatus() {
        viewModel.checkBaiduLogin(CloudDriveBridge.bridge().userId,false)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showNetErrorView(isShow: Boolean) {
        if (isShow) {
            binding.ivEmpty.visibility = View.GONE
            binding.rlLayoutEmpty.visibility = View.GONE
            binding.refreshLayout.visibility = View.GONE
            binding.rlLayoutNoNet.visibility = View.VISIBLE
            showMenu(false)
        } else {
            binding.rlLayoutNoNet.visibility = View.GONE
            binding.refreshLayout.visibility = View.VISIBLE
            showMenu(true)
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the button's layout space when it is hidden.
     */
    private fun showMenu(isTryShow: Boolean) {
        if (isTryShow) {
            binding.ivMenu.visibility = View.VISIBLE
        } else {
            binding.ivMenu.visibility = View.INVISIBLE
        }
    }

    /**
     * Posted two seconds after scrolling stops while the button is shrunk, so it grows back once
     * the list rests.
     */
    private val showMenuIconRunnable = Runnable {
        startShowMenuAnima()
    }
    /**
     * Starts true because the button begins at full scale; both animation methods check and flip
     * it so repeated scroll callbacks do not restart the same animation.
     */
    private var isVisibleMenuIcon = true



    /**
     * Cancels any running hide animation first so the two scale animations never fight over the
     * same view, then scales X and Y from 0 to 1 over 300 ms. Clickability is restored
     * immediately, not at the end of the animation.
     */
    private fun startShowMenuAnima() {
        if (isVisibleMenuIcon) {
            return
        }

        isVisibleMenuIcon = true
        binding.ivMenu.isClickable = true

        hideMenuAnimator?.cancel()
        val animatorSet = AnimatorSet().also { showMenuAnimator = it }.also {
            it.duration = 300
        }
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(binding.ivMenu, "scaleX", 0f, 1f),
            ObjectAnimator.ofFloat(binding.ivMenu, "scaleY", 0f, 1f)
        )
        animatorSet.start()
    }

    /**
     * Mirror of startShowMenuAnima: turns clicks off at once so the shrinking button cannot be
     * tapped, cancels a running show animation and scales from 1 to 0 over 300 ms.
     */
    private fun startHideMenuAnima() {
        if (!isVisibleMenuIcon) {
            return
        }

        isVisibleMenuIcon = false
        binding.ivMenu.isClickable = false

        showMenuAnimator?.cancel()
        val animatorSet = AnimatorSet().also { hideMenuAnimator = it }.also {
            it.duration = 300
        }
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(binding.ivMenu, "scaleX", 1f, 0f),
            ObjectAnimator.ofFloat(binding.ivMenu, "scaleY", 1f, 0f)
        )
        animatorSet.start()
    }


    /**
     * If arguments are missing, the field defaults stay: isHome true, depth -1 and the root column
     * key. getString with a default also falls back to HOME_COLUMN_KEY when the key is absent.
     */
    private fun initBundleExtra() {
        arguments?.let {
            isHome = it.getBoolean(IS_HOME)
            currentDeep = it.getInt(COLUMN_DEEP, -1)
            currentColumnKey = it.getString(COLUMN_KEY, HOME_COLUMN_KEY)
        }
    }

    /**
     * The adapter receives this fragment as its CloudDriveListListener, which is how
     * onSelectChange, openFolder, openLyric and openVideoFile get called back.
     */
    private fun initView() {
        initBundleExtra()
        if (isHome) {
            binding.vSortTypeGap.visibility = View.VISIBLE
        } else {
            binding.vSortTypeGap.visibility = View.GONE
        }
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        mAdapter = CloudDriveAdapter(activity, "common", getLocation(), this)

        mAdapter?.setHasStableIds(true)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter

            // Scrolling down (dy > 0) shrinks the add button and scrolling up grows it again. When
            // scrolling stops with the button hidden, a grow is scheduled two seconds later; any
            // new scroll state cancels that pending grow.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    Timber.d("state $newState")
                    Timber.d("scale ${binding.ivMenu.scaleX}")
                    if (newState == RecyclerView.SCROLL_STATE_IDLE){
                        if (!isVisibleMenuIcon){
                            handler.postDelayed(showMenuIconRunnable, 2000L)
                        }else{
                            handler.removeCallbacks(showMenuIconRunnable)
                        }
                    } else {
                        handler.removeCallbacks(showMenuIconRunnable)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    Timber.d("dy $dy")
                    if (dy < 0){
                        startShowMenuAnima()
                    }else if (dy > 0){
                        startHideMenuAnima()
                    }
                }
            })
        }

        initSortDialog()
        // Posted so the network check and visibility change run after the button's first layout
        // pass.
        binding.ivMenu.post {
            showMenu(NetworkUtils.isNetworkAvailable(activity))
        }
        // The analytics event fires before the fast-click check, so it is recorded even for taps
        // that are then ignored.
        binding.ivMenu.setOnClickListener {
            CloudDriveBridge.bridge().doActionEvent("cloud_page_add_click")
            if (isFastClick(it)) return@setOnClickListener
            CloudDriveHomeMenuDialog().setCurrentDeep(currentDeep)
                    .setMenuClickListener(HomeMenuListener(this@CloudDriveHomeFragment))
                    .show(childFragmentManager)

        }
        // The alpha set in updateBottomViewState doubles as the enabled flag for every bottom
        // action: below 1 means disabled. The event reports status 0 or 1 from it. Share is
        // enabled only for a single selected folder, so the first selected item's column is used.
        binding.layoutBottom.llShare.setOnClickListener {
            if (isFastClick(it)) return@setOnClickListener
            CloudDriveBridge.bridge().doActionEvent("cloud_page_select_share_click", "status", (if (it.alpha < 1) {
                0
            } else {
                1
            }).toString())
            if (it.alpha < 1) {
                ToastUtils.show(AppContext.context(), getString(R.string.cloud_drive_share_tip))
                return@setOnClickListener
            }
            mAdapter?.getSelectData()?.firstOrNull()?.let { share ->
                CloudDriveShareDialog().setColumn(share.column!!).show(childFragmentManager)
            }
        }

        // A selected file opens the file rename dialog with the current column key, or null at the
        // root; any other type is treated as a folder and uses its column object.
        binding.layoutBottom.llRename.setOnClickListener {
            if (isFastClick(it)) return@setOnClickListener
            CloudDriveBridge.bridge().doActionEvent("cloud_page_select_rename_click", "status", (if (it.alpha < 1) {
                0
            } else {
                1
            }).toString())
            if (it.alpha < 1) return@setOnClickListener
            mAdapter?.getSelectData()?.firstOrNull()?.let { rename ->
                if (rename.type == FileType.TYPE_ARTICLE.type) {
                    CloudDriveCenterInputDialog().setFileRenameConfig(CloudDriveCenterInputDialog.FileRenameConfig(if (currentColumnKey != HOME_COLUMN_KEY) {
                        currentColumnKey
                    } else {
                        null
                    }, rename.article!!, FileRenameSuccessListener(this@CloudDriveHomeFragment))).setActionType(CloudDriveCenterInputDialog.ActionType.TYPE_FILE_RENAME).show(childFragmentManager)
                } else {
                    CloudDriveCenterInputDialog().setFolderRenameConfig(CloudDriveCenterInputDialog.FolderRenameConfig(rename.column!!, FolderRenameSuccessListener(this@CloudDriveHomeFragment))).setActionType(CloudDriveCenterInputDialog.ActionType.TYPE_FOLDER_RENAME).show(childFragmentManager)
                }
            }
        }

        // Enabled only when every selected item is an audio or MP4 file that is not already
        // creating subtitles; the language choice is handled by LrcLanSelectListener.
        binding.layoutBottom.llCreateLrc.setOnClickListener {
            if (isFastClick(it)) return@setOnClickListener
            CloudDriveBridge.bridge().doActionEvent("cloud_page_select_caption_click", "status", (if (it.alpha < 1) {
                0
            } else {
                1
            }).toString())
            if (it.alpha < 1) return@setOnClickListener
            val lanDialog = CloudDriveLrcLanDialog()
            lanDialog.setLanSelectListener(LrcLanSelectListener(this@CloudDriveHomeFragment))
            lanDialog.show(childFragmentManager)
        }

        // Disabled when any selected folder contains subfolders, in which case a toast explains
        // why. Otherwise the move activity opens with this folder's key and depth, and its choice
        // comes back as a CloudDriveMoveEvent.
        binding.layoutBottom.llMove.setOnClickListener {
            if (isFastClick(it)) return@setOnClickListener
            CloudDriveBridge.bridge().doActionEvent("cloud_page_select_move_click", "status", (if (it.alpha < 1) {
                0
            } else {
                1
            }).toString())
            if (it.alpha < 1) {
                ToastUtils.show(AppContext.context(), getString(R.string.cloud_drive_move_has_child_folder))
                return@setOnClickListener
            }
            CloudDriveFileMoveActivity.startActivity(activity, currentColumnKey, currentDeep, getString(R.string.cloud_drive_home_title), HOME_COLUMN_KEY)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun onRefreshData(isShowLoading: Boolean) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show()
            finishRefreshOrLoadMore()
            return
        }
        page = 1

        isLoadingMore = false
        binding.refreshLayout.setNoMoreData(false)
        mAdapter?.setLoadState(5)
        binding.refreshLayout.setEnableLoadMore(true)
        getCloudList(isShowLoading)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        onRefreshData(false)
    }

    /**
     * Increments page before the request and marks the request as load-more, so the list observer
     * appends instead of clearing cloudList.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show()
            finishRefreshOrLoadMore()
            return
        }
        page++
        isLoadingMore = true
        isHomeShowStatistic = false
        getCloudList(false)
    }

    /**
     * Both are called because the same observer serves refresh and load-more and does not know
     * which indicator is running.
     */
    private fun finishRefreshOrLoadMore() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    /**
     * The sort order is not passed here; it is read from CloudDriveApp's sortType, which the sort
     * callbacks and onResume update.
     */
    private fun getCloudList(isShowLoading: Boolean) {
        viewModel.getCloudList(CloudDriveBridge.bridge().userId, page, pageSize, currentColumnKey, isShowLoading)
    }

    internal fun loginOutBaidu() {
        viewModel.loginOutBaidu(CloudDriveBridge.bridge().userId)
    }

    /**
     * Sets the label from the global sort type; any value other than the two known ones leaves the
     * label text unchanged. Then it creates a new weakly held dialog with this fragment as its
     * listener.
     */
    private fun initSortDialog() {
        val sortType = CloudDriveApp.getInstance().sortType
        when (sortType) {
            "sort_by_name" -> {
                binding.tvSortType.text = "按文件名"
            }
            "sort_by_date" -> {
                binding.tvSortType.text = "按修改时间"
            }
        }
        sortDialog = getSortDialog()
        sortDialog?.get()?.bindListener(this)
    }

    private fun getSortDialog(): WeakReference<CloudDriveSortDialog> {
        return WeakReference(CloudDriveSortDialog.newInstance())
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun initListener() {
        // Retry only hides the error view when the network is back, and then reloads with the
        // loading view shown.
        binding.layoutNoNet.layoutRetry.setOnClickListener {
            if (isFastClick(it)) return@setOnClickListener
            if (NetworkUtils.isNetworkAvailable(activity)) {
                isHomeShowStatistic = false
                showNetErrorView(false)
                getCloudList(true)
            } else {
                showNetErrorView(true)
            }
        }
        binding.ivEmpty.setOnClickListener {
            if (isFastClick(it)) return@setOnClickListener
            CloudDriveBridge.bridge().doActionEvent("cloud_page_guide_click")
            val bundle = Bundle()
            bundle.putString("web_title_key", "有道云盘使用指南")
            bundle.putString("web_url_key", HttpConst.getGuideUrl())
            CloudDriveWebActivity.start(activity, bundle)
        }
        // Search and sort are ignored while the bottom selection bar is visible, so they cannot
        // run during multi-select.
        binding.layoutSearchBox.setOnClickListener {
            if (isFastClick(it)) return@setOnClickListener
            if (binding.rlLayoutBottom.visibility == View.VISIBLE) return@setOnClickListener
            CloudDriveBridge.bridge().doActionEvent("cloud_page_search_click", "location", getLocation())
            val bundle = Bundle()
            bundle.putString("search_column_key", currentColumnKey)
            CloudDriveSearchActivity.start(activity, "search_type_you_dao", bundle)
        }

        initHomeBaseTitleListener()

        binding.layoutBottom.llDelete.setOnClickListener {
            if (isFastClick(it)) return@setOnClickListener
            val dialog = CloudDriveCenterDialog.newInstance()
            dialog.setTitle("确认删除")
            dialog.setContent("确认删除当前文件吗？")
            dialog.setCancelText("取消")
            dialog.setConfirmText("确认")
            dialog.bindListener(DeleteConfirmListener(this@CloudDriveHomeFragment))
            dialog.show(childFragmentManager)
        }
        binding.tvSortType.setOnClickListener {
            if (isFastClick(it)) return@setOnClickListener
            if (binding.rlLayoutBottom.visibility == View.VISIBLE) return@setOnClickListener
            CloudDriveBridge.bridge().doActionEvent("cloud_page_sort_click", "location", getLocation())
            if (sortDialog?.get() == null) {
                initSortDialog()
            }
            sortDialog?.get()?.show(childFragmentManager)
        }
        // Combines transport and upload counts from the activity-scoped view model into the title
        // badge.
        mediatorViewModel.totalTaskCount.observe(this, { tc ->
            updateTotalTaskCount(tc.transportCount, tc.upLoadTaskCount)
        })
        // On success the selected items are read before removal. Audio playback is paused if any
        // of them is audio, then they are removed from cloudList and the adapter, and the empty
        // view is re-evaluated without reloading.
        viewModel.deleteResult.observe(this, { base ->
            when (base) {
                is CloudDriveBaseResource.Loading -> {
                    binding.loadingView.visibility = View.VISIBLE
                }
                is CloudDriveBaseResource.Success -> {
                    binding.loadingView.visibility = View.GONE
                    isHomeShowStatistic = false
                    val delList = mAdapter?.getSelectData()
                    if (mAdapter?.isIncludeAudioFile(delList) == true) {
                        mAdapter?.onPauseAudio()
                    }
                    delList?.let {
                        cloudList.removeAll(it.toSet())
                    }
                    mAdapter?.removeSelectData(delList)
                    showEmptyView()
                }
                is CloudDriveBaseResource.Error -> {
                    Toast.makeText(activity, if (base.message.isNullOrEmpty()) "服务异常" else base.message, Toast.LENGTH_SHORT).show()
                    binding.loadingView.visibility = View.GONE
                }
            }
        })
        // Each success replaces or extends cloudList: a normal load clears it and resets the title
        // to non-selection mode, while a load-more keeps earlier pages. Folders are appended
        // before files from the same response.
        viewModel.cloudListResult.observe(this, {
            when (it) {
                is CloudDriveBaseResource.Loading -> {
                    binding.loadingView.visibility = View.VISIBLE
                }
                is CloudDriveBaseResource.Success -> {
                    finishRefreshOrLoadMore()
                    if (!isLoadingMore) {
                        cloudList.clear()

                        refreshTitleView(0)
                    }

                    // The status is "1" when the response has any folder or file and "0" when both
                    // lists are null or empty.
                    if (isHomeShowStatistic) {
                        val loadFileStatus = if (it.data?.columnList.isNullOrEmpty()) {
                            if (it.data?.articleList.isNullOrEmpty()) {
                                "0"
                            } else {
                                "1"
                            }
                        } else {
                            "1"
                        }
                        CloudDriveBridge.bridge().doShowEvent("cloud_page_view", "status", loadFileStatus)
                        isHomeShowStatistic = false
                    }
                    binding.loadingView.visibility = View.GONE
                    binding.refreshLayout.visibility = View.VISIBLE

                    // Only a load-more response can switch off further loading here; a first page
                    // with no more data is handled after the rows are added.
                    if (it.data != null && !it.data!!.hasMore && isLoadingMore) {
                        binding.refreshLayout.setEnableLoadMore(false)
                        binding.refreshLayout.setNoMoreData(true)
                        mAdapter?.setLoadState(6)
                    }
                    it.data?.columnList?.forEach { column ->
                        cloudList.add(CloudListBean(2, null, column))
                    }
                    it.data?.articleList?.forEach { article ->
                        // Articles with a subtitle task still running are shown as creating
                        if (CreateLrcManager.find(article.articleKey)){
                            cloudList.add(CloudListBean(1, article.copy(isCreatingLrc = true), null))
                        }else{
                            cloudList.add(CloudListBean(1, article, null))
                        }
                    }
                    // The whole accumulated list is passed with the load-more flag, followed by
                    // the empty-view check and a selection count refresh.
                    mAdapter?.refreshData(isLoadingMore, cloudList)
                    if (!isLoadingMore) {
                        if (it.data != null && !it.data!!.hasMore) binding.refreshLayout.setNoMoreData(true)
                    }
                    showEmptyView()
                    mAdapter?.updateSelectCount()
                }
                is CloudDriveBaseResource.Error -> {
                    finishRefreshOrLoadMore()
                    Toast.makeText(activity, if (it.message.isNullOrEmpty()) "服务异常" else it.message, Toast.LENGTH_SHORT).show()
                    binding.loadingView.visibility = View.GONE
                }
            }
        })

        // Persists the bind state in MMKV so the more-icon menu can read it later without a
        // request; an error stores false.
        viewModel.baiduLoginStatusResult.observe(this){
            when(it){
                is CloudDriveBaseResource.Loading -> {
                    binding.loadingView.visibility = View.VISIBLE
                }
                is CloudDriveBaseResource.Success -> {
                    MMKV.defaultMMKV()?.encode(BIND_BAIDU_KEY,it.data == true)
                    binding.loadingView.visibility = View.GONE
                }
                is CloudDriveBaseResource.Error ->{
                    MMKV.defaultMMKV()?.encode(BIND_BAIDU_KEY,false)
                    binding.loadingView.visibility = View.GONE
                }
            }
        }

        viewModel.baiduLoginOutStatus.observe(this){
            when(it){
                is CloudDriveBaseResource.Loading -> {
                    binding.loadingView.visibility = View.VISIBLE
                }
                is CloudDriveBaseResource.Success -> {
                    // Only the exact data "success" counts as unbound. Then pending dump tasks are
                    // cleared through the activity, the list reloads, the stored flag turns false
                    // and WebView cookies are removed.
                    if (it.data == "success"){
                        activity.dumpInterface?.clearDumpTask()
                        onRefreshData(false)
                        MMKV.defaultMMKV()?.encode(BIND_BAIDU_KEY,false)
                        clearCookies()
                        Toast.makeText(activity,"解绑成功", Toast.LENGTH_SHORT).show()
                    }else{
                        Toast.makeText(activity,"解绑失败", Toast.LENGTH_SHORT).show()
                    }
                    binding.loadingView.visibility = View.GONE
                }
                is CloudDriveBaseResource.Error ->{
                    Toast.makeText(activity,"服务异常", Toast.LENGTH_SHORT).show()
                    binding.loadingView.visibility = View.GONE
                }
            }
        }

        // Loading starts the animated text and success stops it and reloads the list.
        shareViewModel.dumpShareStateResult.observe(this,{

            when(it){
                is CloudDriveBaseResource.Success -> {
                    hideShareDumpLoading()
                    onRefreshData(false)
                }
                is CloudDriveBaseResource.Error -> {

                }
                is CloudDriveBaseResource.Loading -> {
                    showShareDumpLoading()
                }
            }
        })

        // On success the selection is cleared and this list reloads; a CloudDriveRefreshEvent with
        // the returned key lets the screen showing that column reload too. Error code 3105 gets
        // its own message and other codes the generic one. Any other state shows the loading view.
        fileMoveViewModel.fileMoveResult.observe(this){
            when(it){
                is CloudDriveBaseResource.Success ->{
                    binding.loadingView.visibility = View.GONE
                    ToastUtils.show(AppContext.context(), getString(R.string.cloud_drive_file_move_success))
                    mAdapter?.selectAllData(false)
                    onRefreshData(false)
                    it.data?.let{
                        EventBusUtils.post(CloudDriveRefreshEvent(it))
                    }
                    CloudDriveBridge.reportPoints(CloudDrivePage.CLOUD_DRIVE_FILE_SET, 2)
                    return@observe
                }
                is CloudDriveBaseResource.Error ->{
                    binding.loadingView.visibility = View.GONE
                    when(it.errorCode){
                        3105 ->{
                            ToastUtils.show(AppContext.context(), getString(R.string.cloud_drive_file_move_failed_same_parent_column))
                        }
                        else ->{
                            ToastUtils.show(AppContext.context(), getString(R.string.cloud_drive_file_move_failed))
                        }
                    }
                    return@observe
                }
                else ->{
                    binding.loadingView.visibility = View.VISIBLE
                    return@observe
                }
            }

        }

        // Same flow as fileMoveResult for moves that include folders. Error codes 3117, 3119 and
        // 3105 pick their own message resources, and 3119 and 3105 share one message.
        fileMoveViewModel.fileAndColumnMoveResult.observe(this){
            when(it){
                is CloudDriveBaseResource.Success ->{
                    binding.loadingView.visibility = View.GONE
                    ToastUtils.show(AppContext.context(), getString(R.string.cloud_drive_file_move_success))
                    mAdapter?.selectAllData(false)
                    onRefreshData(false)
                    it.data?.let{
                        EventBusUtils.post(CloudDriveRefreshEvent(it))
                    }
                    CloudDriveBridge.reportPoints(CloudDrivePage.CLOUD_DRIVE_FILE_SET, 2)
                    return@observe
                }
                is CloudDriveBaseResource.Error ->{
                    binding.loadingView.visibility = View.GONE
                    when(it.errorCode){
                        3117 ->{
                            ToastUtils.show(AppContext.context(), getString(R.string.cloud_drive_file_move_failed_deep_overflow))
                        }
                        3119 ->{
                            ToastUtils.show(AppContext.context(), getString(R.string.cloud_drive_file_move_failed_same_column))
                        }
                        3105 ->{
                            ToastUtils.show(AppContext.context(), getString(R.string.cloud_drive_file_move_failed_same_column))
                        }
                        else ->{
                            ToastUtils.show(AppContext.context(), getString(R.string.cloud_drive_file_move_failed))
                        }
                    }
                    return@observe
                }
                else ->{
                    binding.loadingView.visibility = View.VISIBLE
                    return@observe
                }
            }

        }
    }

    /**
     * Wires the activity's title bar to this fragment: the right text and left close clear the
     * selection, select-all selects everything, and the transport icon needs network.
     */
    private fun initHomeBaseTitleListener(){
        activity.getBinding().baseTitle.setOnRightTextClick {
            if (isFastClick(it)) return@setOnRightTextClick
            mAdapter?.selectAllData(false)
        }

        activity.getBinding().baseTitle.setOnTransportIconClick {
            if (isFastClick(it)) return@setOnTransportIconClick
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show()
                return@setOnTransportIconClick
            }
            CloudDriveBridge.bridge().doActionEvent("cloud_page_transfer_list_click")
            CloudDriveTransportActivity.start(activity)
        }

        activity.getBinding().baseTitle.setOnRightSelectAllClick {
            mAdapter?.selectAllData(true)
        }

        activity.getBinding().baseTitle.setOnLeftCloseClick {
            mAdapter?.selectAllData(false)
        }

        // Builds the unbind confirmation first and hands it to the bottom options dialog, which
        // gets the stored bind flag (false if MMKV is unavailable) and can then show the
        // confirmation.
        activity.getBinding().baseTitle.setOnMoreIconClick {
            if (isFastClick(it)) return@setOnMoreIconClick
            CloudDriveBridge.bridge().doActionEvent("cloud_page_set_click")
            val dialog = CloudDriveCenterDialog.newInstance()
            dialog.setTitle("解除绑定")
            dialog.setContent("解绑后，将不能再从百度网盘中获取资源文件，请确认是否解除？")
            dialog.setCancelText("取消")
            dialog.setConfirmText("确认")
            dialog.bindListener(UnbindConfirmListener(this@CloudDriveHomeFragment))

            val bottomDialog = CloudDriveBottomDialog.newInstance()
            bottomDialog.isAlreadyBindBaidu = MMKV.defaultMMKV()?.decodeBool(BIND_BAIDU_KEY) ?: false
            bottomDialog.bindListener(UnbindOptionsListener(dialog, this@CloudDriveHomeFragment))
            bottomDialog.show(childFragmentManager)
        }
    }

    /**
     * removeAllCookies with a null callback runs without waiting for a result; flush then writes
     * the cookie store to storage.
     */
    private fun clearCookies(){
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showEmptyView() {
        if (currentColumnKey != HOME_COLUMN_KEY) {
            binding.layoutEmpty.tvEmptyInfo.text = "暂无文件内容"
            binding.ivEmpty.visibility = View.GONE
            binding.rlLayoutEmpty.visibility = if (cloudList.size == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            binding.ivEmpty.visibility = if (cloudList.size == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.rlLayoutEmpty.visibility = View.GONE
            binding.refreshLayout.visibility = if (cloudList.size == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        if (cloudList.size == 0) {
            binding.refreshLayout.setEnableLoadMore(false)
            binding.refreshLayout.setEnableRefresh(false)
        }
    }

    /**
     * A count above zero enters selection mode: the title shows the count, the transport and more
     * icons hide, refresh and load-more stop and the add button hides. Zero restores the activity
     * title, the root-only icons and refresh, and re-enables load-more unless the adapter reports
     * the end (true when there is no adapter).
     */
    private fun refreshTitleView(selectedCount: Int) {
        if (selectedCount > 0) {
            activity.getBinding().baseTitle.showCenterTitle(0, "已选中${selectedCount}个文件")
            activity.getBinding().baseTitle.showTransportIcon(View.GONE)
            activity.getBinding().baseTitle.showMoreIcon(View.GONE)
            finishRefreshOrLoadMore()
            binding.refreshLayout.setEnableRefresh(false)
            binding.refreshLayout.setEnableLoadMore(false)
            activity.getBinding().baseTitle.showRightAllSelect()
            activity.getBinding().baseTitle.showLeftClose()
            showMenu(false)
        } else {
            activity.initTitle()
            showMenu(true)
            if (currentColumnKey == HOME_COLUMN_KEY){
                activity.getBinding().baseTitle.showTransportIcon(View.VISIBLE)
                activity.getBinding().baseTitle.showMoreIcon(View.VISIBLE)
            }
            activity.getBinding().baseTitle.hideLeftClose()
            activity.getBinding().baseTitle.hideRightAllSelect()
            binding.refreshLayout.setEnableRefresh(true)
            binding.refreshLayout.setEnableLoadMore(mAdapter?.isLoadingEnd()?.not() ?: true)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onSelectChange(selectedCount: Int) {
        Timber.d(selectedCount.toString())
        refreshTitleView(selectedCount)
        updateBottomViewState(selectedCount)
        if (selectedCount > 0) {
            binding.rlLayoutBottom.visibility = View.VISIBLE
            binding.viewBottomGap.visibility = View.VISIBLE
            activity.getBinding().baseTitle.showBadge(View.GONE)
        } else {
            binding.viewBottomGap.visibility = View.GONE
            binding.rlLayoutBottom.visibility = View.GONE
            var isShowBadge = View.GONE
            val badgeText = activity.getBinding().baseTitle.getBadgeText()
            var badgeCount = 0
            try {
                badgeCount = Integer.parseInt(badgeText)
            } catch (e: Exception) {
            }
            if (badgeCount > 0 || badgeText == MAX_BADGE_COUNT) {
                isShowBadge = View.VISIBLE
            }
            if (currentColumnKey != HOME_COLUMN_KEY) {
                isShowBadge = View.GONE
            }
            activity.getBinding().baseTitle.showBadge(isShowBadge)
        }
    }

    /**
     * Each opened folder starts a new CloudDriveHomeActivity with its key, title and depth,
     * instead of changing the column in this fragment.
     */
    override fun openFolder(columnKey: String, title: String, deep: Int) {
        val bundle = Bundle()
        bundle.putString(COLUMN_KEY, columnKey)
        bundle.putString(TITLE_KEY, title)
        bundle.putInt(COLUMN_DEEP, deep)
        CloudDriveHomeActivity.start(activity, bundle)
    }

    override fun openLyric(articleKey: String, title: String) {
        val bundle = Bundle()
        bundle.putString("article_key", articleKey)
        bundle.putString("article_title", title)
        CloudDriveLyricActivity.start(activity, bundle)
    }

    override fun openVideoFile(url: String) {
        if (!NetworkUtils.isNetworkAvailable(activity)){
            Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show()
            return
        }
        val bundle = Bundle()
        bundle.putString("video_source_type_key", "video_source_type_you_dao")
        bundle.putString("VIDEO_FILE_URL_KEY", url)
        CloudDriveVideoPlayerActivity.start(activity, bundle)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onDateSort() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show()
            return
        }
        CloudDriveBridge.bridge().doActionEvent("cloud_page_sort_popup_time_click", "location", getLocation())
        binding.tvSortType.text = "按修改时间"
        CloudDriveApp.getInstance().sortType = "sort_by_date"
        onRefreshData(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onNameSort() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show()
            return
        }
        CloudDriveBridge.bridge().doActionEvent("cloud_page_sort_popup_name_click", "location", getLocation())
        binding.tvSortType.text = "按文件名"
        CloudDriveApp.getInstance().sortType = "sort_by_name"
        onRefreshData(true)
    }

    /**
     * Used both as the adapter's location and as the location parameter of analytics events.
     */
    internal fun getLocation(): String {
        return if (currentColumnKey == HOME_COLUMN_KEY) "cloud_page" else "other_page"
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(deleteEvent: CloudDriveDeleteEvent) {
        if (deleteEvent.isRefresh){
            onRefreshData(false)
        }
    }


    /**
     * Registered in onStart but only unregistered in onDestroy, so events still arrive while the
     * fragment is stopped; the isRegistered check avoids a double registration on each restart.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        val sortName = binding.tvSortType.text
        val sortType = if (sortName == "按文件名") {
            "sort_by_name"
        } else {
            "sort_by_date"
        }
        if (sortType != CloudDriveApp.getInstance().sortType) {
            if (sortType == "sort_by_name") {
                CloudDriveApp.getInstance().sortType = "sort_by_name"
            } else if (sortType == "sort_by_date") {
                CloudDriveApp.getInstance().sortType = "sort_by_date"
            }
        }

        if (hasTransportData && !isHomeShowStatistic){
            hasTransportData = false
            onRefreshData(false)
        }
    }

    /**
     * Pauses playback when the screen leaves the foreground; onDestroy releases it.
     */
    override fun onPause() {
        super.onPause()
        mAdapter?.onPauseAudio()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        hideMenuAnimator?.cancel()
        showMenuAnimator?.cancel()
        mAdapter?.onReleaseAudio()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloudDriveDumpShareColumnEvent) {
        shareViewModel.addTaskId(event.taskId)
    }

    /**
     * Sets each action's alpha to 1 (enabled) or 0.5 (disabled); the click handlers read these
     * values back. Nothing changes when the selection is empty.
     */
    private fun updateBottomViewState(selectedCount: Int){
        if (selectedCount <= 0) return
        val bind = binding.layoutBottom

        //处理分享按钮，选中一个才允许分享
        if (selectedCount == 1 && mAdapter?.getSelectData()?.firstOrNull()?.type == FileType.TYPE_COLUMN.type){
            bind.llShare.alpha = 1F
        }else{
            bind.llShare.alpha = 0.5F
        }

        //处理移动按钮
        var hasChildCountFolder = false

        // return@forEach only ends the current item's lambda, so the loop keeps going. Any folder
        // whose containColumnNum is not 0, including a null column, disables move.
        mAdapter?.getSelectData()?.forEach {
            if (it.type == FileType.TYPE_COLUMN.type) {
                if (it.column?.containColumnNum != 0) {
                    hasChildCountFolder = true
                    return@forEach
                }
            }
        }

        if (!hasChildCountFolder){
            bind.llMove.alpha = 1F
        }else{
            bind.llMove.alpha = 0.5F
        }

        //处理修改按钮
        if (selectedCount == 1 && mAdapter?.getSelectData()?.isNotEmpty() == true){
            bind.llRename.alpha = 1F
        }else{
            bind.llRename.alpha = 0.5F
        }

        //处理生成字幕按钮
        var isAllClient = true
        // Media files that are not already creating subtitles skip the line that clears the flag;
        // any other item, including a folder, clears it. For example, one MP3 plus one folder
        // leaves subtitles disabled.
        mAdapter?.getSelectData()?.forEach {
            if (it.type == FileType.TYPE_ARTICLE.type && it.article?.isCreatingLrc != true) {
                if (CloudDriveFileUtil.isMusicFile(it.article!!.title) || CloudDriveFileUtil.isMp4File(it.article!!.title)) {
                    return@forEach
                }
            }
            isAllClient = false
        }

        if (isAllClient){
            bind.llCreateLrc.alpha = 1F
        }else{
            bind.llCreateLrc.alpha = 0.5F
        }
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloudDriveMoveEvent) {
        if (currentColumnKey != event.oldColumn){
            return
        }
        val targetColumn = event.newColumnPath.last()
        if (targetColumn == event.oldColumn){
            ToastUtils.show(AppContext.context(), getString(R.string.cloud_drive_file_move_failed_same_parent_column))
            return
        }
        // Splits the selection by CloudListBean type: 1 is a file and 2 is a folder.
        val result = mAdapter?.getSelectData()
        var articles = mutableListOf<CloudListResult.Article>()
        var columns = mutableListOf<CloudListResult.Column>()
        result?.forEach {
            if (it.type == 1){
                articles.add(it.article!!)
            }
            if (it.type == 2){
                columns.add(it.column!!)
            }
        }

        // If any selected folder's key appears anywhere in the destination path, the move is
        // refused; the plain return leaves onEvent entirely, not just the loops.
        event.newColumnPath.forEach {
            columns.forEach { column->
                if (column.columnKey == it){
                    ToastUtils.show(AppContext.context(), getString(R.string.cloud_drive_file_move_failed_same_column))
                    return
                }
            }
        }

        // Mixed selections and folder-only selections (articles passed as null) go through
        // moveColumnAndFileList, whose result reaches fileAndColumnMoveResult. Every other case
        // uses moveFileList, which reports to fileMoveResult.
        if (articles.isNotEmpty() && columns.isNotEmpty()){
            fileMoveViewModel.moveColumnAndFileList(
                CloudDriveFileMoveActivity.getArticleListString(articles),
                CloudDriveFileMoveActivity.getColumnListString(columns),
                event.oldColumn,
                targetColumn
            )
        }else if(columns.isNotEmpty()){
            fileMoveViewModel.moveColumnAndFileList(
                null,
                CloudDriveFileMoveActivity.getColumnListString(columns),
                event.oldColumn,
                targetColumn
            )
        }else{
            fileMoveViewModel.moveFileList(
                CloudDriveFileMoveActivity.getArticleListString(articles),
                event.oldColumn,
                targetColumn
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloudDriveRefreshEvent) {
        if (event.columnKey == currentColumnKey){
            onRefreshData(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloudDriveCreateLrcCompleteEvent) {
        mAdapter?.updateCompletedLrcData(event.isSuccess, event.task)
    }

    @SuppressLint("SetTextI18n")
    private fun updateTotalTaskCount(transportCount: Int, uploadCount: Int) {
        activity.runOnUiThread {
            val totalTaskCount = uploadCount + transportCount
            var isShowBadge = if (totalTaskCount > 0) View.VISIBLE else View.GONE
            var taskCount = totalTaskCount.toString()
            if (totalTaskCount > 99) {
                taskCount = MAX_BADGE_COUNT
            }
            if (cloudList.isEmpty() && transportCount == 0){
                onRefreshData(false)
            }
            if (currentColumnKey != HOME_COLUMN_KEY) {
                isShowBadge = View.GONE
            }
            activity.getBinding().baseTitle.showBadge(isShowBadge)
            activity.getBinding().baseTitle.setBadge(taskCount)
        }
    }


    /**
     * Restarts from a clean state by cancelling any earlier animator. The value goes from 0 to 10
     * linearly over maxShareDumpTime, and value mod 3 chooses one, two or three dots. For example,
     * value 4 gives 4 % 3 = 1 and shows two dots.
     */
    private fun showShareDumpLoading(){
        shareDumpLoading?.cancel()
        shareDumpLoading = null
        binding.tvShareDumpLoading.visibility = View.VISIBLE
        val valueAnimator = ValueAnimator.ofInt(0,10).also {
            shareDumpLoading = it
        }

        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Int
            if (value % 3 == 0){
                binding.tvShareDumpLoading.text = getString(R.string.cloud_drive_share_dump_loading,".")
            }else if (value % 3 == 1){
                binding.tvShareDumpLoading.text = getString(R.string.cloud_drive_share_dump_loading,"..")
            }else{
                binding.tvShareDumpLoading.text = getString(R.string.cloud_drive_share_dump_loading,"...")
            }
        }
        valueAnimator.duration = maxShareDumpTime
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.start()
    }

    /**
     * Cancels the animator and sets the success text before hiding the view, so the next time it
     * is shown it starts from the finished text until the animator's first update.
     */
    private fun hideShareDumpLoading(){
        shareDumpLoading?.cancel()
        shareDumpLoading = null
        binding.tvShareDumpLoading.text = getString(R.string.cloud_drive_share_dump_success)
        binding.tvShareDumpLoading.visibility = View.GONE
    }

}
