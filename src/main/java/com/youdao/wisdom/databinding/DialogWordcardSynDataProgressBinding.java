/*
 * Gives typed access to the two views with ids in the dialog_wordcard_syn_data_progress layout: a
 * horizontal progress bar and a text view. Callers get an instance only through the static inflate
 * and bind methods. Each of these passes this layout's id to the data binding library. The library
 * then builds the concrete subclass, which fills the two final fields through the protected
 * constructor.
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
 * Binding base for R.layout.dialog_wordcard_syn_data_progress. Each field is a view with an id in that layout.
 */
@SuppressWarnings("deprecation")
public abstract class DialogWordcardSynDataProgressBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ProgressBar progressBarHorizontal;

  @NonNull
  public final android.widget.TextView tvProgress;

  /**
   * The library supplies _localFieldCount. The two views are stored as given and must be the
   * layout's progress bar and text view, in that order.
   */
  protected DialogWordcardSynDataProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ProgressBar progressBarHorizontal,
      android.widget.TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBarHorizontal = progressBarHorizontal;
    this.tvProgress = tvProgress;
  }

  @NonNull
  public static DialogWordcardSynDataProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default binding component, so the result is the same as calling the
    // deprecated four-argument overload with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWordcardSynDataProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout into root, attaching it only when attachToRoot is true,
    // and returns the binding the library created for it.
    return ViewDataBinding.<DialogWordcardSynDataProgressBinding>inflateInternal(inflater, R.layout.dialog_wordcard_syn_data_progress, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWordcardSynDataProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent and does not attach, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWordcardSynDataProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the root's XML layout params are not resolved against any
    // parent at inflate time.
    return ViewDataBinding.<DialogWordcardSynDataProgressBinding>inflateInternal(inflater, R.layout.dialog_wordcard_syn_data_progress, null, false, component);
  }

  public static DialogWordcardSynDataProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWordcardSynDataProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, because the library chooses the
    // binding class from the layout id passed here.
    return (DialogWordcardSynDataProgressBinding)bind(component, view, R.layout.dialog_wordcard_syn_data_progress);
  }
}
