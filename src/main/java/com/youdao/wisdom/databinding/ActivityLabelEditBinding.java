/*
 * Declares typed view fields and static factories for the R.layout.activity_label_edit
 * data-binding layout. The abstract class only stores the views, while
 * ViewDataBinding.inflateInternal and bind create the concrete subclass. Each overload without a
 * component argument forwards to a deprecated one, passing DataBindingUtil.getDefaultComponent(),
 * so every path ends in one of those library calls.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;
import com.youdao.wisdom.widget.FlowLayout;

public abstract class ActivityLabelEditBinding extends ViewDataBinding {

    @NonNull
    public final FlowLayout flLabel;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RelativeLayout rlToolbar;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTitle;

    /**
     * localFieldCount goes straight to ViewDataBinding; the views arrive already cast by the
     * subclass and are stored unchanged.
     */
    protected ActivityLabelEditBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, FlowLayout flLabel, ImageView ivBack, RelativeLayout rlToolbar, TextView tvSave, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.flLabel = flLabel;
        this.ivBack = ivBack;
        this.rlToolbar = rlToolbar;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityLabelEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLabelEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is cast to this type, so the layout must resolve to a subclass of
        // ActivityLabelEditBinding.
        return (ActivityLabelEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_label_edit, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLabelEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLabelEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with no parent and no attach.
        return (ActivityLabelEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_label_edit, null, false, component);
    }

    public static ActivityLabelEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLabelEditBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view instead of creating one; the view must come from
        // R.layout.activity_label_edit.
        return (ActivityLabelEditBinding) bind(component, view, R.layout.activity_label_edit);
    }
}
