/*
 * Holds typed references to the views of the cloud_drive_fragment_resource_search layout, whose
 * root is a MultiStateView. The inflate overloads inflate the layout unattached and pass it to
 * bind. bind looks up three ids, reuses the root as multiView, and throws on the first id it
 * cannot find.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youdao.baseapp.views.MultiStateView;
import com.youdao.cloud.drive.R;

public final class CloudDriveFragmentResourceSearchBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final CloudDriveItemBottomSelectViewBinding layoutBottom;

  /**
   * Typed as ConstraintLayout, so no widget-specific methods are reachable through this field.
   */
  @NonNull
  public final ConstraintLayout loadingView;

  /**
   * Not looked up by id; it is the root itself, cast in bind.
   */
  @NonNull
  public final MultiStateView multiView;

  @NonNull
  public final RecyclerView recyclerView;

  private CloudDriveFragmentResourceSearchBinding(@NonNull MultiStateView rootView,
      @NonNull CloudDriveItemBottomSelectViewBinding layoutBottom,
      @NonNull ConstraintLayout loadingView, @NonNull MultiStateView multiView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.loadingView = loadingView;
    this.multiView = multiView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveFragmentResourceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveFragmentResourceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root, not the parent, is bound. A true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.cloud_drive_fragment_resource_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveFragmentResourceSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out to the throw with id naming that view.
    missingId: {
      id = R.id.layoutBottom;
      View viewlayoutBottom = rootView.findViewById(id);
      if (viewlayoutBottom == null) {
        break missingId;
      }
      // Failures inside the nested bind escape this method directly.
      CloudDriveItemBottomSelectViewBinding layoutBottom = CloudDriveItemBottomSelectViewBinding.bind(viewlayoutBottom);

      id = R.id.loadingView;
      ConstraintLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // This cast runs only after layoutBottom and loadingView are found, so a wrongly typed root
      // shows up as ClassCastException at this point.
      MultiStateView multiView = (MultiStateView) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CloudDriveFragmentResourceSearchBinding((MultiStateView) rootView, layoutBottom,
          loadingView, multiView, recyclerView);
    }
    // The numeric id is converted to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
