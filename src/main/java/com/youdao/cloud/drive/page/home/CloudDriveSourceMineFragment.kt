/*
 * Shows one subject's list of subscribed books for one user, in a pull-to-refresh, load-more
 * RecyclerView that switches between loading, error, empty and content states. The first page is
 * read from the activity-shared CloudDriveSourceMineViewModel, which also holds the manage-mode
 * flag, the select-all flag and the selected books shared by every subject page. Refresh and later
 * pages are requested through the fragment's own CloudDriveSourceViewModel, and their results come
 * back through its two LiveData observers. Scrolling past 20dp tells the hosting activity to
 * switch its page background, and a refresh event for the same subject reloads the list.
 */
package com.youdao.cloud.drive.page.home

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.helper.RVHelper
import com.youdao.baseapp.mvvm.Data
import com.youdao.baseapp.mvvm.observeIgnoreInitValue
import com.youdao.baseapp.utils.EventBusUtils
import com.youdao.baseapp.utils.JitterUtils
import com.youdao.baseapp.utils.UIUtils
import com.youdao.baseapp.utils.Utils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.base.CloudDriveBaseFragment
import com.youdao.cloud.drive.databinding.CloudDriveMineItemBookListBinding
import com.youdao.cloud.drive.databinding.CloudDriveSourceMineFragmentBinding
import com.youdao.cloud.drive.event.CloudDriveResourceRefreshEvent
import com.youdao.cloud.drive.model.CloudDriveSourceSubject
import com.youdao.cloud.drive.net.entity.source.SourceBookListResult
import com.youdao.cloud.drive.page.resource.CloudDriveResourceListActivity
import com.youdao.cloud.drive.viewmodel.CloudDriveSourceMineViewModel
import com.youdao.cloud.drive.viewmodel.CloudDriveSourceViewModel
import com.youdao.cloud.drive.widget.refresh.SwipeRVLoadMoreView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CloudDriveSourceMineFragment :
    CloudDriveBaseFragment<CloudDriveSourceMineFragmentBinding>() {

    /**
     * Set from the arguments in initPrecondition; every request below needs it non-empty.
     */
    private var userId: String? = null
    /**
     * Always non-null after initPrecondition, because any subject code other than English falls
     * back to CHINESE.
     */
    private var subject: CloudDriveSourceSubject? = null

    private val sourceViewModel by viewModels<CloudDriveSourceViewModel>()
    /**
     * Scoped to the activity, so manage mode, select-all and selectList are shared by every
     * subject page in that activity.
     */
    private val mineViewModel by activityViewModels<CloudDriveSourceMineViewModel>()
    //页面数据
    private var bookAdapter: BookAdapter? = null

    /**
     * Scroll threshold in pixels for checkShadow; at density 3 this is 60px.
     */
    private val dp20px =
        UIUtils.dip2px(AppContext.context(), 20f)

    private var rvHelper: RVHelper? = null

    companion object {
        const val USER_ID = "user_id"
        const val SUBJECT = "subject"
        /**
         * The subject is stored as its code string and mapped back to the enum in
         * initPrecondition.
         */
        fun getInstance(userId: String, subject: CloudDriveSourceSubject) =
            CloudDriveSourceMineFragment().apply {
                arguments = Bundle().apply {
                    putString(USER_ID, userId)
                    putString(SUBJECT, subject.code)
                }
            }
    }

    override fun bind(inflater: LayoutInflater, container: ViewGroup?): CloudDriveSourceMineFragmentBinding =
        CloudDriveSourceMineFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no user id the page only shows the error state: no EventBus registration, observers
        // or listeners are set up.
        if (!initPrecondition()) {
            binding.multiView.viewState = MultiStateView.ViewState.ERROR
            return
        }
        EventBusUtils.register(this)
        initView()
        // Observers are added before initData, but they ignore the current value, so initData
        // reads it directly to fill the first page.
        initObservers()
        initData()
        initListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusUtils.unregister(this)
    }

    /**
     * 前置条件
     */
    private fun initPrecondition(): Boolean {
        arguments?.getString(USER_ID)?.let {
            userId = it
        }
        subject = if (arguments?.getString(SUBJECT) == CloudDriveSourceSubject.ENGLISH.code) {
            CloudDriveSourceSubject.ENGLISH
        } else {
            CloudDriveSourceSubject.CHINESE
        }
        // The subject check is always true here, so only the user id decides the result.
        return !userId.isNullOrEmpty() && subject != null
    }

    /**
     * 初始化view
     */
    private fun initView() {
        binding.srlRefresh.setColorSchemeResources(R.color.cloud_drive_red)
        binding.srlRefresh.setOnRefreshListener { refreshContent() }

        val rvLayoutManager = LinearLayoutManager(requireContext())
        rvLayoutManager.orientation = RecyclerView.VERTICAL
        binding.rvContent.layoutManager = rvLayoutManager
        //分割线
        binding.rvContent.addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            //每个item底部留出20dp间距
            val dp20px: Int =
                UIUtils.dip2px(requireContext(), 20f)

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every item, including the last one, gets a 20dp bottom gap.
                outRect.set(0, 0, 0, dp20px)
            }
        })
        //load more
        val loadMoreView = SwipeRVLoadMoreView(requireContext())
        binding.rvContent.addFooterView(loadMoreView)
        binding.rvContent.setLoadMoreView(loadMoreView)
        // The page and page size come from the current adapter, so this throws if no adapter has
        // been created yet.
        binding.rvContent.setLoadMoreListener {
            //加载更多
            if (mineViewModel.isModify.value?.data == true) {
                return@setLoadMoreListener
            } else {
                sourceViewModel.getMineSubscribedBookList(
                    checkNotNull(userId),
                    checkNotNull(subject).code,
                    checkNotNull(bookAdapter).currPage,
                    checkNotNull(bookAdapter).currPageSize
                )
            }
        }

        rvHelper = RVHelper(binding.rvContent)
        binding.rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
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
     * Scrolled more than dp20px (for example 90px against 60px) gives switchPageBg(false); 60px or
     * less gives true. This only applies when the host is CloudDriveSourceMineActivity.
     */
    private fun checkShadow() {
        // rvHelper is set in initView before the scroll listener that calls this method, so the
        // assertion holds.
        if (rvHelper!!.isValid()) {
            val scrollY = rvHelper!!.getRVScrollY()
            val parent = requireActivity()
            if (parent is CloudDriveSourceMineActivity) {
                if (scrollY > dp20px) {
                    parent.switchPageBg(false)
                } else {
                    parent.switchPageBg(true)
                }
            }
        }
    }

    /**
     * 初始化订阅观察
     */
    private fun initObservers() {
        //全部书单变化
        mineViewModel.allBookListResult.observeIgnoreInitValue(this) {
            // Each new shared result rebuilds this page from its own subject's part of the data.
            refreshInitData()
        }
        //管理状态
        mineViewModel.isModify.observeIgnoreInitValue(this) {
            // Leaving manage mode clears the shared selection and redraws the check boxes, and
            // pull-to-refresh is turned back on. Entering manage mode turns pull-to-refresh off.
            if (!it.data!!) {
                //退出管理状态，清空已选择筛选
                mineViewModel.selectList.clear()
                bookAdapter?.notifyDataSetChanged()
                binding.srlRefresh.isEnabled = true
            } else {
                binding.srlRefresh.isEnabled = false
            }
        }
        //全选状态，全选当前页面，并notifySelectListChange
        val chooseAllResultReadValue = mineViewModel.isChooseAll.value
        // The version seen at setup is saved because observe delivers the current value at once.
        // Only a later change with a different version should select everything.
        val chooseAllResultReadVersionIgnore = chooseAllResultReadValue?.version
        mineViewModel.isChooseAll.observe(this) {
            if (chooseAllResultReadVersionIgnore != it.version
                && it.data == true
                && subject == mineViewModel.curSubject) {
                mineViewModel.selectList.clear()
                // The selection becomes exactly this page's loaded books. With 12 books loaded,
                // notifySelectListChange receives 12.
                bookAdapter?.list?.let { list ->
                    mineViewModel.selectList.addAll(list)
                    mineViewModel.notifySelectListChange(list.size)
                }
                bookAdapter?.notifyDataSetChanged()
            }
        }
        //list
        sourceViewModel.mineSourceBookListResult.observeIgnoreInitValue(this) {
            when(it.state) {
                Data.State.Loading -> {
                    //刷新状态
                    if (binding.srlRefresh.isRefreshing) {
                        return@observeIgnoreInitValue
                    }
                    binding.multiView.viewState = MultiStateView.ViewState.LOADING
                }
                Data.State.Failure -> {
                    binding.multiView.viewState = MultiStateView.ViewState.ERROR
                }
                Data.State.Success -> {
                    if (it.data?.code == 0 && it.data?.data?.list != null) {
                        val booksList = it.data?.data?.list
                        // An empty first page marks this subject as empty in the shared viewModel
                        // before the empty view is shown.
                        if (booksList!!.isEmpty()) {
                            //空数据
                            //如果当前页面数据为空，将该页面设置为empty，返回
                            mineViewModel.setPageDataEmpty(checkNotNull(subject))
                            binding.multiView.viewState = MultiStateView.ViewState.EMPTY
                            return@observeIgnoreInitValue
                        }
                        //非空数据
                        bookAdapter = BookAdapter(booksList.filterNotNull())
                        rvHelper?.reset()
                        binding.rvContent.adapter = bookAdapter
                        // A missing hasMore is treated as true, so load-more stays enabled.
                        val hasMore = it.data?.data?.hasMore ?: true
                        binding.rvContent.loadMoreFinish(false, hasMore)
                        binding.multiView.viewState = MultiStateView.ViewState.CONTENT
                        binding.srlRefresh.isRefreshing = false
                    } else {
                        //error
                        binding.multiView.viewState = MultiStateView.ViewState.ERROR
                    }
                }
                else -> {
                }
            }
        }
        //加载更多
        sourceViewModel.getMineSourceBookListResult.observeIgnoreInitValue(this) {
            when(it.state) {
                Data.State.Failure -> {
                    // A failed page request reports -1 with an empty message.
                    binding.rvContent.loadMoreError(-1, "")
                }
                Data.State.Success -> {
                    if (it.data?.code == 0 && it.data?.data?.list != null) {
                        // appendNewPageData also advances currPage, so the next load-more asks for
                        // the following page.
                        bookAdapter?.appendNewPageData(it.data?.data?.list!!.filterNotNull())
                        val hasMore = it.data?.data?.hasMore ?: true
                        binding.rvContent.loadMoreFinish(false, hasMore)
                    } else {
                        //error
                        val errorCode = it.data?.code ?: -1
                        binding.rvContent.loadMoreError(errorCode, "")
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * 初始化数据，展示页面上UI与数据
     */
    private fun initData() {
        refreshInitData()
    }

    private fun refreshInitData() {
        // Does nothing if the shared result has not arrived yet.
        val allListData = mineViewModel.allBookListResult.value?.data ?: return
        val listData =
            if (subject == CloudDriveSourceSubject.ENGLISH) {
                allListData.engBookList
            } else {
                allListData.chBookList
            }
        // A missing subject section shows the empty view. A present section must have data and a
        // list, or the assertions below throw.
        if (listData == null) {
            binding.multiView.viewState = MultiStateView.ViewState.EMPTY
            return
        } else {
            bookAdapter = BookAdapter(checkNotNull(listData.data!!.list!!).filterNotNull())
            binding.rvContent.adapter = bookAdapter
            val hasMore = listData.data!!.hasMore ?: true
            binding.rvContent.loadMoreFinish(false, hasMore)
            binding.multiView.viewState = MultiStateView.ViewState.CONTENT
        }
    }

    /**
     * 刷新当前页面
     */
    private fun refreshContent() {
        //获取当前页面的原始数据
        sourceViewModel.refreshMineSubscribedBookList(checkNotNull(userId), checkNotNull(subject).code)
    }

    /**
     * Used by the item click handlers to ignore taps while a pull-to-refresh is running.
     */
    private fun isRefreshLoading(): Boolean {
        return binding.srlRefresh.isRefreshing
    }

    private fun initListeners() {

    }

    /**
     * --------------------------------- event --------------------------------
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloudDriveResourceRefreshEvent) {
        //只刷新与事件学科一致的页面
        if (event.subject == subject?.code) {
            // Only the page whose subject code matches the event reloads, and the result arrives
            // through mineSourceBookListResult.
            refreshContent()
        }
    }

    /**
     * --------------------------------- adapter --------------------------------
     */

    inner class BookAdapter(_list: List<SourceBookListResult.Data.BookInfo>) : RecyclerView.Adapter<BookAdapter.BookHolder>() {
        /**
         * The adapter's own copy of the books; load-more pages are added to it.
         */
        val list = ArrayList<SourceBookListResult.Data.BookInfo>()
        /**
         * The page number that load-more requests next: it starts at 1 and appendNewPageData
         * increases it by one. The page size stays at 100 unless setPage changes it.
         */
        var currPage: Int = 1
        var currPageSize: Int = 100
        //20dp
        val px20dp = UIUtils.dip2px(requireContext(), 20f)
        fun setPage(_page: Int, _pageSize: Int) {
            currPage = _page
            currPageSize = _pageSize
        }

        /**
         * Redraws the whole list after adding the new page.
         */
        fun appendNewPageData(_list: List<SourceBookListResult.Data.BookInfo>) {
            list.addAll(_list)
            currPage++
            notifyDataSetChanged()
        }

        /**
         * Runs after list is created, because property initializers and init blocks run in the
         * order they are written.
         */
        init {
            list.addAll(_list)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookHolder {
            val bind = CloudDriveMineItemBookListBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return BookHolder(bind)
        }

        override fun onBindViewHolder(holder: BookHolder, position: Int) {
            holder.bind.tvBookName.text = list[position].name
            // createTime is read as epoch milliseconds and shown as year-month-day hour:minute.
            // When it is null, the time text is left as it is.
            if (list[position].createTime != null) {
                val simpleDateFormat =
                    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                val dateStr = simpleDateFormat.format(Date(list[position].createTime!!))
                holder.bind.tvSubscribeTime.text = dateStr
            }
            // The position is stored on the root view so the click listeners in BookHolder know
            // which book was tapped.
            holder.bind.root.tag = position
            // The check box state comes from the shared selectList, so it survives redraws and
            // select-all.
            holder.bind.btCheck.isSelected = mineViewModel.selectList.contains(list[position])
        }

        override fun getItemCount(): Int = list.size

        inner class BookHolder(val bind: CloudDriveMineItemBookListBinding) : RecyclerView.ViewHolder(bind.root) {
            init {
                // Makes the touch area of the check box larger by 20dp.
                Utils.setTouchDelegate(bind.btCheck, px20dp.toFloat())
                //touch
                bind.root.setOnClickListener {
                    if (isRefreshLoading()) {
                        return@setOnClickListener
                    }
                    // Taps that JitterUtils flags as jitter are ignored.
                    if (!with(JitterUtils) { it.isJitter() }) {
                        val position = bind.root.tag as? Int?: return@setOnClickListener
                        //管理状态，点击动作转发给check，触发check的逻辑
                        if (mineViewModel.isModify.value?.data == true) {
                            bind.btCheck.performClick()
                        } else {
                            //正常状态
                            CloudDriveResourceListActivity.start(
                                requireActivity(), list[position].shareCode!!,
                                list[position].columnKey,
                                list[position].id!!,
                                list[position].name,
                                list[position].subject,
                                list[position].subscribe!!,
                                "myResource"
                            )
                            //埋点
                            CloudDriveBridge.bridge().doActionEvent(
                                "cloud_myResource_page_resource_click",
                                "type", list[position].subject?: ""
                            )
                        }
                    }
                }
                //check
                bind.btCheck.setOnClickListener {
                    if (isRefreshLoading()) {
                        return@setOnClickListener
                    }
                    //如果外层root已经变成disable，check也不要响应
                    if (!bind.root.isEnabled) {
                        return@setOnClickListener
                    }
                    // The state flips before the position is read, so a missing tag leaves the box
                    // toggled without changing selectList.
                    it.isSelected = !it.isSelected
                    val position = bind.root.tag as? Int?: return@setOnClickListener
                    if (it.isSelected) {
                        mineViewModel.selectList.add(list[position])
                    } else {
                        mineViewModel.selectList.remove(list[position])
                    }
                    // Passes the number of loaded books along with the change, then redraws all
                    // rows.
                    mineViewModel.notifySelectListChange(list.size)
                    notifyDataSetChanged()
                }
            }
        }

    }
}
