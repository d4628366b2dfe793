/*
 * Runs a cloud-drive search screen for one of two search types, showing results in ViewPager2
 * pages under a TabLayout. The launch extras set the search type, the column key and the parent
 * path, and from these isSearchHome decides whether the screen searches the whole drive or also
 * offers a current-folder scope. Searches can start from the search text, the retry button or the
 * keyboard's search key; each checks the input and the network and then asks the view model to
 * search. Reset and quit-edit requests go to the result pages as view model LiveData flags.
 * Between onStart and onStop, EventBus events carry a selection count that switches the title bar
 * into a selection mode.
 */
package com.youdao.cloud.drive.page.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.youdao.baseapp.utils.NetworkUtils
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.adapter.CloudDriveSearchPageAdapter
import com.youdao.cloud.drive.adapter.TabGenerator
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.base.CloudDriveBaseActivity
import com.youdao.cloud.drive.databinding.CloudDriveActivitySearchBinding
import com.youdao.cloud.drive.event.CloudDriveTitleViewUpdateEvent
import com.youdao.cloud.drive.utils.isFastClick
import com.youdao.cloud.drive.viewmodel.CloudDriveSearchViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.text.trimEnd

class CloudDriveSearchActivity : CloudDriveBaseActivity<CloudDriveActivitySearchBinding>() {
    private val viewModel by viewModels<CloudDriveSearchViewModel>()
    /**
     * The value "defaultColumnKey" marks a whole-drive search for the YouDao type; isSearchHome
     * compares against it.
     */
    private var currentColumnKey = "defaultColumnKey"
    /**
     * The root path "/" marks a whole-drive search for the Baidu type.
     */
    private var currentParentPath = SEARCH_PARENT_PATH
    /**
     * If the launch intent carries no type, the screen falls back to the YouDao type.
     */
    private var currentSearchType = SEARCH_TYPE_YOU_DAO
    /**
     * Both lists are cleared and rebuilt by initSearchView, so they always match the tabs
     * currently shown.
     */
    private val fragments = arrayListOf<Fragment>()
    private val tabTitles = arrayListOf<String>()

    companion object {
        private const val SEARCH_BUNDLE_KEY = "search_bundle_key"
        private const val SEARCH_TYPE_KEY = "search_type_key"
        const val SEARCH_COLUMN_KEY = "search_column_key"
        const val SEARCH_PARENT_PATH_KEY = "search_parent_path_key"
        const val IS_SEARCH_HOME_KEY = "is_search_home_key"
        const val SEARCH_TYPE_YOU_DAO = "search_type_you_dao"
        const val SEARCH_TYPE_BAIDU = "search_type_baidu"
        const val SEARCH_PARENT_PATH = "/"
        // When bundle is null, initBundleExtra keeps the default column key and path, so the
        // screen opens as a home (whole-drive) search.
        fun start(context: Context, searchType: String, bundle: Bundle? = null) {
            val intent = Intent(context, CloudDriveSearchActivity::class.java)
            intent.putExtra(SEARCH_BUNDLE_KEY, bundle)
            intent.putExtra(SEARCH_TYPE_KEY, searchType)
            context.startActivity(intent)

        }
    }

    override fun bind(): CloudDriveActivitySearchBinding {
        return CloudDriveActivitySearchBinding.inflate(layoutInflater)
    }

