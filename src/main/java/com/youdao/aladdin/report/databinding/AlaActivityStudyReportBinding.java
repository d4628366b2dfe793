/*
 * Binds the study report layout, whose FrameLayout root holds the report's web container. inflate
 * builds the layout and passes its root to bind, which can also be used on an existing view. bind
 * checks the one child and then creates the binding.
 */
package com.youdao.aladdin.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.youdao.aladdin.report.R;

/**
 * Views of ala_activity_study_report: the container of the report web page.
 */
public final class AlaActivityStudyReportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout alaReportWebContainer;

  /**
   * Only bind calls this, after the container was found.
   */
  private AlaActivityStudyReportBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout alaReportWebContainer) {
    this.rootView = rootView;
    this.alaReportWebContainer = alaReportWebContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaActivityStudyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaActivityStudyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here. Attaching is done below, so bind gets the layout's root, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ala_activity_study_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaActivityStudyReportBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookups, and its id is named in the error.
    int id;
    missingId: {
      id = R.id.ala_report_web_container;
      FrameLayout alaReportWebContainer = rootView.findViewById(id);
      if (alaReportWebContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other root class throws ClassCastException after the
      // lookup.
      return new AlaActivityStudyReportBinding((FrameLayout) rootView, alaReportWebContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
