/*
 * Holds final references to the four views of the word card recovery layout: a logo, a content
 * container, an empty-state text and a recover action. It offers static inflate and bind entry
 * points that all resolve through the base class with R.layout.activity_wordcard_recovery. The
 * variants without a component use DataBindingUtil's default one.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

/**
 * Abstract because finding the views and running binding passes is left to a subclass.
 */
public abstract class ActivityWordcardRecoveryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvRecoveryNow;

  /**
   * Views are passed positionally in this order, and _localFieldCount goes to the base class as
   * the number of observed fields.
   */
  protected ActivityWordcardRecoveryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLogo, LinearLayout llContent, TextView tvEmpty,
      TextView tvRecoveryNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.llContent = llContent;
    this.tvEmpty = tvEmpty;
    this.tvRecoveryNow = tvRecoveryNow;
  }

  /**
   * Builds a new tree. When attachToRoot is false, root, which may be null, only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityWordcardRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the variant without the component parameter instead.
   */
  @Deprecated
  @NonNull
  public static ActivityWordcardRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // The component is forwarded unchanged along with this layout id.
    return ViewDataBinding.<ActivityWordcardRecoveryBinding>inflateInternal(inflater, R.layout.activity_wordcard_recovery, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the caller must place the returned root.
   */
  @NonNull
  public static ActivityWordcardRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the variant without the component parameter instead.
   */
  @Deprecated
  @NonNull
  public static ActivityWordcardRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Same as the three-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityWordcardRecoveryBinding>inflateInternal(inflater, R.layout.activity_wordcard_recovery, null, false, component);
  }

  /**
   * Gets a binding for an existing view of this layout rather than inflating one.
   */
  @NonNull
  public static ActivityWordcardRecoveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the variant without the component parameter instead.
   */
  @Deprecated
  public static ActivityWordcardRecoveryBinding bind(@NonNull View view, Object component) {
    // The cast assumes the base class returned a binding made for this layout id.
    return (ActivityWordcardRecoveryBinding)bind(component, view, R.layout.activity_wordcard_recovery);
  }
}
