/*
 * Abstract data-binding class for item_parent_supervision. It exposes a circular head image, two
 * LinearLayouts and five TextViews as final fields, set only by the protected constructor from
 * views a subclass supplies. The inflate overloads end in ViewDataBinding.inflateInternal and the
 * bind overloads end in ViewDataBinding.bind, each with this layout id. Calls without a component
 * pass DataBindingUtil.getDefaultComponent(). CircleImageView comes from the hdodenhof
 * circleimageview library, so that library has to be on the classpath for this class to load.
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

import com.youdao.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemParentSupervisionBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView civParentHead;

  @NonNull
  public final LinearLayout llIdentity;

  @NonNull
  public final LinearLayout llIdentityBt;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvIdentityModify;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSuperBindTag;

  @NonNull
  public final TextView tvUnbindSupervision;

  /**
   * Parameters follow the fields' alphabetical order, not the views' order in the layout; a
   * subclass must pass each view in its matching position.
   */
  protected ItemParentSupervisionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView civParentHead, LinearLayout llIdentity,
      LinearLayout llIdentityBt, TextView tvIdentity, TextView tvIdentityModify, TextView tvNickname,
      TextView tvSuperBindTag, TextView tvUnbindSupervision) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civParentHead = civParentHead;
    this.llIdentity = llIdentity;
    this.llIdentityBt = llIdentityBt;
    this.tvIdentity = tvIdentity;
    this.tvIdentityModify = tvIdentityModify;
    this.tvNickname = tvNickname;
    this.tvSuperBindTag = tvSuperBindTag;
    this.tvUnbindSupervision = tvUnbindSupervision;
  }

  @NonNull
  public static ItemParentSupervisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_parent_supervision, root,
   *     attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemParentSupervisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is used for layout params and, when attachToRoot is true, as the parent the item is
    // added to.
    return ViewDataBinding.<ItemParentSupervisionBinding>inflateInternal(inflater, R.layout.item_parent_supervision, root, attachToRoot, component);
  }

  @NonNull
  public static ItemParentSupervisionBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component; the result is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_parent_supervision, null,
   *     false, component)
   */
  @NonNull
  @Deprecated
  public static ItemParentSupervisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a standalone item.
    return ViewDataBinding.<ItemParentSupervisionBinding>inflateInternal(inflater, R.layout.item_parent_supervision, null, false, component);
  }

  public static ItemParentSupervisionBinding bind(@NonNull View view) {
    // Falls back to the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemParentSupervisionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on a view inflated from item_parent_supervision, since the layout id decides
    // which binding is created before the cast.
    return (ItemParentSupervisionBinding)bind(component, view, R.layout.item_parent_supervision);
  }
}
