/*
 * Holds typed references to the views of the task card layout: a heading text, a "more" text, and
 * five parallel task rows (One to Five), each with a RelativeLayout container, an icon, a title, a
 * subtitle and a do-task text. Callers get an instance from the static inflate or bind factories
 * rather than the constructor. Those factories pass R.layout.item_rv_task_card to ViewDataBinding,
 * which builds the concrete subclass. That subclass resolves each view and hands it to the
 * protected constructor. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

/**
 * Abstract so that the per-layout subclass can own the binding state and logic, while callers
 * depend only on these public view fields.
 */
public abstract class ItemRvTaskCardBinding extends ViewDataBinding {
  /**
   * Every field is final and assigned once in the constructor, so a binding stays tied to the same
   * view objects for its whole life.
   */
  @NonNull
  public final ImageView ivFiveIcon;

  @NonNull
  public final ImageView ivFourIcon;

  @NonNull
  public final ImageView ivOneIcon;

  @NonNull
  public final ImageView ivThreeIcon;

  @NonNull
  public final ImageView ivTwoIcon;

  @NonNull
  public final RelativeLayout rlFiveTask;

  @NonNull
  public final RelativeLayout rlFourTask;

  @NonNull
  public final RelativeLayout rlOneTask;

  @NonNull
  public final RelativeLayout rlThreeTask;

  @NonNull
  public final RelativeLayout rlTwoTask;

  @NonNull
  public final TextView tvFiveDoTask;

  @NonNull
  public final TextView tvFiveSubtitle;

  @NonNull
  public final TextView tvFiveTitle;

  @NonNull
  public final TextView tvFourDoTask;

  @NonNull
  public final TextView tvFourSubtitle;

  @NonNull
  public final TextView tvFourTitle;

  /**
   * tvMore and tvTitle sit outside the five task rows and belong to the card as a whole.
   */
  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvOneDoTask;

  @NonNull
  public final TextView tvOneSubtitle;

  @NonNull
  public final TextView tvOneTitle;

  @NonNull
  public final TextView tvThreeDoTask;

  @NonNull
  public final TextView tvThreeSubtitle;

  @NonNull
  public final TextView tvThreeTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTwoDoTask;

  @NonNull
  public final TextView tvTwoSubtitle;

  @NonNull
  public final TextView tvTwoTitle;

  /**
   * Assigns arguments to fields purely by position. Many parameters share the TextView type, so
   * passing two of them in swapped order still compiles but wires each field to the other's view.
   * _localFieldCount is forwarded to ViewDataBinding as the number of observable fields the
   * subclass tracks.
   */
  protected ItemRvTaskCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFiveIcon, ImageView ivFourIcon, ImageView ivOneIcon, ImageView ivThreeIcon,
      ImageView ivTwoIcon, RelativeLayout rlFiveTask, RelativeLayout rlFourTask,
      RelativeLayout rlOneTask, RelativeLayout rlThreeTask, RelativeLayout rlTwoTask,
      TextView tvFiveDoTask, TextView tvFiveSubtitle, TextView tvFiveTitle,
      TextView tvFourDoTask, TextView tvFourSubtitle, TextView tvFourTitle, TextView tvMore,
      TextView tvOneDoTask, TextView tvOneSubtitle, TextView tvOneTitle, TextView tvThreeDoTask,
      TextView tvThreeSubtitle, TextView tvThreeTitle, TextView tvTitle, TextView tvTwoDoTask,
      TextView tvTwoSubtitle, TextView tvTwoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFiveIcon = ivFiveIcon;
    this.ivFourIcon = ivFourIcon;
    this.ivOneIcon = ivOneIcon;
    this.ivThreeIcon = ivThreeIcon;
    this.ivTwoIcon = ivTwoIcon;
    this.rlFiveTask = rlFiveTask;
    this.rlFourTask = rlFourTask;
    this.rlOneTask = rlOneTask;
    this.rlThreeTask = rlThreeTask;
    this.rlTwoTask = rlTwoTask;
    this.tvFiveDoTask = tvFiveDoTask;
    this.tvFiveSubtitle = tvFiveSubtitle;
    this.tvFiveTitle = tvFiveTitle;
    this.tvFourDoTask = tvFourDoTask;
    this.tvFourSubtitle = tvFourSubtitle;
    this.tvFourTitle = tvFourTitle;
    this.tvMore = tvMore;
    this.tvOneDoTask = tvOneDoTask;
    this.tvOneSubtitle = tvOneSubtitle;
    this.tvOneTitle = tvOneTitle;
    this.tvThreeDoTask = tvThreeDoTask;
    this.tvThreeSubtitle = tvThreeSubtitle;
    this.tvThreeTitle = tvThreeTitle;
    this.tvTitle = tvTitle;
    this.tvTwoDoTask = tvTwoDoTask;
    this.tvTwoSubtitle = tvTwoSubtitle;
    this.tvTwoTitle = tvTwoTitle;
  }

  /**
   * Inflates under the given parent using the process-wide default binding component. When
   * attachToRoot is true, the inflated view is added to root.
   */
  @NonNull
  public static ItemRvTaskCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Shared inflate path: inflateInternal inflates the card layout and returns the binding the
   * library builds for it, cast to this type.
   */
  @Deprecated
  @NonNull
  public static ItemRvTaskCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRvTaskCardBinding>inflateInternal(inflater, R.layout.item_rv_task_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view's layout_* attributes are not resolved against any
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static ItemRvTaskCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and attachToRoot false, so the returned view is detached.
   */
  @Deprecated
  @NonNull
  public static ItemRvTaskCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRvTaskCardBinding>inflateInternal(inflater, R.layout.item_rv_task_card, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated from the card layout, using the default component.
   */
  public static ItemRvTaskCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRvTaskCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view against the card layout id through ViewDataBinding and casts
    // it to this type.
    return (ItemRvTaskCardBinding)bind(component, view, R.layout.item_rv_task_card);
  }
}
