/*
 * Gives typed access to the views of the activity_cloud_music_function_management layout: a
 * subtitle, a refresh wrapper, a multi-state container and a swipeable recycler list. Callers get
 * an instance in one of two ways: they inflate the layout with an inflate overload, or they wrap
 * an existing hierarchy with bind. Each short overload supplies the default binding component from
 * DataBindingUtil and delegates to its long counterpart. The long counterparts hand the layout id
 * to ViewDataBinding, which builds the concrete subclass that assigns the four final view fields.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.wisdom.R;

public abstract class ActivityCloudMusicFunctionManagementBinding extends ViewDataBinding {
  @NonNull
  public final MultiStateView msvContent;

  @NonNull
  public final SwipeRecyclerView rvContent;

  /**
   * A SwipeRefreshLayout shows its refresh indicator until code sets refreshing back to false; the
   * binding itself never changes that state.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Called by the concrete subclass with views that are already located. The order of the four
   * view parameters must match the order its super call uses.
   */
  protected ActivityCloudMusicFunctionManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MultiStateView msvContent, SwipeRecyclerView rvContent,
      SwipeRefreshLayout swipeRefresh, TextView tvSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msvContent = msvContent;
    this.rvContent = rvContent;
    this.swipeRefresh = swipeRefresh;
    this.tvSubtitle = tvSubtitle;
  }

  @NonNull
  public static ActivityCloudMusicFunctionManagementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component; passing attachToRoot true adds the result to root,
    // which then must not be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudMusicFunctionManagementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Gives ViewDataBinding this layout's resource id, so the returned object is the binding for
    // this screen.
    return ViewDataBinding.<ActivityCloudMusicFunctionManagementBinding>inflateInternal(inflater, R.layout.activity_cloud_music_function_management, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudMusicFunctionManagementBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudMusicFunctionManagementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is detached and gets no layout params
    // from a parent.
    return ViewDataBinding.<ActivityCloudMusicFunctionManagementBinding>inflateInternal(inflater, R.layout.activity_cloud_music_function_management, null, false, component);
  }

  public static ActivityCloudMusicFunctionManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudMusicFunctionManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a hierarchy that was inflated elsewhere; the layout id determines the binding type
    // that the cast expects.
    return (ActivityCloudMusicFunctionManagementBinding)bind(component, view, R.layout.activity_cloud_music_function_management);
  }
}
