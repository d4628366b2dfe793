/*
 * Binds the panda_item_homework_image2 layout, whose root must be a FrameLayout, to three
 * ImageView fields. inflate creates the layout and always routes the root through bind, which
 * resolves the views by id in the order ivDelete, ivImage, ivPlay and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.youdao.panda.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.panda.homework.R;

public final class PandaItemHomeworkImage2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPlay;

  private PandaItemHomeworkImage2Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivImage, @NonNull ImageView ivPlay) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivImage = ivImage;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaItemHomeworkImage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaItemHomeworkImage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params unless attachToParent adds the view
    // afterwards, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.panda_item_homework_image2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaItemHomeworkImage2Binding bind(@NonNull View rootView) {
    int id;
    // Breaking out skips the constructor while id still holds the failed lookup; a missing
    // ivImage, for example, leaves R.id.ivImage for the message.
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here rather than the missing-view error.
      return new PandaItemHomeworkImage2Binding((FrameLayout) rootView, ivDelete, ivImage, ivPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
