/*
 * Declares the data-binding type for the activity_supervision_apply layout: public final fields
 * for its eight views and static factories that produce instances. The class is abstract, and its
 * fields are filled by a subclass constructor from views the library has located. Each inflate and
 * bind overload without a component argument supplies DataBindingUtil.getDefaultComponent() and
 * forwards to its deprecated counterpart. That counterpart calls ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with this layout id and casts the result.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.baseapp.views.MultiStateView;
import com.youdao.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivitySupervisionApplyBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvCancel;

  @NonNull
  public final CardView cvRoleCommit;

  @NonNull
  public final CircleImageView ivSupervisionHead;

  @NonNull
  public final LinearLayout llCancelOrConfirm;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final View viewAnchor;

  /**
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding. _localFieldCount is the
   * number of observable fields the binding watches for changes, and the view arguments are stored
   * as given.
   */
  protected ActivitySupervisionApplyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvCancel, CardView cvRoleCommit,
      CircleImageView ivSupervisionHead, LinearLayout llCancelOrConfirm,
      MultiStateView multiStateView, TextView tvContent, TextView tvResult, View viewAnchor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvCancel = cvCancel;
    this.cvRoleCommit = cvRoleCommit;
    this.ivSupervisionHead = ivSupervisionHead;
    this.llCancelOrConfirm = llCancelOrConfirm;
    this.multiStateView = multiStateView;
    this.tvContent = tvContent;
    this.tvResult = tvResult;
    this.viewAnchor = viewAnchor;
  }

  @NonNull
  public static ActivitySupervisionApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the four-argument overload so both paths share one inflation call;
    // attachToRoot true adds the new tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This version uses the {@link DataBindingComponent}. Prefer using {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static ActivitySupervisionApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates this layout id, and the data binding library builds the concrete
    // binding registered for it, so the result is a subclass of this abstract type.
    return ViewDataBinding.<ActivitySupervisionApplyBinding>inflateInternal(inflater, R.layout.activity_supervision_apply, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySupervisionApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This version uses the {@link DataBindingComponent}. Prefer using {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static ActivitySupervisionApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the tree is returned detached, for the caller to
    // add or set as content.
    return ViewDataBinding.<ActivitySupervisionApplyBinding>inflateInternal(inflater, R.layout.activity_supervision_apply, null, false, bindingComponent);
  }

  @NonNull
  public static ActivitySupervisionApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This version uses the {@link DataBindingComponent}. Prefer using {@link #bind(View)}.
   */
  @Deprecated
  public static ActivitySupervisionApplyBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // bind builds the binding registered for this layout id over an existing view; the cast
    // assumes the view came from activity_supervision_apply.
    return (ActivitySupervisionApplyBinding)bind(bindingComponent, view, R.layout.activity_supervision_apply);
  }
}
