/*
 * Declares the views of the view_wisdom_error panel (a reload card, an icon, and title and
 * subtitle texts) as public fields for data binding callers. NormalWebViewBinding and
 * NormalScrollWebBinding hold it as noNetworkView. The static inflate and bind methods resolve a
 * binding component and let ViewDataBinding build the subclass for this layout id.
 */
package com.youdao.normalweb.databinding;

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

import com.youdao.normalweb.R;

public abstract class ViewWisdomErrorBinding extends ViewDataBinding {
  /**
   * Held as a CardView despite the bt prefix.
   */
  @NonNull
  public final CardView btReload;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses pass the four children already cast to their declared types; the base class
   * receives the root and the local field count.
   */
  protected ViewWisdomErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView btReload, ImageView ivIcon, TextView tvSubtitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btReload = btReload;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewWisdomErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the overload that names the layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewWisdomErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class the library builds; root and attachToRoot follow
    // LayoutInflater rules.
    return ViewDataBinding.<ViewWisdomErrorBinding>inflateInternal(inflater, R.layout.view_wisdom_error, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWisdomErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewWisdomErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached binding, since the parent is null and attach is false.
    return ViewDataBinding.<ViewWisdomErrorBinding>inflateInternal(inflater, R.layout.view_wisdom_error, null, false, component);
  }

  @NonNull
  public static ViewWisdomErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewWisdomErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // Used directly by NormalScrollWebBinding, so the error view found there must be the root of
    // view_wisdom_error for this cast to hold.
    return (ViewWisdomErrorBinding)bind(component, view, R.layout.view_wisdom_error);
  }
}
