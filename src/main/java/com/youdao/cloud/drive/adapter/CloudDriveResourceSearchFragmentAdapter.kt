/*
 * Feeds a ViewPager2 with one fragment per search tab, building each fragment from the tab's class
 * and bundle.
 */
package com.youdao.cloud.drive.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.youdao.cloud.drive.base.ResourceSearchTabInfo

class CloudDriveResourceSearchFragmentAdapter(
    private val tabInfoList: List<ResourceSearchTabInfo> = emptyList(),
    fragmentManager: FragmentManager, lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return tabInfoList.size
    }

    override fun createFragment(position: Int): Fragment {
        val tabInfo = tabInfoList[position]
        // Makes a new instance through the class's no-argument constructor. The cast throws if
        // that class is not a Fragment.
        val fragment = tabInfo.clazz.newInstance() as Fragment
        fragment.arguments = tabInfo.bundle
        return fragment
    }

}
