/*
 * Gives typed access to the views of the cloud_drive_source_mine_activity layout, so callers do
 * not repeat findViewById lookups. inflate builds the view tree without attaching it, adds it to
 * the parent only if asked, and then passes it to bind. bind looks up each required child by id in
 * a fixed order and creates the immutable holder only once every child is found. If any child is
 * missing, bind throws NullPointerException naming the resource of the first missing id. getRoot
 * returns the layout's top-level ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.youdao.baseapp.views.MultiStateView;
import com.youdao.cloud.drive.R;
import com.youdao.cloud.drive.widget.CloudDriveTabLayout;
import com.youdao.cloud.drive.widget.CloudDriveTitleView;

public final class CloudDriveSourceMineActivityBinding implements ViewBinding {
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
  public final CloudDriveTabLayout tabLayoutSubjects;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final ViewPager2 viewPagerContent;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private CloudDriveSourceMineActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloudDriveTitleView baseTitle, @NonNull CheckBox cbSelectAll,
      @NonNull ConstraintLayout clBottomToolsContainer, @NonNull AppCompatImageView ivPageBg,
      @NonNull MultiStateView multiView, @NonNull CloudDriveTabLayout tabLayoutSubjects,
      @NonNull TextView tvSubscribe, @NonNull ViewPager2 viewPagerContent) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.cbSelectAll = cbSelectAll;
    this.clBottomToolsContainer = clBottomToolsContainer;
    this.ivPageBg = ivPageBg;
    this.multiView = multiView;
    this.tabLayoutSubjects = tabLayoutSubjects;
    this.tvSubscribe = tvSubscribe;
    this.viewPagerContent = viewPagerContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveSourceMineActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no parent can generate LayoutParams for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveSourceMineActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. The parent is used only to build the root's LayoutParams,
    // and the addView below does the attaching. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.cloud_drive_source_mine_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveSourceMineActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each break jumps past the return to the error path, with id still holding the lookup that
    // failed. For example, if cb_select_all is absent, id equals R.id.cb_select_all and no later
    // lookup runs.
    missingId: {
      id = R.id.base_title;
      CloudDriveTitleView baseTitle = rootView.findViewById(id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = rootView.findViewById(id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.cl_bottom_tools_container;
      ConstraintLayout clBottomToolsContainer = rootView.findViewById(id);
      if (clBottomToolsContainer == null) {
        break missingId;
      }

      id = R.id.iv_page_bg;
      AppCompatImageView ivPageBg = rootView.findViewById(id);
      if (ivPageBg == null) {
        break missingId;
      }

      id = R.id.multi_view;
      MultiStateView multiView = rootView.findViewById(id);
      if (multiView == null) {
        break missingId;
      }

      id = R.id.tab_layout_subjects;
      CloudDriveTabLayout tabLayoutSubjects = rootView.findViewById(id);
      if (tabLayoutSubjects == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      TextView tvSubscribe = rootView.findViewById(id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.view_pager_content;
      ViewPager2 viewPagerContent = rootView.findViewById(id);
      if (viewPagerContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type fails
      // here with ClassCastException, not with the missing-view error.
      return new CloudDriveSourceMineActivityBinding((ConstraintLayout) rootView, baseTitle,
          cbSelectAll, clBottomToolsContainer, ivPageBg, multiView, tabLayoutSubjects, tvSubscribe,
          viewPagerContent);
    }
    // getResourceName turns the failing integer id into its full "package:type/entry" name for the
    // message. It throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