    /**
     * Sticky events are cleared first, and the extras are read before initView and initSearchView
     * because both branch on the search type and on isSearchHome.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        removeLastEvent()
        initBundleExtra()
        initView()
        initListener()
        initSearchView()
        doPageShowStatistic()
    }

    private fun removeLastEvent() {
        // This removes every sticky event on the default bus, including ones this screen did not
        // post.
        EventBus.getDefault().removeAllStickyEvents()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when the same subscriber is registered twice, so the check keeps
        // repeated onStart calls harmless; events posted while the screen is stopped are not
        // received.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    private fun initBundleExtra() {
        intent.getBundleExtra(SEARCH_BUNDLE_KEY)?.let {
            // A missing key falls back to the same default values as the fields, which keeps
            // isSearchHome true.
            currentColumnKey = it.getString(SEARCH_COLUMN_KEY) ?: "defaultColumnKey"
            currentParentPath =  it.getString(SEARCH_PARENT_PATH_KEY) ?: SEARCH_PARENT_PATH
        }
        intent.getStringExtra(SEARCH_TYPE_KEY)?.let {
            currentSearchType = it
        }
    }

    private fun initView() {
        // The tabs stay hidden here, and initSearchView then shows them only for folder-scoped
        // searches.
        binding.tabLayout.visibility = View.GONE
        binding.baseTitle.editText.isCursorVisible = true
        binding.baseTitle.editText.requestFocus()
        if (currentSearchType == SEARCH_TYPE_YOU_DAO) {
            binding.baseTitle.editText.hint = "搜索云盘文件"
        } else if (currentSearchType == SEARCH_TYPE_BAIDU) {
            binding.baseTitle.editText.hint = "搜索网盘文件"
        }
    }

    /**
     * A positive count switches to selection mode: for example, a count of 3 hides the search box,
     * shows a title with 3 selected files and a cancel text, and locks swiping. A count of zero or
     * below restores the search box.
     */
    private fun initTitleView(selectCount: Int) {
        if (selectCount > 0) {
            binding.baseTitle.showSearchBox(View.GONE)
            binding.baseTitle.showCenterTitle(View.VISIBLE, "已选中${selectCount}个文件")
            binding.baseTitle.showRightText(View.VISIBLE, "取消")
            binding.viewpager.isUserInputEnabled = false
        } else {
            binding.baseTitle.showSearchBox(View.VISIBLE)
            binding.baseTitle.showRightText(View.GONE)
            binding.baseTitle.showCenterTitle(View.GONE)
            binding.viewpager.isUserInputEnabled = true
        }
        // Tab clicks follow the swipe flag, so the user cannot leave the current page by either
        // route while files are selected.
        binding.tabLayout.setTabLayoutClickable(binding.viewpager.isUserInputEnabled)

    }

    /**
     * MAIN thread mode delivers the event on the main thread, which the view changes in
     * initTitleView need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloudDriveTitleViewUpdateEvent) {
        initTitleView(event.selectCount)
    }


    private fun clearLastSearchData() {
        if (currentSearchType == SEARCH_TYPE_YOU_DAO) {
            // postValue delivers the value later on the main thread, and if several posts happen
            // before delivery, observers see only the last one.
            viewModel.clearYouDaoSearch.postValue(true)
        } else if (currentSearchType == SEARCH_TYPE_BAIDU) {
            viewModel.clearBaiduSearch.postValue(true)
        }
    }

    private fun hideLastSearchLoading() {
        if (currentSearchType == SEARCH_TYPE_YOU_DAO) {
            viewModel.hideYouDaoSearchLoading.postValue(true)
        } else if (currentSearchType == SEARCH_TYPE_BAIDU) {
            viewModel.hideBaiduSearchLoading.postValue(true)
        }
    }

    private fun initListener() {
        // Clearing the text also disposes any running search request, then resets the loading and
        // result state for the current type and returns focus and the keyboard to the input.
        binding.baseTitle.setOnClearSearchClick {
            // isFastClick drops rapid repeated taps so the handler runs only once.
            if (isFastClick(it)) return@setOnClearSearchClick
            binding.baseTitle.editText.text?.clear()
            viewModel.searchViewModelDisposable?.dispose()
            binding.baseTitle.editText.isCursorVisible = true
            showSoftKeyboard()
            hideLastSearchLoading()
            clearLastSearchData()
            binding.baseTitle.editText.requestFocus()
        }
        // The right text appears only in selection mode, where it acts as cancel and posts the
        // quit-edit flag for the current type.
        binding.baseTitle.setOnRightTextClick {
            if (isFastClick(it)) return@setOnRightTextClick
            if(currentSearchType == SEARCH_TYPE_YOU_DAO){
                viewModel.youDaoSearchQuitEditStatus.postValue(true)
            }else if(currentSearchType == SEARCH_TYPE_BAIDU){
                viewModel.baiduSearchQuitEditStatus.postValue(true)
            }
        }

        binding.baseTitle.setOnSearchTextClick {
            if (isFastClick(it)) return@setOnSearchTextClick
            // Only trailing whitespace is removed: "abc  " becomes "abc" and "   " becomes empty
            // and is rejected, but leading spaces stay in the query.
            val searchContent = binding.baseTitle.editText.text.toString().trimEnd()
            if (searchContent.isEmpty()) {
                Toast.makeText(this@CloudDriveSearchActivity, "请输入搜索内容", Toast.LENGTH_SHORT)
                    .show()
                return@setOnSearchTextClick
            }
            if (NetworkUtils.isNetworkAvailable(this)) {
                showNetErrorView(false)
                searchAction(searchContent)
            } else {
                showNetErrorView(true)
            }
        }
        // Retry runs the same check-and-search path as the search text, hiding the no-network
        // layout again once the network is back.
        binding.layoutNoNet.layoutRetry.setOnClickListener {
            if (isFastClick(it)) return@setOnClickListener
            val searchContent = binding.baseTitle.editText.text.toString().trimEnd()
            if (searchContent.isEmpty()) {
                Toast.makeText(this@CloudDriveSearchActivity, "请输入搜索内容", Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }
            if (NetworkUtils.isNetworkAvailable(this)) {
                showNetErrorView(false)
                searchAction(searchContent)
            } else {
                showNetErrorView(true)
            }

        }
        // Returning true consumes the keyboard search action. Returning false for empty input or
        // for other actions leaves them to default handling.
        binding.baseTitle.editText.setOnEditorActionListener { _, actionId, _ ->
            // Search key on the soft keyboard
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val searchContent = binding.baseTitle.editText.text.toString().trimEnd()
                // The trimmed text is never null, so this behaves the same as isEmpty.
                if (searchContent.isNullOrEmpty()) {
                    hideSoftKeyboard()
                    Toast.makeText(this@CloudDriveSearchActivity, "请输入搜索内容", Toast.LENGTH_SHORT)
                        .show()
                    return@setOnEditorActionListener false
                }
                if (NetworkUtils.isNetworkAvailable(this)) {
                    showNetErrorView(false)
                    searchAction(searchContent)
                } else {
                    showNetErrorView(true)
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * Earlier results are cleared before any new request. A folder-scoped screen sends two
     * requests for the same text, first scoped to the current column or path and then to the whole
     * drive. For example, Baidu with parent "/docs" searches "/docs" and then "/". A home screen
     * sends only the whole-drive request.
     */
    private fun searchAction(searchContent: String) {
        clearLastSearchData()
        hideSoftKeyboard()
        if(currentSearchType == SEARCH_TYPE_YOU_DAO){
            if(!isSearchHome()){
                viewModel.searchCloudList(
                    CloudDriveBridge.bridge().getUserId(),
                    searchContent,
                    currentColumnKey
                )
            }
            viewModel.searchCloudList(
                CloudDriveBridge.bridge().getUserId(),
                searchContent,
                "defaultColumnKey"
            )
        }else if(currentSearchType == SEARCH_TYPE_BAIDU){
            if(!isSearchHome()){
                viewModel.searchBaiduCloudList(
                    CloudDriveBridge.bridge().getUserId(),
                    searchContent,
                    currentParentPath
                )
            }
            viewModel.searchBaiduCloudList(
                CloudDriveBridge.bridge().getUserId(),
                searchContent,
                SEARCH_PARENT_PATH
            )
        }

    }

