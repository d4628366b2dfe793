/*
 * Shows the signed-in user's subscribed resource lists, split into up to two subject tabs, and
 * lets the user select entries and unsubscribe from them in bulk. The activity reads the user id
 * from its intent, asks the source view model for every subscribed list, and rebuilds the tabs and
 * the pager from whichever subjects came back. Selection lives in the mine view model: its change
 * events move the screen into or out of an editing state, where the bottom toolbar shows and tab
 * switching is locked. An unsubscribe confirmed in a dialog goes through the source view model,
 * and on success the selection is cleared and the lists are fetched again.
 */
package com.youdao.cloud.drive.page.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.youdao.baseapp.mvvm.Data
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.base.CloudDriveBaseActivity
import com.youdao.cloud.drive.databinding.CloudDriveSourceMineActivityBinding
import com.youdao.cloud.drive.databinding.CloudDriveSourceMineTabViewBinding
import com.youdao.cloud.drive.model.CloudDriveSourceModel
import com.youdao.cloud.drive.model.CloudDriveSourceSubject
import com.youdao.cloud.drive.net.entity.source.SourceBookListResult
import com.youdao.cloud.drive.viewmodel.CloudDriveSourceMineViewModel
import com.youdao.cloud.drive.viewmodel.CloudDriveSourceViewModel
import com.youdao.cloud.drive.widget.CloudDriveLoadingDialog
import com.youdao.cloud.drive.widget.CloudDriveSimpleDialog

/*
    我的资源（订阅列表）
 */
