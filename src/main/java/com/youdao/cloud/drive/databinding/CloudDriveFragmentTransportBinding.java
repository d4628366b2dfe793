/*
 * Binds the transport screen's layout, which shows an expandable list with sync status, a loading
 * view, an empty state and a bottom selection bar. Callers inflate through either overload or pass
 * an existing root to bind, which finds each required view by ID. Two of the entries are nested
 * bindings built by calling their own bind methods on the matched child views. Lookups stop at the
 * first missing ID and throw, so a returned instance always has every field set.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;
import com.youdao.cloud.drive.widget.CloudDriveLoadingView;
import com.youdao.cloud.drive.widget.expand.CloudDriveExpandableRecyclerView;

public final class CloudDriveFragmentTransportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An expandable recycler view from the drive widgets; the binding only stores the reference.
   */
  @NonNull
  public final CloudDriveExpandableRecyclerView erlView;

  /**
   * The bottom selection bar, wrapped in its own binding so its buttons and labels are reached
   * through that object's fields.
   */
  @NonNull
  public final CloudDriveItemBottomSelectViewBinding layoutBottom;

  /**
   * The empty-state block, likewise kept as a nested binding and not as a bare View.
   */
  @NonNull
  public final CloudDriveEmptyViewBinding layoutEmpty;

  @NonNull
  public final LinearLayout llSync;

  @NonNull
  public final CloudDriveLoadingView loadingView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The container around the bottom bar, kept apart from the nested binding's own root.
   */
  @NonNull
  public final RelativeLayout rlLayoutBottom;

  @NonNull
  public final RelativeLayout rlLayoutEmpty;

  @NonNull
  public final TextView tvSync;

  /**
   * Looked up as a plain View, so any view type under this ID satisfies the lookup.
   */
  @NonNull
  public final View viewBottomGap;

  /**
   * Private, so bind is the single route to an instance.
   */
  private CloudDriveFragmentTransportBinding(@NonNull RelativeLayout rootView,
      @NonNull CloudDriveExpandableRecyclerView erlView,
      @NonNull CloudDriveItemBottomSelectViewBinding layoutBottom,
      @NonNull CloudDriveEmptyViewBinding layoutEmpty, @NonNull LinearLayout llSync,
      @NonNull CloudDriveLoadingView loadingView, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlLayoutBottom, @NonNull RelativeLayout rlLayoutEmpty,
      @NonNull TextView tvSync, @NonNull View viewBottomGap) {
    this.rootView = rootView;
    this.erlView = erlView;
    this.layoutBottom = layoutBottom;
    this.layoutEmpty = layoutEmpty;
    this.llSync = llSync;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.rlLayoutBottom = rlLayoutBottom;
    this.rlLayoutEmpty = rlLayoutEmpty;
    this.tvSync = tvSync;
    this.viewBottomGap = viewBottomGap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveFragmentTransportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveFragmentTransportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; this keeps attachment under the flag alone and
    // avoids adding it twice.
    View root = inflater.inflate(R.layout.cloud_drive_fragment_transport, parent, false);
    // Requires a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveFragmentTransportBinding bind(@NonNull View rootView) {
    // After a break this still holds the ID whose lookup came back null.
    int id;
    // Each failed check jumps past the return to the exception below.
    missingId: {
      id = R.id.erlView;
      CloudDriveExpandableRecyclerView erlView = rootView.findViewById(id);
      if (erlView == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      View layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }
      // This call checks the bottom bar's inner views and may throw before the later outer lookups
      // run.
      CloudDriveItemBottomSelectViewBinding binding_layoutBottom = CloudDriveItemBottomSelectViewBinding.bind(layoutBottom);

      id = R.id.layoutEmpty;
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Same for the empty-state block: its inner views are checked now, in lookup order.
      CloudDriveEmptyViewBinding binding_layoutEmpty = CloudDriveEmptyViewBinding.bind(layoutEmpty);

      id = R.id.llSync;
      LinearLayout llSync = rootView.findViewById(id);
      if (llSync == null) {
        break missingId;
      }

      id = R.id.loadingView;
      CloudDriveLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlLayoutBottom;
      RelativeLayout rlLayoutBottom = rootView.findViewById(id);
      if (rlLayoutBottom == null) {
        break missingId;
      }

      id = R.id.rlLayoutEmpty;
      RelativeLayout rlLayoutEmpty = rootView.findViewById(id);
      if (rlLayoutEmpty == null) {
        break missingId;
      }

      id = R.id.tvSync;
      TextView tvSync = rootView.findViewById(id);
      if (tvSync == null) {
        break missingId;
      }

      id = R.id.viewBottomGap;
      View viewBottomGap = rootView.findViewById(id);
      if (viewBottomGap == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, unlike the constraint-layout roots of other screens;
      // any other type throws ClassCastException.
      return new CloudDriveFragmentTransportBinding((RelativeLayout) rootView, erlView,
          binding_layoutBottom, binding_layoutEmpty, llSync, loadingView, progressBar,
          rlLayoutBottom, rlLayoutEmpty, tvSync, viewBottomGap);
    }
    // If, for example, llSync and every later view are absent, id is R.id.llSync here, so only
    // that one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
