/*
 * Wraps the eight child views of the cloud_drive_source_book_list_activity layout. These include a
 * CloudDriveTitleView, a select-all CheckBox, a SwipeRefreshLayout and a SwipeRecyclerView, a
 * MultiStateView, a background image and a bottom tools container. The inflate overloads create
 * the ConstraintLayout root and pass it to bind. bind looks up each child by ID in a fixed order
 * and throws on the first one it cannot find, so a binding always holds every view. The root is
 * cast to ConstraintLayout only after all lookups have passed.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.cloud.drive.R;
import com.youdao.cloud.drive.widget.CloudDriveTitleView;

public final class CloudDriveSourceBookListActivityBinding implements ViewBinding {
  /**
   * The inflated root, typed as ConstraintLayout because bind casts it before constructing the
   * binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CloudDriveTitleView baseTitle;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final ConstraintLayout clBottomToolsContainer;

  @NonNull
  public final AppCompatImageView ivPageBg;

  @NonNull
  public final MultiStateView multiView;

  @NonNull
  public final SwipeRecyclerView rvContent;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvSubscribe;

  /**
   * Private so that every instance comes from bind, after all eight child views were found.
   */
  private CloudDriveSourceBookListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloudDriveTitleView baseTitle, @NonNull CheckBox cbSelectAll,
      @NonNull ConstraintLayout clBottomToolsContainer, @NonNull AppCompatImageView ivPageBg,
      @NonNull MultiStateView multiView, @NonNull SwipeRecyclerView rvContent,
      @NonNull SwipeRefreshLayout srlRefresh, @NonNull TextView tvSubscribe) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.cbSelectAll = cbSelectAll;
    this.clBottomToolsContainer = clBottomToolsContainer;
    this.ivPageBg = ivPageBg;
    this.multiView = multiView;
    this.rvContent = rvContent;
    this.srlRefresh = srlRefresh;
    this.tvSubscribe = tvSubscribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveSourceBookListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields an unattached root; an activity would typically pass getRoot to its content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveSourceBookListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; the addView below does that only when
    // asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.cloud_drive_source_book_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveSourceBookListActivityBinding bind(@NonNull View rootView) {
    // Each lookup below repeats the same pattern: set the ID, find the view, and throw naming that
    // ID if the view is absent.
    int id = R.id.base_title;
    // Assigning to the declared type casts the found view, so a view of another class under this
    // ID throws ClassCastException.
    CloudDriveTitleView baseTitle = rootView.findViewById(id);
    if (baseTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.cb_select_all;
    CheckBox cbSelectAll = rootView.findViewById(id);
    if (cbSelectAll == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.cl_bottom_tools_container;
    ConstraintLayout clBottomToolsContainer = rootView.findViewById(id);
    if (clBottomToolsContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.iv_page_bg;
    AppCompatImageView ivPageBg = rootView.findViewById(id);
    if (ivPageBg == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // MultiStateView and SwipeRecyclerView are library types, so the layout must declare these
    // exact classes or subclasses under these IDs.
    id = R.id.multi_view;
    MultiStateView multiView = rootView.findViewById(id);
    if (multiView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.rv_content;
    SwipeRecyclerView rvContent = rootView.findViewById(id);
    if (rvContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.srl_refresh;
    SwipeRefreshLayout srlRefresh = rootView.findViewById(id);
    if (srlRefresh == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tv_subscribe;
    TextView tvSubscribe = rootView.findViewById(id);
    if (tvSubscribe == null) {
      // Resolves the name of the ID that failed, so the message identifies which of the eight
      // views the layout lacks.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast runs last, after all eight IDs are found; a non-ConstraintLayout root would
    // throw ClassCastException here.
    return new CloudDriveSourceBookListActivityBinding((ConstraintLayout) rootView, baseTitle,
        cbSelectAll, clBottomToolsContainer, ivPageBg, multiView, rvContent, srlRefresh,
        tvSubscribe);
  }
}
