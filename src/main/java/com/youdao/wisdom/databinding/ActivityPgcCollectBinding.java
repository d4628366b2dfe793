/*
 * Holds typed references to the views of the activity_pgc_collect layout so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree from that layout and
 * passes it to bind, attaching it to a parent only when asked. bind finds each of the four
 * required children by id and wraps them, with the root, in one immutable instance. A missing
 * child ends in a NullPointerException that names its resource, and a root that is not a
 * ConstraintLayout fails the cast in bind.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.hardware.common.widget.BaseTitleView;
import com.youdao.wisdom.R;

public final class ActivityPgcCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultiStateView msvContent;

  @NonNull
  public final SwipeRecyclerView rvContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final BaseTitleView titleView;

  private ActivityPgcCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiStateView msvContent, @NonNull SwipeRecyclerView rvContent,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull BaseTitleView titleView) {
    this.rootView = rootView;
    this.msvContent = msvContent;
    this.rvContent = rvContent;
    this.swipeRefresh = swipeRefresh;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPgcCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the new tree is left detached, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPgcCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is the view bind expects; attachment is done by hand below.
    View root = inflater.inflate(R.layout.activity_pgc_collect, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPgcCollectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.msvContent;
      MultiStateView msvContent = rootView.findViewById(id);
      if (msvContent == null) {
        break missingId;
      }

      id = R.id.rv_content;
      SwipeRecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.titleView;
      BaseTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ActivityPgcCollectBinding((ConstraintLayout) rootView, msvContent, rvContent,
          swipeRefresh, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
