/*
 * Holds final references to the two views of the word card reset layout, a logo and a reset
 * action. It offers static inflate and bind entry points that all resolve through the base class
 * with R.layout.activity_wordcard_reset. The variants without a component fall back to
 * DataBindingUtil's default.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

/**
 * Abstract so that a subclass can locate the two views and perform binding passes.
 */
public abstract class ActivityWordcardResetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvResetNow;

  /**
   * The subclass must pass the logo first and the reset text second. _localFieldCount is handed to
   * the base class as the number of observed fields.
   */
  protected ActivityWordcardResetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLogo, TextView tvResetNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.tvResetNow = tvResetNow;
  }

  /**
   * Inflates a new tree. root may be null, and when attachToRoot is false it only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityWordcardResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the variant without the component parameter instead.
   */
  @Deprecated
  @NonNull
  public static ActivityWordcardResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // Forwards the component unchanged with this layout id.
    return ViewDataBinding.<ActivityWordcardResetBinding>inflateInternal(inflater, R.layout.activity_wordcard_reset, root, attachToRoot, component);
  }

  /**
   * Leaves the new root unattached, for the caller to place.
   */
  @NonNull
  public static ActivityWordcardResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the variant without the component parameter instead.
   */
  @Deprecated
  @NonNull
  public static ActivityWordcardResetBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Equivalent to passing null for root and false for attachToRoot.
    return ViewDataBinding.<ActivityWordcardResetBinding>inflateInternal(inflater, R.layout.activity_wordcard_reset, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating one.
   */
  @NonNull
  public static ActivityWordcardResetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the variant without the component parameter instead.
   */
  @Deprecated
  public static ActivityWordcardResetBinding bind(@NonNull View view, Object component) {
    // The cast relies on the base class returning a binding for this layout id.
    return (ActivityWordcardResetBinding)bind(component, view, R.layout.activity_wordcard_reset);
  }
}
