/*
 * Builds a horizontally scrolling strip of equal-width text tabs from a ViewPager adapter's page
 * titles and keeps the bold tab in step with the pager. setViewPager clears the strip and attaches
 * a page listener that re-marks the selected tab and forwards its callbacks to the optional
 * mPageChangeListener. It then creates one tab per page; a tab's click notifies mTabClickListener
 * before moving the pager. Both listener fields are read only when an event arrives, so they may
 * be set before or after setViewPager. selectTab is the one place that marks selection, by index
 * into the strip's children.
 */
package com.youdao.baseapp.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs, one per page title of a ViewPager. Tapping a tab selects its page; the selected
 * tab is shown bold. Page changes are handed on to an extra listener.
 */
public class SmartTabLayout extends HorizontalScrollView {

    public interface OnTabClickListener {
        void onTabClicked(int position);
    }

    /**
     * The sole child of the scroll view. Its children are the tabs in page order, so a child index
     * equals a page position.
     */
    private final LinearLayout mTabStrip;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    private OnTabClickListener mTabClickListener;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // With fillViewport the strip is at least as wide as this view, and the weighted tabs
        // below divide that width equally.
        setFillViewport(true);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mTabClickListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are dropped first. A null pager, or one with no adapter, therefore leaves an
        // empty strip while mViewPager still takes the new value.
        mTabStrip.removeAllViews();
        mViewPager = viewPager;
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mPageChangeListener != null) {
                    mPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Re-marks tabs before the extra listener hears the change, so that listener sees
                // the new bold tab.
                selectTab(position);
                if (mPageChangeListener != null) {
                    mPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mPageChangeListener != null) {
                    mPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A fixed copy of i for the click listener, since the anonymous class cannot capture
            // the changing loop variable.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Converts 16dp to pixels for the current screen density. For example, at density 2.0
            // this gives 32 px.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is reported before the pager moves, so the click listener runs ahead
                    // of onPageSelected.
                    if (mTabClickListener != null) {
                        mTabClickListener.onTabClicked(position);
                    }
                    mViewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the strip. For example, 4
            // tabs in a 1080 px strip get 270 px each.
            mTabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Marks the pager's current page at once, because the page listener reacts only to later
        // changes.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View child = mTabStrip.getChildAt(i);
            // Every child is reset on each call. Exactly one tab ends up selected when position is
            // in range, and none when it is not, for example -1.
            child.setSelected(i == position);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }
}
