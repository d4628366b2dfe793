/*
 * Declares typed handles to the four views of an identity row and the static entry points that
 * create or find its binding. Each inflate overload without a component fills in DataBindingUtil's
 * default one and ends in inflateInternal with the item_identity layout. bind looks up or creates
 * the binding for an existing view. The concrete subclass supplies the views through the protected
 * constructor, and since every field is final, a binding keeps the same views for its whole life.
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

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemIdentityBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView civIdentityHead;
    @NonNull
    public final ImageView ivIdentityChoose;
    @NonNull
    public final RelativeLayout llFather;
    @NonNull
    public final TextView tvIdentity;

    /**
     * Only subclasses call this, with the views already resolved from the layout; _localFieldCount
     * is handed unchanged to the parent class.
     */
    protected ItemIdentityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CircleImageView civIdentityHead, ImageView ivIdentityChoose,
            RelativeLayout llFather, TextView tvIdentity) {
        super(_bindingComponent, _root, _localFieldCount);
        this.civIdentityHead = civIdentityHead;
        this.ivIdentityChoose = ivIdentityChoose;
        this.llFather = llFather;
        this.tvIdentity = tvIdentity;
    }

    @NonNull
    public static ItemIdentityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemIdentityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed through, so with a non-null root and true the inflated row is
        // added to root.
        return ViewDataBinding.<ItemIdentityBinding>inflateInternal(inflater, R.layout.item_identity, root, attachToRoot, component);
    }

    @NonNull
    public static ItemIdentityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemIdentityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the row comes back detached and no parent layout params are applied to
        // it.
        return ViewDataBinding.<ItemIdentityBinding>inflateInternal(inflater, R.layout.item_identity, null, false, component);
    }

    public static ItemIdentityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemIdentityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only when the binding for this view is an ItemIdentityBinding, that
        // is, the view was inflated from item_identity.
        return (ItemIdentityBinding)bind(component, view, R.layout.item_identity);
    }
}
