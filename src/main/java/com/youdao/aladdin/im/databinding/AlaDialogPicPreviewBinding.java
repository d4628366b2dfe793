/*
 * Binds the ala_dialog_pic_preview layout, a RelativeLayout with a back ImageView and a
 * ZoomImageView, to typed fields. Callers either inflate the layout here or pass an existing tree
 * to bind; in both cases bind finds the two children by ID and refuses to build the holder unless
 * both are present.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.im.R;
import com.youdao.hardware.common.widget.ZoomImageView;

public final class AlaDialogPicPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alaDialogBack;

  /**
   * ZoomImageView comes from com.youdao.hardware.common.widget; the view under
   * ala_dialog_zoom_image must be of that type, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ZoomImageView alaDialogZoomImage;

  private AlaDialogPicPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alaDialogBack, @NonNull ZoomImageView alaDialogZoomImage) {
    this.rootView = rootView;
    this.alaDialogBack = alaDialogBack;
    this.alaDialogZoomImage = alaDialogZoomImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaDialogPicPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaDialogPicPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only lends layout parameters at this point; attachment, if asked for,
    // follows through addView.
    View root = inflater.inflate(R.layout.ala_dialog_pic_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaDialogPicPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ala_dialog_back;
      ImageView alaDialogBack = rootView.findViewById(id);
      if (alaDialogBack == null) {
        break missingId;
      }

      id = R.id.ala_dialog_zoom_image;
      ZoomImageView alaDialogZoomImage = rootView.findViewById(id);
      if (alaDialogZoomImage == null) {
        break missingId;
      }

      return new AlaDialogPicPreviewBinding((RelativeLayout) rootView, alaDialogBack,
          alaDialogZoomImage);
    }
    // id still holds the ID that failed, so the message gives its full resource name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
