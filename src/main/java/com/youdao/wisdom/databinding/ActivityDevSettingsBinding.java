/*
 * Holds the three views of the developer-settings layout as final fields and gives static inflate
 * and bind methods that return this type. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_dev_settings. The class-level
 * deprecation suppression covers those internal calls.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

/**
 * Binding base for R.layout.activity_dev_settings. Each field is a view with an id in that layout.
 */
@SuppressWarnings("deprecation")
public abstract class ActivityDevSettingsBinding extends ViewDataBinding {

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchPreviewMode;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchTestMode;

  @NonNull
  public final android.widget.TextView tvVendor;

  /**
   * Passes the local field count to ViewDataBinding, then stores each view once;
   * ActivityDevSettingsBindingImpl supplies them already cast, from slots 1 to 3.
   */
  protected ActivityDevSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.SwitchCompat switchPreviewMode,
      androidx.appcompat.widget.SwitchCompat switchTestMode,
      android.widget.TextView tvVendor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchPreviewMode = switchPreviewMode;
    this.switchTestMode = switchTestMode;
    this.tvVendor = tvVendor;
  }

  @NonNull
  public static ActivityDevSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; a non-null root also supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDevSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDevSettingsBinding>inflateInternal(inflater, R.layout.activity_dev_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDevSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDevSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the result detached, with no layout parameters from a parent.
    return ViewDataBinding.<ActivityDevSettingsBinding>inflateInternal(inflater, R.layout.activity_dev_settings, null, false, component);
  }

  public static ActivityDevSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDevSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view of this layout that is already inflated, instead of inflating a new one.
    return (ActivityDevSettingsBinding)bind(component, view, R.layout.activity_dev_settings);
  }
}
