/*
 * Gives typed access to the single OK view of the dialog_cloud_music_tourist_tip layout. The
 * inflate overloads route to ViewDataBinding.inflateInternal with that layout id. The bind
 * overloads hand an existing view to the library under the same id. Where no component is given,
 * DataBindingUtil.getDefaultComponent() is supplied, so both the short and long forms reach the
 * same library call.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public abstract class DialogCloudMusicTouristTipBinding extends ViewDataBinding {
  /**
   * The only view exposed by this binding; any other views in the layout are reached only through
   * the root.
   */
  @NonNull
  public final AppCompatTextView tvOk;

  /**
   * Keeps tvOk in a final field and forwards the other three arguments unchanged to
   * ViewDataBinding.
   */
  protected DialogCloudMusicTouristTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOk = tvOk;
  }

  @NonNull
  public static DialogCloudMusicTouristTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent adds the root to parent, so parent needs to be non-null when that flag
    // is set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCloudMusicTouristTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DialogCloudMusicTouristTipBinding>inflateInternal(inflater, R.layout.dialog_cloud_music_tourist_tip, parent, attachToParent, component);
  }

  @NonNull
  public static DialogCloudMusicTouristTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCloudMusicTouristTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, leaving the caller to place the returned root.
    return ViewDataBinding.<DialogCloudMusicTouristTipBinding>inflateInternal(inflater, R.layout.dialog_cloud_music_tourist_tip, null, false, component);
  }

  public static DialogCloudMusicTouristTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCloudMusicTouristTipBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Throws ClassCastException unless the view came from dialog_cloud_music_tourist_tip, since
    // the library returns the binding for that layout.
    return (DialogCloudMusicTouristTipBinding)bind(component, view, R.layout.dialog_cloud_music_tourist_tip);
  }
}
