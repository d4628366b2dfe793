/*
 * Shows the answers to one child's questions, from AI and from human tutors, together with a
 * switch that turns this answering on or off for the child whose yid arrives in the launch intent.
 * onCreate wires the views, subscribes to four view model results and requests the switch state
 * and the list; from then on the observers drive the loading view, the switch, the multi-state
 * view and the list. Every switch change made by code goes through setSwitchAnswerSafely, so only
 * user toggles reach the server. The list becomes type tabs, and each tab selection builds a fresh
 * AnswerAdapter that sorts newest first and adds day headers.
 */
package com.youdao.wisdom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.YDUrl
import com.youdao.baseapp.mvvm.Data
import com.youdao.baseapp.mvvm.observeIgnoreInitValue
import com.youdao.baseapp.utils.DateUtils
import com.youdao.baseapp.utils.StatusBarUtil
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.utils.UIUtils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.normalweb.BpWisdomActivity
import com.youdao.normalweb.NormalWebViewActivity
import com.youdao.wisdom.databinding.ActivityAiAnswerBinding
import com.youdao.wisdom.databinding.ItemAnswerBinding
import com.youdao.wisdom.databinding.ItemAnswerTabBinding
import com.youdao.wisdom.services.bean.AiAnswerListResult
import com.youdao.wisdom.services.bean.AiAnswerSwitchResult
import com.youdao.wisdom.utils.ConfigUtils
import com.youdao.wisdom.utils.getAppModeFromServer
import com.youdao.wisdom.utils.isAppParentModeLocal
import com.youdao.wisdom.viewmodel.AiAnswerViewModel
import com.youdao.wisdombase.service.SimpleResult
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AiAnswerActivity : BpWisdomActivity() {

    companion object {
        /**
         * Extra key under which getIntent stores the yid; onCreate reads it back under the same
         * key.
         */
        const val YID = "yid"
        /**
         * Request code for the mode switch screen; onActivityResult reacts only to this code.
         */
        const val REQUEST_CODE_4_APP_MODE = 1000

        /**
         * Starts the screen with the intent from getIntent, so a non-Activity context also gets
         * the new-task flag.
         */
        @JvmStatic
        fun goAiAnswerActivity(context: Context, yid: String) {
            context.startActivity(getIntent(context, yid))
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK is added only when context is not an Activity, because Android
         * needs it to start an activity from such a context.
         */
        @JvmStatic
        fun getIntent(context: Context, yid: String): Intent {
            val intent = Intent(context, AiAnswerActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(YID, yid)
            return intent
        }
    }

    private val aiAnswerViewModel: AiAnswerViewModel by viewModels()
    /**
     * Unfiltered list from the last updateList call; tab filtering reads it. It is null after an
     * empty result, and tab selection then changes nothing.
     */
    var answerList: List<AiAnswerListResult.Data.Item>? = null
    lateinit var binding: ActivityAiAnswerBinding
    /**
     * Set once in onCreate; every view model request and every detail URL uses it.
     */
    lateinit var yid: String

    /**
     * Handles user toggles only. Turning off sends the change at once. Turning on shows the
     * loading view and asks getAppModeFromServer first; only a true result sends the change.
     * Otherwise the switch is put back off without re-entering this listener, and the mode switch
     * screen opens for a result.
     */
    private val onSwitchCheckListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked: Boolean ->
            if (!isChecked) { // 关闭AI答疑开关，埋点
                AppContext.doActionStatistics(
                    null,
                    "searchAnswer_page_answerClose_click"
                )
                // The modify observer reads the requested state from extraData (true means open)
                // to choose its toast and its rollback.
                aiAnswerViewModel.modifyAiAnswerSwitch(yid, isChecked)
            } else { // 打开AI答疑开关，埋点
                AppContext.doActionStatistics(
                    null,
                    "searchAnswer_page_answerOpen_click"
                )
                showDefaultLoading()
                getAppModeFromServer {
                    if (it) {
                        // trigger server api
                        aiAnswerViewModel.modifyAiAnswerSwitch(yid, isChecked)
                    } else {
                        hideDefaultLoading()
                        // set default
                        setSwitchAnswerSafely(!isChecked)
                        // try jump child mode
                        startActivityForResult(
                            ModeSwitchActivity.getModeSwitchActivityIntent(
                                this,
                                "default"
                            ), REQUEST_CODE_4_APP_MODE
                        )
                    }
                }
            }
        }


    /**
     * On return from the mode switch screen, if the local mode is now parent, the switch is
     * checked directly. The listener is attached, so the whole open flow, including the server
     * mode check, runs again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_4_APP_MODE && isAppParentModeLocal()) {
            binding.switchAnswer.isChecked = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiAnswerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The empty default lets one check cover both a missing and an empty extra.
        yid = intent.getStringExtra(YID) ?: ""
        if (yid.isEmpty()) {
            finish()
        }
        // AI答疑页面曝光
        AppContext.doShowStatistics(null, "searchAnswer_page_view")
        StatusBarUtil.setImmersiveStatusBarForImageView(this, null, android.R.color.transparent)
        StatusBarUtil.setSystemStatusBarLightMode(this, true)

        // Views and observers are set up before initData sends the requests, so the error button,
        // the state callback and the observers all exist before results arrive.
        initViews()
        initObservers()
        initData()
        initListeners()
    }

    private fun initListeners() {
        binding.flBackBt.setOnClickListener {
            finish()
        }
        binding.switchAnswer.setOnCheckedChangeListener(onSwitchCheckListener)
    }

    /**
     * Detaches the listener around the assignment, so restoring or syncing the switch never sends
     * a modify request. It always reattaches the listener afterwards.
     */
    private fun setSwitchAnswerSafely(checked: Boolean) {
        binding.switchAnswer.setOnCheckedChangeListener(null)
        binding.switchAnswer.isChecked = checked
        binding.switchAnswer.setOnCheckedChangeListener(onSwitchCheckListener)
    }

    /**
     * Both requests report back only through the observers registered in initObservers.
     */
    private fun initData() {
        getAiAnswerSwitchData()
        getAiAnswerList()
    }

    private fun getAiAnswerSwitchData() {
        aiAnswerViewModel.getAiAnswerSwitch(yid)
    }

    private fun initObservers() {
        // get ai answer 开关状态
        aiAnswerViewModel.getGetAiAnswerSwitchResult().observe(this) { result ->
            when (result.state) {
                Data.State.Loading -> {
                    // 触发网络不处理 而是采用全屏的loading页面
                    showDefaultLoading()
                }
                Data.State.Failure -> {
                    hideDefaultLoading()
                }
                Data.State.Success -> {
                    hideDefaultLoading()
                    // A null payload ends this branch with the loading view hidden and the switch
                    // unchanged.
                    val baseDataInside =
                        result.data as AiAnswerSwitchResult? ?: return@observe
                    // A missing data object or a missing flag counts as off.
                    val showAnswerSwitch =
                        baseDataInside.data?.showAnswer ?: false
                    setSwitchAnswerSafely(showAnswerSwitch)
                }
                else -> {}
            }
        }
        // Result of a modify request; extraData holds the requested state and picks both the toast
        // text and the state to restore.
        aiAnswerViewModel.getModifyAiAnswerSwitchResult().observeIgnoreInitValue(this) { result ->
            when (result.state) {
                Data.State.Loading -> {
                    // 触发网络不处理 而是采用全屏的loading页面
                    showDefaultLoading()
                }

                // Rolls back to the opposite of the request: a failed open (extraData true) sets
                // the switch to false, and a failed close sets it to true.
                Data.State.Failure -> {
                    hideDefaultLoading()
                    ToastUtils.show(
                        this,
                        if (result.extraData == true)
                            R.string.ai_answer_switch_open_failure
                        else
                            R.string.ai_answer_switch_close_failure
                    )
                    // 网络失败时 恢复开关为上一个状态
                    setSwitchAnswerSafely(result.extraData != true)
                }
                Data.State.Success -> {
                    hideDefaultLoading()
                    val baseResult =
                        result.data as SimpleResult? ?: return@observeIgnoreInitValue
                    // Only code 0 counts as success; any other code shows the failure toast and
                    // rolls back exactly like a network failure.
                    if (baseResult.code == 0) {
                        ToastUtils.show(
                            this,
                            if (result.extraData == true)
                                R.string.ai_answer_switch_open_success
                            else
                                R.string.ai_answer_switch_close_success
                        )
                    } else {
                        ToastUtils.show(
                            this,
                            if (result.extraData == true)
                                R.string.ai_answer_switch_open_failure
                            else
                                R.string.ai_answer_switch_close_failure
                        )
                        // 服务端返回失败时，恢复开关为上一个状态
                        setSwitchAnswerSafely(result.extraData != true)
                    }
                }
                else -> {}
            }
        }

        // combined answer list and switch result
        aiAnswerViewModel.getListAndSwitchResult().observe(this) { result ->
            when (result.state) {
                // The combined pull-refresh request shows no loading state of its own; the refresh
                // spinner already covers it.
                Data.State.Loading -> {
                    // do nothing
                    if (binding.srlRefresh.isRefreshing) {
                    }
                }
                // Stops the spinner and toasts; the switch and the list keep their previous
                // content.
                Data.State.Failure -> {
                    if (binding.srlRefresh.isRefreshing) {
                        binding.srlRefresh.isRefreshing = false
                    }
                    ToastUtils.show(this, R.string.ai_answer_pull_refresh_failure)
                }
                Data.State.Success -> {
                    if (binding.srlRefresh.isRefreshing) {
                        binding.srlRefresh.isRefreshing = false
                    }
                    // Each part is applied only when present; for the switch, any value other than
                    // true means off.
                    result.data?.switch?.let { setSwitchAnswerSafely(it.data?.showAnswer == true) }
                    result.data?.list?.data?.let {
                        updateList(it.list)
                    }
                }
                else -> {}
            }
        }

        // get ai answer 答疑列表
        aiAnswerViewModel.getGetAiAnswerListResult().observe(this) { result ->
            when (result.state) {
                Data.State.Loading -> {
                    // 触发网络不处理 而是采用全屏的loading页面
                    binding.multiView.setViewState(MultiStateView.ViewState.LOADING)
                }
                // The error view's reload button, wired in initViews, re-sends both requests.
                Data.State.Failure -> {
                    // show error view default
                    binding.multiView.setViewState(MultiStateView.ViewState.ERROR)
                }
                Data.State.Success -> {
                    // A null payload also takes the else branch, and the toast then shows the code
                    // as "null".
                    if (result.data?.code == 0) {
                        result.data?.data?.let {
                            updateList(it.list)
                        }

                    } else {
                        ToastUtils.show(
                            this,
                            String.format(
                                getString(R.string.bpServer_error_with_code),
                                result.data?.code
                            )
                        )
                        // show error view default
                        binding.multiView.setViewState(MultiStateView.ViewState.ERROR)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * For a null or empty list this clears answerList, hides the tabs, shows the empty state and
     * stops. Otherwise it shows the content state, stores the list, builds tabs from the item
     * types present and sets a new adapter over the whole list.
     */
    private fun updateList(itemList: List<AiAnswerListResult.Data.Item>?) {
        if (itemList.isNullOrEmpty()) {
            // 列表为空 显示空视图， 并隐藏tab layout
            answerList = null
            binding.tabLayoutSubjects.visibility = View.GONE
            binding.multiView.setViewState(MultiStateView.ViewState.EMPTY)
            return
        } else {
            binding.multiView.setViewState(MultiStateView.ViewState.CONTENT)
        }
        answerList = itemList
        // 科目分类展示 显示tablayout
        binding.tabLayoutSubjects.visibility = View.VISIBLE
        val typeList = mutableListOf<Int>()
        itemList.forEach {
            // Items with a null type add no tab but still appear in the list; if every item lacks
            // a type, no tab is built and the adapter still shows them all.
            val type = it.type ?: return@forEach
            if (!typeList.contains(type)) {
                typeList.add(type)
            }
        }
        val tabTitleList = mutableListOf<Pair<String, Int>>()
        // Tab order is fixed, AI before human, whatever order the types first appear in; for
        // example types [REAL_MAN, AI] give tabs All, AI, human. Other type values add no tab.
        if (typeList.contains(AiAnswerListResult.Data.Item.TYPE_AI)) {
            // 添加AI回复
            tabTitleList.add(
                Pair(
                    getString(R.string.ai_answer_tab_ai),
                    AiAnswerListResult.Data.Item.TYPE_AI
                )
            )
        }
        if (typeList.contains(AiAnswerListResult.Data.Item.TYPE_REAL_MAN)) {
            // 添加人工辅导回复
            tabTitleList.add(
                Pair(
                    getString(R.string.ai_answer_tab_real_man),
                    AiAnswerListResult.Data.Item.TYPE_REAL_MAN
                )
            )
        }
        // The All tab is added only when both type tabs exist; for example an AI-only list shows a
        // single AI tab.
        if (tabTitleList.size > 1) {
            // 只有一项时不展示 全部 tab
            tabTitleList.add(
                0,
                Pair(getString(R.string.ai_answer_tab_all), AiAnswerListResult.Data.Item.TYPE_ALL)
            )
        }
        // 初始化 tablayout
        binding.tabLayoutSubjects.removeAllTabs()
        // Each tab's custom view carries its type in the tag, which onTabSelected reads. Adding
        // the first tab to an emptied TabLayout selects it, so onTabSelected runs during this loop
        // and bolds that title.
        tabTitleList.forEach {
            val newTab = binding.tabLayoutSubjects.newTab()
            val tabBinding =
                ItemAnswerTabBinding.inflate(layoutInflater, binding.tabLayoutSubjects, false)
            tabBinding.tvTitle.text = it.first
            tabBinding.root.tag = it.second
            newTab.customView = tabBinding.root
            binding.tabLayoutSubjects.addTab(newTab)
        }
        // 初始化recyclerview列表
        binding.rvContent.adapter = AnswerAdapter(this, itemList)
        binding.rvContent.loadMoreFinish(false, false)
    }

    private fun getAiAnswerList() {
        aiAnswerViewModel.getAiAnswerList(yid)
    }

    private fun initViews() {
        // 错误视图 点击重新请求
        binding.multiView.getView(MultiStateView.ViewState.ERROR)?.let {
            // Retries both the switch request and the list request, as initData does.
            it.findViewById<View>(R.id.bt_reload)?.setOnClickListener {
                getAiAnswerSwitchData()
                getAiAnswerList()
            }
        }
        // 空视图展示占满
        binding.nsvContainer.isFillViewport = true
        // multiView 状态变化回调
        binding.multiView.setOnViewStateChange { viewState: MultiStateView.ViewState ->
            if (viewState == MultiStateView.ViewState.CONTENT) {
                // 展示列表，隐藏空视图
                binding.nsvContainer.visibility = View.INVISIBLE
                // INVISIBLE rather than GONE keeps both views in the layout while only one of them
                // shows.
                binding.rvContent.visibility = View.VISIBLE
            } else {
                // other， 展示对应状态的界面，隐藏列表
                binding.nsvContainer.visibility = View.VISIBLE
                binding.rvContent.visibility = View.INVISIBLE
            }
        }

        // Init RecyclerView
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        // Adds a 12dp bottom gap under every item; the pixel value is computed once, when the
        // decoration is created.
        binding.rvContent.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private val px12dp = UIUtils.dip2px(this@AiAnswerActivity, 12f)
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.set(0, 0, 0, px12dp)
            }
        })
        binding.rvContent.useDefaultLoadMore()
        binding.srlRefresh.setColorSchemeResources(R.color.c_FFFF333A)
        // 禁止手动刷新
        binding.srlRefresh.isEnabled = false
        // 设置刷新时的回调监听
        binding.srlRefresh.setOnRefreshListener {
            // Uses the combined request, whose observer stops the spinner on both success and
            // failure.
            aiAnswerViewModel.getAiAnswerListAndSwitch(yid)
        }
        // 设置appBarLayout 展开状态变化时的回调监听
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            // 只有offset == 0；认为在未滚动时，在顶部，可以触发下拉更新
            binding.srlRefresh.isEnabled = (offset == 0)
        })

        // set tablayout select tab change listener
        binding.tabLayoutSubjects.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // 选中字体加粗显示
                tab?.customView?.findViewById<TextView>(R.id.tv_title)?.typeface =
                    Typeface.DEFAULT_BOLD
                // 切换列表 筛选
                val tabMode = tab?.customView?.tag as? Int ?: return
                // Null after an empty result, so selecting a tab then does nothing more than bold
                // it.
                val list = answerList ?: return
                // All reuses the stored list; a type tab keeps only items of that type, so items
                // with a null type appear only under All.
                val filterList = if (tabMode == AiAnswerListResult.Data.Item.TYPE_ALL) {
                    list
                } else {
                    mutableListOf<AiAnswerListResult.Data.Item>().apply {
                        list.forEach {
                            if (it.type == tabMode) {
                                add(it)
                            }
                        }
                    }
                }
                // Halts any ongoing fling before the adapter is replaced.
                binding.rvContent.stopScroll()
                // 全量刷新
                binding.rvContent.adapter = AnswerAdapter(this@AiAnswerActivity, filterList)
                binding.rvContent.loadMoreFinish(false, false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // 未选中字体正常显示
                tab?.customView?.findViewById<TextView>(R.id.tv_title)?.typeface =
                    Typeface.DEFAULT
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Copies the given items into its own list and sorts that copy, so answerList keeps its server
     * order.
     */
    class AnswerAdapter(
        val context: AiAnswerActivity,
        _items: List<AiAnswerListResult.Data.Item>
    ) : RecyclerView.Adapter<AnswerAdapter.AnswerHolder>() {
        private val items = mutableListOf<AiAnswerListResult.Data.Item>()

        init {
            items.addAll(_items)
            // 按创建时间倒序，无创建时间的排在最后
            items.sortWith { o1, o2 ->
                when {
                    // Sorts newest first and puts items without a time last; two untimed items
                    // compare equal and keep their order, since this sort is stable. Example:
                    // times 100, null, 300 become 300, 100, null.
                    o1 === o2 -> {
                        0
                    }
                    o1.createTime == null -> {
                        if (o2.createTime == null) 0 else 1
                    }
                    o2.createTime == null -> {
                        -1
                    }
                    else -> {
                        // The arguments are swapped so the larger, newer time comes first.
                        o2.createTime?.compareTo(o1.createTime ?: 0L) ?: 0
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerHolder {
            val binding =
                ItemAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AnswerHolder(binding)
        }

        override fun onBindViewHolder(holder: AnswerHolder, position: Int) {
            val item = items[position]
            // The holder's click listener reads the bound item from this tag.
            holder.binding.clContent.tag = item
            // AI items show the AI head and hide the state tag; other items show the tag, with
            // text and background chosen by qstatus.
            when (item.type) {
                AiAnswerListResult.Data.Item.TYPE_AI -> {
                    holder.binding.viewAiHead.visibility = View.VISIBLE
                    holder.binding.tvStateTag.visibility = View.INVISIBLE
                }
                else -> {
                    holder.binding.viewAiHead.visibility = View.INVISIBLE
                    holder.binding.tvStateTag.visibility = View.VISIBLE
                    when (item.qstatus) {
                        AiAnswerListResult.Data.Item.Q_STATUS_INVALID -> {
                            holder.binding.tvStateTag.text =
                                context.getString(R.string.ai_answer_question_invalid)
                            holder.binding.tvStateTag.setBackgroundResource(R.drawable.bg_answer_state_gray)
                        }
                        AiAnswerListResult.Data.Item.Q_STATUS_REPLIED -> {
                            holder.binding.tvStateTag.text =
                                context.getString(R.string.ai_answer_question_replied)
                            holder.binding.tvStateTag.setBackgroundResource(R.drawable.bg_answer_state_green)
                        }
                        AiAnswerListResult.Data.Item.Q_STATUS_REPLYING -> {
                            holder.binding.tvStateTag.text =
                                context.getString(R.string.ai_answer_question_replying)
                            holder.binding.tvStateTag.setBackgroundResource(R.drawable.bg_answer_state_blue)
                        }
                    }
                }
            }
            // 默认隐藏日期标题，与上一条不在同一天时展示
            holder.binding.tvTitle.visibility = View.GONE
            // The first row always gets a day header; a later row gets one only when its year or
            // day of year differs from the previous row's. Items without a time get no header and
            // no time text here.
            item.createTime?.let { createTime ->
                holder.binding.tvCreateTime.text =
                    SimpleDateFormat("yyyy-MM-dd · HH:mm:ss", Locale.CHINA).format(
                        Date(createTime)
                    )
                if (position > 0) {
                    val lastCreateTime = items[position - 1].createTime
                    // After sorting, a timed item is never preceded by an untimed one, so this
                    // check only guards against a null.
                    if (lastCreateTime != null) {
                        val notShowTimeTitle =
                            DateUtils.getYear(createTime) == DateUtils.getYear(lastCreateTime)
                                    && DateUtils.getDayInYear(createTime) == DateUtils.getDayInYear(lastCreateTime)
                        if (!notShowTimeTitle) {
                            setTvTitle(createTime, holder)
                        }
                    }
                } else {
                    setTvTitle(createTime, holder)
                }
            }
            // Shows up to three images; URLs past the third are ignored. With no images the method
            // returns before touching any image view.
            val images = item.imageUrls ?: emptyList()
            if (images.isEmpty()) {
                return
            }
            Glide.with(context).load(images[0]).into(holder.binding.ivOne)
            if (images.size > 1) {
                Glide.with(context).load(images[1]).into(holder.binding.ivTwo)
                holder.binding.ivTwo.visibility = View.VISIBLE
                if (images.size > 2) {
                    Glide.with(context).load(images[2]).into(holder.binding.ivThree)
                    holder.binding.ivThree.visibility = View.VISIBLE
                } else {
                    holder.binding.ivThree.visibility = View.INVISIBLE
                }
            } else {
                holder.binding.ivTwo.visibility = View.INVISIBLE
                holder.binding.ivThree.visibility = View.INVISIBLE
            }
        }

        /**
         * Labels the header today, yesterday, or month and day in MM/dd form.
         */
        private fun setTvTitle(createTime: Long, holder: AnswerHolder) {
            holder.binding.tvTitle.visibility = View.VISIBLE

            if (isToday(createTime)) {
                holder.binding.tvTitle.text = "今天"
            } else if (isLastDay(createTime)) {
                holder.binding.tvTitle.text = "昨天"
            } else {
                holder.binding.tvTitle.text = getMonthDayStr(createTime)
            }
        }

        private fun getMonthDayStr(time: Long): String {
            return SimpleDateFormat("MM/dd", Locale.CHINA).format(Date(time))
        }

        private fun isToday(time: Long): Boolean {
            return DateUtils.isSameDay(time, System.currentTimeMillis())
        }

        /**
         * Needs the same year and a day-of-year gap of exactly 1, so an item from the last day of
         * the previous year, seen on the first day of the year, fails the year check and gets the
         * MM/dd label.
         */
        private fun isLastDay(time: Long): Boolean {
            val nowTime = System.currentTimeMillis()
            return (DateUtils.getYear(nowTime) == DateUtils.getYear(time) &&
                    DateUtils.getDayInYear(nowTime) - DateUtils.getDayInYear(time) == 1)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * The click listener is set once per holder and reads the item from the tag at click time,
         * so a recycled holder opens the item it currently shows.
         */
        inner class AnswerHolder(val binding: ItemAnswerBinding) :
            RecyclerView.ViewHolder(binding.root) {
            init {
                binding.clContent.setOnClickListener {
                    val item = it.tag as? AiAnswerListResult.Data.Item ?: return@setOnClickListener
                    // AI答疑列表卡片被点击，埋点
                    AppContext.doActionStatistics(
                        arrayOf("type", item.qstatus.toString()),
                        "searchAnswer_page_question_click"
                    )
                    // jump detail
                    val baseUrl = ConfigUtils.getAllSubjectAnswerDetail() ?: return@setOnClickListener
                    // The statistics event above is sent even when no detail base URL is
                    // configured; in that case the click stops before this line.
                    val jumpUrl = YDUrl.Builder().setUrl(baseUrl)
                        .addEncodedParam("childYid", context.yid)
                        .addEncodedParam("id", item.id.toString()).build()
                        .toUrlString(true)
                    // Opens the detail URL, which carries the childYid and id parameters, in
                    // WisdomWebActivity.
                    NormalWebViewActivity.startActivity(
                        context,
                        WisdomWebActivity::class.java,
                        jumpUrl,
                        ""
                    )
                }
            }
        }
    }
}
