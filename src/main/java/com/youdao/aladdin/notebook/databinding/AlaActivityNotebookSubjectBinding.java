/*
 * Binds the subject layout's back button, loading view and RecyclerView. Both inflate overloads
 * end in bind, which checks the three views in the order iv_back, loading_view, recycler_view.
 * bind is the only caller of the private constructor.
 */
package com.youdao.aladdin.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.youdao.aladdin.notebook.R;
import com.youdao.hardware.common.widget.LoadingView;

/**
 * Views of ala_activity_notebook_subject: title bar and the subject grid with its loading state.
 */
public final class AlaActivityNotebookSubjectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the checked views and is reached only from bind.
   */
  private AlaActivityNotebookSubjectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack, @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaActivityNotebookSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaActivityNotebookSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so bind always receives the layout's
    // own root, not the parent.
    View root = inflater.inflate(R.layout.ala_activity_notebook_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaActivityNotebookSubjectBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookups, and its id is named in the error.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      // If both loading_view and recycler_view are absent, the lookup stops at loading_view and
      // the error names only that id.
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Narrowing to RelativeLayout matches getRoot's return type. A root of another class fails
      // here with ClassCastException.
      return new AlaActivityNotebookSubjectBinding((RelativeLayout) rootView, ivBack, loadingView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
