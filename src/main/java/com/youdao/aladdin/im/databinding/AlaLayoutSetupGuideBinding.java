/*
 * Wraps the setup guide layout: a LinearLayout root holding two required image views, ivConfirm
 * and ivDescribe, exposed as final fields. inflate builds the tree from the layout resource and
 * hands it to bind. bind finds both views by ID, stops at the first absent one and throws
 * NullPointerException naming its resource. Otherwise it builds the binding around the root.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.im.R;

public final class AlaLayoutSetupGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivDescribe;

  private AlaLayoutSetupGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivConfirm,
      @NonNull ImageView ivDescribe) {
    this.rootView = rootView;
    this.ivConfirm = ivConfirm;
    this.ivDescribe = ivDescribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaLayoutSetupGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is fixed at false; the view joins the parent through addView only when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static AlaLayoutSetupGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ala_layout_setup_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaLayoutSetupGuideBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the throw after the block reports exactly which view failed,
    // for example ivDescribe when ivConfirm was found but ivDescribe was not.
    missingId: {
      id = R.id.ivConfirm;
      ImageView ivConfirm = rootView.findViewById(id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.ivDescribe;
      ImageView ivDescribe = rootView.findViewById(id);
      if (ivDescribe == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new AlaLayoutSetupGuideBinding((LinearLayout) rootView, ivConfirm, ivDescribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
