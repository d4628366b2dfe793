/*
 * Wraps the bp_toolbar_normal layout so its back arrow, right options icon, title container and
 * title text are reachable as fields. Instances come from inflating the layout or binding a view
 * that already holds it. Every overload lacking a component argument supplies
 * DataBindingUtil.getDefaultComponent() and delegates to the matching version that takes one,
 * which passes the layout id to ViewDataBinding.
 */
package com.youdao.baseapp.databinding;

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

import com.youdao.baseapp.R;

@SuppressWarnings("unchecked")
public abstract class BpToolbarNormalBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBackArrow;

    @NonNull
    public final ImageView ivRightOptions;

    @NonNull
    public final RelativeLayout titleRoot;

    @NonNull
    public final TextView tvTitle;

    /**
     * Subclasses pass the four views found in the layout; they are stored once and never
     * reassigned.
     */
    protected BpToolbarNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBackArrow, ImageView ivRightOptions, RelativeLayout titleRoot,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBackArrow = ivBackArrow;
        this.ivRightOptions = ivRightOptions;
        this.titleRoot = titleRoot;
        this.tvTitle = tvTitle;
    }

    /**
     * If attachToRoot is false the result is not added to root, which then only provides layout
     * parameters.
     */
    @NonNull
    public static BpToolbarNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BpToolbarNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BpToolbarNormalBinding>inflateInternal(inflater, R.layout.bp_toolbar_normal, root, attachToRoot, component);
    }

    /**
     * Inflates without any parent, so the caller is responsible for adding the toolbar root to a
     * container.
     */
    @NonNull
    public static BpToolbarNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BpToolbarNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<BpToolbarNormalBinding>inflateInternal(inflater, R.layout.bp_toolbar_normal, null, false, component);
    }

    /**
     * The view must be the root of this toolbar layout, because the binding is looked up by its
     * layout id and cast to this type.
     */
    @NonNull
    public static BpToolbarNormalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BpToolbarNormalBinding bind(@NonNull View view, @Nullable Object component) {
        return (BpToolbarNormalBinding)bind(component, view, R.layout.bp_toolbar_normal);
    }
}
