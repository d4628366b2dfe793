/*
 * Inflates ala_dialog_time_set and binds its root RelativeLayout plus seven children, among them
 * three WheelView children wvDate, wvHour and wvMinute, into final public fields. Callers reach
 * the views through these fields and getRoot after calling inflate or bind. Both inflate overloads
 * go through bind, so every path applies the same checks. bind resolves children one by one and
 * stops at the first that is absent, throwing with its resource name instead of returning a partly
 * filled binding.
 */
package com.youdao.aladdin.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.schedule.R;
import com.youdao.aladdin.schedule.widget.WheelView;

public final class AlaDialogTimeSetBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView centerLine;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final WheelView wvDate;

    @NonNull
    public final WheelView wvHour;

    @NonNull
    public final WheelView wvMinute;

    /**
     * Private, so instances come only from bind, after every reference has been checked non-null.
     */
    private AlaDialogTimeSetBinding(@NonNull RelativeLayout rootView, @NonNull TextView centerLine,
                                    @NonNull ImageView ivBack, @NonNull RelativeLayout rlTitle,
                                    @NonNull TextView tvConfirm, @NonNull WheelView wvDate,
                                    @NonNull WheelView wvHour, @NonNull WheelView wvMinute) {
        this.rootView = rootView;
        this.centerLine = centerLine;
        this.ivBack = ivBack;
        this.rlTitle = rlTitle;
        this.tvConfirm = tvConfirm;
        this.wvDate = wvDate;
        this.wvHour = wvHour;
        this.wvMinute = wvMinute;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlaDialogTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the root detached and without
        // container LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlaDialogTimeSetBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root itself; attaching afterwards with
        // addView keeps that return value and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.ala_dialog_time_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlaDialogTimeSetBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path below with id
        // still set to the view that was not found.
        missingId:
        {
            id = R.id.centerLine;
            TextView centerLine = rootView.findViewById(id);
            if (centerLine == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rlTitle;
            RelativeLayout rlTitle = rootView.findViewById(id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.wvDate;
            WheelView wvDate = rootView.findViewById(id);
            if (wvDate == null) {
                break missingId;
            }

            id = R.id.wvHour;
            WheelView wvHour = rootView.findViewById(id);
            if (wvHour == null) {
                break missingId;
            }

            id = R.id.wvMinute;
            WheelView wvMinute = rootView.findViewById(id);
            if (wvMinute == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast requires the layout root to
            // be a RelativeLayout.
            return new AlaDialogTimeSetBinding((RelativeLayout) rootView, centerLine, ivBack, rlTitle,
                    tvConfirm, wvDate, wvHour, wvMinute);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
