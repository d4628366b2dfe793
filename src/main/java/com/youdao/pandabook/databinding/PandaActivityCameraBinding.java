/*
 * Wraps R.layout.panda_activity_camera and exposes sixteen child views as typed final fields
 * beside the ConstraintLayout root. Both inflate overloads end in bind. bind queries each id in
 * declaration order, stops at the first missing one and throws with its resource name. When all
 * the views are present, it builds the holder through the private constructor. Because the fields
 * are final, a second inflation needs a second holder.
 */
package com.youdao.pandabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.youdao.pandabook.R;
import com.youdao.pandabook.widget.MultiEdgeBorderPreview;

public final class PandaActivityCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomContainer;

  @NonNull
  public final ConstraintLayout clPreviewContainer;

  /**
   * Declared with the MultiEdgeBorderPreview class, so the view under R.id.edgeBorderPreview must
   * be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final MultiEdgeBorderPreview edgeBorderPreview;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCameraAuto;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final AppCompatImageView ivTakeAnima;

  @NonNull
  public final AppCompatImageView ivTakePic;

  @NonNull
  public final ShapeableImageView siPreview;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvCameraAuto;

  @NonNull
  public final AppCompatTextView tvCameraTip;

  @NonNull
  public final AppCompatTextView tvCameraTip2;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvGuide;

  /**
   * Typed as plain View, so a view of any class that carries R.id.vBlueLine satisfies bind.
   */
  @NonNull
  public final View vBlueLine;

  /**
   * Private: only bind calls it, and only after every argument has been checked for null.
   */
  private PandaActivityCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomContainer, @NonNull ConstraintLayout clPreviewContainer,
      @NonNull MultiEdgeBorderPreview edgeBorderPreview, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivCameraAuto, @NonNull AppCompatImageView ivPreview,
      @NonNull AppCompatImageView ivTakeAnima, @NonNull AppCompatImageView ivTakePic,
      @NonNull ShapeableImageView siPreview, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView tvCameraAuto, @NonNull AppCompatTextView tvCameraTip,
      @NonNull AppCompatTextView tvCameraTip2, @NonNull AppCompatTextView tvCount,
      @NonNull AppCompatTextView tvGuide, @NonNull View vBlueLine) {
    this.rootView = rootView;
    this.clBottomContainer = clBottomContainer;
    this.clPreviewContainer = clPreviewContainer;
    this.edgeBorderPreview = edgeBorderPreview;
    this.ivBack = ivBack;
    this.ivCameraAuto = ivCameraAuto;
    this.ivPreview = ivPreview;
    this.ivTakeAnima = ivTakeAnima;
    this.ivTakePic = ivTakePic;
    this.siPreview = siPreview;
    this.tabLayout = tabLayout;
    this.tvCameraAuto = tvCameraAuto;
    this.tvCameraTip = tvCameraTip;
    this.tvCameraTip2 = tvCameraTip2;
    this.tvCount = tvCount;
    this.tvGuide = tvGuide;
    this.vBlueLine = vBlueLine;
  }

  /**
   * Returns the same ConstraintLayout that bind received, narrowed from View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no layout params are derived for the root and nothing is attached.
   */
  @NonNull
  public static PandaActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. Attaching through the inflater would make inflate return the
    // parent instead of this layout's root, and bind would then search the whole parent.
    View root = inflater.inflate(R.layout.panda_activity_camera, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a complete holder or throws; no field is ever left null.
   */
  @NonNull
  public static PandaActivityCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id left at that lookup, skipping the return;
    // the lines after the block report it.
    missingId: {
      id = R.id.clBottomContainer;
      ConstraintLayout clBottomContainer = rootView.findViewById(id);
      if (clBottomContainer == null) {
        break missingId;
      }

      id = R.id.clPreviewContainer;
      ConstraintLayout clPreviewContainer = rootView.findViewById(id);
      if (clPreviewContainer == null) {
        break missingId;
      }

      id = R.id.edgeBorderPreview;
      MultiEdgeBorderPreview edgeBorderPreview = rootView.findViewById(id);
      if (edgeBorderPreview == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCameraAuto;
      AppCompatImageView ivCameraAuto = rootView.findViewById(id);
      if (ivCameraAuto == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      AppCompatImageView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ivTakeAnima;
      AppCompatImageView ivTakeAnima = rootView.findViewById(id);
      if (ivTakeAnima == null) {
        break missingId;
      }

      id = R.id.ivTakePic;
      AppCompatImageView ivTakePic = rootView.findViewById(id);
      if (ivTakePic == null) {
        break missingId;
      }

      id = R.id.siPreview;
      ShapeableImageView siPreview = rootView.findViewById(id);
      if (siPreview == null) {
        break missingId;
      }

      // findViewById returns the first match in rootView's subtree, so if the layout held two
      // views with R.id.tabLayout, only the first one found would be bound.
      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvCameraAuto;
      AppCompatTextView tvCameraAuto = rootView.findViewById(id);
      if (tvCameraAuto == null) {
        break missingId;
      }

      id = R.id.tvCameraTip;
      AppCompatTextView tvCameraTip = rootView.findViewById(id);
      if (tvCameraTip == null) {
        break missingId;
      }

      id = R.id.tvCameraTip2;
      AppCompatTextView tvCameraTip2 = rootView.findViewById(id);
      if (tvCameraTip2 == null) {
        break missingId;
      }

      id = R.id.tvCount;
      AppCompatTextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      AppCompatTextView tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.vBlueLine;
      View vBlueLine = rootView.findViewById(id);
      if (vBlueLine == null) {
        break missingId;
      }

      // The root cast runs after all lookups, so an absent child is reported even when the root
      // type is also wrong.
      return new PandaActivityCameraBinding((ConstraintLayout) rootView, clBottomContainer,
          clPreviewContainer, edgeBorderPreview, ivBack, ivCameraAuto, ivPreview, ivTakeAnima,
          ivTakePic, siPreview, tabLayout, tvCameraAuto, tvCameraTip, tvCameraTip2, tvCount, tvGuide,
          vBlueLine);
    }
    // Turns the int id into its package:id/name text for the message; for example, the text ends
    // in ":id/ivBack" if ivBack was the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
