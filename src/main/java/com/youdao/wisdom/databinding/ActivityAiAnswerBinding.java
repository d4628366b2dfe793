/*
 * Abstract data-binding base for the activity_ai_answer layout, holding twelve final references
 * that include an app bar, refresh layout, swipe list, subject tabs, an answer switch and a
 * multi-state view. Generated subclasses find these views and hand them to the protected
 * constructor. Callers get an instance from the inflate overloads, which go through
 * ViewDataBinding.inflateInternal with R.layout.activity_ai_answer, or from bind on a view that is
 * already inflated. Each overload without an explicit component uses DataBindingUtil's default
 * component.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youdao.baseapp.views.SimpleMultiStateView;
import com.youdao.wisdom.R;
import com.youdao.wisdom.view.MySwipeRefreshLayout;

@SuppressWarnings("deprecation")
public abstract class ActivityAiAnswerBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout clAnswerSwitchContainer;

  @NonNull
  public final CoordinatorLayout clContainer;

  @NonNull
  public final FrameLayout flBackBt;

  @NonNull
  public final SimpleMultiStateView multiView;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final SwipeRecyclerView rvContent;

  @NonNull
  public final MySwipeRefreshLayout srlRefresh;

  @NonNull
  public final SwitchCompat switchAnswer;

  @NonNull
  public final TabLayout tabLayoutSubjects;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The order of the arguments is fixed: ActivityAiAnswerBindingImpl casts its bindings array
   * slots in exactly this order, so reordering them here without changing it there assigns views
   * to the wrong fields or causes a ClassCastException.
   */
  protected ActivityAiAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ConstraintLayout clAnswerSwitchContainer,
      CoordinatorLayout clContainer, FrameLayout flBackBt, SimpleMultiStateView multiView,
      NestedScrollView nsvContainer, SwipeRecyclerView rvContent,
      MySwipeRefreshLayout srlRefresh, SwitchCompat switchAnswer, TabLayout tabLayoutSubjects,
      TextView tvSubtitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.clAnswerSwitchContainer = clAnswerSwitchContainer;
    this.clContainer = clContainer;
    this.flBackBt = flBackBt;
    this.multiView = multiView;
    this.nsvContainer = nsvContainer;
    this.rvContent = rvContent;
    this.srlRefresh = srlRefresh;
    this.switchAnswer = switchAnswer;
    this.tabLayoutSubjects = tabLayoutSubjects;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * A null root means no layout params from a parent; with attachToRoot true, the inflated tree is
   * added to root.
   */
  @NonNull
  public static ActivityAiAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the default component, but still the single path that the
   * three-argument overload depends on.
   */
  @NonNull
  @Deprecated
  public static ActivityAiAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAiAnswerBinding>inflateInternal(inflater, R.layout.activity_ai_answer, root, attachToRoot, component);
  }

  /**
   * Gives a detached binding, because it passes a null parent and false; the caller attaches
   * getRoot() itself, for example through setContentView.
   */
  @NonNull
  public static ActivityAiAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAiAnswerBinding>inflateInternal(inflater, R.layout.activity_ai_answer, null, false, component);
  }

  /**
   * For a view tree that has already been inflated; the component overload casts the result, so a
   * view from another layout fails there.
   */
  public static ActivityAiAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAiAnswerBinding)bind(component, view, R.layout.activity_ai_answer);
  }
}
