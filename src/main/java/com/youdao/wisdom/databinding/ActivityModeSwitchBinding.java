/*
 * Gives typed access to six views of the activity_mode_switch layout: two radio buttons, two
 * relative layouts and two text views, held in final fields that the protected constructor sets
 * once. Callers never construct it; the static inflate and bind methods all end in
 * ViewDataBinding, which inflates or wraps the layout and returns the concrete subclass cast to
 * this type. Overloads without a component argument fill in DataBindingUtil's default component
 * and forward to the deprecated overloads, so every path reaches inflateInternal or bind with
 * R.layout.activity_mode_switch.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public abstract class ActivityModeSwitchBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbParentMode;

  @NonNull
  public final RadioButton rbStudentMode;

  @NonNull
  public final RelativeLayout rlParentMode;

  @NonNull
  public final RelativeLayout rlStudentMode;

  @NonNull
  public final TextView tvParentMode;

  @NonNull
  public final TextView tvStudentMode;

  /**
   * Subclasses pass in views they have already located; the local field count goes to
   * ViewDataBinding as the number of observable fields it must track.
   */
  protected ActivityModeSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbParentMode, RadioButton rbStudentMode, RelativeLayout rlParentMode,
      RelativeLayout rlStudentMode, TextView tvParentMode, TextView tvStudentMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbParentMode = rbParentMode;
    this.rbStudentMode = rbStudentMode;
    this.rlParentMode = rlParentMode;
    this.rlStudentMode = rlStudentMode;
    this.tvParentMode = tvParentMode;
    this.tvStudentMode = tvStudentMode;
  }

  @NonNull
  public static ActivityModeSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read at each call, so a component set on DataBindingUtil later
    // applies only to bindings inflated after that.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} and
   * {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static ActivityModeSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, LayoutInflater ignores attachToRoot and the views come back detached,
    // without a parent's layout params.
    return ViewDataBinding.<ActivityModeSwitchBinding>inflateInternal(inflater, R.layout.activity_mode_switch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModeSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} and
   * {@link DataBindingUtil#inflate(LayoutInflater, int, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static ActivityModeSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, so the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<ActivityModeSwitchBinding>inflateInternal(inflater, R.layout.activity_mode_switch, null, false, component);
  }

  public static ActivityModeSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModeSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id, not the view, selects the binding class, so view must be the root of an
    // activity_mode_switch tree for the cast to hold.
    return (ActivityModeSwitchBinding)bind(component, view, R.layout.activity_mode_switch);
  }
}
