/*
 * Supplies the static ways to inflate or bind the interact task device type layout as a data
 * binding. No view fields are declared, so callers reach the views only through getRoot; the
 * concrete subclass keeps its single view privately. Inflate overloads without a component fill in
 * DataBindingUtil's default one and pass through to the overloads that call inflateInternal with
 * item_interact_task_device_type.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public abstract class ItemInteractTaskDeviceTypeBinding extends ViewDataBinding {
    /**
     * Only subclasses build this; the count is passed straight to the parent class.
     */
    protected ItemInteractTaskDeviceTypeBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemInteractTaskDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemInteractTaskDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated row is added to root.
        return ViewDataBinding.<ItemInteractTaskDeviceTypeBinding>inflateInternal(inflater, R.layout.item_interact_task_device_type, root, attachToRoot, component);
    }

    @NonNull
    public static ItemInteractTaskDeviceTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemInteractTaskDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and returns the binding for a detached row.
        return ViewDataBinding.<ItemInteractTaskDeviceTypeBinding>inflateInternal(inflater, R.layout.item_interact_task_device_type, null, false, component);
    }

    public static ItemInteractTaskDeviceTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemInteractTaskDeviceTypeBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Looks up or creates the binding for a view inflated from this layout; the cast throws
        // ClassCastException if the binding belongs to another layout.
        return (ItemInteractTaskDeviceTypeBinding)bind(component, view, R.layout.item_interact_task_device_type);
    }
}
