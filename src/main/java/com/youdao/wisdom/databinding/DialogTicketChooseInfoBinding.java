/*
 * Abstract data-binding class for the dialog_ticket_choose_info layout, exposing its single
 * RecyclerView as a final field. The inflate and bind overloads all pass this layout's ID to
 * ViewDataBinding's inflateInternal or bind. When the caller gives no component, DataBindingUtil's
 * default component is used. The concrete subclass comes from the data-binding runtime, and the
 * casts rely on it matching this layout.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.youdao.wisdom.R;

public abstract class DialogTicketChooseInfoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvContent;

  /**
   * _localFieldCount is passed unchanged to the superclass.
   */
  protected DialogTicketChooseInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContent = rvContent;
  }

  @NonNull
  public static DialogTicketChooseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTicketChooseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the inflater unchanged.
    return ViewDataBinding.<DialogTicketChooseInfoBinding>inflateInternal(inflater, R.layout.dialog_ticket_choose_info, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTicketChooseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTicketChooseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attaching.
    return ViewDataBinding.<DialogTicketChooseInfoBinding>inflateInternal(inflater, R.layout.dialog_ticket_choose_info, null, false, component);
  }

  public static DialogTicketChooseInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTicketChooseInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime returning this class's subclass for
    // dialog_ticket_choose_info.
    return (DialogTicketChooseInfoBinding)bind(component, view, R.layout.dialog_ticket_choose_info);
  }
}
