/*
 * Wraps the transport-progress layout's eight required child views in typed fields, so callers
 * reach them without repeated lookups. inflate adds the layout's views into the given parent and
 * then hands that parent to bind, which finds each view by ID. bind can also be called alone on
 * any view that already contains them. The bound root is whatever view bind searched, so after
 * inflate it is the parent itself, not a view from the layout.
 */
package com.youdao.pandabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.youdao.pandabook.R;

import java.util.Objects;

public final class PandaLayoutTransportProgressViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View baselineView;

  @NonNull
  public final Button btnTransportCheck;

  @NonNull
  public final AppCompatImageView ivTransportStatus;

  @NonNull
  public final ProgressBar transportProgressBar;

  @NonNull
  public final TextView tvTransportProgressInfo;

  @NonNull
  public final TextView tvTransportRate;

  @NonNull
  public final TextView tvTransportStatusInfo;

  @NonNull
  public final TextView tvTransportTitle;

  /**
   * Only bind creates instances, and only after every lookup has succeeded, so no field is ever
   * null.
   */
  private PandaLayoutTransportProgressViewBinding(@NonNull View rootView,
      @NonNull View baselineView, @NonNull Button btnTransportCheck,
      @NonNull AppCompatImageView ivTransportStatus, @NonNull ProgressBar transportProgressBar,
      @NonNull TextView tvTransportProgressInfo, @NonNull TextView tvTransportRate,
      @NonNull TextView tvTransportStatusInfo, @NonNull TextView tvTransportTitle) {
    this.rootView = rootView;
    this.baselineView = baselineView;
    this.btnTransportCheck = btnTransportCheck;
    this.ivTransportStatus = ivTransportStatus;
    this.transportProgressBar = transportProgressBar;
    this.tvTransportProgressInfo = tvTransportProgressInfo;
    this.tvTransportRate = tvTransportRate;
    this.tvTransportStatusInfo = tvTransportStatusInfo;
    this.tvTransportTitle = tvTransportTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaLayoutTransportProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the layout to parent when parent is non-null, so a null
    // parent is rejected here with a clear message before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.panda_layout_transport_progress_view, parent);
    // Binding searches the parent, since the inflated views now live inside it.
    return bind(parent);
  }

  @NonNull
  public static PandaLayoutTransportProgressViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when one fails the labelled break jumps
    // past the return with id still naming the missing view.
    missingId: {
      id = R.id.baselineView;
      View baselineView = rootView.findViewById(id);
      if (baselineView == null) {
        break missingId;
      }

      id = R.id.btnTransportCheck;
      Button btnTransportCheck = rootView.findViewById(id);
      if (btnTransportCheck == null) {
        break missingId;
      }

      id = R.id.ivTransportStatus;
      AppCompatImageView ivTransportStatus = rootView.findViewById(id);
      if (ivTransportStatus == null) {
        break missingId;
      }

      id = R.id.transportProgressBar;
      ProgressBar transportProgressBar = rootView.findViewById(id);
      if (transportProgressBar == null) {
        break missingId;
      }

      id = R.id.tvTransportProgressInfo;
      TextView tvTransportProgressInfo = rootView.findViewById(id);
      if (tvTransportProgressInfo == null) {
        break missingId;
      }

      id = R.id.tvTransportRate;
      TextView tvTransportRate = rootView.findViewById(id);
      if (tvTransportRate == null) {
        break missingId;
      }

      id = R.id.tvTransportStatusInfo;
      TextView tvTransportStatusInfo = rootView.findViewById(id);
      if (tvTransportStatusInfo == null) {
        break missingId;
      }

      id = R.id.tvTransportTitle;
      TextView tvTransportTitle = rootView.findViewById(id);
      if (tvTransportTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new PandaLayoutTransportProgressViewBinding(rootView, baselineView, btnTransportCheck,
          ivTransportStatus, transportProgressBar, tvTransportProgressInfo, tvTransportRate,
          tvTransportStatusInfo, tvTransportTitle);
    }
    // Converts the failing numeric ID into its resource name, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
