/*
 * Shows the sub-tabs of one PGC main tab as ViewPager2 pages, with a TabLayout header. initView
 * reads the main code, the sub-tab data and the starting sub-code from arguments. It builds one
 * PGCItemTabInfo per sub-item (each backed by PGCSubItemFragment) and a tab title list appended in
 * the same order. Selecting a tab posts a PGCSubCodeChangeEvent on EventBus with that page's
 * sub-code and records a click statistic. refreshData asks the adapter to reload only the page
 * currently shown.
 */
package com.youdao.wisdom.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.youdao.baseapp.AppContext
import com.youdao.wisdom.adapter.PGCFragmentAdapter
import com.youdao.wisdom.api.PGCItemCommonApi
import com.youdao.wisdom.base.fragment.BasePGCItemFragment
import com.youdao.wisdom.bean.PGCItemTabInfo
import com.youdao.wisdom.bean.PGCTabInfoData
import com.youdao.wisdom.databinding.ItemPgcBinding
import com.youdao.wisdom.databinding.LayoutPgcItemCustomTabBinding
import com.youdao.wisdom.event.PGCSubCodeChangeEvent
import org.greenrobot.eventbus.EventBus

class PGCItemFragment() : BasePGCItemFragment<ItemPgcBinding>(), PGCItemCommonApi {

    /**
     * 保存主tab code
     */
    private var mainCode: String? = null

    // 保存子tab的信息
    private var subTabInfo: PGCTabInfoData? = null

    // 刚刚打开后，默认展示的子tab code
    private var startSubCode: String? = null

    /**
     * tab的名字列表
     */
    private val tabName = mutableListOf<String>()

    // 保存各子tab的信息，包括对应的fragment
    private var subTabInfoList = mutableListOf<PGCItemTabInfo>()

    override fun bind(inflater: LayoutInflater, container: ViewGroup?): ItemPgcBinding {
        // Inflates with the fragment's own layoutInflater and ignores container, so the binding
        // root is created without a parent.
        return ItemPgcBinding.inflate(layoutInflater)
    }

    override fun lazyInit() {
    }

    override fun initObserver() {
    }

    override fun initView() {
        super.initView()
        arguments?.let {
            mainCode = it.getString("pgc_params_main_code")
            subTabInfo = it.getParcelable("pgc_params_sub_info_data")
            startSubCode = it.getString("pgc_params_sub_code")

            subTabInfoList.clear()

            // Each sub-item adds one entry to subTabInfoList and one to tabName, so the tab at
            // position i is labelled by tabName[i]. A null dataName becomes an empty label.
            subTabInfo?.subList?.forEach { tabData ->
                subTabInfoList.add(
                    PGCItemTabInfo(
                        mainCode,
                        PGCSubItemFragment::class.java, tabData.dataCode, tabData, null
                    )
                )

                if (tabData.dataName == null) {
                    tabName.add("")
                } else {
                    tabName.add(tabData.dataName)
                }

            }
        }
        val tabLayout = binding.tabLayout
        // Passing null removes the default selection indicator, leaving the custom tab views to
        // show the selected state.
        tabLayout.setSelectedTabIndicator(null)
        binding.viewPager.adapter = PGCFragmentAdapter(this, subTabInfoList)
        // Opens on the sub-tab matching startSubCode. For sub-codes ["a","b","c"] and startSubCode
        // "b", this opens page 1; with no match it opens page 0.
        binding.viewPager.setCurrentItem(getStartIndex() ?: 0, false)

        // The tab header is shown and linked to the pager only when there are at least two
        // sub-tabs; with one tab or none it is hidden.
        if (tabName.size > 1) {
            tabLayout.isVisible = true
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                val binding =
                    LayoutPgcItemCustomTabBinding.inflate(LayoutInflater.from(tabLayout.context))
                binding.tvText.text = tabName[position]
                tab.customView = binding.root
            }.attach()
        } else {
            tabLayout.isGone = true
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Indexes subTabInfoList by tab position, which relies on tab positions matching
                // the pager's page order as set up by the mediator.
                EventBus.getDefault().post(
                    PGCSubCodeChangeEvent(
                        subTabInfoList[tab.position]
                            .subCode
                    )
                )
                AppContext.doActionStatistics(
                    arrayOf("tag",
                    tabName[tab.position]),
                    "discovery_page_label_2_click"
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                AppContext.doActionStatistics(
                    arrayOf("tag",
                    tabName[tab.position]),
                    "discovery_page_label_2_click"
                )
            }
        }
        )

        // Keeps one page on each side of the current page alive instead of recreating it on every
        // swipe.
        binding.viewPager.offscreenPageLimit = 1
    }

    /**
     * 获取默认展示的子tab下标
     */
    private fun getStartIndex(): Int? {
        // Returns the first index whose subCode equals startSubCode. If both are null they also
        // count as a match.
        subTabInfoList.forEachIndexed { index, itemTabInfo ->
            if (startSubCode == itemTabInfo.subCode) {
                return index
            }
        }
        return null
    }

    /**
     * The safe cast turns this into a no-op when the pager's adapter is not a PGCFragmentAdapter.
     */
    override fun refreshData() {
        (binding.viewPager.adapter as? PGCFragmentAdapter)?.refreshFragmentData(binding.viewPager.currentItem)
    }
}
