/*
 * Runs a two-tab book page in which a TabLayout drives a ViewPager2 holding a detail fragment and
 * an upload fragment, with an edit toggle in the title bar. A tap on the toggle records a
 * statistic and asks the activity-scoped bridge view model to enter or leave edit mode for the
 * current page's fragment tag. The title bar changes only when isEditLiveData reports back.
 * Entering edit mode locks tab clicks and swiping, and leaving it unlocks them. Other LiveData
 * from the same model update the selected-count title and the count badge on the upload tab.
 */
package com.youdao.pandabook.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.youdao.baseapp.AppContext
import com.youdao.luna.appbase.ui.mvvm.MvvmActivity
import com.youdao.pandabook.R
import com.youdao.pandabook.databinding.PandaActivityBookInfoBinding
import com.youdao.pandabook.databinding.PandaBookInfoCustomTabBinding
import com.youdao.pandabook.fragment.BookInfoDetailFragment
import com.youdao.pandabook.fragment.BookUploadFragment
import com.youdao.pandabook.model.BookInfoTabInfo
import com.youdao.pandabook.model.adapter.BookInfoFragmentAdapter
import com.youdao.pandabook.viewmodel.BookInfoDetailBridgeViewModel

class BookDetailInfoActivity : MvvmActivity<PandaActivityBookInfoBinding>() {
    private var mFragmentAdapter: BookInfoFragmentAdapter? = null
    private var titleText: String? = null
    /**
     * Stays -1 when the intent carries no book id, and that value is passed into both tab infos
     * unchanged.
     */
    private var bookId: Long = -1
    private val fragmentBridgeViewModel: BookInfoDetailBridgeViewModel by viewModels()

    companion object {
        const val TAG = "BookInfoActivity"
        const val BOOK_ID = "book_id"
        const val TITLE_TEXT = "title_text"
        fun start(context: Context, title: String, bookId: Long) {
            val intent = Intent(context, BookDetailInfoActivity::class.java)
            if (context !is Activity) {
                // A context that is not an Activity has no task to start into, so the new-task
                // flag is required there.
                intent.flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK // 如果不是Activity的Context，需要设置flags，否则异常
            }
            intent.putExtra(TITLE_TEXT, title)
            intent.putExtra(BOOK_ID, bookId)
            context.startActivity(intent)
        }
    }

    override fun bind(): PandaActivityBookInfoBinding {
        return PandaActivityBookInfoBinding.inflate(layoutInflater)
    }

