/*
 * Provides typed access to the views of hw_dialog_monitor_common_back. Its root is a
 * ConstraintLayout holding four TextViews and one View, under the same ids as the CardView dialog
 * holder. Creation always goes through bind, reached either directly with an existing tree or
 * through inflate. bind resolves all five ids before constructing, so no field is ever null.
 */
package com.youdao.aladdin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.common.R;

public final class HwDialogMonitorCommonBackBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Looked up as View with no narrower cast, so the layout may use any view class for this id.
     */
    @NonNull
    public final View vLine;

    private HwDialogMonitorCommonBackBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvSubTitle,
            @NonNull TextView tvTitle, @NonNull View vLine) {
        this.rootView = rootView;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwDialogMonitorCommonBackBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwDialogMonitorCommonBackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the new root, not parent; the manual addView
        // below handles attachment.
        View root = inflater.inflate(R.layout.hw_dialog_monitor_common_back, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwDialogMonitorCommonBackBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each failed lookup breaks out with id already set. For example, a tree lacking only
        // tvSubTitle gets past tvLeft and tvRight and reports tvSubTitle.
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

            return new HwDialogMonitorCommonBackBinding((ConstraintLayout) rootView, tvLeft,
                    tvRight, tvSubTitle, tvTitle, vLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
