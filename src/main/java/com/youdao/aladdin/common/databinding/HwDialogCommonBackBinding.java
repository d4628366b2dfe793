/*
 * Keeps final references to five views of hw_dialog_common_back, a CardView-rooted layout: four
 * TextViews and a plain View. The two inflate overloads build the tree and delegate to bind. bind
 * checks each id in field order and returns a fully populated holder, or throws with the first
 * missing name. Callers reach the CardView itself through getRoot.
 */
package com.youdao.aladdin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.common.R;

public final class HwDialogCommonBackBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as a plain View, so any widget type carrying the vLine id satisfies the lookup.
     */
    @NonNull
    public final View vLine;

    /**
     * Every argument has already passed a null check in bind.
     */
    private HwDialogCommonBackBinding(@NonNull CardView rootView, @NonNull TextView tvLeft,
            @NonNull TextView tvRight, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
            @NonNull View vLine) {
        this.rootView = rootView;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static HwDialogCommonBackBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent or attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwDialogCommonBackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached; parent, when given, only supplies layout params for the root.
        View root = inflater.inflate(R.layout.hw_dialog_common_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwDialogCommonBackBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The order is tvLeft, tvRight, tvSubTitle, tvTitle, vLine. With tvRight and vLine both
        // absent, the block breaks at tvRight and that is the id reported.
        missingId: {
            id = R.id.tvLeft;
            TextView tvLeft = rootView.findViewById(id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tvRight;
            TextView tvRight = rootView.findViewById(id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = rootView.findViewById(id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            // rootView must be a CardView; otherwise the cast fails with ClassCastException.
            return new HwDialogCommonBackBinding((CardView) rootView, tvLeft, tvRight, tvSubTitle,
                    tvTitle, vLine);
        }
        // The resource name makes the exception message readable instead of a bare integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
