/*
 * Binds the paper preview layout, where a PDFView shows the document and rlProgress, pbProgress
 * and tvProgress report the download. Callers go through inflate or bind. bind resolves all six
 * child views from the given root before building the binding, so no field can be null. The
 * lookups follow the ids in alphabetical order, from iv_back to tv_progress.
 */
package com.youdao.aladdin.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.github.barteksc.pdfviewer.PDFView;
import com.youdao.aladdin.notebook.R;

/**
 * Views of ala_activity_paper_preview: title bar with open, the PDF preview and the download progress.
 */
public final class AlaActivityPaperPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private, so every instance comes from bind after each view was found.
   */
  private AlaActivityPaperPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack, @NonNull ProgressBar pbProgress, @NonNull PDFView pdfView, @NonNull RelativeLayout rlProgress, @NonNull TextView tvOpen, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.pbProgress = pbProgress;
    this.pdfView = pdfView;
    this.rlProgress = rlProgress;
    this.tvOpen = tvOpen;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaActivityPaperPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaActivityPaperPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root itself. With true it would
    // return the parent, and bind would cast the wrong view.
    View root = inflater.inflate(R.layout.ala_activity_paper_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaActivityPaperPreviewBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookups, and its id is named in the error.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.pdf_view;
      // The generic findViewById casts to PDFView on assignment, so an id on a view of another
      // class throws ClassCastException rather than reaching the missing-view error.
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout rlProgress = rootView.findViewById(id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      return new AlaActivityPaperPreviewBinding((RelativeLayout) rootView, ivBack, pbProgress, pdfView, rlProgress, tvOpen, tvProgress);
    }
    // Only null lookups reach here. With iv_back present and pb_progress missing, id still holds
    // R.id.pb_progress, and the message names pb_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
