/*
 * Holds typed references to the views of the cloud_drive_fragment_home layout, so callers reach
 * them without repeated lookups. A caller gets an instance from one of the two inflate methods,
 * which build the view tree and then hand it to bind, or from bind directly on a tree that is
 * already inflated. bind checks twenty ids in a fixed order and wraps three sub-layouts in their
 * own binding classes. It either returns an instance with every field filled or throws on the
 * first id it cannot find. All fields are final and set once in the private constructor, so the
 * references stay fixed for the life of the instance.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;
import com.youdao.cloud.drive.widget.CloudDriveLoadingView;
import com.youdao.cloud.drive.widget.refresh.CloudDriveRefreshLayout;

public final class CloudDriveFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout homeContent;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final CloudDriveLayoutBottomMenuBinding layoutBottom;

  @NonNull
  public final CloudDriveEmptyViewBinding layoutEmpty;

  @NonNull
  public final ConstraintLayout layoutList;

  @NonNull
  public final CloudDriveLayoutNoNetBinding layoutNoNet;

  @NonNull
  public final ConstraintLayout layoutSearchBox;

  @NonNull
  public final ConstraintLayout layoutSort;

  @NonNull
  public final LinearLayout llGap;

  @NonNull
  public final CloudDriveLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CloudDriveRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlLayoutBottom;

  @NonNull
  public final RelativeLayout rlLayoutEmpty;

  @NonNull
  public final RelativeLayout rlLayoutNoNet;

  @NonNull
  public final AppCompatTextView tvShareDumpLoading;

  @NonNull
  public final TextView tvSortType;

  @NonNull
  public final View vSortTypeGap;

  @NonNull
  public final View viewBottomGap;

  private CloudDriveFragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout homeContent, @NonNull AppCompatImageView ivEmpty,
      @NonNull AppCompatImageView ivMenu, @NonNull AppCompatImageView ivSearch,
      @NonNull CloudDriveLayoutBottomMenuBinding layoutBottom,
      @NonNull CloudDriveEmptyViewBinding layoutEmpty, @NonNull ConstraintLayout layoutList,
      @NonNull CloudDriveLayoutNoNetBinding layoutNoNet,
      @NonNull ConstraintLayout layoutSearchBox, @NonNull ConstraintLayout layoutSort,
      @NonNull LinearLayout llGap, @NonNull CloudDriveLoadingView loadingView,
      @NonNull RecyclerView recyclerView, @NonNull CloudDriveRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlLayoutBottom, @NonNull RelativeLayout rlLayoutEmpty,
      @NonNull RelativeLayout rlLayoutNoNet, @NonNull AppCompatTextView tvShareDumpLoading,
      @NonNull TextView tvSortType, @NonNull View vSortTypeGap, @NonNull View viewBottomGap) {
    // Reached only from bind, after every reference has passed its null check, which is what the
    // @NonNull annotations on the fields rely on.
    this.rootView = rootView;
    this.homeContent = homeContent;
    this.ivEmpty = ivEmpty;
    this.ivMenu = ivMenu;
    this.ivSearch = ivSearch;
    this.layoutBottom = layoutBottom;
    this.layoutEmpty = layoutEmpty;
    this.layoutList = layoutList;
    this.layoutNoNet = layoutNoNet;
    this.layoutSearchBox = layoutSearchBox;
    this.layoutSort = layoutSort;
    this.llGap = llGap;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlLayoutBottom = rlLayoutBottom;
    this.rlLayoutEmpty = rlLayoutEmpty;
    this.rlLayoutNoNet = rlLayoutNoNet;
    this.tvShareDumpLoading = tvShareDumpLoading;
    this.tvSortType = tvSortType;
    this.vSortTypeGap = vSortTypeGap;
    this.viewBottomGap = viewBottomGap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere,
    // so the caller must add getRoot() to a view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets the parent supply
    // layout parameters while bind still receives the inflated root and not the parent. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.cloud_drive_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveFragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id still holding the
    // failing resource id; the only way to return a binding is to reach the end of the block.
    missingId: {
      // The root doubles as homeContent. The cast runs before the first lookup, so a wrongly typed
      // root is reported before any missing child.
      ConstraintLayout homeContent = (ConstraintLayout) rootView;

      // Lookups run in this order and stop at the first miss. For example, with both iv_menu and
      // layoutList absent, the exception names iv_menu only.
      id = R.id.ivEmpty;
      AppCompatImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      AppCompatImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      // Fetched as a plain View because only the nested binding needs it. The null check comes
      // first, so the nested bind never receives null.
      View viewlayoutBottom = rootView.findViewById(id);
      if (viewlayoutBottom == null) {
        break missingId;
      }
      // Any failure inside the nested bind propagates straight out of this method, because it is
      // outside the missingId handling.
      CloudDriveLayoutBottomMenuBinding layoutBottom = CloudDriveLayoutBottomMenuBinding.bind(viewlayoutBottom);

      id = R.id.layoutEmpty;
      View viewlayoutEmpty = rootView.findViewById(id);
      if (viewlayoutEmpty == null) {
        break missingId;
      }
      CloudDriveEmptyViewBinding layoutEmpty = CloudDriveEmptyViewBinding.bind(viewlayoutEmpty);

      id = R.id.layoutList;
      ConstraintLayout layoutList = rootView.findViewById(id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.layoutNoNet;
      View viewlayoutNoNet = rootView.findViewById(id);
      if (viewlayoutNoNet == null) {
        break missingId;
      }
      CloudDriveLayoutNoNetBinding layoutNoNet = CloudDriveLayoutNoNetBinding.bind(viewlayoutNoNet);

      id = R.id.layoutSearchBox;
      ConstraintLayout layoutSearchBox = rootView.findViewById(id);
      if (layoutSearchBox == null) {
        break missingId;
      }

      id = R.id.layoutSort;
      ConstraintLayout layoutSort = rootView.findViewById(id);
      if (layoutSort == null) {
        break missingId;
      }

      id = R.id.llGap;
      LinearLayout llGap = rootView.findViewById(id);
      if (llGap == null) {
        break missingId;
      }

      id = R.id.loadingView;
      CloudDriveLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      CloudDriveRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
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

      id = R.id.rlLayoutNoNet;
      RelativeLayout rlLayoutNoNet = rootView.findViewById(id);
      if (rlLayoutNoNet == null) {
        break missingId;
      }

      id = R.id.tvShareDumpLoading;
      AppCompatTextView tvShareDumpLoading = rootView.findViewById(id);
      if (tvShareDumpLoading == null) {
        break missingId;
      }

      id = R.id.tvSortType;
      TextView tvSortType = rootView.findViewById(id);
      if (tvSortType == null) {
        break missingId;
      }

      id = R.id.vSortTypeGap;
      View vSortTypeGap = rootView.findViewById(id);
      if (vSortTypeGap == null) {
        break missingId;
      }

      id = R.id.viewBottomGap;
      View viewBottomGap = rootView.findViewById(id);
      if (viewBottomGap == null) {
        break missingId;
      }

      // The root is cast again here and passed both as rootView and as homeContent.
      return new CloudDriveFragmentHomeBinding((ConstraintLayout) rootView, homeContent, ivEmpty,
          ivMenu, ivSearch, layoutBottom, layoutEmpty, layoutList, layoutNoNet, layoutSearchBox,
          layoutSort, llGap, loadingView, recyclerView, refreshLayout, rlLayoutBottom,
          rlLayoutEmpty, rlLayoutNoNet, tvShareDumpLoading, tvSortType, vSortTypeGap, viewBottomGap);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception goes out to the caller of bind or inflate, and no partly filled binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
