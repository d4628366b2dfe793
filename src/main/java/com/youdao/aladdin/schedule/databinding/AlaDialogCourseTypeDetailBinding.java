/*
 * Binds the course type detail dialog layout to typed fields. inflate loads the layout and passes
 * its root to bind, which looks up two FlowLayouts, the back ImageView and the edit TextView. It
 * constructs the binding only when all four are present; if one is missing, bind throws a
 * NullPointerException naming that view's resource.
 */
package com.youdao.aladdin.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.schedule.R;
import com.youdao.hardware.common.widget.FlowLayout;

public final class AlaDialogCourseTypeDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlowLayout alaFlSubject;

  @NonNull
  public final FlowLayout alaFlTask;

  @NonNull
  public final ImageView alaIvBack;

  @NonNull
  public final TextView alaTvEdit;

  /**
   * Private, so the arguments come only from bind after all of its lookups have succeeded.
   */
  private AlaDialogCourseTypeDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FlowLayout alaFlSubject, @NonNull FlowLayout alaFlTask, @NonNull ImageView alaIvBack,
      @NonNull TextView alaTvEdit) {
    this.rootView = rootView;
    this.alaFlSubject = alaFlSubject;
    this.alaFlTask = alaFlTask;
    this.alaIvBack = alaIvBack;
    this.alaTvEdit = alaTvEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaDialogCourseTypeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because attaching calls parent.addView.
   */
  @NonNull
  public static AlaDialogCourseTypeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's root, not the parent, is returned for bind, while
    // parent still sets the type of its layout params.
    View root = inflater.inflate(R.layout.ala_dialog_course_type_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaDialogCourseTypeDetailBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one leaves the block and is reported.
    int id;
    // Each failed lookup breaks out of this block with id holding the absent view's ID for the
    // message below.
    missingId: {
      id = R.id.ala_fl_subject;
      FlowLayout alaFlSubject = rootView.findViewById(id);
      if (alaFlSubject == null) {
        break missingId;
      }

      id = R.id.ala_fl_task;
      FlowLayout alaFlTask = rootView.findViewById(id);
      if (alaFlTask == null) {
        break missingId;
      }

      id = R.id.ala_iv_back;
      ImageView alaIvBack = rootView.findViewById(id);
      if (alaIvBack == null) {
        break missingId;
      }

      id = R.id.ala_tv_edit;
      TextView alaTvEdit = rootView.findViewById(id);
      if (alaTvEdit == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a RelativeLayout.
      return new AlaDialogCourseTypeDetailBinding((RelativeLayout) rootView, alaFlSubject, alaFlTask,
          alaIvBack, alaTvEdit);
    }
    // getResourceName gives the full package:id/name form; for example, a missing edit view is
    // reported as package:id/ala_tv_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
