/*
 * Supplies ViewPager2 with one fragment per CopyBookTabInfo. Each page is created by reflection
 * from the tab's class, and the tab's arguments bundle is attached to it.
 */
package com.youdao.wisdom.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.youdao.wisdom.bean.CopyBookTabInfo

class CopyBookAdapter(
        fragmentActivity: FragmentActivity,
        private val tabInfoList: List<CopyBookTabInfo> = listOf()
) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return tabInfoList.size
    }

    override fun createFragment(position: Int): Fragment {
        return tabInfoList[position].let { tabInfo ->
            tabInfo.clazz.newInstance()
                    .apply {
                        arguments = tabInfo.args
                    }
        }
    }

}
