/*
 * Wraps the install-topic layout as a binding that exposes its RecyclerView and a loading section.
 * The loading section is typed as LayoutMultiStateCommonLoadingBinding, a nested binding rather
 * than a single view. Inflate overloads build a new tree from
 * R.layout.activity_ydpen_install_topic through inflateInternal. Bind overloads wrap an existing
 * tree, and the component-free variants supply DataBindingUtil's default component.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.youdao.wisdom.R;

public abstract class ActivityYdpenInstallTopicBinding extends ViewDataBinding {
  /**
   * Is a binding for an included layout, so the views inside it are reached through this object's
   * own fields, not through this class.
   */
  @NonNull
  public final LayoutMultiStateCommonLoadingBinding loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the nested loading binding and the list once. The three leading arguments go unchanged
   * to ViewDataBinding.
   */
  protected ActivityYdpenInstallTopicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutMultiStateCommonLoadingBinding loadingView,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityYdpenInstallTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYdpenInstallTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only takes layout
    // parameters from it.
    return ViewDataBinding.<ActivityYdpenInstallTopicBinding>inflateInternal(inflater, R.layout.activity_ydpen_install_topic, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityYdpenInstallTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYdpenInstallTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<ActivityYdpenInstallTopicBinding>inflateInternal(inflater, R.layout.activity_ydpen_install_topic, null, false, component);
  }

  public static ActivityYdpenInstallTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityYdpenInstallTopicBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base class's ViewDataBinding result. It holds only for a view inflated
    // from activity_ydpen_install_topic.
    return (ActivityYdpenInstallTopicBinding)bind(component, view, R.layout.activity_ydpen_install_topic);
  }
}
