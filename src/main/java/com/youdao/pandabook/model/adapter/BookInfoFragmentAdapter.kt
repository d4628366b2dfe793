/*
 * Gives ViewPager2 one fragment per tab description. Each fragment is created reflectively from
 * the tab's class and receives the tab's bundle. Callers can also ask whether the fragment at a
 * position reports empty data.
 */
package com.youdao.pandabook.model.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.youdao.pandabook.fragment.IPandaCommonDataCheck
import com.youdao.pandabook.model.BookInfoTabInfo

class BookInfoFragmentAdapter(
    private val tabInfoList: List<BookInfoTabInfo> = emptyList(),
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager,lifecycle) {
    override fun getItemCount(): Int = tabInfoList.size

    override fun createFragment(position: Int): Fragment {
        val tabInfo=tabInfoList[position]
        // newInstance needs an accessible no-argument constructor, and a class that is not a
        // Fragment fails the cast with ClassCastException.
        val fragment=tabInfo.clazz.newInstance() as Fragment
            fragment.arguments=tabInfo.bundle
        return fragment
    }
    /**
     * Returns null when no fragment is found or the one found does not implement
     * IPandaCommonDataCheck, so callers must read null as unknown rather than false.
     */
    fun getFragmentDataIsEmpty(position: Int):Boolean?{
        // Look the fragment up by the "f" + id tag the state adapter uses, then fall back to the position and to ids
        var fragment=fragmentManager.findFragmentByTag("f${getItemId(position)}")
        if (null==fragment){
            fragment=fragmentManager.findFragmentByTag("f$position")
        }
        if (null==fragment){
            fragment=fragmentManager.findFragmentById(getItemId(position).toInt())
        }
        if (null==fragment){
            fragment=fragmentManager.findFragmentById(position)
        }

        return  if (fragment is IPandaCommonDataCheck){
            fragment.isEmpty()
        }else{
            null
        }
    }
}
