/*
 * Supplies a ViewPager2 with one fragment per tab entry. The page count is the list size, and each
 * page's fragment is built by reflection from the entry's class, with the entry's bundle as its
 * arguments.
 */
package com.youdao.cloud.drive.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.youdao.cloud.drive.base.ShareHistoryTabInfo

class CloudDriveShareHistoryFragmentAdapter(
    private val tabInfoList: List<ShareHistoryTabInfo> = emptyList(),
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return tabInfoList.size
    }

    override fun createFragment(position: Int): Fragment {
        val tabInfo = tabInfoList[position]
        // newInstance needs a public no-argument constructor, and the cast throws if the class is
        // not a Fragment.
        val fragment = tabInfo.clazz.newInstance() as Fragment
        fragment.arguments = tabInfo.bundle
        return fragment
    }
}
