/*
 * Pager adapter that shows one full-size, centred image per entry of the resource id array, so the
 * page count equals the array length.
 */
package com.youdao.api.oralsdk.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

public class DemoPhotoAdapter extends PagerAdapter {

    private SparseArray<ImageView> pageViews = new SparseArray<>();
    private final int[] photoResIds;

    /**
     * The array reference is kept as given, and both getCount and instantiateItem index it.
     */
    public DemoPhotoAdapter(int[] photoResIds) {
        this.photoResIds = photoResIds;
    }

    @Override
    public int getCount() {
        return photoResIds.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = pageViews.get(position);
        if (null == imageView) {
            imageView = new ImageView(container.getContext());
        }
        // The view is added to the container before it is returned, so ViewPager can pair the two
        // through isViewFromObject.
        container.addView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setImageResource(photoResIds[position]);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the ImageView returned by instantiateItem, so removing it undoes the addView
        // made there.
        container.removeView((View) object);
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes the pager's full width.
        return 1f;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The returned object is the page view itself, so identity comparison is enough.
        return view == object;
    }
}
