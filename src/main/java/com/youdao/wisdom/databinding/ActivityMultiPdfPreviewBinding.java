/*
 * Holds typed references to five views of the activity_multi_pdf_preview layout: a bottom
 * ConstraintLayout, a PDFView from the barteksc pdf viewer library, a RecyclerView and two
 * TextViews. The protected constructor is fed by a subclass that has already located the views,
 * and the static inflate and bind methods reach that subclass through ViewDataBinding using this
 * layout's resource id. Each overload without a component supplies DataBindingUtil's default one
 * and calls a deprecated form, so the layout id appears in only three calls.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.youdao.wisdom.R;

public abstract class ActivityMultiPdfPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottomContainer;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final TextView tvSend;

  /**
   * Fields are assigned in parameter order; tvPrint and tvSend share a type, so a subclass that
   * swapped them would still compile but bind the wrong views.
   */
  protected ActivityMultiPdfPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBottomContainer, PDFView pdfView,
      RecyclerView recyclerView, TextView tvPrint, TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottomContainer = clBottomContainer;
    this.pdfView = pdfView;
    this.recyclerView = recyclerView;
    this.tvPrint = tvPrint;
    this.tvSend = tvSend;
  }

  @NonNull
  public static ActivityMultiPdfPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is resolved here at call time rather than cached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} and
   * {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static ActivityMultiPdfPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument fixes the return type; the runtime object is the implementation class
    // created for this layout id.
    return ViewDataBinding.<ActivityMultiPdfPreviewBinding>inflateInternal(inflater, R.layout.activity_multi_pdf_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMultiPdfPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} and
   * {@link DataBindingUtil#inflate(LayoutInflater, int, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static ActivityMultiPdfPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so no parent layout params are applied and the caller must attach
    // getRoot().
    return ViewDataBinding.<ActivityMultiPdfPreviewBinding>inflateInternal(inflater, R.layout.activity_multi_pdf_preview, null, false, component);
  }

  public static ActivityMultiPdfPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMultiPdfPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // bind picks the binding class from the layout id, so view must be the root of this layout or
    // the cast fails.
    return (ActivityMultiPdfPreviewBinding)bind(component, view, R.layout.activity_multi_pdf_preview);
  }
}
