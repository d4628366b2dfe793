/*
 * Shrinks pages vertically by ten percent for each page of distance from the centre.
 */
package com.youdao.api.oralsdk.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DemoPhotoTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Position 0 keeps scale 1.0, plus or minus 0.5 gives 0.95, and plus or minus 1 gives 0.9.
        float scale = 1.0f - Math.abs(position) * 0.1f;
        page.setScaleY(scale);
    }
}
