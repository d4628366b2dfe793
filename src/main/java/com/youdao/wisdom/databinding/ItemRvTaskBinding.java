/*
 * Gives typed access to five views of the item_rv_task layout: an ImageView, a RelativeLayout and
 * three TextViews, each assigned once by the protected constructor. Callers go through the static
 * inflate methods to build the view tree, or bind to wrap an existing one. Overloads without a
 * component fill in DataBindingUtil's default component. All paths end in ViewDataBinding with
 * this layout's id, which creates the concrete subclass that supplies the views.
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

public abstract class ItemRvTaskBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlTask;

  @NonNull
  public final TextView tvDoTask;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments follow the alphabetical field order. The three TextViews share a type, so their
   * order alone decides which field points at which view.
   */
  protected ItemRvTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, RelativeLayout rlTask, TextView tvDoTask, TextView tvSubtitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.rlTask = rlTask;
    this.tvDoTask = tvDoTask;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemRvTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRvTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters, and attachToRoot true also adds the new view to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRvTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id means any component passed still yields an item_rv_task binding.
    return ViewDataBinding.<ItemRvTaskBinding>inflateInternal(inflater, R.layout.item_rv_task, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemRvTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRvTaskBinding>inflateInternal(inflater, R.layout.item_rv_task, null, false, component);
  }

  public static ItemRvTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRvTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an item_rv_task tree for the cast to hold.
    return (ItemRvTaskBinding)bind(component, view, R.layout.item_rv_task);
  }
}
