/*
 * Turns the ala_dialog_schedule_modify layout into an object holding its root RelativeLayout, a
 * back ImageView and three TextViews as typed final fields. Both inflate overloads end in bind,
 * which looks each child up once in a fixed order and either builds the instance or throws naming
 * the first absent id. A binding stays tied to the single view tree it was built from.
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

/**
 * Ala弹窗修改日历条目信息布局
 */
public final class AlaDialogScheduleModifyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView alaIvBack;

    @NonNull
    public final TextView alaTvScheduleModifyAll;

    @NonNull
    public final TextView alaTvScheduleModifyCurrent;

    @NonNull
    public final TextView alaTvTitle;

    private AlaDialogScheduleModifyBinding(@NonNull RelativeLayout rootView,
                                           @NonNull ImageView alaIvBack, @NonNull TextView alaTvScheduleModifyAll,
                                           @NonNull TextView alaTvScheduleModifyCurrent, @NonNull TextView alaTvTitle) {
        this.rootView = rootView;
        this.alaIvBack = alaIvBack;
        this.alaTvScheduleModifyAll = alaTvScheduleModifyAll;
        this.alaTvScheduleModifyCurrent = alaTvScheduleModifyCurrent;
        this.alaTvTitle = alaTvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static com.youdao.aladdin.schedule.databinding.AlaDialogScheduleModifyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no LayoutParams from a container and comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static com.youdao.aladdin.schedule.databinding.AlaDialogScheduleModifyBinding inflate(@NonNull LayoutInflater inflater,
                                                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, so bind
        // gets the right view while the parent still supplies LayoutParams; a caller passing true
        // must also pass a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.ala_dialog_schedule_modify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static com.youdao.aladdin.schedule.databinding.AlaDialogScheduleModifyBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so after a break id holds the one that failed;
        // e.g. if only ala_tv_title is absent, the first three lookups pass and that id is
        // reported.
        missingId:
        {
            id = R.id.ala_iv_back;
            ImageView alaIvBack = rootView.findViewById(id);
            if (alaIvBack == null) {
                break missingId;
            }

            id = R.id.ala_tv_schedule_modify_all;
            TextView alaTvScheduleModifyAll = rootView.findViewById(id);
            if (alaTvScheduleModifyAll == null) {
                break missingId;
            }

            id = R.id.ala_tv_schedule_modify_current;
            TextView alaTvScheduleModifyCurrent = rootView.findViewById(id);
            if (alaTvScheduleModifyCurrent == null) {
                break missingId;
            }

            id = R.id.ala_tv_title;
            TextView alaTvTitle = rootView.findViewById(id);
            if (alaTvTitle == null) {
                break missingId;
            }

            return new com.youdao.aladdin.schedule.databinding.AlaDialogScheduleModifyBinding((RelativeLayout) rootView, alaIvBack,
                    alaTvScheduleModifyAll, alaTvScheduleModifyCurrent, alaTvTitle);
        }
        // getResourceName maps the int id back to a name of the form package:id/entry for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
