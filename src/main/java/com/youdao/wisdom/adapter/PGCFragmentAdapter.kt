/*
 * Serves one ViewPager2 page fragment per tab info entry, creating each page reflectively from the
 * tab's class and handing it the tab's bundle as arguments. refreshFragmentData looks up an
 * already-created page and asks it to reload when it implements PGCItemCommonApi.
 */
package com.youdao.wisdom.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.youdao.wisdom.api.PGCItemCommonApi
import com.youdao.wisdom.bean.PGCItemTabInfo

class PGCFragmentAdapter(
    private val fragment: Fragment,
    private val tabInfoList: List<PGCItemTabInfo> = emptyList(),
) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount() = tabInfoList.size

    override fun createFragment(position: Int): Fragment {
        return makeFragment(position)
    }

    private fun makeFragment(position: Int): Fragment {
        // newInstance needs a public no-argument constructor and builds a new fragment on every
        // call.
        return tabInfoList[position].clazz.newInstance()
            .apply { arguments = tabInfoList[position].getBundle() }
    }

    fun getFragment() = fragment

    fun refreshFragmentData(position: Int) {
        // Look the page fragment up by its "f" + itemId tag first, then fall back to position and id lookups
        fun findCurrFragment(): Fragment? {
            val fm = fragment.childFragmentManager

            // getItemId is not overridden here, so it returns the position and this tag equals
            // "f$position".
            var fragment = fm.findFragmentByTag("f" + getItemId(position))
            if (fragment == null) {
                fragment = fm.findFragmentByTag("f$position")
                if (fragment == null) {
                    fragment = fm.findFragmentById(getItemId(position).toInt())
                    if (fragment == null) {
                        fragment = fm.findFragmentById(position)
                    }
                }
            }
            return fragment
        }
        // When no fragment is found or it lacks PGCItemCommonApi, the call does nothing.
        findCurrFragment()?.takeIf { it is PGCItemCommonApi }?.let {
            (it as PGCItemCommonApi).refreshData()
        }
    }
}
