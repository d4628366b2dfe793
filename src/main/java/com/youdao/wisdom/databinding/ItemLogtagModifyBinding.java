/*
 * Exposes the title text view of a log tag row and the static ways to inflate or bind that layout
 * as a data binding. Overloads without a component use DataBindingUtil's default one, and every
 * inflate path ends in inflateInternal with item_logtag_modify. The title view reaches this class
 * through the protected constructor and stays fixed for the binding's life.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public abstract class ItemLogtagModifyBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;

    /**
     * Only subclasses build it, passing a tvTitle already found in the layout.
     */
    protected ItemLogtagModifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemLogtagModifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLogtagModifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is non-null, the row is added to root.
        return ViewDataBinding.<ItemLogtagModifyBinding>inflateInternal(inflater, R.layout.item_logtag_modify, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLogtagModifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLogtagModifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the row comes back detached and no parent layout params are applied to
        // it.
        return ViewDataBinding.<ItemLogtagModifyBinding>inflateInternal(inflater, R.layout.item_logtag_modify, null, false, component);
    }

    public static ItemLogtagModifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLogtagModifyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the view's binding belongs to another layout.
        return (ItemLogtagModifyBinding)bind(component, view, R.layout.item_logtag_modify);
    }
}
