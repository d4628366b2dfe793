/*
 * Shows one user's book list for a category, fetched page by page through
 * CloudDriveSourceViewModel, and lets the user select books to subscribe or unsubscribe in batch.
 * onCreate checks the intent extras, then wires the views, the LiveData observers, the first
 * refresh and the click listeners, in that order. The observers build a new BookAdapter on each
 * full refresh and append pages on load-more. Selection state lives in selectList, which the
 * activity and the adapter share: its first element decides whether the batch action subscribes or
 * unsubscribes, and isModify tracks whether selection mode is on. An EventBus subscription updates
 * each row's subscribe flag when a CloudDriveResourceRefreshEvent arrives.
 */
package com.youdao.cloud.drive.page.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.helper.RVHelper
import com.youdao.baseapp.mvvm.Data
import com.youdao.baseapp.utils.EventBusUtils
import com.youdao.baseapp.utils.JitterUtils
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.utils.UIUtils
import com.youdao.baseapp.utils.Utils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.base.CloudDriveBaseActivity
import com.youdao.cloud.drive.databinding.CloudDriveItemBookListBinding
import com.youdao.cloud.drive.databinding.CloudDriveSourceBookListActivityBinding
import com.youdao.cloud.drive.event.CloudDriveResourceRefreshEvent
import com.youdao.cloud.drive.model.CloudDriveSourceModel
import com.youdao.cloud.drive.net.entity.source.SourceBookListResult
import com.youdao.cloud.drive.page.resource.CloudDriveResourceListActivity
import com.youdao.cloud.drive.viewmodel.CloudDriveSourceViewModel
import com.youdao.cloud.drive.widget.CloudDriveLoadingDialog
import com.youdao.cloud.drive.widget.CloudDriveSimpleDialog
import com.youdao.cloud.drive.widget.refresh.SwipeRVLoadMoreView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CloudDriveSourceBookListActivity : CloudDriveBaseActivity<CloudDriveSourceBookListActivityBinding>() {

    /**
     * Intent extra keys written by start and read back by initPrecondition, so both must use the
     * same constants.
     */
    companion object {
        const val BG_DRAWABLE_RES_ID = "bg_drawable_res_id"
        const val TITLE = "title"
        const val USER_ID = "user_id"
        const val CATEGORY_ID = "category_id"

        /**
         * Puts all four extras into the intent; if a numeric one is missing, or title or userId is
         * empty, the new activity finishes at once in onCreate.
         */
        fun start(
            context: Context,
            @DrawableRes bgDrawableResId: Int,
            title: String,
            userId: String,
            categoryId: Long
        ) {
            val intent = Intent(context, CloudDriveSourceBookListActivity::class.java).apply {
                putExtra(BG_DRAWABLE_RES_ID, bgDrawableResId)
                putExtra(TITLE, title)
                putExtra(USER_ID, userId)
                putExtra(CATEGORY_ID, categoryId)
            }
            // Starting an activity from a non-Activity context, such as the application context,
            // needs FLAG_ACTIVITY_NEW_TASK because there is no task to join.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    private val sourceViewModel: CloudDriveSourceViewModel by viewModels()

    /**
     * Filled from the intent extras by initPrecondition; once it returns true, bgDrawableResId,
     * categoryId and userId are non-null, and the later !! uses rely on that.
     */
    var bgDrawableResId: Int? = null
    var title: String? = null
    var userId: String? = null
    var categoryId: Long? = null
    /**
     * Non-null only while a loading dialog is shown; showPageLoading checks it so a second dialog
     * is not stacked on the first.
     */
    var loadingDialog: CloudDriveLoadingDialog? = null
    /**
     * True while selection mode is on; it stops load-more requests and turns row taps into
     * checkbox toggles.
     */
    var isModify = false

    private var rvHelper: RVHelper? = null
    /**
     * A new instance is created on every successful full refresh, so the page counter and the
     * subscribe counts start again from the refreshed list.
     */
    var bookAdapter: BookAdapter? = null
    /**
     * Holds the confirm dialog currently shown so the next subscribe or unsubscribe tap can
     * dismiss it before showing a new one.
     */
    private var commitDialog: CloudDriveSimpleDialog? = null

    /**
     * Books chosen in selection mode. Rows whose subscribe value differs from the first selected
     * book are disabled, and selectList[0] decides which batch action the bottom button runs.
     */
    val selectList = ArrayList<SourceBookListResult.Data.BookInfo>()

    /**
     * Scroll distance past which checkShadow swaps the header background from the drawable passed
     * in to plain white.
     */
    private val dp10px = UIUtils.dip2px(AppContext.context(), 10f)

    override fun bind(): CloudDriveSourceBookListActivityBinding {
        return CloudDriveSourceBookListActivityBinding.inflate(layoutInflater)
    }

    /**
     * initPrecondition must run first because every later step dereferences the extras with !!.
     * Calling finish and returning skips registration, so onPause has nothing to unregister in
     * that case.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(!initPrecondition()) {
            finish()
            return
        }
        CloudDriveBridge.bridge().doShowEvent("cloud_resource_bookList_page_view")
        EventBusUtils.register(this)
        initView()
        initObservers()
        initData()
        initListeners()
    }

    /**
     * Unregisters only when the activity is finishing, so refresh events are still received while
     * it is paused behind another screen.
     */
    override fun onPause() {
        super.onPause()
        if(isFinishing) {
            EventBusUtils.unregister(this)
        }
    }

    /**
     * Runs on the main thread and touches only rows whose id is in refreshBookIdList: it sets
     * their subscribe flag and redraws each changed row by index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloudDriveResourceRefreshEvent) {
        bookAdapter?.list?.forEachIndexed { index, bookInfo ->
            if(event.refreshBookIdList.contains(bookInfo.id)) {
                bookInfo.subscribe = event.isSubscribe
                bookAdapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * Returns false when either numeric extra is missing, which shows up as the MIN_VALUE default,
     * or when title or userId is null or empty; a false result makes onCreate finish the activity.
     */
    private fun initPrecondition(): Boolean {
        intent.getIntExtra(BG_DRAWABLE_RES_ID, Int.MIN_VALUE).let {
            if(it == Int.MIN_VALUE) {
                return false
            }
            bgDrawableResId = it
        }
        intent.getStringExtra(TITLE)?.let {
            title = it
        }
        intent.getStringExtra(USER_ID)?.let {
            userId = it
        }
        intent.getLongExtra(CATEGORY_ID, Long.MIN_VALUE).let {
            if(it == Long.MIN_VALUE) {
                return false
            }
            categoryId = it
        }
        return !title.isNullOrEmpty() && !userId.isNullOrEmpty()
    }

    private fun initView() {
        initTitle()
        // The empty-state layout is generic, so its text is replaced with this page's message.
        binding.multiView.getView(MultiStateView.ViewState.EMPTY)
            ?.findViewById<TextView>(R.id.tvEmptyInfo)
            ?.text = getString(R.string.cloud_drive_source_empty)
        binding.srlRefresh.setColorSchemeResources(R.color.cloud_drive_red)
        // Pull-to-refresh reloads the list; the Loading observer sees isRefreshing and keeps the
        // current rows visible instead of switching to the full-page loading view.
        binding.srlRefresh.setOnRefreshListener {
            refreshContent()
        }
        binding.rvContent.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        // Adds 20dp of space below every item, the last one included.
        binding.rvContent.addItemDecoration(object : RecyclerView.ItemDecoration() {
            val dp20px = UIUtils.dip2px(this@CloudDriveSourceBookListActivity, 20f)

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.set(0, 0, 0, dp20px)
            }
        })
        // The same view is added as the footer and registered as the load-more indicator, so
        // loadMoreFinish and loadMoreError in the observers update it.
        val loadMoreView = SwipeRVLoadMoreView(this)
        binding.rvContent.addFooterView(loadMoreView)
        binding.rvContent.setLoadMoreView(loadMoreView)
        // Ignored in selection mode so new rows cannot change the list while books are being
        // picked. Otherwise it requests bookAdapter.currPage, which starts at 1 for each new
        // adapter and grows by one only after a page has been appended, so a failed load asks for
        // the same page again.
        binding.rvContent.setLoadMoreListener {
            if(isModify) {
                return@setLoadMoreListener
            }
            sourceViewModel.getBookList(
                userId!!,
                categoryId!!,
                bookAdapter!!.currPage,
                bookAdapter!!.currPageSize
            )
        }
        // checkShadow reads isValid and rvScrollY from this helper; the Success observer resets it
        // whenever the adapter is replaced.
        rvHelper = RVHelper(binding.rvContent)
        // Checked both during scrolling and when scrolling stops, so the background matches the
        // final position after a fling.
        binding.rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkShadow()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                checkShadow()
            }
        })
    }

    /**
     * With dp10px equal to 10dp, any offset above it gives a white background, and 10dp or less
     * restores the drawable. Nothing changes while the helper reports that it is not valid.
     */
    private fun checkShadow() {
        if(rvHelper!!.isValid) {
            if(rvHelper!!.rvScrollY > dp10px) {
                binding.ivPageBg.setBackgroundColor(Color.WHITE)
            } else {
                binding.ivPageBg.setBackgroundResource(bgDrawableResId!!)
            }
        }
    }

    /**
     * Sends the same request as initData; the bookListResult observer then replaces the adapter
     * with the new first page.
     */
    private fun refreshContent() {
        sourceViewModel.refreshBookList(
            userId!!,
            categoryId!!
        )
    }

    private fun initTitle() {
        binding.baseTitle.showCenterTitle(0, title.orEmpty())
        binding.ivPageBg.setBackgroundResource(bgDrawableResId!!)
    }

    /**
     * bookListResult carries full refreshes, getBookListResult carries load-more pages, and
     * subscribeResult and unsubscribeResult carry the batch actions.
     */
    private fun initObservers() {
        sourceViewModel.bookListResult.observe(this) {
            when(it.state) {
                Data.State.Loading -> {
                    // During pull-to-refresh the spinner already shows progress, so the rows stay
                    // in place.
                    if(isRefreshLoading()) {
                        return@observe
                    }
                    binding.multiView.viewState = MultiStateView.ViewState.LOADING
                }
                Data.State.Failure -> {
                    binding.multiView.viewState = MultiStateView.ViewState.ERROR
                }
                Data.State.Success -> {
                    // Success needs code 0 and a non-null list. Any other code, or a null data or
                    // list, falls through to the error state below.
                    if(it.data?.code == 0) {
                        it.data?.data?.list?.let { list ->
                            if(list.isEmpty()) {
                                binding.multiView.viewState = MultiStateView.ViewState.EMPTY
                                return@observe
                            }
                            // Null entries are dropped. A new adapter resets currPage to 1 and
                            // recounts subscribeSize and unsubscribeSize, and the scroll helper is
                            // reset because the list starts again from the top.
                            bookAdapter = BookAdapter(list.filterNotNull())
                            rvHelper?.reset()
                            binding.rvContent.adapter = bookAdapter
                            // A missing hasMore is treated as true, so load-more stays available
                            // until the response says there is no more.
                            binding.rvContent.loadMoreFinish(
                                false,
                                it.data?.data?.hasMore ?: true
                            )
                            binding.multiView.viewState = MultiStateView.ViewState.CONTENT
                            binding.srlRefresh.isRefreshing = false
                            return@observe
                        }
                    }
                    binding.multiView.viewState = MultiStateView.ViewState.ERROR
                }
                else -> {}
            }
        }

        sourceViewModel.getBookListResult.observe(this) {
            when(it.state) {
                Data.State.Failure -> {
                    // A failed page leaves currPage unchanged, so the next load-more retries that
                    // page.
                    binding.rvContent.loadMoreError(-1, "")
                }
                Data.State.Success -> {
                    if(it.data?.code == 0) {
                        it.data?.data?.list?.let { list ->
                            bookAdapter?.appendNewPageData(list.filterNotNull())
                            binding.rvContent.loadMoreFinish(
                                false,
                                it.data?.data?.hasMore ?: true
                            )
                            return@observe
                        }
                    }
                    // Passes the response code to the footer, or -1 when there is no response
                    // body.
                    binding.rvContent.loadMoreError(it.data?.code ?: -1, "")
                }
                else -> {}
            }
        }

        sourceViewModel.subscribeResult.observe(this) {
            when(it.state) {
                // Repeated Loading values show only one dialog, because showPageLoading returns
                // early while one is open.
                Data.State.Loading -> {
                    showPageLoading()
                }
                Data.State.Failure -> {
                    hidePageLoading()
                    ToastUtils.show(
                        this@CloudDriveSourceBookListActivity,
                        R.string.cloud_drive_source_subscribe_failure
                    )
                    // The analytics event uses the subject of the first selected book as its type;
                    // the guard avoids indexing an empty list. On failure the selection is kept so
                    // the user can try again.
                    if (selectList.isNotEmpty()) {
                        CloudDriveBridge.bridge().doActionEvent(
                            "cloud_resource_bookList_page_subscribe_click",
                            "type", selectList[0].subject ?: "",
                            "result", "failed",
                            "from", "common"
                        )
                    }
                }
                Data.State.Success -> {
                    hidePageLoading()
                    ToastUtils.show(
                        this@CloudDriveSourceBookListActivity,
                        R.string.cloud_drive_resource_subscribe_success
                    )
                    if (selectList.isNotEmpty()) {
                        CloudDriveBridge.bridge().doActionEvent(
                            "cloud_resource_bookList_page_subscribe_click",
                            "type", selectList[0].subject ?: "",
                            "result", "success",
                            "from", "common"
                        )
                    }
                    // The analytics call must run before onExitModifyState, which clears
                    // selectList. The full reload that follows brings the subscribe tags from the
                    // server.
                    onExitModifyState()
                    refreshContent()
                }
                else -> {}
            }
        }

        sourceViewModel.unsubscribeResult.observe(this) {
            when(it.state) {
                Data.State.Loading -> {
                    showPageLoading()
                }
                Data.State.Failure -> {
                    hidePageLoading()
                    ToastUtils.show(
                        this@CloudDriveSourceBookListActivity,
                        getString(R.string.cloud_drive_source_unsubscribe_failure)
                    )
                    // Same reporting as the subscribe case, under the unsubscribe event name.
                    if (selectList.isNotEmpty()) {
                        CloudDriveBridge.bridge().doActionEvent(
                            "cloud_resource_bookList_page_unSubscribe_click",
                            "type", selectList[0].subject ?: "",
                            "result", "failed",
                            "from", "common"
                        )
                    }
                }
                Data.State.Success -> {
                    hidePageLoading()
                    ToastUtils.show(
                        this@CloudDriveSourceBookListActivity,
                        getString(R.string.cloud_drive_source_unsubscribe_success)
                    )
                    if (selectList.isNotEmpty()) {
                        CloudDriveBridge.bridge().doActionEvent(
                            "cloud_resource_bookList_page_unSubscribe_click",
                            "type", selectList[0].subject ?: "",
                            "result", "success",
                            "from", "common"
                        )
                    }
                    // Same order as the subscribe success: report, clear the selection, then
                    // reload the list.
                    onExitModifyState()
                    refreshContent()
                }
                else -> {}
            }
        }
    }

    /**
     * The Loading observer and both row click handlers use this to ignore input while
     * pull-to-refresh runs.
     */
    private fun isRefreshLoading() = binding.srlRefresh.isRefreshing

    /**
     * Keeps at most one loading dialog; hidePageLoading clears the field so the next Loading can
     * show a fresh one.
     */
    private fun showPageLoading() {
        if (loadingDialog != null) {
            return
        }
        val dialog = CloudDriveLoadingDialog()
        dialog.show(supportFragmentManager)
        loadingDialog = dialog
    }

    private fun hidePageLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Runs once at startup; its Loading state shows the full-page loading view because the refresh
     * spinner is not active yet.
     */
    private fun initData() {
        sourceViewModel.refreshBookList(
            userId!!,
            categoryId!!
        )
    }

    private fun initListeners() {
        binding.multiView
            .getView(MultiStateView.ViewState.ERROR)?.let { layout ->
                layout.findViewById<View>(R.id.layoutRetry)?.setOnClickListener {
                    refreshContent()
                }
            }
        // The right title action is the cancel button shown in selection mode by
        // onEnterModifyState.
        binding.baseTitle.setOnRightSelectAllClick {
            onExitModifyState()
        }
        binding.cbSelectAll.setOnCheckedChangeListener(selectAllCheckChangeListener)
        // The action follows the first selected book: if it is subscribed the button unsubscribes,
        // and otherwise it subscribes.
        binding.tvSubscribe.setOnClickListener {
            if(isSubscribeModeOnModify()) {
                unsubscribeBookList()
            } else {
                subscribeBookList()
            }
        }
    }

    /**
     * Asks for confirmation; the request is sent only from the dialog's right button. Books with a
     * null id are skipped, so the batch can be smaller than the selection.
     */
    private fun unsubscribeBookList() {
        // Dismisses any confirm dialog still open, so only one is shown at a time.
        commitDialog?.dismissAllowingStateLoss()
        commitDialog = CloudDriveSimpleDialog(
            R.string.cloud_drive_unsubscribe_commit_title,
            R.string.cloud_drive_unsubscribe_commit_subtitle
        ).apply {
            setOnBtClickListener(object : CloudDriveSimpleDialog.OnBtClickListener {
                override fun onRightBtClick() {
                    val bookStr = ArrayList<CloudDriveSourceModel.BookStr>()
                    selectList.forEach {
                        if(it.id == null) {
                            return@forEach
                        }
                        bookStr.add(CloudDriveSourceModel.BookStr(it.id!!, it.shareCode))
                    }
                    sourceViewModel.bookBatchUnSubscribe(userId!!, bookStr)
                }
            })
        }
        // showNow commits the dialog transaction at once instead of queuing it.
        commitDialog?.showNow(
            supportFragmentManager,
            CloudDriveSimpleDialog::class.java.simpleName
        )
    }

    /**
     * Same flow as unsubscribeBookList but calls bookBatchSubscribe. The selection is cleared only
     * when the subscribeResult Success observer calls onExitModifyState.
     */
    private fun subscribeBookList() {
        commitDialog?.dismissAllowingStateLoss()
        commitDialog = CloudDriveSimpleDialog(
            R.string.cloud_drive_subscribe_commit_title,
            R.string.cloud_drive_subscribe_commit_subtitle
        ).apply {
            setOnBtClickListener(object : CloudDriveSimpleDialog.OnBtClickListener {
                override fun onRightBtClick() {
                    val bookStr = ArrayList<CloudDriveSourceModel.BookStr>()
                    selectList.forEach {
                        if(it.id == null) {
                            return@forEach
                        }
                        bookStr.add(CloudDriveSourceModel.BookStr(it.id!!, it.shareCode))
                    }
                    sourceViewModel.bookBatchSubscribe(userId!!, bookStr)
                }
            })
        }
        commitDialog?.showNow(
            supportFragmentManager,
            CloudDriveSimpleDialog::class.java.simpleName
        )
    }

    /**
     * Called after each checkbox toggle. An empty selection leaves selection mode, and any other
     * count enters it again to refresh the title, the toolbar and the select-all box.
     */
    private fun updateBaseTitle() {
        if (selectList.isEmpty()) {
            onExitModifyState()
        } else {
            onEnterModifyState()
        }
    }

    /**
     * Runs on every selection change, not only on entry, so each call overwrites the title, the
     * checkbox state and the button text.
     */
    private fun onEnterModifyState() {
        binding.baseTitle.showRightAllSelect(
            getString(R.string.cloud_drive_cancel),
            R.color.cloud_drive_black
        )
        updateBaseTitleSelectedSize()
        binding.clBottomToolsContainer.visibility = View.VISIBLE
        // The listener is detached while the checked state is set from code, so
        // selectAllCheckChangeListener neither rebuilds nor clears the selection.
        binding.cbSelectAll.setOnCheckedChangeListener(null)
        // Checked when the selection size equals the adapter's count of books of the same kind.
        // For example, with 3 subscribed books and all 3 selected it is checked; with 2 selected
        // it is not. A null adapter yields null, which never matches.
        binding.cbSelectAll.isChecked = selectList.size == if(isSubscribeModeOnModify()) {
            bookAdapter?.subscribeSize
        } else {
            bookAdapter?.unsubscribeSize
        }
        binding.cbSelectAll.setOnCheckedChangeListener(selectAllCheckChangeListener)
        if(isSubscribeModeOnModify()) {
            binding.tvSubscribe.text = getString(R.string.cloud_drive_resource_unsubscribe)
        } else {
            binding.tvSubscribe.text = getString(R.string.cloud_drive_resource_subscribe)
        }
        isModify = true
        // Pull-to-refresh is turned off so a reload cannot replace the adapter under the current
        // selection.
        binding.srlRefresh.isEnabled = false
    }

    /**
     * The centre title shows the number of selected files in place of the page title.
     */
    private fun updateBaseTitleSelectedSize() {
        binding.baseTitle.showCenterTitle(
            0, "已选中" + selectList.size + "个文件"
        )
    }

    /**
     * Clears the selection and redraws every row to restore full opacity and unchecked boxes. It
     * also puts back the page title and re-enables pull-to-refresh and load-more.
     */
    private fun onExitModifyState() {
        selectList.clear()
        bookAdapter?.notifyDataSetChanged()
        binding.baseTitle.showCenterTitle(0, title.orEmpty())
        binding.baseTitle.hideRightAllSelect()
        binding.clBottomToolsContainer.visibility = View.GONE
        isModify = false
        binding.srlRefresh.isEnabled = true
    }

    /**
     * Checking selects every loaded book whose subscribe value matches the current first
     * selection; unchecking leaves selection mode completely. The mode is read before the clear
     * because isSubscribeModeOnModify looks at selectList[0]. Books with a null subscribe value
     * never match.
     */
    private val selectAllCheckChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if(isChecked) {
            val subscribe = isSubscribeModeOnModify()
            selectList.clear()
            bookAdapter?.list?.forEach { bookInfo ->
                if(bookInfo.subscribe == subscribe) {
                    selectList.add(bookInfo)
                }
            }
            updateBaseTitleSelectedSize()
            bookAdapter?.notifyDataSetChanged()
        } else {
            onExitModifyState()
        }
    }

    /**
     * Returns false for an empty selection and when the first selected book's subscribe flag is
     * false or null.
     */
    private fun isSubscribeModeOnModify(): Boolean {
        if(selectList.isEmpty()) {
            return false
        }
        return selectList[0].subscribe == true
    }

    /**
     * Copies the first page into its own list so later appends leave the caller's list alone. The
     * two counts are computed once here; a null subscribe is counted in unsubscribeSize.
     */
    inner class BookAdapter(_list: List<SourceBookListResult.Data.BookInfo>) :
        RecyclerView.Adapter<BookAdapter.BookHolder>() {
        val list = ArrayList<SourceBookListResult.Data.BookInfo>()
        /**
         * Page counter for load-more, starting at 1; the page size stays 100.
         */
        var currPage = 1
        var currPageSize = 100
        /**
         * Extra touch area added around each row's checkbox.
         */
        val px20dp = UIUtils.dip2px(this@CloudDriveSourceBookListActivity, 20f)
        val subscribeSize: Int
        val unsubscribeSize: Int

        init {
            list.addAll(_list)
            var subscribeSize = 0
            list.forEach {
                if(it.subscribe == true) subscribeSize++
            }
            this.subscribeSize = subscribeSize
            unsubscribeSize = list.size - subscribeSize
        }

        fun setPage(_page: Int, _pageSize: Int) {
            currPage = _page
            currPageSize = _pageSize
        }

        /**
         * Adds a page, moves currPage forward by one and redraws every row.
         */
        fun appendNewPageData(_list: List<SourceBookListResult.Data.BookInfo>) {
            list.addAll(_list)
            currPage++
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookHolder {
            val bind = CloudDriveItemBookListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return BookHolder(bind)
        }

        /**
         * The position is stored in the root tag so the click handlers, created once per holder,
         * can find the book currently bound.
         */
        override fun onBindViewHolder(holder: BookHolder, position: Int) {
            holder.bind.tvShareFrom.text = list[position].nickname
            holder.bind.tvBookName.text = list[position].name
            holder.bind.root.tag = position
            // The checkbox state is found with contains, so it depends on how BookInfo compares
            // for equality.
            holder.bind.btCheck.isSelected = selectList.contains(list[position])
            holder.bind.tvSubscribeTag.visibility = if(list[position].subscribe == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // In selection mode, rows whose subscribe value differs from the first selected book
            // are dimmed to 0.5, and a null value is dimmed in both modes. Outside selection mode
            // every row is fully opaque.
            if(selectList.isNotEmpty()) {
                if(isSubscribeModeOnModify()) {
                    holder.bind.root.alpha = if(list[position].subscribe == true) 1f else 0.5f
                } else {
                    holder.bind.root.alpha = if(list[position].subscribe == false) 1f else 0.5f
                }
            } else {
                holder.bind.root.alpha = 1f
            }
            // Enabled state follows opacity, and the checkbox handler reads it, so dimmed rows
            // cannot be selected.
            holder.bind.root.isEnabled = holder.bind.root.alpha == 1f
            Glide.with(this@CloudDriveSourceBookListActivity)
                .load(list[position].avatar)
                .circleCrop()
                .into(holder.bind.ivUserAvatar)
        }

        override fun getItemCount(): Int = list.size

        inner class BookHolder(val bind: CloudDriveItemBookListBinding) : RecyclerView.ViewHolder(bind.root) {
            init {
                Utils.setTouchDelegate(bind.btCheck, px20dp.toFloat())
                // Taps are ignored during pull-to-refresh and for rapid repeats. In selection mode
                // they toggle the checkbox; otherwise they open the book's resource list with the
                // "common" source tag.
                bind.root.setOnClickListener {
                    if(isRefreshLoading()) {
                        return@setOnClickListener
                    }
                    if(with(JitterUtils) { it.isJitter() }) {
                        return@setOnClickListener
                    }
                    val position = bind.root.tag as? Int ?: return@setOnClickListener
                    if(isModify) {
                        bind.btCheck.performClick()
                        return@setOnClickListener
                    }
                    CloudDriveResourceListActivity.start(
                        this@CloudDriveSourceBookListActivity,
                        list[position].shareCode!!,
                        list[position].columnKey,
                        list[position].id!!,
                        list[position].name,
                        list[position].subject,
                        list[position].subscribe!!,
                        "common"
                    )
                }
                // Flips the check and adds or removes the book. Every row is redrawn because a
                // change to the first selection can change which rows are dimmed, and then
                // updateBaseTitle enters, updates or leaves selection mode.
                bind.btCheck.setOnClickListener {
                    if(isRefreshLoading()) {
                        return@setOnClickListener
                    }
                    if(!bind.root.isEnabled) {
                        return@setOnClickListener
                    }
                    it.isSelected = !it.isSelected
                    (bind.root.tag as? Int)?.let { position ->
                        if(it.isSelected) {
                            selectList.add(list[position])
                        } else {
                            selectList.remove(list[position])
                        }
                        notifyDataSetChanged()
                    }
                    updateBaseTitle()
                }
            }
        }
    }
}
