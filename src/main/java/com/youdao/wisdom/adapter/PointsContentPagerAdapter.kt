/*
 * Runs a two-page ViewPager for the points screen. Page 0 is a task-center list and page 1 is a
 * goods mall shown as a two-column staggered grid, with goods-type sub-tabs and paged loading. The
 * constructor registers every LiveData observer before any page exists. instantiateItem later
 * inflates a page, stores its binding in a field, wires it up and starts the first request, so
 * results that arrive while a binding is still null are ignored. Mall list responses carry a
 * request version in extraData, and any version that differs from the view model's current
 * goodsListRequestVersion is discarded. Mall scrolling also switches the activity's shared top
 * title bar between transparent and white.
 */
package com.youdao.wisdom.adapter

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.PagerAdapter
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.helper.RVHelper
import com.youdao.baseapp.mvvm.Data
import com.youdao.baseapp.utils.UIUtils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.normalweb.BpWisdomActivity
import com.youdao.wisdom.PointsCenterActivity
import com.youdao.wisdom.R
import com.youdao.wisdom.base.LoadMoreAdapterWrapper
import com.youdao.wisdom.databinding.ItemPointsMallGoodsTypeBinding
import com.youdao.wisdom.databinding.ItemPointsMallRecyclerViewBinding
import com.youdao.wisdom.databinding.ItemTaskCenterRecyclerViewBinding
import com.youdao.wisdom.dialog.WisdomSimpleDialog
import com.youdao.wisdom.model.PointsCenterModel
import com.youdao.wisdom.services.bean.CheckInHistoryResult
import com.youdao.wisdom.services.bean.GoodsListResult
import com.youdao.wisdom.services.bean.GoodsTypeListResult
import com.youdao.wisdom.viewmodel.PointsCenterViewModel

/**
 * The activity is the lifecycle owner for all observers and supplies the layout inflater, the
 * fragment manager, colors and strings.
 */
