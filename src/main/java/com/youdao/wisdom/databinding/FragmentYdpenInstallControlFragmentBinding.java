/*
 * Binds the fragment_ydpen_install_control_fragment layout, whose root is itself a MultiStateView
 * holding an included loading layout and a RecyclerView. bind finds the include and wraps it in
 * LayoutMultiStateCommonLoadingBinding. It then takes the root as multiView and finds the list.
 * The first absent ID is named in the thrown exception.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youdao.baseapp.views.MultiStateView;
import com.youdao.wisdom.R;

public final class FragmentYdpenInstallControlFragmentBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final LayoutMultiStateCommonLoadingBinding loadingView;

  /**
   * Same object as rootView; bind fills both from the one cast.
   */
  @NonNull
  public final MultiStateView multiView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentYdpenInstallControlFragmentBinding(@NonNull MultiStateView rootView,
      @NonNull LayoutMultiStateCommonLoadingBinding loadingView,
      @NonNull MultiStateView multiView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.multiView = multiView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYdpenInstallControlFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYdpenInstallControlFragmentBinding inflate(LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attaching happens below when requested, and a true
    // flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ydpen_install_control_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYdpenInstallControlFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.loadingView;
      // Fetched as a plain View so the null check covers the include before it is wrapped.
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      LayoutMultiStateCommonLoadingBinding binding_loadingView = LayoutMultiStateCommonLoadingBinding.bind(loadingView);

      // The root is not checked by ID, so it must be a MultiStateView or this cast throws
      // ClassCastException.
      MultiStateView multiView = (MultiStateView) rootView;

      // If both loadingView and recyclerView are missing, only loadingView is reported, because it
      // is checked first.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentYdpenInstallControlFragmentBinding((MultiStateView) rootView,
          binding_loadingView, multiView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
