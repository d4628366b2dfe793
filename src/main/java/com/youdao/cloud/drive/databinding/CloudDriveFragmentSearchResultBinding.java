/*
 * Binds the search-result screen's layout to typed references so callers can reach its views
 * without looking them up again. Either inflate overload creates the view tree and then hands the
 * root to bind. bind looks up each required view by ID, wraps the bottom selection bar and the
 * empty-state block in their own binding objects, and fails fast if any view is absent. The
 * resulting object only holds final references and keeps no other state.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;
import com.youdao.cloud.drive.widget.CloudDriveLoadingView;

public final class CloudDriveFragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a plain View, so the bottom bar's own views are reached through
   * its fields.
   */
  @NonNull
  public final CloudDriveItemBottomSelectViewBinding bottomLayout;

  /**
   * Also a nested binding, built by passing the matched view to the empty-view binding's own bind.
   */
  @NonNull
  public final CloudDriveEmptyViewBinding layoutEmpty;

  @NonNull
  public final CloudDriveLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlLayoutEmpty;

  @NonNull
  public final TextView tvSearchNum;

  @NonNull
  public final View viewBottomGap;

  /**
   * Private, so bind is the only way to get an instance, and every field has passed a null check
   * before it is stored here.
   */
  private CloudDriveFragmentSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloudDriveItemBottomSelectViewBinding bottomLayout,
      @NonNull CloudDriveEmptyViewBinding layoutEmpty,
      @NonNull CloudDriveLoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlLayoutEmpty,
      @NonNull TextView tvSearchNum, @NonNull View viewBottomGap) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.layoutEmpty = layoutEmpty;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.rlBottom = rlBottom;
    this.rlLayoutEmpty = rlLayoutEmpty;
    this.tvSearchNum = tvSearchNum;
    this.viewBottomGap = viewBottomGap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveFragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from any container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveFragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.cloud_drive_fragment_search_result, parent, false);
    // With attachToParent true the parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveFragmentSearchResultBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so after a break it names the first view that was
    // not found.
    int id;
    // Any missing view breaks out of this labeled block and skips the constructor, reaching the
    // exception below instead.
    missingId: {
      id = R.id.bottomLayout;
      View bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }
      // The nested bind runs its own checks and can throw first, naming an ID inside the bottom
      // bar rather than one listed here.
      CloudDriveItemBottomSelectViewBinding binding_bottomLayout = CloudDriveItemBottomSelectViewBinding.bind(bottomLayout);

      id = R.id.layoutEmpty;
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      CloudDriveEmptyViewBinding binding_layoutEmpty = CloudDriveEmptyViewBinding.bind(layoutEmpty);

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

      id = R.id.rlBottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlLayoutEmpty;
      RelativeLayout rlLayoutEmpty = rootView.findViewById(id);
      if (rlLayoutEmpty == null) {
        break missingId;
      }

      id = R.id.tvSearchNum;
      TextView tvSearchNum = rootView.findViewById(id);
      if (tvSearchNum == null) {
        break missingId;
      }

      id = R.id.viewBottomGap;
      View viewBottomGap = rootView.findViewById(id);
      if (viewBottomGap == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all views exist.
      return new CloudDriveFragmentSearchResultBinding((ConstraintLayout) rootView,
          binding_bottomLayout, binding_layoutEmpty, loadingView, recyclerView, rlBottom,
          rlLayoutEmpty, tvSearchNum, viewBottomGap);
    }
    // If, for example, every view up to tvSearchNum exists but tvSearchNum does not, id still
    // equals R.id.tvSearchNum here and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
