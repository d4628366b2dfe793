package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;
import com.youdao.cloud.drive.widget.CloudDriveTitleView;

public final class CloudDriveActivityLocalFileUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CloudDriveTitleView baseTitle;

  /**
   * Holds the included layout's binding, not a view; that layout's root and children are reached
   * through it.
   */
  @NonNull
  public final CloudDriveEmptyViewClBinding emptyView;

  @NonNull
  public final CloudDriveItemBottomSelectViewBinding layoutBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvTip;

  private CloudDriveActivityLocalFileUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloudDriveTitleView baseTitle, @NonNull CloudDriveEmptyViewClBinding emptyView,
      @NonNull CloudDriveItemBottomSelectViewBinding layoutBottom,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvCount,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.emptyView = emptyView;
    this.layoutBottom = layoutBottom;
    this.recyclerView = recyclerView;
    this.tvCount = tvCount;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveActivityLocalFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveActivityLocalFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.cloud_drive_activity_local_file_upload, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveActivityLocalFileUploadBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.baseTitle;
      CloudDriveTitleView baseTitle = rootView.findViewById(id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // Looked up as a plain View, since only the included root is needed here; typed access comes
      // from the nested binding built next.
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so the included layout is handled
      // before recyclerView and the text views are searched.
      CloudDriveEmptyViewClBinding binding_emptyView = CloudDriveEmptyViewClBinding.bind(emptyView);

      id = R.id.layoutBottom;
      View layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }
      // The same pattern for the bottom selection bar: find the included root, then wrap it in its
      // own binding.
      CloudDriveItemBottomSelectViewBinding binding_layoutBottom = CloudDriveItemBottomSelectViewBinding.bind(layoutBottom);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCount;
      AppCompatTextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast.
      return new CloudDriveActivityLocalFileUploadBinding((ConstraintLayout) rootView, baseTitle,
          binding_emptyView, binding_layoutBottom, recyclerView, tvCount, tvTip);
    }
    // For example, if layoutBottom is absent, id is R.id.layoutBottom and its nested bind never
    // runs. The message names that entry, and the list and text views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
