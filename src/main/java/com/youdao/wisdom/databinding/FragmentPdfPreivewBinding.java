/*
 * Gives typed access to the ten views of the fragment_pdf_preivew layout, whose root must be a
 * LinearLayout. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * each view by id under that root and either builds the binding or throws a NullPointerException
 * naming the first id it could not find. Once a binding is built, every field is final and
 * non-null, so callers can use the fields without checks.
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
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.wisdom.R;

public final class FragmentPdfPreivewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomContainer;

  @NonNull
  public final FrameLayout flWebViewContainer;

  @NonNull
  public final LinearLayout llProgressContainer;

  @NonNull
  public final MultiStateView msvContent;

  @NonNull
  public final PDFView pdfView;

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

  private FragmentPdfPreivewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBottomContainer, @NonNull FrameLayout flWebViewContainer,
      @NonNull LinearLayout llProgressContainer, @NonNull MultiStateView msvContent,
      @NonNull PDFView pdfView, @NonNull ProgressBar progressBarHorizontal, @NonNull TextView tvPrint,
      @NonNull TextView tvProgress, @NonNull TextView tvSend, @NonNull TextView tvTips) {
    this.rootView = rootView;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfPreivewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's layout_ attributes, so they are not
    // applied to the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfPreivewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams for that parent while still
    // returning the inflated root; inflating with true would return the parent itself, which bind
    // cannot use.
    View root = inflater.inflate(R.layout.fragment_pdf_preivew, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfPreivewBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id and is reported below.
    int id;
    missingId: {
      // Ids are checked in this fixed order, and id is updated before each lookup so that it names
      // the view being sought when the block is left.
      id = R.id.cl_bottom_container;
      ConstraintLayout clBottomContainer = rootView.findViewById(id);
      if (clBottomContainer == null) {
        break missingId;
      }

      id = R.id.fl_web_view_container;
      FrameLayout flWebViewContainer = rootView.findViewById(id);
      if (flWebViewContainer == null) {
        break missingId;
      }

      id = R.id.ll_progress_container;
      LinearLayout llProgressContainer = rootView.findViewById(id);
      if (llProgressContainer == null) {
        break missingId;
      }

      id = R.id.msv_content;
      MultiStateView msvContent = rootView.findViewById(id);
      if (msvContent == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.progressBarHorizontal;
      ProgressBar progressBarHorizontal = rootView.findViewById(id);
      if (progressBarHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_print;
      TextView tvPrint = rootView.findViewById(id);
      if (tvPrint == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // All ten views were found; the cast assumes the layout root is a LinearLayout and throws
      // ClassCastException if it is not.
      return new FragmentPdfPreivewBinding((LinearLayout) rootView, clBottomContainer,
          flWebViewContainer, llProgressContainer, msvContent, pdfView, progressBarHorizontal,
          tvPrint, tvProgress, tvSend, tvTips);
    }
    // id still holds the last id tried, which is the missing one; for example, if only pdfView is
    // absent, the message ends with the full resource name of R.id.pdfView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
