/*
 * Gives typed access to the views of the oral_view_wisdom_error layout: a reload card, an icon and
 * two text views. Static factories either inflate that layout or attach to a view already inflated
 * from it, all through ViewDataBinding with either the default binding component or one the caller
 * supplies.
 */
package com.youdao.oralsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.oralsdk.R;

public abstract class OralViewWisdomErrorBinding extends ViewDataBinding {
  @NonNull
  public final CardView btReload;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called by the concrete binding with views already found in the root; the fields are final, so
   * each keeps the same view for the binding's whole life.
   */
  protected OralViewWisdomErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView btReload, ImageView ivIcon, TextView tvSubtitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btReload = btReload;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters for the inflated view, which
   * the caller must add to a parent itself.
   */
  @NonNull
  public static OralViewWisdomErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OralViewWisdomErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OralViewWisdomErrorBinding>inflateInternal(inflater, R.layout.oral_view_wisdom_error, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no parent-derived layout parameters until the
   * caller adds it somewhere.
   */
  @NonNull
  public static OralViewWisdomErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OralViewWisdomErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OralViewWisdomErrorBinding>inflateInternal(inflater, R.layout.oral_view_wisdom_error, null, false, component);
  }

  /**
   * The view must come from oral_view_wisdom_error, since that layout id is passed with it to the
   * shared bind and the result is cast to this type.
   */
  public static OralViewWisdomErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OralViewWisdomErrorBinding bind(@NonNull View view, @Nullable Object component) {
    return (OralViewWisdomErrorBinding)bind(component, view, R.layout.oral_view_wisdom_error);
  }
}
