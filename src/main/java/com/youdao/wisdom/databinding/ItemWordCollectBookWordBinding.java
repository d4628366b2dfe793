/*
 * Holds typed references to the id'd views of R.layout.item_word_collect_book_word and offers
 * static ways to obtain a binding for that layout. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
 * Those call inflateInternal with the layout id and return the concrete binding, whose constructor
 * passes the views into the protected constructor here. bind attaches a binding to a view tree
 * that was already inflated. Every field is final and assigned once, so it names the same view for
 * the binding's whole life.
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
 * Binding base for R.layout.item_word_collect_book_word. Each field is a view with an id in that layout.
 */
@SuppressWarnings("deprecation")
public abstract class ItemWordCollectBookWordBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivRightArrow;

  @NonNull
  public final android.widget.CheckBox ivWordChoose;

  @NonNull
  public final android.widget.ImageView ivWordPronounce;

  @NonNull
  public final android.widget.RelativeLayout rlRealContent;

  @NonNull
  public final com.chauthai.swipereveallayout.SwipeRevealLayout srlContainer;

  @NonNull
  public final android.widget.TextView tvDelete;

  @NonNull
  public final android.widget.TextView tvOrigin;

  @NonNull
  public final android.widget.TextView tvTrans;

  /**
   * _localFieldCount sizes the superclass's table of observed fields;
   * ItemWordCollectBookWordBindingImpl passes 0 because its layout observes nothing.
   */
  protected ItemWordCollectBookWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivRightArrow,
      android.widget.CheckBox ivWordChoose,
      android.widget.ImageView ivWordPronounce,
      android.widget.RelativeLayout rlRealContent,
      com.chauthai.swipereveallayout.SwipeRevealLayout srlContainer,
      android.widget.TextView tvDelete,
      android.widget.TextView tvOrigin,
      android.widget.TextView tvTrans) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRightArrow = ivRightArrow;
    this.ivWordChoose = ivWordChoose;
    this.ivWordPronounce = ivWordPronounce;
    this.rlRealContent = rlRealContent;
    this.srlContainer = srlContainer;
    this.tvDelete = tvDelete;
    this.tvOrigin = tvOrigin;
    this.tvTrans = tvTrans;
  }

  @NonNull
  public static ItemWordCollectBookWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component in place of an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWordCollectBookWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only provides
    // layout parameters for the new root view.
    return ViewDataBinding.<ItemWordCollectBookWordBinding>inflateInternal(inflater, R.layout.item_word_collect_book_word, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWordCollectBookWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWordCollectBookWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view gets no parent-derived layout parameters and stays
    // detached until the caller adds it.
    return ViewDataBinding.<ItemWordCollectBookWordBinding>inflateInternal(inflater, R.layout.item_word_collect_book_word, null, false, component);
  }

  public static ItemWordCollectBookWordBinding bind(@NonNull View view) {
    // For a view that was not inflated through data binding, the binding is created here from the
    // existing tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWordCollectBookWordBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by this layout's id and returns the general ViewDataBinding type, hence
    // the cast.
    return (ItemWordCollectBookWordBinding)bind(component, view, R.layout.item_word_collect_book_word);
  }
}
