/*
 * Binds hw_layout_empty, a RelativeLayout holding an ImageView ivEmpty and a TextView tvEmpty. The
 * inflate overloads create the view tree and call bind. bind returns a holder only when both ids
 * resolve, and otherwise throws NullPointerException with the missing resource name.
 */
package com.youdao.aladdin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.common.R;

public final class HwLayoutEmptyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final TextView tvEmpty;

    /**
     * Called only by bind, once both views are known to be non-null.
     */
    private HwLayoutEmptyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivEmpty,
            @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.ivEmpty = ivEmpty;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so this returns the layout root. Attachment, if asked for,
        // happens next and needs a non-null parent.
        View root = inflater.inflate(R.layout.hw_layout_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwLayoutEmptyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // ivEmpty is resolved first, so a layout lacking both views reports ivEmpty.
        missingId: {
            id = R.id.ivEmpty;
            ImageView ivEmpty = rootView.findViewById(id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = rootView.findViewById(id);
            if (tvEmpty == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new HwLayoutEmptyBinding((RelativeLayout) rootView, ivEmpty, tvEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
