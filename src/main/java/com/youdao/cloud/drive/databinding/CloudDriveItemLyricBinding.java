/*
 * Binds the cloud_drive_item_lyric layout, a LinearLayout root that holds two TextViews found by
 * id. The root is exposed twice, through getRoot and through layoutGroup, and both refer to the
 * same object. bind checks tvLyric and then tvTime, and reports the first one it cannot find.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;

public final class CloudDriveItemLyricBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutGroup;

  @NonNull
  public final TextView tvLyric;

  @NonNull
  public final TextView tvTime;

  private CloudDriveItemLyricBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutGroup, @NonNull TextView tvLyric, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.layoutGroup = layoutGroup;
    this.tvLyric = tvLyric;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveItemLyricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveItemLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item root, not the parent. Attaching then happens by
    // hand, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.cloud_drive_item_lyric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveItemLyricBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // before the id checks run. layoutGroup needs no id of its own.
      LinearLayout layoutGroup = (LinearLayout) rootView;

      id = R.id.tvLyric;
      TextView tvLyric = rootView.findViewById(id);
      if (tvLyric == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new CloudDriveItemLyricBinding((LinearLayout) rootView, layoutGroup, tvLyric, tvTime);
    }
    // Gives the missing view's full package:type/entry name. For example, it names tvTime if
    // tvLyric was found but tvTime was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
