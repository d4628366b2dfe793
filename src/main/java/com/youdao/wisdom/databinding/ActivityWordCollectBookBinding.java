/*
 * Holds final references to the views of the word collect book layout and offers static ways to
 * create or look up the binding. Every inflate variant ends in inflateInternal with
 * R.layout.activity_word_collect_book. Every bind variant ends in the base class bind with that
 * same id. The variants without a component first fetch the default one from DataBindingUtil. The
 * constructor only stores the views it is given, so a subclass must locate them in the inflated
 * tree first.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.wisdom.R;

/**
 * Abstract because locating the views and running binding passes is left to a subclass.
 */
public abstract class ActivityWordCollectBookBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbChooseAll;

  @NonNull
  public final LinearLayout llChooseAll;

  @NonNull
  public final LinearLayout llTopMenu;

  /**
   * The subclass passes in the view from slot 0, which is the view whose tag it clears after
   * mapping.
   */
  @NonNull
  public final MultiStateView msvContent;

  @NonNull
  public final RelativeLayout rlExportWordbookContainer;

  @NonNull
  public final RelativeLayout rlWordBookModifyTools;

  @NonNull
  public final SwipeRecyclerView rvContent;

  /**
   * Unlike the other views, the empty state here is a NestedScrollView, so its content can scroll.
   */
  @NonNull
  public final NestedScrollView svViewEmpty;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvDeleteWords;

  @NonNull
  public final TextView tvExportWordbook;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvTotalWords;

  /**
   * tvWordsFilter and tvWordsModify are CheckBox views despite their prefix, so each carries a
   * checked state. Code that treats them as TextView still works, because CheckBox extends
   * TextView.
   */
  @NonNull
  public final CheckBox tvWordsFilter;

  @NonNull
  public final CheckBox tvWordsModify;

  /**
   * Subclasses pass the views positionally in this parameter order, so reordering the parameters
   * means reordering every caller's argument list. _localFieldCount is handed to the base class as
   * the number of observed fields.
   */
  protected ActivityWordCollectBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbChooseAll, LinearLayout llChooseAll, LinearLayout llTopMenu,
      MultiStateView msvContent, RelativeLayout rlExportWordbookContainer,
      RelativeLayout rlWordBookModifyTools, SwipeRecyclerView rvContent,
      NestedScrollView svViewEmpty, SwipeRefreshLayout swipeRefresh, TextView tvDeleteWords,
      TextView tvExportWordbook, TextView tvPreview, TextView tvTotalWords,
      CheckBox tvWordsFilter, CheckBox tvWordsModify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbChooseAll = cbChooseAll;
    this.llChooseAll = llChooseAll;
    this.llTopMenu = llTopMenu;
    this.msvContent = msvContent;
    this.rlExportWordbookContainer = rlExportWordbookContainer;
    this.rlWordBookModifyTools = rlWordBookModifyTools;
    this.rvContent = rvContent;
    this.svViewEmpty = svViewEmpty;
    this.swipeRefresh = swipeRefresh;
    this.tvDeleteWords = tvDeleteWords;
    this.tvExportWordbook = tvExportWordbook;
    this.tvPreview = tvPreview;
    this.tvTotalWords = tvTotalWords;
    this.tvWordsFilter = tvWordsFilter;
    this.tvWordsModify = tvWordsModify;
  }

  /**
   * Inflates a new view tree. When attachToRoot is true the tree is added to root; otherwise root
   * only supplies layout parameters, and null is allowed.
   */
  @NonNull
  public static ActivityWordCollectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the variant without the component parameter instead.
   */
  @Deprecated
  @NonNull
  public static ActivityWordCollectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // The component is passed through unchanged to the base class, which builds the binding for
    // this layout id.
    return ViewDataBinding.<ActivityWordCollectBookBinding>inflateInternal(inflater, R.layout.activity_word_collect_book, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place the root view.
   */
  @NonNull
  public static ActivityWordCollectBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the variant without the component parameter instead.
   */
  @Deprecated
  @NonNull
  public static ActivityWordCollectBookBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Same as the parented variant with root null and attachToRoot false.
    return ViewDataBinding.<ActivityWordCollectBookBinding>inflateInternal(inflater, R.layout.activity_word_collect_book, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of creating a new one.
   */
  @NonNull
  public static ActivityWordCollectBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the variant without the component parameter instead.
   */
  @Deprecated
  public static ActivityWordCollectBookBinding bind(@NonNull View view, Object component) {
    // The cast assumes the base class returned a binding made for this layout id.
    return (ActivityWordCollectBookBinding)bind(component, view, R.layout.activity_word_collect_book);
  }
}