    private fun hideSoftKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // HIDE_NOT_ALWAYS keeps a keyboard open that the user forced open explicitly.
        imm.hideSoftInputFromWindow(
            binding.baseTitle.editText.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    private fun showSoftKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The input method shows the keyboard only for a focused view, so focus is requested
        // first.
        binding.baseTitle.editText.requestFocus()
        imm.showSoftInput(binding.baseTitle.editText, 0)
    }

    private fun showNetErrorView(isShow: Boolean) {
        if (isShow) {
            // The keyboard is hidden along with the pages so that the no-network layout and its
            // retry button are not covered.
            hideSoftKeyboard()
            binding.viewpager.visibility = View.GONE
            binding.rlLayoutNoNet.visibility = View.VISIBLE
        } else {
            binding.rlLayoutNoNet.visibility = View.GONE
            binding.viewpager.visibility = View.VISIBLE
        }
    }

    /**
     * An unknown search type returns false, which makes the screen behave as folder-scoped.
     */
    private fun isSearchHome(): Boolean {
        if (currentSearchType == SEARCH_TYPE_YOU_DAO) {
            return currentColumnKey == "defaultColumnKey"
        } else if (currentSearchType == SEARCH_TYPE_BAIDU) {
            return currentParentPath == SEARCH_PARENT_PATH
        }
        return false
    }

