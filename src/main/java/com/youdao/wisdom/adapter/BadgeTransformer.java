/*
 * Scales each ViewPager page by its distance from the current position. Pages are full size at the
 * center and shrink linearly to 0.66 one page width away or farther.
 */
package com.youdao.wisdom.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.youdao.baseapp.log.YLog;

public class BadgeTransformer implements ViewPager.PageTransformer {

    private ViewPager viewPager;
    public BadgeTransformer(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void transformPage(@NonNull View page, float positionOffset) {
        // 根据页面相对于可见区域的偏移计算位置
        int pageWidth = viewPager.getMeasuredWidth() - viewPager.getPaddingLeft()- viewPager.getPaddingRight();
        // The position comes from the page's left edge relative to the scroll, and the
        // positionOffset argument is ignored.
        float transformPos =(page.getLeft() - viewPager.getPaddingLeft() - viewPager.getScrollX()) * 1.0f/pageWidth;

        // 位置限制在-1到1之间
        if (transformPos < -1) {
            transformPos = -1;
        } else if (transformPos > 1) {
            transformPos = 1;
        }

        // For example, 0 gives 1.0, ±0.5 gives 0.83 and ±1 gives 0.66.
        float scaleFactor = 0.66f + 0.33999997f * (1 - Math.abs(transformPos));
        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);

        YLog.d("badge", page.hashCode() + ", tag : " + page.getTag() + " : position = " + transformPos + ",scale = " + scaleFactor);
    }
}
