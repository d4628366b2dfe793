/*
 * Holds typed references to the views of the cloud_drive_fragment_local_file_upload layout, rooted
 * at a RelativeLayout. The inflate overloads inflate the layout and delegate to bind. bind looks
 * up five ids in order, wraps one of them in a nested binding, and throws on the first id it
 * cannot find.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.baseapp.views.MultiStateView;
import com.youdao.cloud.drive.R;
import com.youdao.cloud.drive.widget.expand.CloudDriveExpandableRecyclerView;

public final class CloudDriveFragmentLocalFileUploadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CloudDriveExpandableRecyclerView erlView;

  /**
   * Nested binding over the view under id layoutBottom; its children are reached through it.
   */
  @NonNull
  public final CloudDriveItemBottomSelectViewBinding layoutBottom;

  @NonNull
  public final MultiStateView multiView;

  @NonNull
  public final RelativeLayout rlLayoutBottom;

  @NonNull
  public final View viewBottomGap;

  private CloudDriveFragmentLocalFileUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull CloudDriveExpandableRecyclerView erlView,
      @NonNull CloudDriveItemBottomSelectViewBinding layoutBottom,
      @NonNull MultiStateView multiView, @NonNull RelativeLayout rlLayoutBottom,
      @NonNull View viewBottomGap) {
    this.rootView = rootView;
    this.erlView = erlView;
    this.layoutBottom = layoutBottom;
    this.multiView = multiView;
    this.rlLayoutBottom = rlLayoutBottom;
    this.viewBottomGap = viewBottomGap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveFragmentLocalFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveFragmentLocalFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.cloud_drive_fragment_local_file_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveFragmentLocalFileUploadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block leaves id set to the lookup that failed, for the message below.
    missingId: {
      id = R.id.erlView;
      CloudDriveExpandableRecyclerView erlView = rootView.findViewById(id);
      if (erlView == null) {
        break missingId;
      }

      // Fetched as a plain View and null-checked before the nested bind, so that bind never
      // receives null.
      id = R.id.layoutBottom;
      View viewlayoutBottom = rootView.findViewById(id);
      if (viewlayoutBottom == null) {
        break missingId;
      }
      // Failures inside the nested bind are not caught here and propagate to the caller.
      CloudDriveItemBottomSelectViewBinding layoutBottom = CloudDriveItemBottomSelectViewBinding.bind(viewlayoutBottom);

      id = R.id.multiView;
      MultiStateView multiView = rootView.findViewById(id);
      if (multiView == null) {
        break missingId;
      }

      id = R.id.rlLayoutBottom;
      RelativeLayout rlLayoutBottom = rootView.findViewById(id);
      if (rlLayoutBottom == null) {
        break missingId;
      }

      id = R.id.viewBottomGap;
      View viewBottomGap = rootView.findViewById(id);
      if (viewBottomGap == null) {
        break missingId;
      }

      // Constructed only after all five references are known to be non-null.
      return new CloudDriveFragmentLocalFileUploadBinding((RelativeLayout) rootView, erlView,
          layoutBottom, multiView, rlLayoutBottom, viewBottomGap);
    }
    // The id becomes its package:type/entry name for the message; no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
