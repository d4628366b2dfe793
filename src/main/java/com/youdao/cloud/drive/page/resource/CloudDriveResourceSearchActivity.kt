/*
 * Runs a cloud drive resource search screen: search() reads the trimmed query, cancels any earlier
 * search and collects the view model's resourceSearch flow, and each emission that carries data
 * rebuilds the subject tabs through resetTabInfo into a ViewPager paired with a TabLayout.
 * EventBus links the screen to its pages: select events marked FROM_CHILD switch the title bar
 * between search mode and a selection mode that shows a count, and refresh events rerun the search
 * while keeping a subject tab selected. Registration happens in onCreate after the views are set
 * up, and is removed in onDestroy.
 */
package com.youdao.cloud.drive.page.resource

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.EventBusUtils
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.adapter.CloudDriveResourceSearchFragmentAdapter
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.base.CloudDriveBaseActivity
import com.youdao.cloud.drive.base.ResourceSearchTabInfo
import com.youdao.cloud.drive.databinding.CloudDriveActivityResourceSearchBinding
import com.youdao.cloud.drive.databinding.CloudDriveLayoutTransportCustomTabBinding
import com.youdao.cloud.drive.event.CloudDriveResourceRefreshEvent
import com.youdao.cloud.drive.event.CloudDriveResourceSelectEvent
import com.youdao.cloud.drive.event.EventFrom
import com.youdao.cloud.drive.net.entity.resource.CloudDriveResourceBookInfoResult
import com.youdao.cloud.drive.utils.isFastClick
import com.youdao.cloud.drive.viewmodel.CloudDriveResourceSearchViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CloudDriveResourceSearchActivity : CloudDriveBaseActivity<CloudDriveActivityResourceSearchBinding>() {
    private val viewModel: CloudDriveResourceSearchViewModel by viewModels()
    /**
     * Holds the coroutine collecting the latest search, so a new search or a clear can cancel it
     * first and only one search collects at a time.
     */
    private var lastSearchJob: Job? = null
    /**
     * Replaced with a new adapter on every resetTabInfo call.
     */
    private var mAdapter: CloudDriveResourceSearchFragmentAdapter? = null

    override fun bind(): CloudDriveActivityResourceSearchBinding =
            CloudDriveActivityResourceSearchBinding.inflate(layoutInflater)

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, CloudDriveResourceSearchActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
            // not an Activity, such as the application context.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        EventBusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    private fun initView() {
        CloudDriveBridge.bridge().doShowEvent("cloud_resource_search_page_view")
        binding.titleView.editText.requestFocus()
        // Shows the cursor and keyboard 100 ms after the focus request; lifecycleScope cancels
        // this if the activity is destroyed first.
        lifecycleScope.launch {
            delay(100)
            binding.titleView.editText.isCursorVisible = true
            showSoftKeyboard()
        }
        binding.titleView.editText.hint = getString(R.string.cloud_drive_resource_search_hint)
        binding.titleView.setOnSearchTextClick {
            if (isFastClick(it)) return@setOnSearchTextClick
            search()
        }
        binding.multiView.getView(MultiStateView.ViewState.ERROR)
                ?.findViewById<CardView>(R.id.layoutRetry)?.setOnClickListener {
                    if (isFastClick(it)) return@setOnClickListener
                    search()
                }
        binding.titleView.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // trimEnd blanks any whitespace-only text, so the toast is shown and false leaves
                // the action to the editor's default handling.
                if (binding.titleView.editText.text.toString().trimEnd().isEmpty()) {
                    hideSoftKeyboard()
                    ToastUtils.show(AppContext.context(), "请输入搜索内容")
                    return@setOnEditorActionListener false
                }
                search()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.titleView.setOnClearSearchClick {
            if (isFastClick(it)) return@setOnClearSearchClick
            // Cancels any pending search so its results cannot rebuild the tabs after the input
            // and result views are cleared.
            lastSearchJob?.cancel()
            binding.multiView.isVisible = false
            binding.tvSearchNum.isVisible = false
            binding.titleView.editText.isCursorVisible = true
            binding.titleView.editText.text?.clear()
            showSoftKeyboard()
            binding.titleView.editText.requestFocus()
        }
        binding.titleView.setOnRightTextClick {
            cancelEdit()
            // The activity's own subscriber ignores this event because it is not FROM_CHILD.
            EventBusUtils.post(CloudDriveResourceSelectEvent(EventFrom.FROM_PARENT, false))
        }
    }

    /**
     * lastSubject is the subject key of the tab to reselect once the results are rebuilt; with
     * null, indexOfFirst finds nothing and the pager stays on its first page.
     */
    private fun search(lastSubject: String? = null) {
        hideSoftKeyboard()
        val searchContent = binding.titleView.editText.text.toString().trim()
        if (searchContent.isEmpty()) {
            ToastUtils.show(AppContext.context(), "请输入搜索内容")
            return
        }
        lastSearchJob?.cancel()
        lastSearchJob = lifecycleScope.launch {
            // Every emission with non-null data rebuilds the tabs, so a flow that emits several
            // data-bearing values rebuilds them once per value.
            viewModel.resourceSearch(searchContent).collect { resource ->
                resource.data?.let { resetTabInfo(it, lastSubject) }
            }
        }
    }

    /**
     * Builds at most one tab per subject, skipping any subject whose list is null. Non-empty
     * subjects come first and empty ones last, with english before chinese within each group. For
     * example, an empty englishList and a chineseList of 3 give [chinese, english], and
     * lastSubject "english" then selects position 1.
     */
    fun resetTabInfo(data: CloudDriveResourceBookInfoResult, lastSubject: String? = null) {
        val tabInfoList = mutableListOf<ResourceSearchTabInfo>()
        val tabInfoList2 = mutableListOf<ResourceSearchTabInfo>()
        val tabInfoList3 = mutableListOf<ResourceSearchTabInfo>()
        data.englishList?.let { englishList ->
            val englishTitle = getString(R.string.cloud_drive_resource_subject_english, englishList.size)
            val englishTab = ResourceSearchTabInfo(englishTitle,
                "english", CloudDriveResourceSearchFragment::class.java, englishList)
            if (englishList.isEmpty()) {
                tabInfoList2.add(englishTab)
            } else {
                tabInfoList3.add(englishTab)
            }
        }
        data.chineseList?.let { chineseList ->
            val chineseTitle = getString(R.string.cloud_drive_resource_subject_chinese, chineseList.size)
            val chineseTab = ResourceSearchTabInfo(chineseTitle,
                "chinese", CloudDriveResourceSearchFragment::class.java, chineseList)
            if (chineseList.isEmpty()) {
                tabInfoList2.add(chineseTab)
            } else {
                tabInfoList3.add(chineseTab)
            }
        }
        tabInfoList.addAll(tabInfoList3)
        tabInfoList.addAll(tabInfoList2)
        // Is -1 when lastSubject is null or matches no built tab.
        val position = tabInfoList.indexOfFirst { it.subject == lastSubject }
        mAdapter = CloudDriveResourceSearchFragmentAdapter(tabInfoList, supportFragmentManager, lifecycle)
        binding.viewPager.adapter = mAdapter
        // A limit of 2 keeps both possible subject pages alive, and disabling user input stops
        // swiping, so pages change only through the tabs.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.isUserInputEnabled = false
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Gives each tab a custom view whose text is the title of the matching list entry; the
        // index runs over the same tabInfoList the adapter was built with.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, index ->
            val tabView = CloudDriveLayoutTransportCustomTabBinding.inflate(LayoutInflater.from(this))
            tabView.tvText.text = tabInfoList[index].title
            tab.customView = tabView.root
        }.attach()
        // Jumps to the tab without a scroll animation; with -1 the current item is left unchanged.
        if (position != -1) {
            binding.viewPager.setCurrentItem(position, false)
        }
    }


    private fun hideSoftKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(binding.titleView.editText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun showSoftKeyboard() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        binding.titleView.editText.requestFocus()
        // Flags of 0 request the keyboard with no show mode.
        inputMethodManager.showSoftInput(binding.titleView.editText, 0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloudDriveResourceSelectEvent) {
        // Ignores events from any other source, including the FROM_PARENT event this activity
        // posts itself.
        if (event.from != EventFrom.FROM_CHILD) return
        val selectCount = event.selectCount
        // A null or zero count leaves selection mode, and any positive count enters or updates it.
        if (selectCount != null && selectCount > 0) {
            startEdit(selectCount)
        } else {
            cancelEdit()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloudDriveResourceRefreshEvent) {
        // Reruns the search with the text currently in the box and reselects the tab for the
        // event's subject.
        search(event.subject)
    }

    private fun cancelEdit() {
        binding.titleView.showSearchBox(View.VISIBLE)
        binding.titleView.showRightText(View.GONE)
        // Tab clickability is restored here and turned off in startEdit, so the two methods must
        // stay paired.
        binding.tabLayout.setTabLayoutClickable(true)
        binding.titleView.setTitle("")
    }

    private fun startEdit(count: Int) {
        binding.tabLayout.setTabLayoutClickable(false)
        binding.titleView.showSearchBox(View.GONE)
        binding.titleView.showRightText(View.VISIBLE, getString(R.string.cloud_drive_cancel))
        // The title carries the selected count, for example 3 when three files are chosen.
        binding.titleView.setTitle("已选中${count}个文件")
    }
}
