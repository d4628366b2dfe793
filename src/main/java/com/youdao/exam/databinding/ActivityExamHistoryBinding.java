/*
 * Holds typed references to the views of the exam history layout, so callers reach them without
 * looking each one up by id. Callers get an instance from a static inflate method, which builds
 * the tree from R.layout.activity_exam_history, or from bind, which wraps a tree that already
 * exists. Both routes go through ViewDataBinding, which returns the concrete subclass for this
 * layout. The constructor stores each view once in a final field, so the references stay fixed for
 * the binding's lifetime.
 */
package com.youdao.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youdao.baseapp.views.MultiStateView;

public abstract class ActivityExamHistoryBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbChooseAll;

  @NonNull
  public final CheckBox cbModify;

  @NonNull
  public final LinearLayout llChooseAll;

  @NonNull
  public final LinearLayout llTopModifyTools;

  @NonNull
  public final MultiStateView msvContent;

  @NonNull
  public final RelativeLayout rlExamModifyTools;

  @NonNull
  public final SwipeRecyclerView rvContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvDeleteExam;

  @NonNull
  public final TextView tvDeleteTip;

  /**
   * Takes the located views in the alphabetical order of the field names, not their order in the
   * layout, and stores each one. A subclass must pass them in exactly this order, or fields of the
   * same type, such as the two CheckBoxes, would silently point at the wrong views.
   */
  protected ActivityExamHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbChooseAll, CheckBox cbModify, LinearLayout llChooseAll,
      LinearLayout llTopModifyTools, MultiStateView msvContent, RelativeLayout rlExamModifyTools,
      SwipeRecyclerView rvContent, SwipeRefreshLayout swipeRefresh, TextView tvDeleteExam,
      TextView tvDeleteTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbChooseAll = cbChooseAll;
    this.cbModify = cbModify;
    this.llChooseAll = llChooseAll;
    this.llTopModifyTools = llTopModifyTools;
    this.msvContent = msvContent;
    this.rlExamModifyTools = rlExamModifyTools;
    this.rvContent = rvContent;
    this.swipeRefresh = swipeRefresh;
    this.tvDeleteExam = tvDeleteExam;
    this.tvDeleteTip = tvDeleteTip;
  }

  /**
   * Uses the application-wide default DataBindingComponent, which is null unless one was set
   * through DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static ActivityExamHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout against root, attaching the result only when
    // attachToRoot is true, and returns its binding. The cast narrows that result to this type.
    return ((ActivityExamHistoryBinding)ViewDataBinding.<ActivityExamHistoryBinding>inflateInternal(inflater, com.youdao.exam.R.layout.activity_exam_history, root, attachToRoot, component));
  }

  @NonNull
  public static ActivityExamHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root has no parent yet, and the
    // layout_ attributes on the XML root are not resolved against any parent.
    return ((ActivityExamHistoryBinding)ViewDataBinding.<ActivityExamHistoryBinding>inflateInternal(inflater, com.youdao.exam.R.layout.activity_exam_history, null, false, component));
  }

  public static ActivityExamHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExamHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id. The view passed in is expected to
    // be the root of an activity_exam_history hierarchy.
    return (ActivityExamHistoryBinding)bind(component, view, com.youdao.exam.R.layout.activity_exam_history);
  }
}
