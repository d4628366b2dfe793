/*
 * Maps ala_item_schedule_item_detail onto a LinearLayout root, two plain Views line0 and line1,
 * and five TextViews. inflate creates the tree and bind fills the fields in one pass over the ids,
 * in declaration order. No instance is returned until all seven children are found.
 */
package com.youdao.aladdin.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.schedule.R;

public final class AlaItemScheduleItemDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so any view class with this id satisfies bind; only non-null is
     * checked.
     */
    @NonNull
    public final View line0;

    @NonNull
    public final View line1;

    @NonNull
    public final TextView tvCreate;

    @NonNull
    public final TextView tvOrigin;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind is the sole caller, passing references it has already checked.
     */
    private AlaItemScheduleItemDetailBinding(@NonNull LinearLayout rootView, @NonNull View line0,
                                             @NonNull View line1, @NonNull TextView tvCreate,
                                             @NonNull TextView tvOrigin, @NonNull TextView tvState,
                                             @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.line0 = line0;
        this.line1 = line1;
        this.tvCreate = tvCreate;
        this.tvOrigin = tvOrigin;
        this.tvState = tvState;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlaItemScheduleItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlaItemScheduleItemDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns this layout's root; the addView that follows
        // puts it in parent when requested, which then needs parent to be non-null.
        View root = inflater.inflate(R.layout.ala_item_schedule_item_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlaItemScheduleItemDetailBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return and leaves id at the failed lookup; e.g.
        // with only tv_state absent, line0 through tv_origin pass and the exception names
        // tv_state.
        missingId:
        {
            id = R.id.line0;
            View line0 = rootView.findViewById(id);
            if (line0 == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = rootView.findViewById(id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.tv_create;
            TextView tvCreate = rootView.findViewById(id);
            if (tvCreate == null) {
                break missingId;
            }

            id = R.id.tv_origin;
            TextView tvOrigin = rootView.findViewById(id);
            if (tvOrigin == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = rootView.findViewById(id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new AlaItemScheduleItemDetailBinding((LinearLayout) rootView, line0, line1, tvCreate, tvOrigin, tvState, tvTime, tvTitle);
        }
        // getResourceName resolves the failing id to package:id/entry so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
