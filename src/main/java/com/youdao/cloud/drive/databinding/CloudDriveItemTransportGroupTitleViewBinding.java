/*
 * Wraps the group title row of the transport list, holding its check button, retry and arrow
 * icons, divider and the title, count and bracket text views. inflate expands the layout and
 * passes its root to bind, which looks up each child by ID in a fixed order. The first lookup that
 * returns null stops the process, and its ID is turned into a resource name for the thrown
 * exception. The root LinearLayout is stored twice, once as rootView and once as layoutGroup.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;

/**
 * Every field is final and set once in the private constructor, which bind calls only after all
 * lookups succeed.
 */
public final class CloudDriveItemTransportGroupTitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGroupCheck;

  @NonNull
  public final AppCompatImageView ivAllRetry;

  @NonNull
  public final AppCompatImageView ivGroupArrow;

  /**
   * The same object as rootView: bind assigns the root here instead of searching for a child.
   */
  @NonNull
  public final LinearLayout layoutGroup;

  @NonNull
  public final View lineGroup;

  @NonNull
  public final TextView tvAllOption;

  @NonNull
  public final TextView tvGroupLeftBracket;

  @NonNull
  public final TextView tvGroupNum;

  @NonNull
  public final TextView tvGroupRightBracket;

  @NonNull
  public final TextView tvGroupTitle;

  /**
   * Private so that bind, which checks each view first, is the only caller.
   */
  private CloudDriveItemTransportGroupTitleViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGroupCheck, @NonNull AppCompatImageView ivAllRetry,
      @NonNull AppCompatImageView ivGroupArrow, @NonNull LinearLayout layoutGroup,
      @NonNull View lineGroup, @NonNull TextView tvAllOption, @NonNull TextView tvGroupLeftBracket,
      @NonNull TextView tvGroupNum, @NonNull TextView tvGroupRightBracket,
      @NonNull TextView tvGroupTitle) {
    this.rootView = rootView;
    this.btnGroupCheck = btnGroupCheck;
    this.ivAllRetry = ivAllRetry;
    this.ivGroupArrow = ivGroupArrow;
    this.layoutGroup = layoutGroup;
    this.lineGroup = lineGroup;
    this.tvAllOption = tvAllOption;
    this.tvGroupLeftBracket = tvGroupLeftBracket;
    this.tvGroupNum = tvGroupNum;
    this.tvGroupRightBracket = tvGroupRightBracket;
    this.tvGroupTitle = tvGroupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveItemTransportGroupTitleViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, giving a detached root with no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveItemTransportGroupTitleViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so attachment can follow the flag below; a true flag with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.cloud_drive_item_transport_group_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveItemTransportGroupTitleViewBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it identifies the view that was not found.
    int id;
    // Breaking out of this labeled block is the only path to the exception; a full pass ends in
    // the return inside it.
    missingId: {
      id = R.id.btnGroupCheck;
      Button btnGroupCheck = (Button) rootView.findViewById(id);
      if (btnGroupCheck == null) {
        break missingId;
      }

      id = R.id.ivAllRetry;
      AppCompatImageView ivAllRetry = (AppCompatImageView) rootView.findViewById(id);
      if (ivAllRetry == null) {
        break missingId;
      }

      id = R.id.ivGroupArrow;
      AppCompatImageView ivGroupArrow = (AppCompatImageView) rootView.findViewById(id);
      if (ivGroupArrow == null) {
        break missingId;
      }

      // The group layout is the root itself, so there is no lookup and no null check, and id is
      // left unchanged; a root that is not a LinearLayout throws a ClassCastException here.
      LinearLayout layoutGroup = (LinearLayout) rootView;

      // After the root assignment above, id is set again so a missing divider is reported by its
      // own name.
      id = R.id.lineGroup;
      View lineGroup = rootView.findViewById(id);
      if (lineGroup == null) {
        break missingId;
      }

      id = R.id.tvAllOption;
      TextView tvAllOption = (TextView) rootView.findViewById(id);
      if (tvAllOption == null) {
        break missingId;
      }

      id = R.id.tvGroupLeftBracket;
      TextView tvGroupLeftBracket = (TextView) rootView.findViewById(id);
      if (tvGroupLeftBracket == null) {
        break missingId;
      }

      id = R.id.tvGroupNum;
      TextView tvGroupNum = (TextView) rootView.findViewById(id);
      if (tvGroupNum == null) {
        break missingId;
      }

      id = R.id.tvGroupRightBracket;
      TextView tvGroupRightBracket = (TextView) rootView.findViewById(id);
      if (tvGroupRightBracket == null) {
        break missingId;
      }

      id = R.id.tvGroupTitle;
      TextView tvGroupTitle = (TextView) rootView.findViewById(id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      // Both rootView and layoutGroup receive the same root, so changes made through either field
      // affect the same view.
      return new CloudDriveItemTransportGroupTitleViewBinding((LinearLayout) rootView, btnGroupCheck,
          ivAllRetry, ivGroupArrow, layoutGroup, lineGroup, tvAllOption, tvGroupLeftBracket,
          tvGroupNum, tvGroupRightBracket, tvGroupTitle);
    }
    // The numeric ID becomes its package:type/entry name, for example "...:id/tvGroupNum" if that
    // text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
