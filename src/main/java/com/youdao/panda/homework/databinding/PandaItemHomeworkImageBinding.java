/*
 * Binds the panda_item_homework_image layout, a FrameLayout root holding one ImageItemView, so
 * callers get that view without their own lookup. Both inflate overloads end in bind, which fails
 * with a NullPointerException naming the id if the child is absent.
 */
package com.youdao.panda.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.panda.homework.R;
import com.youdao.panda.homework.widget.ImageItemView;

public final class PandaItemHomeworkImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageItemView imageItemView;

  private PandaItemHomeworkImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageItemView imageItemView) {
    this.rootView = rootView;
    this.imageItemView = imageItemView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaItemHomeworkImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaItemHomeworkImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.panda_item_homework_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaItemHomeworkImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageItemView;
      // findViewById can also match rootView itself, and the view found must be an ImageItemView
      // or the implicit cast at this assignment throws ClassCastException.
      ImageItemView imageItemView = rootView.findViewById(id);
      if (imageItemView == null) {
        break missingId;
      }

      return new PandaItemHomeworkImageBinding((FrameLayout) rootView, imageItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
