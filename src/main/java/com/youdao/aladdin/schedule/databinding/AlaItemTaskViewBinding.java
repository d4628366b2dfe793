/*
 * Binds the ala_item_task_view layout into typed fields: two EditTexts, two ImageViews, a nested
 * RelativeLayout and a TextView under a RelativeLayout root. inflate delegates to bind, which
 * resolves the six children in a fixed order and throws on the first absent one, so a returned
 * binding holds only non-null references. The fields are final and public, so callers read them
 * directly and cannot swap a view after binding.
 */
package com.youdao.aladdin.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.schedule.R;

public final class AlaItemTaskViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText alaEtEditInput;

    @NonNull
    public final EditText alaEtTaskInput;

    @NonNull
    public final ImageView alaIvEditDelete;

    @NonNull
    public final ImageView alaIvTaskAdd;

    /**
     * A RelativeLayout child distinct from rootView; both are RelativeLayouts but only rootView is
     * returned by getRoot.
     */
    @NonNull
    public final RelativeLayout alaRlTaskEdit;

    @NonNull
    public final TextView alaTvTaskContent;

    private AlaItemTaskViewBinding(@NonNull RelativeLayout rootView, @NonNull EditText alaEtEditInput,
                                   @NonNull EditText alaEtTaskInput, @NonNull ImageView alaIvEditDelete,
                                   @NonNull ImageView alaIvTaskAdd, @NonNull RelativeLayout alaRlTaskEdit,
                                   @NonNull TextView alaTvTaskContent) {
        this.rootView = rootView;
        this.alaEtEditInput = alaEtEditInput;
        this.alaEtTaskInput = alaEtTaskInput;
        this.alaIvEditDelete = alaIvEditDelete;
        this.alaIvTaskAdd = alaIvTaskAdd;
        this.alaRlTaskEdit = alaRlTaskEdit;
        this.alaTvTaskContent = alaTvTaskContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlaItemTaskViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach; the root is returned without
        // container LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlaItemTaskViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Passing false keeps the inflater's return value the layout root that bind expects; when
        // attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.ala_item_task_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlaItemTaskViewBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup so the break path below knows which of the six
        // failed; with ala_iv_task_add absent, the first three pass and that id is reported.
        missingId:
        {
            id = R.id.ala_et_edit_input;
            EditText alaEtEditInput = rootView.findViewById(id);
            if (alaEtEditInput == null) {
                break missingId;
            }

            id = R.id.ala_et_task_input;
            EditText alaEtTaskInput = rootView.findViewById(id);
            if (alaEtTaskInput == null) {
                break missingId;
            }

            id = R.id.ala_iv_edit_delete;
            ImageView alaIvEditDelete = rootView.findViewById(id);
            if (alaIvEditDelete == null) {
                break missingId;
            }

            id = R.id.ala_iv_task_add;
            ImageView alaIvTaskAdd = rootView.findViewById(id);
            if (alaIvTaskAdd == null) {
                break missingId;
            }

            id = R.id.ala_rl_task_edit;
            RelativeLayout alaRlTaskEdit = rootView.findViewById(id);
            if (alaRlTaskEdit == null) {
                break missingId;
            }

            id = R.id.ala_tv_task_content;
            TextView alaTvTaskContent = rootView.findViewById(id);
            if (alaTvTaskContent == null) {
                break missingId;
            }

            // Reached after all six lookups succeed; the cast requires the inflated root to be a
            // RelativeLayout.
            return new AlaItemTaskViewBinding((RelativeLayout) rootView, alaEtEditInput, alaEtTaskInput,
                    alaIvEditDelete, alaIvTaskAdd, alaRlTaskEdit, alaTvTaskContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
