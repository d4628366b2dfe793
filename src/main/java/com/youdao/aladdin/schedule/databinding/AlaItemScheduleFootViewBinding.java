/*
 * Binds ala_item_schedule_foot_view and keeps only its RelativeLayout root, with no child lookups.
 * inflate goes straight to bind, which checks for null and casts.
 */
package com.youdao.aladdin.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.schedule.R;

public final class AlaItemScheduleFootViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private AlaItemScheduleFootViewBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlaItemScheduleFootViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlaItemScheduleFootViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        View root = inflater.inflate(R.layout.ala_item_schedule_foot_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlaItemScheduleFootViewBinding bind(@NonNull View rootView) {
        // With no child to look up, this explicit null check is the sole guard and throws with the
        // message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires the layout root to be a RelativeLayout; any other type throws
        // ClassCastException.
        return new AlaItemScheduleFootViewBinding((RelativeLayout) rootView);
    }
}
