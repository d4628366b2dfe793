/*
 * Backs a ViewPager2 with fragments built by reflection from TabInfo entries and lets callers find
 * a page fragment that already exists. The FragmentManager is kept so findFragment can search it
 * for fragments the pager has added.
 */
package com.youdao.wisdom.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.youdao.wisdom.bean.TabInfo

class FragmentAdapter(
        private val fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        private val tabInfoList: List<TabInfo> = listOf()
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return tabInfoList.size
    }

    override fun createFragment(position: Int): Fragment {
        return makeFragment(position)
    }

    private fun makeFragment(position: Int): Fragment {
        return tabInfoList[position].let { tabInfo ->
            tabInfo.clazz.newInstance()
                    .apply {
                        // The tab's options bundle becomes the arguments of the new fragment; it
                        // must have a public no-argument constructor for newInstance to succeed.
                        this.arguments = tabInfo.options4Fragment
                    }
        }
    }

    fun findFragment(position: Int): Fragment? {
        // ViewPager2 tags its fragments as "f" plus the item id, which by default equals the
        // position. The later lookups try the position and numeric ids in turn, and the result is
        // null if none of them matches.
        return fragmentManager.findFragmentByTag("f${getItemId(position)}")
                ?: fragmentManager.findFragmentByTag("f$position")
                ?: fragmentManager.findFragmentById(getItemId(position).toInt())
                ?: fragmentManager.findFragmentById(position)
    }

}
