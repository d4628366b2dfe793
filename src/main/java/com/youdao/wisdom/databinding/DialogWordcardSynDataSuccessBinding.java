/*
 * Gives typed access to the single view with an id in the dialog_wordcard_syn_data_success layout,
 * a text view held in tvCommit. The static inflate and bind methods each pass this layout's id to
 * the data binding library. The library builds the concrete subclass, which stores the text view
 * through the protected constructor. The overloads without a component argument pass the library's
 * default component.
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
 * Binding base for R.layout.dialog_wordcard_syn_data_success. Each field is a view with an id in that layout.
 */
@SuppressWarnings("deprecation")
public abstract class DialogWordcardSynDataSuccessBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView tvCommit;

  /**
   * _localFieldCount comes from the library. tvCommit is stored as given and must be the layout's
   * text view.
   */
  protected DialogWordcardSynDataSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvCommit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCommit = tvCommit;
  }

  @NonNull
  public static DialogWordcardSynDataSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the four-argument overload it calls is marked
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWordcardSynDataSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout into root, attaches it only when attachToRoot is true,
    // and returns the library's binding for it.
    return ViewDataBinding.<DialogWordcardSynDataSuccessBinding>inflateInternal(inflater, R.layout.dialog_wordcard_syn_data_success, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWordcardSynDataSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller must attach getRoot() somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWordcardSynDataSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false leaves the root's XML layout params unresolved until
    // the caller adds it.
    return ViewDataBinding.<DialogWordcardSynDataSuccessBinding>inflateInternal(inflater, R.layout.dialog_wordcard_syn_data_success, null, false, component);
  }

  public static DialogWordcardSynDataSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWordcardSynDataSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout, because the library picks the
    // binding class by the layout id passed here.
    return (DialogWordcardSynDataSuccessBinding)bind(component, view, R.layout.dialog_wordcard_syn_data_success);
  }
}
