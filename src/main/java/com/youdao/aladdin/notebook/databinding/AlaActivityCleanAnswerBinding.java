/*
 * Holds typed references to the four image views of ala_activity_clean_answer under a
 * RelativeLayout root. inflate builds the layout and hands its root to bind, which finds each view
 * by id in the order back, clean, finish, image, and only then calls the private constructor.
 */
package com.youdao.aladdin.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.youdao.aladdin.notebook.R;

/**
 * Views of ala_activity_clean_answer: the question image with the erase-handwriting switch and finish.
 */
public final class AlaActivityCleanAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivImage;

  private AlaActivityCleanAnswerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivClean, @NonNull ImageView ivFinish, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClean = ivClean;
    this.ivFinish = ivFinish;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaActivityCleanAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaActivityCleanAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching; attachToParent true requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.ala_activity_clean_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaActivityCleanAnswerBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookups, and its id is named in the error.
    int id;
    missingId: {
      id = R.id.iv_back;
      // A view of another class under iv_back fails this assignment with ClassCastException.
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clean;
      ImageView ivClean = rootView.findViewById(id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      // iv_image is checked last, so it appears in the error only when back, clean and finish all
      // exist.
      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all four views
      // were found.
      return new AlaActivityCleanAnswerBinding((RelativeLayout) rootView, ivBack, ivClean, ivFinish, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