class CloudDriveSourceMineActivity :
    CloudDriveBaseActivity<CloudDriveSourceMineActivityBinding>() {

    companion object {
        const val USER_ID = "user_id"

        /**
         * Opens the screen for the given user. The id is read back by initPrecondition, so an
         * empty id makes the activity close at once.
         */
        fun start(context: Context, userId: String) {
            Intent(context, CloudDriveSourceMineActivity::class.java).apply {
                putExtra(USER_ID, userId)
                // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
                // not itself an Activity, such as an application context.
                if (context !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(this)
            }
        }
    }

    /**
     * Non-null only while the unsubscribe progress dialog is showing; showPageLoading uses it to
     * avoid stacking a second dialog.
     */
    var loadingDialog: CloudDriveLoadingDialog? = null
    private var unsubscribeCommitDialog: CloudDriveSimpleDialog? = null
    var userId: String? = null

    private val sourceViewModel: CloudDriveSourceViewModel by viewModels()
    private val mineViewModel: CloudDriveSourceMineViewModel by viewModels()

     val pageTitle : String by lazy {
        getString(R.string.cloud_drive_source_mine)
    }

    /**
     * Subjects that back both the pager pages and the tab strip, in display order; rebuilt on
     * every successful list load.
     */
    val tabs = arrayListOf<CloudDriveSourceSubject>()

    override fun bind() = CloudDriveSourceMineActivityBinding.inflate(layoutInflater)

    /**
     * The precondition runs first so that every later step, and each refreshPage call with
     * userId!!, can rely on a non-empty user id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!initPrecondition()) {
            finish()
            return
        }
        CloudDriveBridge.bridge().doShowEvent("cloud_myResource_page_view")
        initView()
        initObservers()
        initData()
        initListeners()
    }

    /**
     * Returns false when the extra is missing or empty; onCreate then finishes the activity.
     */
    private fun initPrecondition(): Boolean {
        intent.getStringExtra(USER_ID)?.let { userId = it }
        if (userId.isNullOrEmpty()) {
            return false
        }
        return true
    }

    private fun initView() {
        initTitle()
        getBinding().multiView.getView(MultiStateView.ViewState.EMPTY)?.findViewById<TextView>(R.id.tvEmptyInfo)?.text =
            getString(R.string.cloud_drive_source_mine_empty)
        bindViewPageAndTabLayout()
    }

    /**
     * Called once from initView while tabs is still empty and again after each successful load, so
     * the pager gets a fresh adapter built from the current tabs.
     */
    private fun bindViewPageAndTabLayout() {
        // viewPage
        getBinding().viewPagerContent.adapter =
            object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
                override fun getItemCount() = tabs.size
                // The item id comes from the subject value, so a subject keeps the same id when
                // the list is rebuilt.
                override fun getItemId(position: Int): Long {
                    return tabs[position].hashCode().toLong()
                }

                // Each page is built from the bridge's user id and the subject at that position.
                override fun createFragment(position: Int): Fragment {
                    return CloudDriveSourceMineFragment.getInstance(CloudDriveBridge.bridge().getUserId(), tabs[position])
                }
            }
        //tabLayout
        getBinding().tabLayoutSubjects.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to position 0, which needs at least one entry in tabs.
                mineViewModel.curSubject = tabs[tab?.position ?: 0]
                // The tag holds the background choice that switchPageBg stored for this tab; a tab
                // with no stored choice gets the blue background.
                val isBlue = if (tab?.tag is Boolean) tab.tag as Boolean else true
                switchPageBg(isBlue)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        TabLayoutMediator(
            getBinding().tabLayoutSubjects,
            getBinding().viewPagerContent
        ) { tab, position ->
            val tabBinding = CloudDriveSourceMineTabViewBinding.inflate(layoutInflater)
            // Each tab shows a custom view whose text is the subject's desc.
            tabBinding.tvTab.text = tabs[position].desc
            tab.customView = tabBinding.root
        }.attach()
    }

    private fun initTitle() {
        getBinding().baseTitle.showCenterTitle(0, pageTitle)
    }

    private fun initObservers() {
        // An empty selection leaves editing mode; otherwise the title and the select-all box are
        // updated from the selected count and the total count.
        mineViewModel.selectListChange.observe(this) {
            if (it.selectList.isEmpty()) {
                onExitModifyState()
            } else {
                onEnterModifyState(it.selectList.size, it.totalSize)
            }
        }

        mineViewModel.isModify.observe(this) {
            // While editing, tab clicks and pager swipes are turned off so the selection stays on
            // the current page.
            if (it.data == true) {
                getBinding().tabLayoutSubjects.setTabLayoutClickable(false)
                getBinding().viewPagerContent.setUserInputEnabled(false)
            } else {
                getBinding().tabLayoutSubjects.setTabLayoutClickable(true)
                getBinding().viewPagerContent.setUserInputEnabled(true)
            }
        }
        mineViewModel.pageDataEmpty.observe(this) {
            refreshPage()
        }

        // Loading shows a blocking dialog; both outcomes hide it, show a toast and log an event
        // for the first selected item.
        sourceViewModel.unsubscribeResult.observe(this) {
            when (it.state) {
                Data.State.Loading -> {
                    showPageLoading()
                }
                Data.State.Success -> {
                    hidePageLoading()
                    ToastUtils.show(this@CloudDriveSourceMineActivity, "取消订阅成功")
                    // The event reads the selection before onExitModifyState clears it, so this
                    // call must stay ahead of that step.
                    if (mineViewModel.selectList.isNotEmpty()) {
                        CloudDriveBridge.bridge().doActionEvent(
                            "cloud_resource_bookList_page_unSubscribe_click",
                            "type",
                            (mineViewModel.selectList[0] as SourceBookListResult.Data.BookInfo).subject
                                ?: "",
                            "result",
                            "success",
                            "from",
                            "myResource"
                        )
                    }
                    //成功后退出编辑状态 重新请求
                    onExitModifyState()
                    // Fetches the lists again so that removed subscriptions leave the tabs; a
                    // subject with no lists left loses its tab.
                    refreshPage()
                }
                Data.State.Failure -> {
                    hidePageLoading()
                    ToastUtils.show(this@CloudDriveSourceMineActivity, "取消订阅失败，请重试~")
                    if (mineViewModel.selectList.isNotEmpty()) {
                        CloudDriveBridge.bridge().doActionEvent(
                            "cloud_resource_bookList_page_unSubscribe_click",
                            "type",
                            (mineViewModel.selectList[0] as SourceBookListResult.Data.BookInfo).subject
                                ?: "",
                            "result",
                            "failed",
                            "from",
                            "myResource"
                        )
                    }
                }
                else -> {}
            }
        }

        sourceViewModel.allMineSourceBookListResult.observe(this) {
            when (it.state) {
                Data.State.Loading -> getBinding().multiView.setViewState(MultiStateView.ViewState.LOADING)
                Data.State.Success -> {
                    // Null data counts as an error. Otherwise tabs are rebuilt with English before
                    // Chinese, and a subject whose list is null gets no tab. For example, a result
                    // with only chBookList gives tabs = [CHINESE]; a result with neither shows the
                    // empty state.
                    val allBookList = it.data as CloudDriveSourceModel.AllBookList?
                    if (allBookList == null) {
                        getBinding().multiView.setViewState(MultiStateView.ViewState.ERROR)
                    } else {
                        tabs.clear()
                        if (allBookList.engBookList != null) {
                            tabs.add(CloudDriveSourceSubject.ENGLISH)
                        }
                        if (allBookList.chBookList != null) {
                            tabs.add(CloudDriveSourceSubject.CHINESE)
                        }
                        if (tabs.size > 0) {
                            bindViewPageAndTabLayout()
                            // The pager is rebound before the data is handed to the view model and
                            // before the content state is shown.
                            mineViewModel.setAllBookListResult(it.data as CloudDriveSourceModel.AllBookList)
                            getBinding().multiView.setViewState(MultiStateView.ViewState.CONTENT)
                        } else {
                            getBinding().multiView.setViewState(MultiStateView.ViewState.EMPTY)
                        }
                    }
                }
                Data.State.Failure -> {
                    getBinding().multiView.setViewState(MultiStateView.ViewState.ERROR)
                }
                else -> {}
            }
        }
    }

    private fun showPageLoading() {
        // Guards against a second dialog when Loading arrives twice; hidePageLoading resets the
        // field so the next load can show one again.
        if (loadingDialog != null) return
        loadingDialog = CloudDriveLoadingDialog()
        loadingDialog?.show(supportFragmentManager)
    }

    private fun hidePageLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun initData() {
        refreshPage()
    }

    /**
     * Fetches every subscribed list for the intent's user. initData, the retry button, the
     * empty-data event and a successful unsubscribe all use this method.
     */
    private fun refreshPage() {
        sourceViewModel.refreshAllMineSubscribedBookList(userId!!)
    }

    /**
     * Besides changing the page background, stores the choice on the selected tab's tag so that
     * onTabSelected restores it when the tab is picked again.
     */
    fun switchPageBg(isBlueBg: Boolean) {
        if (isBlueBg) {
            getBinding().ivPageBg.setBackgroundResource(R.drawable.cloud_drive_home_header_bg)
        } else {
            getBinding().ivPageBg.setBackgroundColor(Color.WHITE)
        }
        getBinding().tabLayoutSubjects.getTabAt(getBinding().tabLayoutSubjects.selectedTabPosition)
            ?.apply {
                this.tag = isBlueBg
                customView?.apply {
                    findViewById<TextView?>(R.id.tv_tab)?.apply {
                        setBackgroundResource(
                            if (isBlueBg) R.drawable.cloud_drive_source_mine_bg_tab
                            else R.drawable.cloud_drive_source_mine_bg_tab_w
                        )
                    }
                }
            }
    }

    private fun initListeners() {
        getBinding().multiView.getView(MultiStateView.ViewState.ERROR)?.findViewById<View>(R.id.layoutRetry)
            ?.setOnClickListener {
                refreshPage()
            }

        // The title's right-hand button reads as the cancel action while editing and leaves
        // editing mode.
        getBinding().baseTitle.setOnRightSelectAllClick {
            onExitModifyState()
        }

        getBinding().cbSelectAll.setOnCheckedChangeListener(selectAllCheckChangeListener)

        getBinding().tvSubscribe.setOnClickListener {
            unsubscribeBookList()
        }
    }

    private fun unsubscribeBookList() {
        // Any confirmation dialog that is still open is dismissed first, so only one is tracked at
        // a time.
        unsubscribeCommitDialog?.dismissAllowingStateLoss()
        unsubscribeCommitDialog = CloudDriveSimpleDialog(
            R.string.cloud_drive_unsubscribe_commit_title,
            R.string.cloud_drive_unsubscribe_commit_subtitle,
        ).setOnBtClickListener(object : CloudDriveSimpleDialog.OnBtClickListener {
            override fun onLeftBtClick() {

            }

            // Builds the request from the current selection. Entries without an id are skipped, so
            // if no selected entry has an id the request carries an empty list.
            override fun onRightBtClick() {
                val bookStrList = arrayListOf<CloudDriveSourceModel.BookStr>()
                mineViewModel.selectList
                    .forEach { it.id?.let { bookId ->
                        bookStrList.add(CloudDriveSourceModel.BookStr(bookId, it.shareCode))
                    } }
                sourceViewModel.bookBatchUnSubscribe(userId!!, bookStrList)
            }
        })
        // showNow commits the dialog transaction right away instead of queueing it.
        unsubscribeCommitDialog?.showNow(
            supportFragmentManager,
            CloudDriveSimpleDialog::class.simpleName
        )
    }

    /**
     * Checking the box selects every entry. Unchecking it clears the selection and leaves editing
     * mode.
     */
    private val selectAllCheckChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mineViewModel.chooseAll(true)
            } else {
                mineViewModel.chooseAll(false)
                onExitModifyState()
            }
        }

    /**
     * The listener is detached while the box is set from code. Otherwise setting it to false, say
     * with 2 of 3 entries selected, would fire chooseAll(false) and drop the user out of editing.
     * With 3 of 3 selected the box turns on without firing chooseAll(true).
     */
    private fun onEnterModifyState(selectListSize: Int, totalSize: Int) {
        getBinding().baseTitle.showRightAllSelect("取消", R.color.cloud_drive_black)
        updateBaseTitleSelectedSize(selectListSize)
        getBinding().clBottomToolsContainer.visibility = View.VISIBLE

        getBinding().cbSelectAll.setOnCheckedChangeListener(null)
        getBinding().cbSelectAll.isChecked = selectListSize == totalSize
        getBinding().cbSelectAll.setOnCheckedChangeListener(selectAllCheckChangeListener)
        getBinding().tvSubscribe.text = "取消订阅"

        // Flags editing in the view model; the isModify observer then locks the tabs and the
        // pager.
        mineViewModel.setModify(true)
    }

    private fun updateBaseTitleSelectedSize(selectListSize: Int) {
        getBinding().baseTitle.showCenterTitle(0, "已选中${selectListSize}个文件")
    }

    /**
     * Clears the selection, restores the page title, hides the right-hand title button and the
     * bottom toolbar, then clears the editing flag so that tabs and swiping are turned back on.
     */
    private fun onExitModifyState() {
        mineViewModel.selectList.clear()
        getBinding().baseTitle.showCenterTitle(0, pageTitle)
        getBinding().baseTitle.hideRightAllSelect()
        getBinding().clBottomToolsContainer.visibility = View.GONE

        mineViewModel.setModify(false)
    }
}
