/*
 * Binds the cloud_drive_fragment_file_move layout to its ConstraintLayout root and six children: a
 * nested ConstraintLayout, an image, two AppCompatTextViews, a MultiStateView and a
 * SwipeRecyclerView. inflate builds and optionally attaches the tree, then bind resolves each
 * child by id in order. bind either returns a binding with all six fields set, or throws a
 * NullPointerException naming the first id it could not resolve. Callers that already hold the
 * inflated root can call bind alone.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.cloud.drive.R;

public final class CloudDriveFragmentFileMoveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomMenu;

  @NonNull
  public final AppCompatImageView ivNewColumn;

  @NonNull
  public final MultiStateView multiView;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvMoveThere;

  @NonNull
  public final AppCompatTextView tvNewColumn;

  /**
   * Only bind calls this, after all six children were resolved, so every public field is non-null.
   */
  private CloudDriveFragmentFileMoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomMenu, @NonNull AppCompatImageView ivNewColumn,
      @NonNull MultiStateView multiView, @NonNull SwipeRecyclerView recyclerView,
      @NonNull AppCompatTextView tvMoveThere, @NonNull AppCompatTextView tvNewColumn) {
    this.rootView = rootView;
    this.clBottomMenu = clBottomMenu;
    this.ivNewColumn = ivNewColumn;
    this.multiView = multiView;
    this.recyclerView = recyclerView;
    this.tvMoveThere = tvMoveThere;
    this.tvNewColumn = tvNewColumn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveFragmentFileMoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment; the returned root has no parent until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveFragmentFileMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false here regardless of attachToParent, so the root is never
    // added twice; parent only supplies layout params.
    View root = inflater.inflate(R.layout.cloud_drive_fragment_file_move, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveFragmentFileMoveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // clBottomMenu is a ConstraintLayout inside a ConstraintLayout root; findViewById also
      // checks rootView itself, so the root would match if it carried this id.
      id = R.id.clBottomMenu;
      ConstraintLayout clBottomMenu = rootView.findViewById(id);
      if (clBottomMenu == null) {
        break missingId;
      }

      id = R.id.ivNewColumn;
      AppCompatImageView ivNewColumn = rootView.findViewById(id);
      if (ivNewColumn == null) {
        break missingId;
      }

      id = R.id.multiView;
      // findViewById's result is cast to MultiStateView on assignment, so a view with this id but
      // another class throws ClassCastException here, not the missing-view exception.
      MultiStateView multiView = rootView.findViewById(id);
      if (multiView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The same assignment cast applies: a multiView id match that is not a SwipeRecyclerView
      // fails at this line.
      SwipeRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvMoveThere;
      AppCompatTextView tvMoveThere = rootView.findViewById(id);
      if (tvMoveThere == null) {
        break missingId;
      }

      id = R.id.tvNewColumn;
      AppCompatTextView tvNewColumn = rootView.findViewById(id);
      if (tvNewColumn == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout means a bind on a tree with any other root type
      // throws ClassCastException after all six lookups.
      return new CloudDriveFragmentFileMoveBinding((ConstraintLayout) rootView, clBottomMenu,
          ivNewColumn, multiView, recyclerView, tvMoveThere, tvNewColumn);
    }
    // Example: if the first four children exist but tvMoveThere does not, id is R.id.tvMoveThere,
    // and the message ends with package:id/tvMoveThere.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
