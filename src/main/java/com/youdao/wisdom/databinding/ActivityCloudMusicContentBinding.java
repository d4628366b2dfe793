/*
 * Gives typed access to the views of the activity_cloud_music_content layout: a tab strip, a view
 * pager and a plain shadow view. Callers get an instance in one of two ways: they inflate the
 * layout through one of the static inflate overloads, or they wrap an already inflated hierarchy
 * with bind. The short overloads only add the default binding component from DataBindingUtil and
 * forward to the long ones. The long ones pass this layout's resource id to ViewDataBinding, which
 * returns the concrete subclass that fills the final view fields.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.baseapp.views.SmartTabLayout;
import com.youdao.wisdom.R;
import com.youdao.wisdom.base.CustomViewPager;

public abstract class ActivityCloudMusicContentBinding extends ViewDataBinding {
  @NonNull
  public final SmartTabLayout contentTitleLayout;

  @NonNull
  public final CustomViewPager viewPager;

  @NonNull
  public final View viewShadowBelowOfflineTitle;

  /**
   * Only subclasses call this, once they have found each view in the hierarchy. The fields are
   * final, so they keep the views passed here for the whole life of the binding.
   */
  protected ActivityCloudMusicContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartTabLayout contentTitleLayout, CustomViewPager viewPager,
      View viewShadowBelowOfflineTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTitleLayout = contentTitleLayout;
    this.viewPager = viewPager;
    this.viewShadowBelowOfflineTitle = viewShadowBelowOfflineTitle;
  }

  /**
   * When attachToRoot is true the new hierarchy is added to root; with a null root nothing is
   * attached and the view has no parent.
   */
  @NonNull
  public static ActivityCloudMusicContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudMusicContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id tells ViewDataBinding which binding class to build for the inflated
    // view.
    return ViewDataBinding.<ActivityCloudMusicContentBinding>inflateInternal(inflater, R.layout.activity_cloud_music_content, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudMusicContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudMusicContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<ActivityCloudMusicContentBinding>inflateInternal(inflater, R.layout.activity_cloud_music_content, null, false, component);
  }

  public static ActivityCloudMusicContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudMusicContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works on a view that is already inflated; the layout id selects the binding type that the
    // cast expects.
    return (ActivityCloudMusicContentBinding)bind(component, view, R.layout.activity_cloud_music_content);
  }
}
