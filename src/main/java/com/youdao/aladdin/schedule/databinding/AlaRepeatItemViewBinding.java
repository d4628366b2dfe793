/*
 * Binds ala_repeat_item_view, giving typed access to its RelativeLayout root, a CheckBox and a
 * TextView. Both inflate overloads pass the new tree to bind, which looks up the two children in
 * order and either constructs the binding or throws naming the first absent id.
 */
package com.youdao.aladdin.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.schedule.R;

public final class AlaRepeatItemViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox alaCbRepeat;

    @NonNull
    public final TextView alaTvRepeat;

    private AlaRepeatItemViewBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox alaCbRepeat,
                                     @NonNull TextView alaTvRepeat) {
        this.rootView = rootView;
        this.alaCbRepeat = alaCbRepeat;
        this.alaTvRepeat = alaTvRepeat;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlaRepeatItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, returning a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlaRepeatItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflates unattached so the layout root is returned; a true attachToParent then adds it
        // to parent, which must be non-null.
        View root = inflater.inflate(R.layout.ala_repeat_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlaRepeatItemViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ala_cb_repeat;
            // The assignment casts the found view to CheckBox; a different view class under this
            // id throws ClassCastException here.
            CheckBox alaCbRepeat = rootView.findViewById(id);
            if (alaCbRepeat == null) {
                break missingId;
            }

            id = R.id.ala_tv_repeat;
            TextView alaTvRepeat = rootView.findViewById(id);
            if (alaTvRepeat == null) {
                break missingId;
            }

            return new AlaRepeatItemViewBinding((RelativeLayout) rootView, alaCbRepeat, alaTvRepeat);
        }
        // The exception names the resource from id, here ala_cb_repeat or ala_tv_repeat, whichever
        // lookup failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
