/*
 * Pager adapter whose pages come from a TabInfo list. Each page's fragment is created by
 * reflection from the tab's class on first request and is then cached by position.
 */
package com.youdao.wisdom.adapter;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.youdao.wisdom.bean.TabInfo;

import java.util.List;

public class MainFragmentAdapter extends FragmentPagerAdapter {
    //数据
    private List<TabInfo> tabInfoList;
    private SparseArray<Fragment> fragments = new SparseArray<>();

    public MainFragmentAdapter(FragmentManager fm, List<TabInfo> tabInfoList) {
        super(fm);
        this.tabInfoList = tabInfoList;
    }

    @Override
    public Fragment getItem(int i) {
        return makeFragment(i);
    }

    // 按位置缓存并通过反射创建Fragment
    private Fragment makeFragment(int i) {
        // The cache makes repeated getItem calls for one position return the same instance.
        Fragment fragment = fragments.get(i);
        if (null == fragment) {
            TabInfo tabInfo = tabInfoList.get(i);
            try {
                // The class needs an accessible no-argument constructor. On failure, null is
                // returned and nothing is cached, so the next call tries again.
                fragment = (Fragment) tabInfo.getClazz().newInstance();
                fragments.put(i, fragment);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tabInfoList.size();
    }
}
