/*
 * Exposes the OK button and hint text of the bp_layout_silence_hint_dialog layout through one
 * object, created either by inflating the layout or by binding an existing view from it. Overloads
 * without a component argument forward DataBindingUtil.getDefaultComponent() to the versions that
 * accept one, which pass this layout's id to ViewDataBinding.
 */
package com.youdao.baseapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.baseapp.R;

@SuppressWarnings("unchecked")
public abstract class BpLayoutSilenceHintDialogBinding extends ViewDataBinding {
    @NonNull
    public final Button btnOk;

    @NonNull
    public final TextView tvHint;

    /**
     * Called only by subclasses; btnOk and tvHint are fixed for the life of the binding.
     */
    protected BpLayoutSilenceHintDialogBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button btnOk, TextView tvHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOk = btnOk;
        this.tvHint = tvHint;
    }

    /**
     * With attachToRoot true the inflated views are added to root; with false, root only shapes
     * the layout parameters.
     */
    @NonNull
    public static BpLayoutSilenceHintDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BpLayoutSilenceHintDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BpLayoutSilenceHintDialogBinding>inflateInternal(inflater, R.layout.bp_layout_silence_hint_dialog, root, attachToRoot, component);
    }

    /**
     * Uses a null parent and never attaches, so the caller places the root view.
     */
    @NonNull
    public static BpLayoutSilenceHintDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BpLayoutSilenceHintDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<BpLayoutSilenceHintDialogBinding>inflateInternal(inflater, R.layout.bp_layout_silence_hint_dialog, null, false, component);
    }

    /**
     * Expects a view inflated from this dialog layout; the binding found for that layout id is
     * cast to this type.
     */
    @NonNull
    public static BpLayoutSilenceHintDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BpLayoutSilenceHintDialogBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (BpLayoutSilenceHintDialogBinding)bind(component, view, R.layout.bp_layout_silence_hint_dialog);
    }
}