class PointsContentPagerAdapter(
    val activity: PointsCenterActivity,
    private val pointsCenterViewModel: PointsCenterViewModel
) : PagerAdapter() {

    companion object {
        /**
         * These positions match getCount of 2, and instantiateItem treats any position other than
         * 0 as the mall page.
         */
        const val TASK_CENTER_POSITION = 0
        const val POINTS_MALL_POSITION = 1
    }

    /*================== Task Center Part ==================*/
    private var taskCenterBinding: ItemTaskCenterRecyclerViewBinding? = null
    private var checkInHistoryResult: CheckInHistoryResult? = null
    /**
     * Holds the reminder dialog that is showing, so the next one can dismiss it first; it is set
     * back to null when that dialog is dismissed.
     */
    private var checkInRemindDialog: WisdomSimpleDialog? = null

    /*================== Points Mall Part ==================*/
    private var pointsMallBinding: ItemPointsMallRecyclerViewBinding? = null
    /**
     * The wrapper attached to the mall list at present. It is replaced each time
     * updatePointsMallAdapter runs, and load-more results are appended only to the current
     * wrapper.
     */
    private var pointsMallAdapter: LoadMoreAdapterWrapper<PointsMallAdapter>? = null
    /**
     * Created in initPointsMallView; checkShadow dereferences it with !!, and that is only reached
     * from the scroll listener installed at the same time.
     */
    var mPointsMallRvHelper: RVHelper? = null
    /**
     * Scroll distance in pixels past which the mall title bar turns white; at 20px of scroll it is
     * white, at 19dp or less it stays transparent.
     */
    private val dp19px = UIUtils.dip2px(activity, 19f)
    /**
     * The goods type that load-more and pull-to-refresh request. It is set to the first type when
     * mall data arrives and to the tapped type on a tab click.
     */
    private var currGoodsType: GoodsTypeListResult.Datum? = null
    /**
     * The one sub-tab view marked selected; a click deselects the previous one before taking its
     * place.
     */
    private var currSubTab: View? = null
    /**
     * Each sub-tab view carries its GoodsTypeListResult.Datum as its tag, and a view without such
     * a tag is ignored; the click requests that type's first page, then moves the selection.
     */
    private val goodsTypeClickListener = View.OnClickListener { v ->
        // 切换菜单
        val goodsType = v.tag as? GoodsTypeListResult.Datum ?: return@OnClickListener
        pointsCenterViewModel.getGoodsList4NewType(AppContext.user().yid, goodsType.code)
        currGoodsType = goodsType
        v.isSelected = true
        currSubTab?.isSelected = false
        currSubTab = v
        // 回到顶部时，需要将顶部按钮栏设置成透明的
        switchTopTitles2Transparent()
        // The list is about to be rebuilt from the top, so the helper's scroll tracking starts
        // over.
        mPointsMallRvHelper?.reset()
    }

    /**
     * Mirrors the last switch made by switchTopTitles2Transparent or switchTopTitles2White.
     */
    var isPointsMallTransparent = true
        private set

    var isTaskCenterTransparent = true
        private set

    init {
        initTaskCenterObservers()
        initPointsMallObservers()
    }

    /**
     * The helper has to report a valid state before its scroll offset is used; otherwise the bar
     * keeps whatever look it already has.
     */
    private fun checkShadow() {
        if (mPointsMallRvHelper!!.isValid) {
            if (mPointsMallRvHelper!!.rvScrollY > dp19px) {
                switchTopTitles2White()
            } else {
                switchTopTitles2Transparent()
            }
        }
    }

    private fun switchTopTitles2Transparent() {
        // The sub-tab strip, the shadow under the title and the activity's bar are switched
        // together so they always match.
        pointsMallBinding?.hsvSubTabContainer?.setBackgroundColor(activity.bgColorTransparent)
        pointsMallBinding?.viewShadowBelowOfflineTitle?.visibility = View.INVISIBLE
        activity.switchTopTitles2Transparent()
        isPointsMallTransparent = true
    }

    private fun switchTopTitles2White() {
        pointsMallBinding?.hsvSubTabContainer?.setBackgroundColor(activity.bgColor)
        pointsMallBinding?.viewShadowBelowOfflineTitle?.visibility = View.VISIBLE
        activity.switchTopTitles2White()
        isPointsMallTransparent = false
    }

    /**
     * Every Success result builds a fresh TaskCenterAdapter from the whole result. Loading and
     * error states go through the multi-state helpers, which take account of a running
     * pull-to-refresh.
     */
    private fun initTaskCenterObservers() {
        pointsCenterViewModel.taskCenterResult.observe(activity) {
            when(it.state) {
                Data.State.Loading -> {
                    showLoading4Binding(taskCenterBinding)
                }
                Data.State.Success -> {
                    val binding = taskCenterBinding ?: return@observe
                    // Stops the pull-to-refresh spinner when this result came from a swipe or from
                    // refreshTaskCenterData.
                    if (binding.srlRefresh.isRefreshing)
                        binding.srlRefresh.isRefreshing = false
                    // The adapter being replaced gets onDestroy before the new one is set.
                    val origin = binding.recyclerView.originAdapter
                    if (origin is TaskCenterAdapter) {
                        origin.onDestroy()
                    }
                    binding.recyclerView.adapter = TaskCenterAdapter(
                        activity as BpWisdomActivity,
                        pointsCenterViewModel,
                        it.data!!
                    )
                    // Content must be visible before the reminder check below, as the first
                    // condition requires.
                    binding.multiStateView.showContent()

                    /*===================== businessLogic: check sign in remind =====================*/
                    // 如果要显示【签到提醒】，则需要同时满足：
                    // 1. ViewState同步到CONTENT状态
                    // 2. checkInHistoryResult 已经返回
                    // 3. 接口checkInHistoryResult返回的remind字段为false
                    // 4. 满足弹框展示时机（isCheckInRemindShouldShow）
                    val taskCenterData = it.data as? PointsCenterModel.TaskCenterData ?: return@observe
                    val checkInHistoryResult = taskCenterData.checkInHistoryResult ?: return@observe
                    val remind = checkInHistoryResult.data ?: return@observe
                    // 当前已经设置好【签到提醒】，则不展示弹框
                    if (remind.isSignRemind) return@observe
                    // 检测弹框展示时机
                    if (PointsCenterModel.isCheckInRemindShouldShow(AppContext.user().yid)) {
                        // 弹框展示需要在界面展示后进行
                        showCheckInRemindDialog()
                    }
                }
                else -> {
                    showError4Binding(taskCenterBinding)
                }
            }
        }
    }

    private fun showCheckInRemindDialog() {
        // Any reminder dialog already showing is dismissed, so repeated successful loads do not
        // stack dialogs.
        checkInRemindDialog?.dismissAllowingStateLoss()
        checkInRemindDialog = WisdomSimpleDialog(R.string.check_in_remind_dialog_title, R.string.check_in_remind_dialog_subtitle)
            .setOnBtClickListener(object : WisdomSimpleDialog.OnBtClickListener {
                override fun onLeftBtClick() {
                }
                override fun onRightBtClick() {
                    // Only the right button turns the reminder on; the left one just closes the
                    // dialog.
                    pointsCenterViewModel.switchCheckInRemind(AppContext.user().yid, true)
                    AppContext.doActionStatistics(null, "integral_task_page_signIn_popup_confirm_click")
                }
            })
            .setOnCancelOrDismissListener(object : WisdomSimpleDialog.OnCancelOrDismissListener{
                // 主动取消不算 仍然视作展示过
                override fun onDismissListener() {
                    // Every dismissal, whatever button caused it, records the show time, and
                    // isCheckInRemindShouldShow takes that time into account on later loads.
                    checkInRemindDialog = null
                    PointsCenterModel.updateCheckInRemindShowTime(AppContext.user().yid)
                }
            })
        checkInRemindDialog?.apply {
            // Back press and outside taps cannot close it, so only the buttons can dismiss it.
            isCancelable = false
            // showNow commits the fragment at once, which makes the dialog exist before the show
            // statistic is logged.
            showNow(this@PointsContentPagerAdapter.activity.supportFragmentManager, WisdomSimpleDialog::class.java.simpleName)
            AppContext.doShowStatistics(null, "integral_task_page_signIn_popup_view")
        }
    }

    private fun initPointsMallObservers() {
        observeSubTabChangeData()
        observeGoodsListLoadMoreData()
        observePointsMallData()
    }

    private fun observeGoodsListLoadMoreData() {
        pointsCenterViewModel.goodsListResult.observe(activity) {
            // Drops responses from an older request. For example, if the current version is 3 and
            // a reply tagged 2 arrives, the pending load-more ends with (false, true), the same
            // arguments a full page uses elsewhere in this class.
            if (pointsCenterViewModel.goodsListRequestVersion.value != it.extraData) {
                // subTab changed
                pointsMallAdapter?.loadMoreFinish(false, true)
                return@observe
            }
            when (it.state) {
                Data.State.Loading -> {
                }
                Data.State.Success -> {
                    val data = it.data as? GoodsListResult ?: return@observe
                    val adapter = pointsMallAdapter ?: return@observe
                    // An empty page is still appended, and whether more remain is taken from the
                    // adapter itself rather than from pageSize.
                    if (data.data.goodsList.isEmpty()) {
                        adapter.originAdapter.appendGoodsListData(data.data)
                        val hasLoadMore = adapter.originAdapter.isHasMoreData()
                        adapter.loadMoreFinish(!hasLoadMore, hasLoadMore)
                    } else {
                        // Counts items before appending, then notifies from itemCount - 1 for the
                        // number of added rows. With 11 items before and 21 after, the range
                        // starts at 10 and covers 10 rows.
                        val itemCount = adapter.itemCount
                        adapter.originAdapter.appendGoodsListData(data.data)
                            .notifyItemRangeChanged(
                                itemCount - 1, adapter.itemCount - itemCount
                            )
                        // A full page suggests more pages. With pageSize 10, a page of 10 goods
                        // keeps load-more on, and a page of 7 ends it.
                        val hasLoadMore = data.data.pageSize == data.data.goodsList.size
                        adapter.loadMoreFinish(!hasLoadMore, hasLoadMore)
                    }
                }
                else -> {
                    // Shows the retry footer text in the load-more row.
                    pointsMallAdapter?.loadMoreError(0, "加载失败，点击重试")
                }
            }
        }
    }

    private fun observeSubTabChangeData() {
        pointsCenterViewModel.goodsListResult4NewType.observe(activity) {
            // A reply for an earlier tab selection is ignored entirely, so its list never replaces
            // the current tab's list.
            if (pointsCenterViewModel.goodsListRequestVersion.value != it.extraData) {
                // subTab changed
                return@observe
            }
            when (it.state) {
                Data.State.Loading -> {
                    val binding = pointsMallBinding ?: return@observe
                    // While a new type loads, the old list is cleared and only the refresh spinner
                    // shows.
                    binding.srlRefresh.isRefreshing = true
                    binding.recyclerView.adapter = null
                }
                Data.State.Success -> {
                    val binding = pointsMallBinding ?: return@observe
                    if (binding.srlRefresh.isRefreshing)
                        binding.srlRefresh.isRefreshing = false
                    // When the result has no data, the adapter is left unset but content is still
                    // shown.
                    val goodsListResult = it.data as? GoodsListResult
                    goodsListResult?.data?.let { data ->
                        val hasMore = data.pageSize == data.goodsList.size
                        updatePointsMallAdapter(binding,
                            PointsMallAdapter(activity as AppCompatActivity, data)
                        ).loadMoreFinish(!hasMore, hasMore)
                    }
                    binding.multiStateView.showContent()
                }
                else -> {
                    showError4Binding(pointsMallBinding)
                }
            }
        }
    }

    /**
     * Wraps a fresh mall adapter, binds it to the list, and makes it the target for later
     * load-more pages. The next page number is read from the wrapped adapter each time load-more
     * fires.
     */
    private fun updatePointsMallAdapter(
        binding: ItemPointsMallRecyclerViewBinding,
        adapter: PointsMallAdapter
    ): LoadMoreAdapterWrapper<PointsMallAdapter> {
        val w = LoadMoreAdapterWrapper<PointsMallAdapter>(adapter)
        w.bind(binding.recyclerView)
        w.setOnLoadMoreListener {
            // With no current goods type, load-more sends no request.
            currGoodsType?.let { goodsType ->
                pointsCenterViewModel.getGoodsList(
                    AppContext.user().yid, goodsType.code, adapter.getGoodsCurrPageNum() + 1)
            }
        }
        binding.recyclerView.adapter = w
        pointsMallAdapter = w
        return w
    }

    /**
     * Handles the initial mall load. One result carries the first goods page and the type list, so
     * this observer fills the grid, selects the first type and rebuilds the sub-tab strip.
     */
    private fun observePointsMallData() {
        pointsCenterViewModel.pointsMallResult.observe(activity) {
            when (it.state) {
                Data.State.Loading -> {
                    showLoading4Binding(pointsMallBinding)
                }
                Data.State.Success -> {
                    val binding = pointsMallBinding ?: return@observe
                    if (binding.srlRefresh.isRefreshing)
                        binding.srlRefresh.isRefreshing = false
                    val pointsMallData = it.data as? PointsCenterModel.PointsMallData
                    pointsMallData?.goodsListResult?.data?.let { data ->
                        val hasMore = (data.pageSize == data.goodsList.size)
                        updatePointsMallAdapter(binding,
                            PointsMallAdapter(activity as AppCompatActivity, data)
                        ).loadMoreFinish(!hasMore, hasMore)
                    }
                    val md = it.data as? PointsCenterModel.PointsMallData
                    md?.goodsTypeListResult?.data?.let { typeList ->
                        if (typeList.size > 0) {
                            // An empty type list leaves currGoodsType as it was.
                            currGoodsType = typeList[0]
                        }
                    }
                    (it.data as? PointsCenterModel.PointsMallData)?.goodsTypeListResult?.data?.let { data ->
                        currSubTab = null
                        // Tabs are rebuilt from scratch on every success, and currSubTab is reset
                        // first so the first new tab becomes the selection.
                        binding.llSubTabContainer.removeAllViews()
                        for(datum in data) {
                            val subTabBinding = ItemPointsMallGoodsTypeBinding
                                .inflate(activity.layoutInflater, binding.llSubTabContainer, false)
                            subTabBinding.root.setOnClickListener(goodsTypeClickListener)
                            subTabBinding.root.tag = datum
                            (subTabBinding.root as TextView).text = datum.name
                            binding.llSubTabContainer.addView(subTabBinding.root)
                            // Only the first tab added is marked selected; with no types,
                            // currSubTab stays null.
                            if (currSubTab == null) { // default select first sub tab
                                currSubTab = subTabBinding.root
                                currSubTab?.isSelected = true
                            }
                        }
                    }
                    binding.multiStateView.showContent()
                }
                else -> {
                    showError4Binding(pointsMallBinding)
                }
            }
        }
    }

    /**
     * During a pull-to-refresh the swipe spinner is already the loading sign, so the full loading
     * view is not shown over the content.
     */
    private fun showLoading4Binding(binding: ItemTaskCenterRecyclerViewBinding?) {
        if (binding == null) return
        if (!binding.srlRefresh.isRefreshing) {
            binding.multiStateView.showLoading()
        }
    }

    /**
     * Public entry point for reloading the task page. It shows the swipe spinner only when content
     * is on screen, and otherwise leaves the multi-state view to show loading.
     */
    fun refreshTaskCenterData() {
        val binding = taskCenterBinding ?: return
        if (binding.multiStateView.viewState == MultiStateView.ViewState.CONTENT) {
            binding.srlRefresh.isRefreshing = true
        }
        // This calls getTaskCenterData, while a swipe and the first load call
        // getTaskCenterDataWithCheckIn.
        pointsCenterViewModel.getTaskCenterData(AppContext.user().yid)
    }

    /**
     * The spinner is stopped before the error view shows, so a failed swipe does not leave it
     * running.
     */
    private fun showError4Binding(binding: ItemTaskCenterRecyclerViewBinding?) {
        if (binding == null) return
        if (binding.srlRefresh.isRefreshing) {
            binding.srlRefresh.isRefreshing = false
        }
        binding.multiStateView.showError()
    }

    private fun showLoading4Binding(binding: ItemPointsMallRecyclerViewBinding?) {
        if (binding == null) return
        if (!binding.srlRefresh.isRefreshing) {
            binding.multiStateView.showLoading()
        }
    }

    private fun showError4Binding(binding: ItemPointsMallRecyclerViewBinding?) {
        if (binding == null) return
        if (binding.srlRefresh.isRefreshing) {
            binding.srlRefresh.isRefreshing = false
        }
        binding.multiStateView.showError()
    }

    /**
     * Each call inflates a new page, replaces the stored binding and starts a full load for that
     * page, so a page the pager recreates reloads its data.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // reset view and initiate data load
        val root: View
        if (position == TASK_CENTER_POSITION) {
            val binding = ItemTaskCenterRecyclerViewBinding.inflate(activity.layoutInflater, container, false)
            taskCenterBinding = binding
            root = binding.root
            initTaskCenterView(binding)
        } else {
            val binding = ItemPointsMallRecyclerViewBinding.inflate(activity.layoutInflater, container, false)
            pointsMallBinding = binding
            root = binding.root
            initPointsMallView(binding)
        }
        loadContentData(position)
        container.addView(root)
        return root
    }

    private fun initPointsMallView(binding: ItemPointsMallRecyclerViewBinding) {
        // The error view's reload button repeats the full mall load, types included.
        binding.multiStateView.getView(MultiStateView.ViewState.ERROR)?.findViewById<View>(R.id.bt_reload)?.setOnClickListener { loadContentData(POINTS_MALL_POSITION) }
        binding.srlRefresh.setColorSchemeResources(R.color.c_FFFF333A)
        binding.srlRefresh.setOnRefreshListener { refreshContent(POINTS_MALL_POSITION) }
        // Two vertical columns; GAP_HANDLING_NONE stops the layout manager from moving items
        // between spans to fill gaps.
        val l = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        l.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding.recyclerView.layoutManager = l
        val dp7 = UIUtils.dip2px(activity, 7f)
        val dp14 = UIUtils.dip2px(activity, 14f)
        // outer edges get the wide spacing, the gap between the two columns the narrow one
        val gridItemDecoration = object : RecyclerView.ItemDecoration() {
            // At density 2, dp14 = 28 and dp7 = 14. The left column gets left 28 and right 7, the
            // right column gets left 7 and right 28, so the gap between columns is 14 and the
            // outer margins are 28.
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val lp = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
                if (lp.spanIndex == 0) {
                    outRect.left = dp14
                    outRect.right = dp7 / 2
                } else {
                    outRect.left = dp7 / 2
                    outRect.right = dp14
                }
                outRect.bottom = dp7
            }
        }
        binding.recyclerView.addItemDecoration(gridItemDecoration)

        // The helper reads the list's scroll offset for checkShadow.
        mPointsMallRvHelper = RVHelper(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checked while scrolling and again once the list settles, so the bar matches the
                // final offset.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkShadow()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                checkShadow()
            }
        })

        // Logged each time the mall page is created.
        AppContext.doShowStatistics(null, "integral_mall_page_view")
    }

    private fun initTaskCenterView(binding: ItemTaskCenterRecyclerViewBinding) {
        binding.multiStateView.getView(MultiStateView.ViewState.ERROR)?.findViewById<View>(R.id.bt_reload)?.setOnClickListener { loadContentData(TASK_CENTER_POSITION) }
        binding.srlRefresh.setColorSchemeResources(R.color.c_FFFF333A)
        binding.srlRefresh.setOnRefreshListener { refreshContent(TASK_CENTER_POSITION) }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val paddingPx20 = UIUtils.dip2px(activity, 20f)
        // extra space below the last item
        val itemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Only the last item gets the 20dp bottom space; a view that is not attached
                // reports position -1 and gets none.
                if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
                    outRect.bottom = paddingPx20
                }
            }
        }
        binding.recyclerView.addItemDecoration(itemDecoration)

        // The page view is logged only when the activity has a non-null from value.
        activity.from?.let {
            AppContext.doShowStatistics(
                arrayOf("from", it),
                "integral_task_page_view"
            )
        }
    }

    /**
     * A swipe on the mall reloads only the current type's first page through the new-type path, so
     * the tabs are kept; a swipe on the task page also runs the check-in request.
     */
    private fun refreshContent(position: Int) {
        if (position == 0) {
            pointsCenterViewModel.getTaskCenterDataWithCheckIn(AppContext.user().yid)
        } else {
            currGoodsType?.let {
                pointsCenterViewModel.getGoodsList4NewType(AppContext.user().yid, it.code)
            }
        }
    }

    /**
     * Full load: position 0 is the task page, and any other value loads the whole mall, types
     * included.
     */
    private fun loadContentData(position: Int) {
        if (position == 0) {
            pointsCenterViewModel.getTaskCenterDataWithCheckIn(AppContext.user().yid)
        } else {
            pointsCenterViewModel.getPointsMallData(AppContext.user().yid)
        }
    }

    /**
     * Used only on a binding's multiStateView; the cast assumes the receiver is a MultiStateView.
     */
    private fun View.showLoading() {
        (this as MultiStateView).viewState = MultiStateView.ViewState.LOADING
    }

    private fun View.showError() {
        (this as MultiStateView).viewState = MultiStateView.ViewState.ERROR
    }

    private fun View.showContent() {
        (this as MultiStateView).viewState = MultiStateView.ViewState.CONTENT
    }

    /**
     * Stores the result and redraws row 0 of the task list, if that list has an adapter.
     */
    fun updateCheckInHistoryResult(checkInHistoryResult: CheckInHistoryResult) {
        this.checkInHistoryResult = checkInHistoryResult
        taskCenterBinding?.recyclerView?.adapter?.notifyItemChanged(0)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if(position == TASK_CENTER_POSITION) {
            activity.getString(R.string.task_center)
        } else {
            activity.getString(R.string.points_mall)
        }
    }

    override fun getCount(): Int {
        return 2
    }

    /**
     * Each page's key is its root view, as returned by instantiateItem.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Only the view is removed; the binding field still points at it until the next
        // instantiateItem replaces it.
        container.removeView(`object` as View)
    }

}
