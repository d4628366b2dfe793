/*
 * Abstract data-binding type for the activity_snapshot_share layout. It holds the layout's views
 * as public final fields, which the concrete subclass fills. The static inflate and bind methods
 * do not build anything themselves: they pass the layout id to ViewDataBinding's helpers, which
 * ask the registered mappers. In this module that is DataBinderMapperImpl, which creates
 * ActivitySnapshotShareBindingImpl when the root tag matches. The overloads without a component
 * use the process-wide default from DataBindingUtil.
 */
package com.youdao.ydshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.ydshare.R;
import com.youdao.ydshare.snapshot.SnapshotLayout;

public abstract class ActivitySnapshotShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivShareMomemts;

  @NonNull
  public final ImageView ivSnapshotBack;

  @NonNull
  public final RelativeLayout rlSnapshotCustomUiContainer;

  @NonNull
  public final RelativeLayout shareItemIndex0;

  @NonNull
  public final TextView shareItemIndex0Text;

  /**
   * shareItemIndex1 to shareItemIndex5 are nullable because the subclass wraps each one in
   * ItemSnapshotShareTypeBinding only when its view was found.
   */
  @Nullable
  public final ItemSnapshotShareTypeBinding shareItemIndex1;

  @Nullable
  public final ItemSnapshotShareTypeBinding shareItemIndex2;

  @Nullable
  public final ItemSnapshotShareTypeBinding shareItemIndex3;

  @Nullable
  public final ItemSnapshotShareTypeBinding shareItemIndex4;

  @Nullable
  public final ItemSnapshotShareTypeBinding shareItemIndex5;

  @NonNull
  public final TextView shareItemIndex6;

  @NonNull
  public final SnapshotLayout snapshotContainer;

  @NonNull
  public final LinearLayout snapshotUiContainer;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and goes unchanged to
   * ViewDataBinding; the Impl passes 0.
   */
  protected ActivitySnapshotShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivShareMomemts, ImageView ivSnapshotBack,
      RelativeLayout rlSnapshotCustomUiContainer, RelativeLayout shareItemIndex0,
      TextView shareItemIndex0Text, ItemSnapshotShareTypeBinding shareItemIndex1,
      ItemSnapshotShareTypeBinding shareItemIndex2, ItemSnapshotShareTypeBinding shareItemIndex3,
      ItemSnapshotShareTypeBinding shareItemIndex4, ItemSnapshotShareTypeBinding shareItemIndex5,
      TextView shareItemIndex6, SnapshotLayout snapshotContainer,
      LinearLayout snapshotUiContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivShareMomemts = ivShareMomemts;
    this.ivSnapshotBack = ivSnapshotBack;
    this.rlSnapshotCustomUiContainer = rlSnapshotCustomUiContainer;
    this.shareItemIndex0 = shareItemIndex0;
    this.shareItemIndex0Text = shareItemIndex0Text;
    this.shareItemIndex1 = shareItemIndex1;
    this.shareItemIndex2 = shareItemIndex2;
    this.shareItemIndex3 = shareItemIndex3;
    this.shareItemIndex4 = shareItemIndex4;
    this.shareItemIndex5 = shareItemIndex5;
    this.shareItemIndex6 = shareItemIndex6;
    this.snapshotContainer = snapshotContainer;
    this.snapshotUiContainer = snapshotUiContainer;
  }

  @NonNull
  public static ActivitySnapshotShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so callers without a custom component need no
    // extra argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySnapshotShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is the key the mapper uses to choose the concrete class, so it must stay
    // R.layout.activity_snapshot_share for the cast-free generic return to hold.
    return ViewDataBinding.<ActivitySnapshotShareBinding>inflateInternal(inflater, R.layout.activity_snapshot_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySnapshotShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySnapshotShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, for callers that add the root themselves.
    return ViewDataBinding.<ActivitySnapshotShareBinding>inflateInternal(inflater, R.layout.activity_snapshot_share, null, false, component);
  }

  public static ActivitySnapshotShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySnapshotShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns ActivitySnapshotShareBindingImpl for this layout
    // id. A view whose tag does not match makes the mapper throw IllegalArgumentException instead.
    return (ActivitySnapshotShareBinding)bind(component, view, R.layout.activity_snapshot_share);
  }
}
