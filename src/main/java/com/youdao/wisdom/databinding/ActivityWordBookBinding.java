/*
 * Declares the view handles of the word-book layout and the static factories that build a binding
 * for it. The sixteen public final fields cover the select-all controls, the multi-state content
 * area with its swipe-refresh list, the edit and export toolbars, several text labels, two toggle
 * CheckBoxes and an empty-state container. The protected constructor assigns each field once, from
 * views a subclass resolves. Every inflate path ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_word_book, and the bind paths wrap a tree that is already inflated.
 */
package com.youdao.wisdom.databinding;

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
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.wisdom.R;

public abstract class ActivityWordBookBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbChooseAll;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llChooseAll;

  @NonNull
  public final MultiStateView msvContent;

  @NonNull
  public final RelativeLayout rlExportWordbookContainer;

  @NonNull
  public final RelativeLayout rlWordBookModifyTools;

  @NonNull
  public final SwipeRecyclerView rvContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvDeleteWords;

  @NonNull
  public final TextView tvExportWordbook;

  @NonNull
  public final TextView tvFirstText;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvTotalWords;

  @NonNull
  public final CheckBox tvWordsFilter;

  @NonNull
  public final CheckBox tvWordsModify;

  @NonNull
  public final PercentRelativeLayout viewEmpty;

  /**
   * Parameters are in field-name order, and several share a type. There are five TextViews, three
   * CheckBoxes and two RelativeLayouts, so a subclass must pass each one in exactly this position;
   * a swap compiles but binds the wrong view.
   */
  protected ActivityWordBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbChooseAll, ImageView ivIcon, LinearLayout llChooseAll, MultiStateView msvContent,
      RelativeLayout rlExportWordbookContainer, RelativeLayout rlWordBookModifyTools,
      SwipeRecyclerView rvContent, SwipeRefreshLayout swipeRefresh, TextView tvDeleteWords,
      TextView tvExportWordbook, TextView tvFirstText, TextView tvPreview, TextView tvTotalWords,
      CheckBox tvWordsFilter, CheckBox tvWordsModify, PercentRelativeLayout viewEmpty) {
    // The local field count is forwarded unchanged, and the field assignments follow the call to
    // the base constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbChooseAll = cbChooseAll;
    this.ivIcon = ivIcon;
    this.llChooseAll = llChooseAll;
    this.msvContent = msvContent;
    this.rlExportWordbookContainer = rlExportWordbookContainer;
    this.rlWordBookModifyTools = rlWordBookModifyTools;
    this.rvContent = rvContent;
    this.swipeRefresh = swipeRefresh;
    this.tvDeleteWords = tvDeleteWords;
    this.tvExportWordbook = tvExportWordbook;
    this.tvFirstText = tvFirstText;
    this.tvPreview = tvPreview;
    this.tvTotalWords = tvTotalWords;
    this.tvWordsFilter = tvWordsFilter;
    this.tvWordsModify = tvWordsModify;
    this.viewEmpty = viewEmpty;
  }

  @NonNull
  public static ActivityWordBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the caller's parent and attach flag unchanged and adds only the default
    // DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWordBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root is accepted; with no parent, LayoutInflater gives the inflated tree no parent
    // layout parameters, whatever attachToRoot says.
    return ViewDataBinding.<ActivityWordBookBinding>inflateInternal(inflater, R.layout.activity_word_book, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWordBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWordBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the three-argument form called with a null root and false, but with an
    // explicit component.
    return ViewDataBinding.<ActivityWordBookBinding>inflateInternal(inflater, R.layout.activity_word_book, null, false, component);
  }

  public static ActivityWordBookBinding bind(@NonNull View view) {
    // Uses the default component, and the view must be the root of an activity_word_book tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWordBookBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a binding built for the given layout ID, which is why the cast to
    // ActivityWordBookBinding holds.
    return (ActivityWordBookBinding)bind(component, view, R.layout.activity_word_book);
  }
}
