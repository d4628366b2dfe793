/*
 * Binds R.layout.fragment_integral_system_mine_order, holding the MultiStateView root and the
 * SwipeRecyclerView inside it as final fields. inflate creates the view tree, adds it to a parent
 * if asked, and passes the root to bind. bind casts the root and finds the list by id, then
 * returns the binding or throws, naming the id.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.wisdom.R;

public final class FragmentIntegralSystemMineOrderBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final MultiStateView multiView;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  private FragmentIntegralSystemMineOrderBinding(@NonNull MultiStateView rootView,
      @NonNull MultiStateView multiView, @NonNull SwipeRecyclerView recyclerView) {
    this.rootView = rootView;
    this.multiView = multiView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntegralSystemMineOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntegralSystemMineOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root, which the cast in bind
    // needs. The root is attached afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_integral_system_mine_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntegralSystemMineOrderBinding bind(@NonNull View rootView) {
    // The root view itself is the MultiStateView.
    MultiStateView multiView = (MultiStateView) rootView;

    int id;
    // findViewById on the root checks the root itself and then its descendants, so the list must
    // carry R.id.recyclerView somewhere in this tree.
    missingId: {
      id = R.id.recyclerView;
      SwipeRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentIntegralSystemMineOrderBinding((MultiStateView) rootView, multiView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
