/*
 * Binds R.layout.fragment_integral_system_integral_income_or_expand: its MultiStateView root and
 * one SwipeRecyclerView child found by R.id.recyclerView. inflate produces the tree. bind checks
 * the root's type by casting it, finds the list and builds the binding. If the list is missing,
 * bind raises NullPointerException with the resource name of its id.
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

public final class FragmentIntegralSystemIntegralIncomeOrExpandBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final MultiStateView multiView;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  private FragmentIntegralSystemIntegralIncomeOrExpandBinding(@NonNull MultiStateView rootView,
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
  public static FragmentIntegralSystemIntegralIncomeOrExpandBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntegralSystemIntegralIncomeOrExpandBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the root's layout params. When attachToParent is true, parent must
    // be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_integral_system_integral_income_or_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntegralSystemIntegralIncomeOrExpandBinding bind(@NonNull View rootView) {
    // The root view itself is the MultiStateView.
    MultiStateView multiView = (MultiStateView) rootView;

    int id;
    // With one required child the block has two outcomes: a successful lookup returns, and a null
    // lookup falls through to the throw.
    missingId: {
      id = R.id.recyclerView;
      SwipeRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentIntegralSystemIntegralIncomeOrExpandBinding((MultiStateView) rootView,
          multiView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
