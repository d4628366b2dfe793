/*
 * Binds one homework list item layout, rooted in a RelativeLayout, to eight views: a FrameLayout,
 * six ImageViews and a TextView. bind finds each view by id once, so code that keeps the binding
 * for a row can update those views without further searches. A missing id aborts with an exception
 * naming it.
 */
package com.youdao.aladdin.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.homework.R;

public final class AlaItemHomeworkListContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flEdit;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivIsRead;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivThumbUp;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvTime;

  /**
   * Reached only from bind with every reference found, so all eight final fields are non-null for
   * as long as the instance exists.
   */
  private AlaItemHomeworkListContentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flEdit, @NonNull ImageView ivAudio, @NonNull ImageView ivIsRead,
      @NonNull ImageView ivPause, @NonNull ImageView ivSelect, @NonNull ImageView ivThumbUp,
      @NonNull ImageView ivThumbnail, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flEdit = flEdit;
    this.ivAudio = ivAudio;
    this.ivIsRead = ivIsRead;
    this.ivPause = ivPause;
    this.ivSelect = ivSelect;
    this.ivThumbUp = ivThumbUp;
    this.ivThumbnail = ivThumbnail;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaItemHomeworkListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToParent false gives the root layout parameters fitted to that
   * parent without adding it; true adds it at once through addView.
   */
  @NonNull
  public static AlaItemHomeworkListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ala_item_homework_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eight lookups run in field order; with both ivPause and tvTime absent, the break happens at
   * ivPause and only that id is reported.
   */
  @NonNull
  public static AlaItemHomeworkListContentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.flEdit;
      FrameLayout flEdit = rootView.findViewById(id);
      if (flEdit == null) {
        break missingId;
      }

      id = R.id.ivAudio;
      ImageView ivAudio = rootView.findViewById(id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.ivIsRead;
      ImageView ivIsRead = rootView.findViewById(id);
      if (ivIsRead == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView ivPause = rootView.findViewById(id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      // ivThumbUp is also an id in the preview layout; this lookup sees only views under rootView,
      // so it finds the one in this item's tree.
      id = R.id.ivThumbUp;
      ImageView ivThumbUp = rootView.findViewById(id);
      if (ivThumbUp == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = rootView.findViewById(id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all lookups, so a root of another type fails
      // here with ClassCastException.
      return new AlaItemHomeworkListContentBinding((RelativeLayout) rootView, flEdit, ivAudio,
          ivIsRead, ivPause, ivSelect, ivThumbUp, ivThumbnail, tvTime);
    }
    // id still holds the value of the failed lookup, turned into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
