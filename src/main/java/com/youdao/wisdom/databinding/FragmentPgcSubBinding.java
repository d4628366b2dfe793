/*
 * Gives typed access to the three views of the fragment_pgc_sub layout, rooted in a
 * ConstraintLayout: an image view, a multi-state view and a SwipeRecyclerView. inflate creates the
 * tree unattached, optionally adds it to a parent, and passes the root to bind. bind either
 * returns the binding or throws a NullPointerException naming the first missing id.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youdao.wisdom.R;
import com.youdao.wisdom.widget.PGCMultiStateView;

public final class FragmentPgcSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivScroll;

  @NonNull
  public final PGCMultiStateView multiView;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  private FragmentPgcSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivScroll, @NonNull PGCMultiStateView multiView,
      @NonNull SwipeRecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivScroll = ivScroll;
    this.multiView = multiView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPgcSubBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes go unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPgcSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pgc_sub, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPgcSubBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id and is reported below.
    int id;
    missingId: {
      // Checked in the order iv_scroll, multiView, recyclerView; only the first absent one is
      // reported.
      id = R.id.iv_scroll;
      AppCompatImageView ivScroll = rootView.findViewById(id);
      if (ivScroll == null) {
        break missingId;
      }

      id = R.id.multiView;
      PGCMultiStateView multiView = rootView.findViewById(id);
      if (multiView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SwipeRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentPgcSubBinding((ConstraintLayout) rootView, ivScroll, multiView,
          recyclerView);
    }
    // For example, with only recyclerView missing, id still holds R.id.recyclerView, and its full
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
