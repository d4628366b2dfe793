/*
 * Binds the ala_item_image_view layout: a RelativeLayout root holding an ImageView ivDelete and a
 * RoundImageView ivImage, exposed as final fields. inflate produces the tree and bind checks both
 * children, so a returned binding never carries a null child.
 */
package com.youdao.aladdin.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.schedule.R;
import com.youdao.aladdin.schedule.widget.RoundImageView;

public final class AlaItemImageViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final RoundImageView ivImage;

    /**
     * Called only from bind once both lookups have returned non-null views.
     */
    private AlaItemImageViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDelete,
                                    @NonNull RoundImageView ivImage) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.ivImage = ivImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlaItemImageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlaItemImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent only lends LayoutParams here; attaching is left to the addView below so the
        // layout root, not the parent, is what bind receives.
        View root = inflater.inflate(R.layout.ala_item_image_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlaItemImageViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_delete;
            ImageView ivDelete = rootView.findViewById(id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_image;
            // findViewById is generic, so the result is cast to RoundImageView on assignment; a
            // view of another class under this id would throw ClassCastException here.
            RoundImageView ivImage = rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            return new AlaItemImageViewBinding((RelativeLayout) rootView, ivDelete, ivImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
