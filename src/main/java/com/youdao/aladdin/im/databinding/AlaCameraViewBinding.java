/*
 * Binds the camera layout's nine children, including the capture button, focus view, several
 * images, two texts and a video preview, to final typed fields rooted at a RelativeLayout. Callers
 * either inflate through this class, which then calls bind on the new root, or call bind on a view
 * tree they already hold. Lookups stop at the first id that is absent, and the method throws an
 * exception naming that id instead of returning a partly filled holder.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.im.R;
import com.youdao.aladdin.im.camera.CaptureButton;
import com.youdao.aladdin.im.camera.FocusView;

/**
 * Every public field is final and set once in the private constructor, so a holder never points at
 * a view outside the tree it was bound to.
 */
public final class AlaCameraViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CaptureButton captureButton;

  @NonNull
  public final FocusView fouceView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imagePhoto;

  @NonNull
  public final ImageView imagePreviewBack;

  @NonNull
  public final ImageView imageSwitch;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final VideoView videoPreview;

  private AlaCameraViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CaptureButton captureButton, @NonNull FocusView fouceView,
      @NonNull ImageView imageBack, @NonNull ImageView imagePhoto,
      @NonNull ImageView imagePreviewBack, @NonNull ImageView imageSwitch,
      @NonNull TextView tvConfirm, @NonNull TextView tvTip, @NonNull VideoView videoPreview) {
    this.rootView = rootView;
    this.captureButton = captureButton;
    this.fouceView = fouceView;
    this.imageBack = imageBack;
    this.imagePhoto = imagePhoto;
    this.imagePreviewBack = imagePreviewBack;
    this.imageSwitch = imageSwitch;
    this.tvConfirm = tvConfirm;
    this.tvTip = tvTip;
    this.videoPreview = videoPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with no parent and no attach, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given, because attachment happens
    // separately through addView. Otherwise the root would be added without this method's check.
    View root = inflater.inflate(R.layout.ala_camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaCameraViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The checks run in a fixed order, from capture_button to video_preview, and only the first
    // failing one is reported. If both image_back and tv_tip were missing, the message would name
    // image_back, because it is checked earlier.
    missingId: {
      id = R.id.capture_button;
      CaptureButton captureButton = rootView.findViewById(id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.fouce_view;
      FocusView fouceView = rootView.findViewById(id);
      if (fouceView == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = rootView.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_photo;
      ImageView imagePhoto = rootView.findViewById(id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.image_preview_back;
      ImageView imagePreviewBack = rootView.findViewById(id);
      if (imagePreviewBack == null) {
        break missingId;
      }

      id = R.id.image_switch;
      ImageView imageSwitch = rootView.findViewById(id);
      if (imageSwitch == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.video_preview;
      VideoView videoPreview = rootView.findViewById(id);
      if (videoPreview == null) {
        break missingId;
      }

      // This cast requires the bound root to be a RelativeLayout. A tree with the right children
      // under another root type fails here with ClassCastException, not with the missing-view
      // exception.
      return new AlaCameraViewBinding((RelativeLayout) rootView, captureButton, fouceView,
          imageBack, imagePhoto, imagePreviewBack, imageSwitch, tvConfirm, tvTip, videoPreview);
    }
    // getResourceName turns the stored int into the resource's package:type/entry name, which is
    // easier to read than a raw id in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
