package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.youdao.cloud.drive.R;
import com.youdao.cloud.drive.widget.CloudDriveTitleView;

public final class CloudDriveActivityHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CloudDriveTitleView baseTitle;

  @NonNull
  public final AppCompatImageView ivHomeHeaderBg;

  /**
   * Not looked up by ID: bind takes the root view itself, so this field and getRoot return the
   * same FrameLayout object.
   */
  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final ViewPager2 viewPager;

  private CloudDriveActivityHomeBinding(@NonNull FrameLayout rootView,
      @NonNull CloudDriveTitleView baseTitle, @NonNull AppCompatImageView ivHomeHeaderBg,
      @NonNull FrameLayout layoutContent, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.ivHomeHeaderBg = ivHomeHeaderBg;
    this.layoutContent = layoutContent;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so the layout's own root reaches bind; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.cloud_drive_activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveActivityHomeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.baseTitle;
      CloudDriveTitleView baseTitle = rootView.findViewById(id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.ivHomeHeaderBg;
      AppCompatImageView ivHomeHeaderBg = rootView.findViewById(id);
      if (ivHomeHeaderBg == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout. Because there is no ID check at this step, it
      // cannot trigger the missing-view path.
      FrameLayout layoutContent = (FrameLayout) rootView;

      // The ID resource is named view_pager while the field is viewPager, so a missing pager
      // reports the view_pager entry.
      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new CloudDriveActivityHomeBinding((FrameLayout) rootView, baseTitle, ivHomeHeaderBg,
          layoutContent, viewPager);
    }
    // Names whichever of the three looked-up IDs failed first. For example, with no header
    // background, baseTitle is found, id becomes R.id.ivHomeHeaderBg, and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