    private fun initSearchView() {
        tabTitles.clear()
        fragments.clear()
        // Titles and fragments are added in the same order: on a folder-scoped screen index 0 is
        // the current folder and index 1 the whole drive, and on a home screen the single page is
        // the whole drive.
        if(!isSearchHome()){
            tabTitles.add( "搜索当前文件夹")
        }
        if(currentSearchType == SEARCH_TYPE_YOU_DAO){
            tabTitles.add("搜索云盘文件")
        }else if(currentSearchType == SEARCH_TYPE_BAIDU){
            tabTitles.add("搜索网盘文件")
        }
        binding.tabLayout.visibility = if (isSearchHome()) View.GONE else View.VISIBLE
        if(currentSearchType == SEARCH_TYPE_YOU_DAO){
            if(!isSearchHome()){
                // IS_SEARCH_HOME_KEY and the column key or parent path tell each result page which
                // scope it belongs to.
                fragments.add(
                    CloudDriveSearchResultFragment.newInstance(
                        bundleOf(
                            Pair(IS_SEARCH_HOME_KEY, false),
                            Pair(SEARCH_COLUMN_KEY, currentColumnKey)
                        )
                    )
                )
            }
            fragments.add(
                CloudDriveSearchResultFragment.newInstance(
                    bundleOf(
                        Pair(IS_SEARCH_HOME_KEY, true),
                        Pair(SEARCH_COLUMN_KEY, "defaultColumnKey")
                    )
                )
            )

        }else if(currentSearchType == SEARCH_TYPE_BAIDU){
            if(!isSearchHome()) {
                fragments.add(
                    CloudDriveSearchBaiduResultFragment.newInstance(
                        bundleOf(
                            Pair(IS_SEARCH_HOME_KEY, false),
                            Pair(SEARCH_PARENT_PATH_KEY, currentParentPath)
                        )
                    )
                )
            }
            fragments.add(
                CloudDriveSearchBaiduResultFragment.newInstance(
                    bundleOf(
                        Pair(IS_SEARCH_HOME_KEY, true),
                        Pair(SEARCH_PARENT_PATH_KEY, SEARCH_PARENT_PATH)
                    )
                )
            )
        }
        val adapter = CloudDriveSearchPageAdapter(fragments, supportFragmentManager, lifecycle)
        binding.viewpager.adapter = adapter
        // The mediator builds each tab's custom view from its position and the search type.
        // Position 0 starts out selected and styled, to match the first page shown.
        TabLayoutMediator(
            binding.tabLayout, binding.viewpager
        ) { tab, position ->
            tab.customView = TabGenerator.getTabView(this, position,currentSearchType)
            val tabView = tab.customView
            val tvTab = tabView?.findViewById<TextView>(R.id.tvTab)
            if (position == 0) {
                tvTab?.isSelected = true
                selectTab(tab)
            } else {
                tvTab?.isSelected = false
            }

        }.attach()

        // Tab 0 is selected before the listener is added, so this first selection does not send a
        // switch statistic.
        binding.tabLayout.getTabAt(0)?.select()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Every tab is cleared before the new one is styled, so only one tab looks selected at
            // a time.
            override fun onTabSelected(tab: TabLayout.Tab) {
                resetTab()
                selectTab(tab)
                doSwitchTabStatistic()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        binding.viewpager.visibility = View.VISIBLE

    }

    private fun resetTab() {
        // The loop checks two positions. On a home screen with one tab, getTabAt(1) returns null
        // and the safe calls skip it.
        for (i in 0 until 2) {
            val tab: TabLayout.Tab? = binding.tabLayout.getTabAt(i)
            val tabView = tab?.view
            val tvTab = tabView?.findViewById<TextView>(R.id.tvTab)
            tvTab?.setBackgroundResource(R.color.cloud_drive_transparent)
            tvTab?.isSelected = false
        }
    }

    private fun selectTab(currentTab: TabLayout.Tab?) {
        val tabView = currentTab?.view
        val tvTab = tabView?.findViewById<TextView>(R.id.tvTab)
        tvTab?.setBackgroundResource(R.drawable.cloud_drive_dialog_round_rectangle_bg)
        tvTab?.isSelected = true
        val tabTitle = tvTab?.text
        // The hint changes to the tab's title only on folder-scoped screens, so a home screen
        // keeps the hint set in initView.
        if (!TextUtils.isEmpty(tabTitle) && !isSearchHome()) {
            binding.baseTitle.editText.hint = tabTitle
        }
    }

    private fun doSwitchTabStatistic() {
        CloudDriveBridge.bridge().doActionEvent(
            "cloud_search_page_search_click",
            "type",
            if (isSearchHome()) "all" else "file",
            "from",
            getFrom()
        )
    }

    private fun doPageShowStatistic() {
        CloudDriveBridge.bridge().doShowEvent(
            "cloud_search_page_view",
            "from",
            getFrom()
        )
    }

    private fun getFrom(): String {
        // Any type other than the two known ones reports "youdao", the same as the YouDao type.
        return if(currentSearchType == SEARCH_TYPE_YOU_DAO){
            "youdao"
        }else if(currentSearchType == SEARCH_TYPE_BAIDU){
            "baidu"
        }else{
            "youdao"
        }
    }

    override fun onDestroy() {
        // The null check runs before the non-null assertion on isDisposed, so the assertion is
        // reached only when a disposable exists.
        if (viewModel.searchViewModelDisposable != null && !(viewModel.searchViewModelDisposable?.isDisposed!!)) {
            viewModel.searchViewModelDisposable?.dispose()
        }
        super.onDestroy()
    }
}
