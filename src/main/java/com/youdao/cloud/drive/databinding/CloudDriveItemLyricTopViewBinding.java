/*
 * Binds the cloud_drive_item_lyric_top_view layout, a single View with nothing looked up inside
 * it. bind does no lookups, and viewTop is the root itself, the same object getRoot returns.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;

public final class CloudDriveItemLyricTopViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewTop;

  private CloudDriveItemLyricTopViewBinding(@NonNull View rootView, @NonNull View viewTop) {
    this.rootView = rootView;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveItemLyricTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveItemLyricTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_drive_item_lyric_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveItemLyricTopViewBinding bind(@NonNull View rootView) {
    // With no lookups that could fail, this explicit check is the only way bind rejects input; it
    // throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is needed because the field is typed View, so a root of any view class is accepted.
    View viewTop = rootView;

    return new CloudDriveItemLyricTopViewBinding(rootView, viewTop);
  }
}
