/*
 * Declares the data-binding type for the activity_supervision_confirm layout, with public final
 * fields for nine views. These include three cards for cancel, ok and commit, two images, a button
 * row, the MultiStateView root, a text and an anchor view. The class is abstract: a subclass
 * constructor supplies the views. The static inflate and bind overloads without a component fill
 * in DataBindingUtil.getDefaultComponent() and forward to deprecated variants. Those variants call
 * into ViewDataBinding with this layout id and return the concrete binding the library creates.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.baseapp.views.MultiStateView;
import com.youdao.wisdom.R;

public abstract class ActivitySupervisionConfirmBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvCancel;

  @NonNull
  public final CardView cvOk;

  @NonNull
  public final CardView cvRoleCommit;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final ImageView ivSupervisionConfirm;

  @NonNull
  public final LinearLayout llCancelOrConfirm;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View viewAnchor;

  /**
   * The first three arguments are handed to ViewDataBinding; _localFieldCount tells it how many
   * observable fields to track. The views are stored unchanged.
   */
  protected ActivitySupervisionConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvCancel, CardView cvOk, CardView cvRoleCommit,
      ImageView ivSuccess, ImageView ivSupervisionConfirm, LinearLayout llCancelOrConfirm,
      MultiStateView multiStateView, TextView tvContent, View viewAnchor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvCancel = cvCancel;
    this.cvOk = cvOk;
    this.cvRoleCommit = cvRoleCommit;
    this.ivSuccess = ivSuccess;
    this.ivSupervisionConfirm = ivSupervisionConfirm;
    this.llCancelOrConfirm = llCancelOrConfirm;
    this.multiStateView = multiStateView;
    this.tvContent = tvContent;
    this.viewAnchor = viewAnchor;
  }

  @NonNull
  public static ActivitySupervisionConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates so that only one overload performs inflation; when attachToRoot is true the result
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This version uses the {@link DataBindingComponent}. Prefer using {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static ActivitySupervisionConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and lets the data binding library build the class mapped
    // to this layout id.
    return ViewDataBinding.<ActivitySupervisionConfirmBinding>inflateInternal(inflater, R.layout.activity_supervision_confirm, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySupervisionConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component routing as above, for callers with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This version uses the {@link DataBindingComponent}. Prefer using {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static ActivitySupervisionConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflation with a null parent and attachToRoot false returns a detached tree.
    return ViewDataBinding.<ActivitySupervisionConfirmBinding>inflateInternal(inflater, R.layout.activity_supervision_confirm, null, false, bindingComponent);
  }

  @NonNull
  public static ActivitySupervisionConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This version uses the {@link DataBindingComponent}. Prefer using {@link #bind(View)}.
   */
  @Deprecated
  public static ActivitySupervisionConfirmBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only when view is the root of an activity_supervision_confirm layout, since
    // the library picks the binding class from that layout id.
    return (ActivitySupervisionConfirmBinding)bind(bindingComponent, view, R.layout.activity_supervision_confirm);
  }
}
