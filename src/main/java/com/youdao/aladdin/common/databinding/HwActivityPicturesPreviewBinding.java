/*
 * Wraps the hw_activity_pictures_preview layout, whose root must be a RelativeLayout, and exposes
 * its back image and ViewPager as final fields. inflate produces the tree and calls bind. bind
 * either finds both views and returns a holder, or throws NullPointerException naming the missing
 * id.
 */
package com.youdao.aladdin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.youdao.aladdin.common.R;

public final class HwActivityPicturesPreviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ViewPager viewPagerImage;

    /**
     * Only bind calls this, after both lookups returned non-null views.
     */
    private HwActivityPicturesPreviewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivBack, @NonNull ViewPager viewPagerImage) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.viewPagerImage = viewPagerImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwActivityPicturesPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwActivityPicturesPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the method always returns the layout's own root
        // rather than parent.
        View root = inflater.inflate(R.layout.hw_activity_pictures_preview, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwActivityPicturesPreviewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run iv_back first, so when both views are missing the message names iv_back.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.view_pager_image;
            ViewPager viewPagerImage = rootView.findViewById(id);
            if (viewPagerImage == null) {
                break missingId;
            }

            return new HwActivityPicturesPreviewBinding((RelativeLayout) rootView, ivBack,
                    viewPagerImage);
        }
        // Converts the int id into a readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
