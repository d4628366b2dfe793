/*
 * Gives typed access to the two text views of the bp_layout_copy_dialog layout, either by
 * inflating that layout or by binding a view already inflated from it. Each overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() to its counterpart that takes
 * one, and those hand the layout id to ViewDataBinding.
 */
package com.youdao.baseapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.baseapp.R;

@SuppressWarnings("unchecked")
public abstract class BpLayoutCopyDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCopyAll;

    @NonNull
    public final TextView tvCopyLine;

    /**
     * Only subclasses construct this; the two view references are set once here and the remaining
     * arguments go to ViewDataBinding unchanged.
     */
    protected BpLayoutCopyDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvCopyAll, TextView tvCopyLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCopyAll = tvCopyAll;
        this.tvCopyLine = tvCopyLine;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the caller must add the
     * returned root view itself.
     */
    @NonNull
    public static BpLayoutCopyDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BpLayoutCopyDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BpLayoutCopyDialogBinding>inflateInternal(inflater, R.layout.bp_layout_copy_dialog, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the layout's root view gets no parent layout parameters until it
     * is added somewhere.
     */
    @NonNull
    public static BpLayoutCopyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BpLayoutCopyDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<BpLayoutCopyDialogBinding>inflateInternal(inflater, R.layout.bp_layout_copy_dialog, null, false, component);
    }

    /**
     * The view must come from this layout, since the lookup uses its layout id and the result is
     * cast to this type.
     */
    @NonNull
    public static BpLayoutCopyDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BpLayoutCopyDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (BpLayoutCopyDialogBinding)bind(component, view, R.layout.bp_layout_copy_dialog);
    }
}
