/*
 * Gives typed access to the views of the fragment_pgc_web layout, a FrameLayout root holding a
 * PGCMultiStateView and a SwipeRecyclerView. Both inflate overloads end in bind. bind looks up
 * each child by ID and either builds the holder or throws, naming the first ID it could not find.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youdao.wisdom.R;
import com.youdao.wisdom.widget.PGCMultiStateView;

public final class FragmentPgcWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PGCMultiStateView multiStateView;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  private FragmentPgcWebBinding(@NonNull FrameLayout rootView,
      @NonNull PGCMultiStateView multiStateView, @NonNull SwipeRecyclerView recyclerView) {
    this.rootView = rootView;
    this.multiStateView = multiStateView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPgcWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPgcWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root takes its layout params from it. Attaching is done
    // separately, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_pgc_web, parent, false);
    // A true flag with a null parent throws NullPointerException here; the one-argument overload
    // avoids this by passing null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPgcWebBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in field order. If both views are absent, the message names multi_state_view, in
    // the form package:id/multi_state_view.
    missingId: {
      id = R.id.multi_state_view;
      PGCMultiStateView multiStateView = rootView.findViewById(id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SwipeRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a view that is not a FrameLayout throws
      // ClassCastException here.
      return new FragmentPgcWebBinding((FrameLayout) rootView, multiStateView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
