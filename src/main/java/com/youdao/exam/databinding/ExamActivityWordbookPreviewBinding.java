/*
 * Holds final references to the views of the wordbook preview layout: a MultiStateView, a PDFView,
 * a WebView container, a download-style progress row, and a send area. A caller gets an instance
 * from an inflate overload on R.layout.exam_activity_wordbook_preview, or from bind on an existing
 * tree. ViewDataBinding then creates the concrete subclass, which passes the nine views to the
 * constructor once.
 */
package com.youdao.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.youdao.baseapp.views.MultiStateView;

public abstract class ExamActivityWordbookPreviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flSendContainer;

  @NonNull
  public final FrameLayout flWebViewContainer;

  @NonNull
  public final LinearLayout llProgressContainer;

  @NonNull
  public final MultiStateView msvContent;

  /**
   * A PDFView from the barteksc pdfviewer library, which renders PDF pages inside the layout.
   */
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ProgressBar progressBarHorizontal;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTips;

  /**
   * Views are taken in the alphabetical order of the field names, from flSendContainer to tvTips.
   * The two FrameLayouts and the three TextViews must keep their positions, or they would swap
   * silently.
   */
  protected ExamActivityWordbookPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flSendContainer, FrameLayout flWebViewContainer,
      LinearLayout llProgressContainer, MultiStateView msvContent, PDFView pdfView,
      ProgressBar progressBarHorizontal, TextView tvProgress, TextView tvSend, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSendContainer = flSendContainer;
    this.flWebViewContainer = flWebViewContainer;
    this.llProgressContainer = llProgressContainer;
    this.msvContent = msvContent;
    this.pdfView = pdfView;
    this.progressBarHorizontal = progressBarHorizontal;
    this.tvProgress = tvProgress;
    this.tvSend = tvSend;
    this.tvTips = tvTips;
  }

  @NonNull
  public static ExamActivityWordbookPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamActivityWordbookPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the preview layout into root, attaching only when attachToRoot is true, and casts
    // the binding to this type.
    return ((ExamActivityWordbookPreviewBinding)ViewDataBinding.<ExamActivityWordbookPreviewBinding>inflateInternal(inflater, com.youdao.exam.R.layout.exam_activity_wordbook_preview, root, attachToRoot, component));
  }

  @NonNull
  public static ExamActivityWordbookPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamActivityWordbookPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves it unattached, so the caller must place the returned root
    // in a container.
    return ((ExamActivityWordbookPreviewBinding)ViewDataBinding.<ExamActivityWordbookPreviewBinding>inflateInternal(inflater, com.youdao.exam.R.layout.exam_activity_wordbook_preview, null, false, component));
  }

  public static ExamActivityWordbookPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExamActivityWordbookPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view tree that already exists. Its root is expected to come from
    // exam_activity_wordbook_preview, since that layout id drives the lookup.
    return (ExamActivityWordbookPreviewBinding)bind(component, view, com.youdao.exam.R.layout.exam_activity_wordbook_preview);
  }
}
