/*
 * Exposes the views of the oral_activity_exam_history layout as typed, public final fields, among
 * them a swipeable history list, a select-all check box with a delete button, and a login prompt.
 * The static inflate and bind methods hand the layout id to ViewDataBinding, and the data-binding
 * library returns the concrete subclass, whose constructor fills these fields from the inflated
 * tree. The three-argument and one-argument inflate overloads, and bind with one argument, add the
 * default binding component and then call the deprecated overloads that take one.
 */
package com.youdao.oralsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.oralsdk.R;

public abstract class OralActivityExamHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView btDelete;

  @NonNull
  public final CheckBox cbChooseAll;

  @NonNull
  public final ImageView ivCloseTip;

  @NonNull
  public final LinearLayout llChooseAll;

  /**
   * This field holds the root view of the layout itself, not a child of it.
   */
  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RelativeLayout rlLoginContainer;

  @NonNull
  public final RelativeLayout rlModifyTools;

  /**
   * A SwipeRecyclerView from a third-party library, a RecyclerView that adds swipe menus and
   * related features.
   */
  @NonNull
  public final SwipeRecyclerView rvHistory;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginTip;

  /**
   * Parameter order must match the order in which the subclass casts its bindings slots; a
   * mismatch gives ClassCastException or puts views in the wrong fields.
   */
  protected OralActivityExamHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btDelete, CheckBox cbChooseAll, ImageView ivCloseTip,
      LinearLayout llChooseAll, MultiStateView multiStateView, RelativeLayout rlLoginContainer,
      RelativeLayout rlModifyTools, SwipeRecyclerView rvHistory, TextView tvLogin,
      TextView tvLoginTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btDelete = btDelete;
    this.cbChooseAll = cbChooseAll;
    this.ivCloseTip = ivCloseTip;
    this.llChooseAll = llChooseAll;
    this.multiStateView = multiStateView;
    this.rlLoginContainer = rlLoginContainer;
    this.rlModifyTools = rlModifyTools;
    this.rvHistory = rvHistory;
    this.tvLogin = tvLogin;
    this.tvLoginTip = tvLoginTip;
  }

  /**
   * With attachToRoot true the result is added to root; otherwise root only provides layout
   * parameters.
   */
  @NonNull
  public static OralActivityExamHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OralActivityExamHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OralActivityExamHistoryBinding>inflateInternal(inflater, R.layout.oral_activity_exam_history, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the top element's layout parameters are not applied until the view is
   * added to one.
   */
  @NonNull
  public static OralActivityExamHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OralActivityExamHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OralActivityExamHistoryBinding>inflateInternal(inflater, R.layout.oral_activity_exam_history, null, false, component);
  }

  /**
   * The view must be the top view of an inflated oral_activity_exam_history layout.
   */
  public static OralActivityExamHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OralActivityExamHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (OralActivityExamHistoryBinding)bind(component, view, R.layout.oral_activity_exam_history);
  }
}
