/*
 * Holds typed references to the views of the search-result layout this class inflates, which is
 * rooted at a ConstraintLayout. The inflate overloads build the tree and pass it to bind. bind
 * looks up eight ids in a fixed order and wraps two of them in nested bindings. It either returns
 * an instance with every field set or throws, naming the first id it could not find. Fields are
 * final and set once in the private constructor.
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

public final class CloudDriveFragmentSearchBaiduResultBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot. It is cast to ConstraintLayout only when the result is
   * built, after every lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CloudDriveItemBottomSelectViewBinding layoutBottom;

  @NonNull
  public final CloudDriveEmptyViewBinding layoutEmpty;

  @NonNull
  public final CloudDriveLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlLayoutBottom;

  @NonNull
  public final TextView tvSearchNum;

  @NonNull
  public final View viewBottomGap;

  private CloudDriveFragmentSearchBaiduResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloudDriveItemBottomSelectViewBinding layoutBottom,
      @NonNull CloudDriveEmptyViewBinding layoutEmpty,
      @NonNull CloudDriveLoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlEmpty, @NonNull RelativeLayout rlLayoutBottom,
      @NonNull TextView tvSearchNum, @NonNull View viewBottomGap) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.layoutEmpty = layoutEmpty;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.rlEmpty = rlEmpty;
    this.rlLayoutBottom = rlLayoutBottom;
    this.tvSearchNum = tvSearchNum;
    this.viewBottomGap = viewBottomGap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveFragmentSearchBaiduResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout parameters and attaches it nowhere; the
    // caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveFragmentSearchBaiduResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards lets the parent supply layout parameters while
    // bind still receives the inflated root. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.cloud_drive_fragment_search_baidu_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveFragmentSearchBaiduResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any missing view breaks out of this block to the throw below, with id holding that view's
    // resource id.
    missingId: {
      // Lookups stop at the first miss. For example, if layoutBottom and tvSearchNum are both
      // absent, only layoutBottom is named.
      id = R.id.layoutBottom;
      View viewlayoutBottom = rootView.findViewById(id);
      if (viewlayoutBottom == null) {
        break missingId;
      }
      // The view is null-checked before this nested bind, so it never receives null. Failures
      // inside it propagate to the caller.
      CloudDriveItemBottomSelectViewBinding layoutBottom = CloudDriveItemBottomSelectViewBinding.bind(viewlayoutBottom);

      id = R.id.layoutEmpty;
      View viewlayoutEmpty = rootView.findViewById(id);
      if (viewlayoutEmpty == null) {
        break missingId;
      }
      // Built the same way as layoutBottom, from the view found just above.
      CloudDriveEmptyViewBinding layoutEmpty = CloudDriveEmptyViewBinding.bind(viewlayoutEmpty);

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

      id = R.id.rlEmpty;
      RelativeLayout rlEmpty = rootView.findViewById(id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rlLayoutBottom;
      RelativeLayout rlLayoutBottom = rootView.findViewById(id);
      if (rlLayoutBottom == null) {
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

      // Constructed only once all eight references are known to be non-null; the root's cast
      // happens here.
      return new CloudDriveFragmentSearchBaiduResultBinding((ConstraintLayout) rootView,
          layoutBottom, layoutEmpty, loadingView, recyclerView, rlEmpty, rlLayoutBottom,
          tvSearchNum, viewBottomGap);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception goes to the caller of bind or inflate, and no partly filled binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
