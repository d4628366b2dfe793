/*
 * Exposes the single RatioImageView of the item_image_view layout and provides inflate and bind
 * factories for it. Overloads without a component use DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated component-taking ones, which call ViewDataBinding's inflate or bind
 * with the layout id.
 */
package com.youdao.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.baseapp.views.RatioImageView;
import com.youdao.exam.R;

public abstract class ItemImageViewBinding extends ViewDataBinding {
  @NonNull
  public final RatioImageView ivExamPhoto;

  /**
   * Only one view is bound, so the constructor just forwards the base arguments and stores it.
   */
  protected ItemImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RatioImageView ivExamPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExamPhoto = ivExamPhoto;
  }

  @NonNull
  public static ItemImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new view is added to root; otherwise root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemImageViewBinding>inflateInternal(inflater, R.layout.item_image_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is returned unattached.
    return ViewDataBinding.<ItemImageViewBinding>inflateInternal(inflater, R.layout.item_image_view, null, false, component);
  }

  public static ItemImageViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImageViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_image_view, whose root is the image view itself.
    return (ItemImageViewBinding)bind(component, view, R.layout.item_image_view);
  }
}
