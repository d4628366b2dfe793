/*
 * Holds typed references into the ala_item_schedule_detail layout: the root and two nested
 * LinearLayouts, llFinish and llReady, plus a TextView tvEmpty. Construction goes inflate, then
 * bind, then the private constructor. bind looks up the three children in that order and throws on
 * the first one not found.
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

public final class AlaItemScheduleDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llFinish;

    @NonNull
    public final LinearLayout llReady;

    @NonNull
    public final TextView tvEmpty;

    private AlaItemScheduleDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFinish,
                                         @NonNull LinearLayout llReady, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.llFinish = llFinish;
        this.llReady = llReady;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind cast and stored, so its type is fixed by that
        // cast.
        return rootView;
    }

    @NonNull
    public static AlaItemScheduleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlaItemScheduleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflated unattached so the call returns the layout root; when attachToParent is true the
        // root is added to parent afterwards, so parent must not be null then.
        View root = inflater.inflate(R.layout.ala_item_schedule_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlaItemScheduleDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ll_finish;
            LinearLayout llFinish = rootView.findViewById(id);
            if (llFinish == null) {
                break missingId;
            }

            id = R.id.ll_ready;
            LinearLayout llReady = rootView.findViewById(id);
            if (llReady == null) {
                break missingId;
            }

            // Unlike the snake-case ids above, this id is tvEmpty; the constant must match the
            // layout's id exactly for the lookup to succeed.
            id = R.id.tvEmpty;
            TextView tvEmpty = rootView.findViewById(id);
            if (tvEmpty == null) {
                break missingId;
            }

            return new AlaItemScheduleDetailBinding((LinearLayout) rootView, llFinish, llReady, tvEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
