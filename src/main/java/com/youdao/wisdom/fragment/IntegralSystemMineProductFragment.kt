/*
 * Hosts a "my goods" sub-page: it reads a yid argument, logs a page view and builds a ViewPager2
 * with one tab that shows IntegralSystemAvatarFragment, passing the yid on in a bundle. The
 * selected tab is written to the activity-scoped IntegralShareViewModel and read back during setup
 * to restore the page. The avatar list state in IntegralMineViewModel shows or hides the tab
 * strip.
 */
package com.youdao.wisdom.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.youdao.baseapp.AppContext
import com.youdao.luna.appbase.ui.mvvm.MvvmFragment
import com.youdao.luna.appbase.ui.mvvm.Resource
import com.youdao.wisdom.R
import com.youdao.wisdom.adapter.FragmentAdapter
import com.youdao.wisdom.bean.TabInfo
import com.youdao.wisdom.databinding.FragmentIntegralSystemMineProductBinding
import com.youdao.wisdom.databinding.LayoutCreditsSystemMineSubtitleCustomTabBinding
import com.youdao.wisdom.viewmodel.IntegralMineViewModel
import com.youdao.wisdom.viewmodel.IntegralShareViewModel

class IntegralSystemMineProductFragment :
    MvvmFragment<FragmentIntegralSystemMineProductBinding>() {

    private val shareViewModel by activityViewModels<IntegralShareViewModel>()
    private val viewModel by activityViewModels<IntegralMineViewModel>()
    private lateinit var yid: String

    override fun bind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentIntegralSystemMineProductBinding {
        return FragmentIntegralSystemMineProductBinding.inflate(inflater, container, false)
    }

    override fun initObserver() {
        // The tab strip shows only when the avatar list loads with items. An error hides it, and
        // any other state leaves it as it is.
        viewModel.avatarListLiveData.observe(this) {
            if (it is Resource.Success) {
                val data = it.data!!
                binding.tabLayoutSubTitle.isVisible = data.isNotEmpty()
            } else if (it is Resource.Error) {
                binding.tabLayoutSubTitle.isVisible = false
            }
        }
    }

    override fun initView() {
        super.initView()

        // The non-null assertion throws if the "integral_yid" argument is absent.
        yid = arguments?.getString("integral_yid")!!
        AppContext.doShowStatistics(null, "integral_myGoods_page_view")

        val bundle = bundleOf("integral_yid" to yid)

        val tabList = listOf(
            TabInfo(
                IntegralSystemAvatarFragment::class.java,
                R.string.credits_system_mine_product_subtitle_tab1,
                0,
                bundle
            )
        )
        // Using childFragmentManager and this fragment's lifecycle ties the pages to this fragment
        // rather than to the activity.
        val adapter = FragmentAdapter(childFragmentManager, lifecycle, tabList)
        binding.viewpager2.adapter = adapter
        binding.tabLayoutSubTitle.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The activity-scoped view model keeps this position when this fragment is
                // recreated.
                shareViewModel.levelTwoTabPosition = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        TabLayoutMediator(binding.tabLayoutSubTitle, binding.viewpager2) { tab, position ->
            val tabBinding =
                LayoutCreditsSystemMineSubtitleCustomTabBinding.inflate(
                    LayoutInflater.from(
                        binding.tabLayoutSubTitle.context
                    )
                )
            tabBinding.tvText.text = getString(tabList[position].indicatorTextRes)
            tab.customView = tabBinding.root
        }.attach()
        // A value of -1 means nothing was saved. Otherwise the saved page is restored without
        // animation.
        if (shareViewModel.levelTwoTabPosition != -1)
            binding.viewpager2.setCurrentItem(shareViewModel.levelTwoTabPosition, false)
    }
}
