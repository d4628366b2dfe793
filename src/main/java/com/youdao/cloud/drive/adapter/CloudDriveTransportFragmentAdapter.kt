/*
 * Supplies one transport fragment per tab to a ViewPager2 and lets callers ask whether the page at
 * a position is empty. The check finds the page's fragment through the FragmentManager by tag and
 * then by id. It returns null when no CloudDriveBaseTransportFragment is found, so null means
 * unknown rather than empty.
 */
package com.youdao.cloud.drive.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.youdao.cloud.drive.base.CloudDriveBaseTransportFragment
import com.youdao.cloud.drive.base.TransportTabInfo

class CloudDriveTransportFragmentAdapter(
    private val tabInfoList: List<TransportTabInfo> = arrayListOf(),
    val manager: FragmentManager,
    val lifecycle: Lifecycle
) : FragmentStateAdapter(manager, lifecycle) {

    override fun getItemCount(): Int {
        return tabInfoList.size
    }

    override fun createFragment(position: Int): Fragment {
        val tabInfo = tabInfoList[position]
        // No arguments are set on the new fragment; it is built from the class alone.
        return tabInfo.clazz.newInstance() as Fragment
    }

    public fun getFragmentDataIsEmpty(position: Int): Boolean? {
        // Look the fragment up by tag first, then fall back to lookup by id
        var fragment =
            manager.findFragmentByTag("f" + getItemId(position))
                ?: manager.findFragmentByTag("f" + position)
        if (fragment == null) {
            fragment = manager.findFragmentById(getItemId(position).toInt()) ?: manager.findFragmentById(position)
        }
        // Any other fragment type, or no fragment at all, gives null.
        return if (fragment is CloudDriveBaseTransportFragment<*>) {
            fragment.isEmpty()
        } else {
            null
        }
    }
}
