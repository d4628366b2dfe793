/*
 * Holds typed references to the seven views of the item_rv_equipment_choose layout: an ImageView,
 * five TextViews and a plain View. They are assigned once in the protected constructor. Static
 * inflate and bind methods are the only ways callers obtain an instance. Each overload without a
 * component substitutes DataBindingUtil's default component and forwards, ending in a
 * ViewDataBinding call with this layout's id.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public abstract class ItemRvEquipmentChooseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Parameters follow the alphabetical field order. The five TextView parameters share a type, so
   * a subclass that passes them out of order compiles yet binds the wrong views.
   */
  protected ItemRvEquipmentChooseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, TextView tvChoose, TextView tvNickname,
      TextView tvSn, TextView tvSubtitle, TextView tvTitle, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvChoose = tvChoose;
    this.tvNickname = tvNickname;
    this.tvSn = tvSn;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ItemRvEquipmentChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRvEquipmentChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root lends layout parameters to the new view, and attachToRoot true also adds the
    // view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRvEquipmentChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument form, both fixed to
    // item_rv_equipment_choose.
    return ViewDataBinding.<ItemRvEquipmentChooseBinding>inflateInternal(inflater, R.layout.item_rv_equipment_choose, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemRvEquipmentChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRvEquipmentChooseBinding>inflateInternal(inflater, R.layout.item_rv_equipment_choose, null, false, component);
  }

  public static ItemRvEquipmentChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRvEquipmentChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // Intended for a view already inflated from this layout; the result is cast to this class
    // without another check.
    return (ItemRvEquipmentChooseBinding)bind(component, view, R.layout.item_rv_equipment_choose);
  }
}
