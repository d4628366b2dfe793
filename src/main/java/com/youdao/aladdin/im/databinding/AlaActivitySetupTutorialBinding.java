/*
 * Binds the setup tutorial layout to typed view references, including three numbered groups of a
 * FrameLayout, a TextView and a plain View, along with text views, a back image and several
 * containers. inflate builds the layout and hands its root to bind. bind looks up seventeen
 * children by id in a fixed order and throws a NullPointerException naming the first absent id.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.im.R;

public final class AlaActivitySetupTutorialBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flStep1;

  @NonNull
  public final FrameLayout flStep2;

  @NonNull
  public final FrameLayout flStep3;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llStep;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvGoSetting;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so bind accepts any widget with this id and only checks that it is
   * present.
   */
  @NonNull
  public final View vStep1;

  @NonNull
  public final View vStep2;

  @NonNull
  public final View vStep3;

  /**
   * Private; the argument order matches the lookup order in bind.
   */
  private AlaActivitySetupTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flStep1, @NonNull FrameLayout flStep2, @NonNull FrameLayout flStep3,
      @NonNull ImageView ivBack, @NonNull LinearLayout llBottom, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llStep, @NonNull RelativeLayout rlTitle, @NonNull TextView tvGoSetting,
      @NonNull TextView tvNext, @NonNull TextView tvStep1, @NonNull TextView tvStep2,
      @NonNull TextView tvStep3, @NonNull TextView tvTitle, @NonNull View vStep1,
      @NonNull View vStep2, @NonNull View vStep3) {
    this.rootView = rootView;
    this.flStep1 = flStep1;
    this.flStep2 = flStep2;
    this.flStep3 = flStep3;
    this.ivBack = ivBack;
    this.llBottom = llBottom;
    this.llContainer = llContainer;
    this.llStep = llStep;
    this.rlTitle = rlTitle;
    this.tvGoSetting = tvGoSetting;
    this.tvNext = tvNext;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvTitle = tvTitle;
    this.vStep1 = vStep1;
    this.vStep2 = vStep2;
    this.vStep3 = vStep3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaActivitySetupTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaActivitySetupTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only provides layout parameters.
    View root = inflater.inflate(R.layout.ala_activity_setup_tutorial, parent, false);
    // Adds the root before bind checks its children, so a failed bind still leaves the root in the
    // parent; a null parent here throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaActivitySetupTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The ids here use camelCase names that match the fields; for example, if flStep1 through
      // llContainer are found but llStep is not, id is left as R.id.llStep.
      id = R.id.flStep1;
      FrameLayout flStep1 = rootView.findViewById(id);
      if (flStep1 == null) {
        break missingId;
      }

      id = R.id.flStep2;
      FrameLayout flStep2 = rootView.findViewById(id);
      if (flStep2 == null) {
        break missingId;
      }

      id = R.id.flStep3;
      FrameLayout flStep3 = rootView.findViewById(id);
      if (flStep3 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llStep;
      LinearLayout llStep = rootView.findViewById(id);
      if (llStep == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvGoSetting;
      TextView tvGoSetting = rootView.findViewById(id);
      if (tvGoSetting == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvStep1;
      TextView tvStep1 = rootView.findViewById(id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tvStep2;
      TextView tvStep2 = rootView.findViewById(id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tvStep3;
      TextView tvStep3 = rootView.findViewById(id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vStep1;
      View vStep1 = rootView.findViewById(id);
      if (vStep1 == null) {
        break missingId;
      }

      id = R.id.vStep2;
      View vStep2 = rootView.findViewById(id);
      if (vStep2 == null) {
        break missingId;
      }

      id = R.id.vStep3;
      View vStep3 = rootView.findViewById(id);
      if (vStep3 == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast requires a RelativeLayout root.
      return new AlaActivitySetupTutorialBinding((RelativeLayout) rootView, flStep1, flStep2,
          flStep3, ivBack, llBottom, llContainer, llStep, rlTitle, tvGoSetting, tvNext, tvStep1,
          tvStep2, tvStep3, tvTitle, vStep1, vStep2, vStep3);
    }
    // The message carries the full resource name, which ends in :id/tvNext when tvNext is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
