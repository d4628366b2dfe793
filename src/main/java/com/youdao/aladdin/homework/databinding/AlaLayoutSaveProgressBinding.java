/*
 * Binds the ala_layout_save_progress layout, whose root is a CardView containing a divider View, a
 * CircleProgressView and two TextViews. Both inflate overloads inflate the layout and pass the
 * root to bind. bind finds the children by ID in field order and throws a NullPointerException
 * naming the first one it cannot find. The cvSave field is not looked up: it is the root itself,
 * so it and getRoot() return the same object.
 */
package com.youdao.aladdin.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.homework.R;
import com.youdao.hardware.common.widget.CircleProgressView;

public final class AlaLayoutSaveProgressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View baseLine;

  @NonNull
  public final CircleProgressView cpvProgress;

  @NonNull
  public final CardView cvSave;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvStatus;

  private AlaLayoutSaveProgressBinding(@NonNull CardView rootView, @NonNull View baseLine,
      @NonNull CircleProgressView cpvProgress, @NonNull CardView cvSave,
      @NonNull TextView tvCancel, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.baseLine = baseLine;
    this.cpvProgress = cpvProgress;
    this.cvSave = cvSave;
    this.tvCancel = tvCancel;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaLayoutSaveProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaLayoutSaveProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching applies the parent's layout params to root; the
    // addView below attaches it only for a true flag, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.ala_layout_save_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaLayoutSaveProgressBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID currently being searched, so leaving the block by break carries the missing
    // view's ID to the error lines below it.
    missingId: {
      id = R.id.baseLine;
      View baseLine = rootView.findViewById(id);
      if (baseLine == null) {
        break missingId;
      }

      id = R.id.cpvProgress;
      CircleProgressView cpvProgress = rootView.findViewById(id);
      if (cpvProgress == null) {
        break missingId;
      }

      // cvSave is the root view cast to CardView rather than a child found by ID, so it has no
      // lookup, can never be reported missing, and id is left unchanged here.
      CardView cvSave = (CardView) rootView;

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cvSave, so both fields point to the
      // same CardView.
      return new AlaLayoutSaveProgressBinding((CardView) rootView, baseLine, cpvProgress, cvSave,
          tvCancel, tvStatus);
    }
    // getResourceName turns the int ID into its readable package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
