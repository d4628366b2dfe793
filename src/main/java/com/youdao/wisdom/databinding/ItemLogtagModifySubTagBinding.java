/*
 * Abstract data-binding class for the item_logtag_modify_sub_tag layout that exposes three
 * CheckedTextView children as final fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and both bind overloads end in
 * ViewDataBinding.bind with the same id. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() instead. A concrete subclass finds the views and passes
 * them to the protected constructor, so the fields are set once and never change.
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

public abstract class ItemLogtagModifySubTagBinding extends ViewDataBinding {
  @NonNull
  public final CheckedTextView cbSubTagFirst;

  @NonNull
  public final CheckedTextView cbSubTagSecond;

  @NonNull
  public final CheckedTextView cbSubTagThree;

  /**
   * The views arrive already located and cast by the subclass; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ItemLogtagModifySubTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView cbSubTagFirst, CheckedTextView cbSubTagSecond,
      CheckedTextView cbSubTagThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSubTagFirst = cbSubTagFirst;
    this.cbSubTagSecond = cbSubTagSecond;
    this.cbSubTagThree = cbSubTagThree;
  }

  @NonNull
  public static ItemLogtagModifySubTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so a caller that never set one gets the app-wide component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_logtag_modify_sub_tag, root,
   *     attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemLogtagModifySubTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed on to the inflater; with attachToRoot false, root only
    // supplies layout params.
    return ViewDataBinding.<ItemLogtagModifySubTagBinding>inflateInternal(inflater, R.layout.item_logtag_modify_sub_tag, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLogtagModifySubTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_logtag_modify_sub_tag,
   *     null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemLogtagModifySubTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the returned root gets no layout params
    // from any parent.
    return ViewDataBinding.<ItemLogtagModifySubTagBinding>inflateInternal(inflater, R.layout.item_logtag_modify_sub_tag, null, false, component);
  }

  public static ItemLogtagModifySubTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemLogtagModifySubTagBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view came from item_logtag_modify_sub_tag, because the layout id
    // selects which binding class is built.
    return (ItemLogtagModifySubTagBinding)bind(component, view, R.layout.item_logtag_modify_sub_tag);
  }
}
