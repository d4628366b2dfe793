/*
 * Declares the data-binding type for the capsule layout, exposing a CapsuleLayout, exit and more
 * icons and a split view, each set once by the protected constructor. Its static methods only
 * route to ViewDataBinding: inflate overloads to inflateInternal with R.layout.layout_capsule and
 * bind overloads to ViewDataBinding.bind, where the non-deprecated forms supply
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;
import com.youdao.wisdom.applet.ui.CapsuleLayout;

public abstract class LayoutCapsuleBinding extends ViewDataBinding {
  @NonNull
  public final CapsuleLayout clCapsule;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final View vSplit;

  protected LayoutCapsuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CapsuleLayout clCapsule, ImageView ivExit, ImageView ivMore, View vSplit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCapsule = clCapsule;
    this.ivExit = ivExit;
    this.ivMore = ivMore;
    this.vSplit = vSplit;
  }

  @NonNull
  public static LayoutCapsuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component, so both paths share one
    // inflate call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCapsuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCapsuleBinding>inflateInternal(inflater, R.layout.layout_capsule, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCapsuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCapsuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated layout is not attached and gets no parent layout
    // params.
    return ViewDataBinding.<LayoutCapsuleBinding>inflateInternal(inflater, R.layout.layout_capsule, null, false, component);
  }

  public static LayoutCapsuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCapsuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is a LayoutCapsuleBinding;
    // ViewDataBinding.bind takes the component first and the view second, the reverse of this
    // method's parameters.
    return (LayoutCapsuleBinding)bind(component, view, R.layout.layout_capsule);
  }
}
