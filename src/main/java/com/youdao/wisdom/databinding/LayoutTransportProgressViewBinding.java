/*
 * Binds a view made of a baseline view, a status image, a progress bar and status and title texts.
 * Its single inflate method inflates the layout straight into the given parent and then binds that
 * parent, so getRoot returns the parent rather than a new root. bind resolves the five children by
 * id in order and throws with the name of the first one missing; it accepts any View as root
 * because no cast is applied.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

/**
 * 传输进度
 */
public final class LayoutTransportProgressViewBinding implements ViewBinding {
  /**
   * Plain View because it is whatever view was passed to bind, which after inflate is the caller's
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View baselineView;

  @NonNull
  public final AppCompatImageView ivTransportStatus;

  @NonNull
  public final ProgressBar transportProgressBar;

  @NonNull
  public final TextView tvTransportStatusInfo;

  @NonNull
  public final TextView tvTransportTitle;

  private LayoutTransportProgressViewBinding(@NonNull View rootView, @NonNull View baselineView,
      @NonNull AppCompatImageView ivTransportStatus, @NonNull ProgressBar transportProgressBar,
      @NonNull TextView tvTransportStatusInfo, @NonNull TextView tvTransportTitle) {
    this.rootView = rootView;
    this.baselineView = baselineView;
    this.ivTransportStatus = ivTransportStatus;
    this.transportProgressBar = transportProgressBar;
    this.tvTransportStatusInfo = tvTransportStatusInfo;
    this.tvTransportTitle = tvTransportTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransportProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with a NullPointerException naming parent before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so the lookups that follow
    // search the parent's whole subtree, including any children it already had.
    inflater.inflate(R.layout.layout_transport_progress_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTransportProgressViewBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception.
    int id;
    missingId: {
      // Lookup order is baselineView, ivTransportStatus, transportProgressBar,
      // tvTransportStatusInfo, tvTransportTitle; the first missing one is named in the exception.
      id = R.id.baselineView;
      View baselineView = rootView.findViewById(id);
      if (baselineView == null) {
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

      return new LayoutTransportProgressViewBinding(rootView, baselineView, ivTransportStatus,
          transportProgressBar, tvTransportStatusInfo, tvTransportTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
