/*
 * Holds final references to the views of the word book preview layout: a PDF view, a web view
 * container, bottom print and send actions, and a progress area with a horizontal bar. The static
 * inflate variants all reach inflateInternal with R.layout.activity_wordbook_preview, and the bind
 * variants reach the base class bind with the same id. The variants without a component use
 * DataBindingUtil's default. The constructor stores the views a subclass has already found in the
 * tree.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.wisdom.R;

/**
 * Abstract because locating views and running binding passes belong to a subclass.
 */
public abstract class ActivityWordbookPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottomContainer;

  @NonNull
  public final FrameLayout flWebViewContainer;

  @NonNull
  public final LinearLayout llProgressContainer;

  @NonNull
  public final MultiStateView msvContent;

  /**
   * A PDFView from the pdfviewer library, placed next to flWebViewContainer in the same layout.
   */
  @NonNull
  public final PDFView pdfView;

  /**
   * A ProgressBar, shown inside llProgressContainer together with tvTips and tvProgress.
   */
  @NonNull
  public final ProgressBar progressBarHorizontal;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTips;

  /**
   * Subclasses pass views positionally in this order, so changing the parameter order means
   * changing every caller. _localFieldCount goes to the base class as the number of observed
   * fields.
   */
  protected ActivityWordbookPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBottomContainer, FrameLayout flWebViewContainer,
      LinearLayout llProgressContainer, MultiStateView msvContent, PDFView pdfView,
      ProgressBar progressBarHorizontal, TextView tvPrint, TextView tvProgress, TextView tvSend,
      TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottomContainer = clBottomContainer;
    this.flWebViewContainer = flWebViewContainer;
    this.llProgressContainer = llProgressContainer;
    this.msvContent = msvContent;
    this.pdfView = pdfView;
    this.progressBarHorizontal = progressBarHorizontal;
    this.tvPrint = tvPrint;
    this.tvProgress = tvProgress;
    this.tvSend = tvSend;
    this.tvTips = tvTips;
  }

  /**
   * Creates a new tree. root may be null, and when attachToRoot is false root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityWordbookPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the variant without the component parameter instead.
   */
  @Deprecated
  @NonNull
  public static ActivityWordbookPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // The component is forwarded unchanged with this layout id to the base class.
    return ViewDataBinding.<ActivityWordbookPreviewBinding>inflateInternal(inflater, R.layout.activity_wordbook_preview, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the caller places the root view itself.
   */
  @NonNull
  public static ActivityWordbookPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the variant without the component parameter instead.
   */
  @Deprecated
  @NonNull
  public static ActivityWordbookPreviewBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Equivalent to the three-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityWordbookPreviewBinding>inflateInternal(inflater, R.layout.activity_wordbook_preview, null, false, component);
  }

  /**
   * Returns a binding for a view already inflated from this layout instead of creating a new one.
   */
  @NonNull
  public static ActivityWordbookPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the variant without the component parameter instead.
   */
  @Deprecated
  public static ActivityWordbookPreviewBinding bind(@NonNull View view, Object component) {
    // The cast assumes the base class returned a binding made for this layout id.
    return (ActivityWordbookPreviewBinding)bind(component, view, R.layout.activity_wordbook_preview);
  }
}
