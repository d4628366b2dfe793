/*
 * Declares the data-binding holder for R.layout.view_authority_switch, a picker panel with a
 * title, three WheelView columns inside an options container, and cancel and commit texts. The
 * abstract class only stores these views; inflate and bind create the concrete subclass through
 * ViewDataBinding using the layout id. Short overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads that take an explicit
 * component, so all paths share one inflation call.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.contrarywind.view.WheelView;
import com.youdao.wisdom.R;

public abstract class ViewAuthoritySwitchBinding extends ViewDataBinding {
  /**
   * The three wheel columns are bound by position; options1 to options3 come from binding slots 3
   * to 5 in the subclass.
   */
  @NonNull
  public final WheelView options1;

  @NonNull
  public final WheelView options2;

  @NonNull
  public final WheelView options3;

  @NonNull
  public final LinearLayout optionspicker;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass passes 0 for _localFieldCount because it tracks no observable field.
   */
  protected ViewAuthoritySwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WheelView options1, WheelView options2, WheelView options3, LinearLayout optionspicker,
      TextView tvCancel, TextView tvCommit, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.options1 = options1;
    this.options2 = options2;
    this.options3 = options3;
    this.optionspicker = optionspicker;
    this.tvCancel = tvCancel;
    this.tvCommit = tvCommit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewAuthoritySwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ViewAuthoritySwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root is the parent that receives the inflated view; with a null
    // root the view is only inflated.
    return ViewDataBinding.<ViewAuthoritySwitchBinding>inflateInternal(inflater, R.layout.view_authority_switch, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAuthoritySwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ViewAuthoritySwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewAuthoritySwitchBinding>inflateInternal(inflater, R.layout.view_authority_switch, null, false, component);
  }

  public static ViewAuthoritySwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ViewAuthoritySwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic result of ViewDataBinding.bind to this layout's binding type.
    return (ViewAuthoritySwitchBinding)bind(component, view, R.layout.view_authority_switch);
  }
}
