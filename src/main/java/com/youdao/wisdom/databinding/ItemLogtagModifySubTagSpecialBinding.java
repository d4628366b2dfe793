/*
 * Abstract data-binding class for item_logtag_modify_sub_tag_special, the two-view counterpart of
 * the plain sub-tag item, with cbSubTagFirst and cbSubTagSecond as its only fields. The inflate
 * overloads end in ViewDataBinding.inflateInternal and the bind overloads end in
 * ViewDataBinding.bind, each with this layout id. Overloads with no component argument pass
 * DataBindingUtil.getDefaultComponent(). A subclass must supply both views to the protected
 * constructor, which is the only place the fields are set.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public abstract class ItemLogtagModifySubTagSpecialBinding extends ViewDataBinding {
  @NonNull
  public final CheckedTextView cbSubTagFirst;

  @NonNull
  public final CheckedTextView cbSubTagSecond;

  /**
   * Stores the two views that a subclass found; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected ItemLogtagModifySubTagSpecialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckedTextView cbSubTagFirst, CheckedTextView cbSubTagSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSubTagFirst = cbSubTagFirst;
    this.cbSubTagSecond = cbSubTagSecond;
  }

  @NonNull
  public static ItemLogtagModifySubTagSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_logtag_modify_sub_tag_special,
   *     root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemLogtagModifySubTagSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the item is added to root; with false, root is used only for layout
    // params.
    return ViewDataBinding.<ItemLogtagModifySubTagSpecialBinding>inflateInternal(inflater, R.layout.item_logtag_modify_sub_tag_special, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLogtagModifySubTagSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component; the item is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_logtag_modify_sub_tag_special,
   *     null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemLogtagModifySubTagSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root with no parent layout params.
    return ViewDataBinding.<ItemLogtagModifySubTagSpecialBinding>inflateInternal(inflater, R.layout.item_logtag_modify_sub_tag_special, null, false, component);
  }

  public static ItemLogtagModifySubTagSpecialBinding bind(@NonNull View view) {
    // Uses the default component when the caller supplies none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemLogtagModifySubTagSpecialBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must come from item_logtag_modify_sub_tag_special, since that layout id decides the
    // binding class the result is cast to.
    return (ItemLogtagModifySubTagSpecialBinding)bind(component, view, R.layout.item_logtag_modify_sub_tag_special);
  }
}