    override fun initObserver() {
        // The count is written to the title only while tvEdit is selected, which marks edit mode.
        // For example, 3 selected items in edit mode give the formatted count title with 3, and
        // outside edit mode count changes leave the book title alone.
        fragmentBridgeViewModel.selectCountChangeLiveData.observe(this,
            Observer { count ->
                //选择了数量多少
                if (findViewById<TextView>(R.id.tvEdit).isSelected) {
                    findViewById<TextView>(
                        R.id.tvTitle
                    ).text = getString(R.string.panda_book_detail_title_select_count, count)
                }
            })
        fragmentBridgeViewModel.isEditLiveData.observe(this) {
            // The value is a pair whose second element is the edit flag; the fragment tag in the
            // first element is ignored here.
            if (it.second) {
                enterEdit()
            } else {
                cancelEdit()
            }
        }
        fragmentBridgeViewModel.uploadTaskCount.observe(this) {
            // Index 1 is the upload tab because of the order of the tabInfoList entries, and
            // tvCount lives in the custom tab view inflated by the mediator.
            val customView = binding.tabLayout.getTabAt(1)?.customView
            val tvCount = customView?.findViewById<AppCompatTextView>(R.id.tvCount)
            tvCount?.apply {
                // Zero or a negative count hides the badge instead of showing the number.
                if (it > 0) {
                    visibility = View.VISIBLE
                    text = it.toString()
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * 进入编辑模式
     */
    private fun enterEdit() {
        // Tabs and swiping are disabled so the page being edited cannot change while edit mode is
        // active, and the title starts at a count of 0.
        setTabIsClickable(false)
        binding.viewPager2.isUserInputEnabled = false
        binding.tvEdit.text = getString(R.string.hw_title_view_edit_cancel)
        binding.tvEdit.isSelected = true
        binding.tvTitle.text = getString(R.string.panda_book_detail_title_select_count, 0)
    }

    /**
     * 取消编辑模式
     */
    private fun cancelEdit() {
        setTabIsClickable(true)
        binding.viewPager2.isUserInputEnabled = true
        binding.tvEdit.text = getString(R.string.hw_title_view_edit)
        binding.tvEdit.isSelected = false
        // Restores the title taken from the intent extras in initView.
        binding.tvTitle.text = titleText
    }

    /**
     * 数据对象
     */
    private val tabInfoList = mutableListOf<BookInfoTabInfo>()

    override fun initView() {
        super.initView()
        bookId = intent.getLongExtra(BOOK_ID, -1)
        titleText = intent.getStringExtra(TITLE_TEXT)
        binding.tvTitle.text = titleText
        binding.tvEdit.setOnClickListener { v -> onEditClick(v) }
        binding.imageViewLeft.setOnClickListener { finish() }
        tabInfoList.add(
            BookInfoTabInfo(
                getString(R.string.panda_book_info_tab_detail),
                bookId,
                "BookInfoDetailFragment",
                BookInfoDetailFragment::class.java
            )
        )
        tabInfoList.add(
            BookInfoTabInfo(
                getString(R.string.panda_book_info_tab_upload),
                bookId,
                "PandaLocalFileUpLoadFragment",
                BookUploadFragment::class.java
            )
        )
        mFragmentAdapter = BookInfoFragmentAdapter(tabInfoList, supportFragmentManager, lifecycle)
        binding.viewPager2.adapter = mFragmentAdapter
        // With only two pages, a limit of 2 keeps both fragments alive while the other page is
        // shown.
        binding.viewPager2.offscreenPageLimit = 2
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab?.position == 0) {
                    AppContext.doActionStatistics(
                        null,
                        "panda_bookScreen_photoGallery_page_infoTab_click"
                    )
                } else if (tab?.position == 1) {
                    AppContext.doActionStatistics(
                        null,
                        "panda_bookScreen_photoGallery_page_uploadTab_click"
                    )
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // The mediator creates one tab per adapter page and gives each a custom view with the
        // title from tabInfoList, so it must attach after the adapter is set.
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            val inflate = PandaBookInfoCustomTabBinding.inflate(LayoutInflater.from(this))
            inflate.tvText.text = tabInfoList[position].title
            tab.customView = inflate.root
        }.attach()
    }

    private fun onEditClick(v: View) {
        // A selected tvEdit means edit mode is on, so a tap requests the opposite state.
        val isEdit = !v.isSelected
        val currentItem = binding.viewPager2.currentItem
        val fragmentTag = tabInfoList[currentItem].fragmentTag
        when (fragmentTag) {
            "BookInfoDetailFragment" -> {
                AppContext.doActionStatistics(
                    null,
                    "panda_bookScreen_photoGallery_infoTab_edit_click"
                )
            }
            "PandaLocalFileUpLoadFragment" -> {
                AppContext.doActionStatistics(
                    null,
                    "panda_bookScreen_photoGallery_uploadTab_edit_click"
                )
            }
        }
        if (isEdit) {
            // 进入编辑前需要先判断fragment数据是否为空
            if (mFragmentAdapter?.getFragmentDataIsEmpty(binding.viewPager2.currentItem) == true) {
                return
            }
            // The UI does not change here; enterEdit runs only when the view model posts the new
            // state back through isEditLiveData.
            fragmentBridgeViewModel.setIsEdit(fragmentTag, true)
        } else {
            fragmentBridgeViewModel.setIsEdit(fragmentTag, false)
        }
    }

    // 设置tab是不是可以点击
    private fun setTabIsClickable(isClickable: Boolean) {
        for (i in 0 until binding.tabLayout.tabCount) {
            val customView = binding.tabLayout.getTabAt(i)?.customView
            val parent = customView?.parent
            // The custom view's parent is the tab view that handles selection clicks, so toggling
            // its clickability enables or blocks switching tabs by tapping.
            if (parent is ViewGroup) {
                parent.isClickable = isClickable
            }
        }
    }
}
