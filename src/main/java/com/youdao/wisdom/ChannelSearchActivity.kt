/*
 * Hosts two swipeable tabs, an online channel list and an offline channel list, in a ViewPager2
 * linked to a TabLayout. Both the pager adapter and the tab mediator read the same tabInfoList, so
 * each tab's label matches the fragment at that position.
 */
package com.youdao.wisdom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import com.google.android.material.tabs.TabLayoutMediator
import com.youdao.luna.appbase.ui.mvvm.MvvmActivity
import com.youdao.wisdom.adapter.FragmentAdapter
import com.youdao.wisdom.bean.TabInfo
import com.youdao.wisdom.databinding.ActivityChannelSearchBinding
import com.youdao.wisdom.databinding.ItemCommonCustomTabBinding
import com.youdao.wisdom.fragment.NewServiceChannelOfflineFragment
import com.youdao.wisdom.fragment.NewServiceChannelOnlineFragment

/**
 * Has no observers because it only arranges the two fragments.
 */
class ChannelSearchActivity : MvvmActivity<ActivityChannelSearchBinding>() {
    companion object {
        fun startActivity(context: Context){
            val intent = Intent(context, ChannelSearchActivity::class.java)
            // Assigning flags replaces any existing ones, which is harmless on this fresh Intent.
            // NEW_TASK is needed when the context is not an Activity.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }
    private val tabInfoList = ArrayList<TabInfo>()
    override fun bind(): ActivityChannelSearchBinding {
        return ActivityChannelSearchBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        binding.run {
            titleView.setTitleContent(getString(R.string.channel_search_title))
            titleView.setOnLeftViewClick {
                finish()
            }
            // The order of these adds fixes the tab order: position 0 is online, position 1 is
            // offline.
            tabInfoList.add(TabInfo(NewServiceChannelOnlineFragment::class.java, R.string.channel_search_online_title))
            tabInfoList.add(TabInfo(NewServiceChannelOfflineFragment::class.java, R.string.channel_search_offline_title))
            viewpager2.adapter =
                FragmentAdapter(
                    supportFragmentManager,
                    lifecycle,
                    tabInfoList
                )
            // Called once per position to build that tab. The view is inflated with attachToRoot
            // false because the tab takes ownership of it through customView, and attach() is
            // required for the tabs to appear and follow paging.
            TabLayoutMediator(tabLayout, viewpager2) { tab, position ->
                val itemTabBinding = ItemCommonCustomTabBinding.inflate(
                    LayoutInflater.from(tabLayout.context),
                    tabLayout,
                    false
                )
                itemTabBinding.tvText.text = getString(tabInfoList[position].indicatorTextRes)
                tab.customView = itemTabBinding.root
            }.attach()
        }
    }

    override fun initObserver() {
    }

}
