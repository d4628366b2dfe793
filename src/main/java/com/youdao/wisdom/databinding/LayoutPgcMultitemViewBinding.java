/*
 * Binds a ConstraintLayout that holds three included sub-layouts for the empty, error and loading
 * states, each wrapped in its own binding. Both inflate overloads end in bind, which finds each
 * child by id, builds its nested binding from it and stops at the first id that is absent. The
 * root and nested bindings are fixed at construction, so an instance keeps pointing at the tree it
 * was bound to.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

/**
 * 加载中、空数据、请求错误处理view
 */
public final class LayoutPgcMultitemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built from the view found under R.id.layoutEmpty, not inflated anew.
   */
  @NonNull
  public final LayoutPgcArticleEmptyBinding layoutEmpty;

  @NonNull
  public final LayoutPgcArticleErrorBinding layoutError;

  @NonNull
  public final LayoutPgcArticleLoadingBinding layoutLoading;

  private LayoutPgcMultitemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutPgcArticleEmptyBinding layoutEmpty,
      @NonNull LayoutPgcArticleErrorBinding layoutError,
      @NonNull LayoutPgcArticleLoadingBinding layoutLoading) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.layoutError = layoutError;
    this.layoutLoading = layoutLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPgcMultitemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPgcMultitemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent for layout parameters but returns the
    // new root rather than parent, which is what bind needs; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_pgc_multitem_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPgcMultitemViewBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception.
    int id;
    missingId: {
      View layoutEmpty;
      id = R.id.layoutEmpty;
      layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      LayoutPgcArticleEmptyBinding binding_layoutEmpty = LayoutPgcArticleEmptyBinding.bind(layoutEmpty);

      View layoutError;
      id = R.id.layoutError;
      layoutError = rootView.findViewById(id);
      if (layoutError == null) {
        break missingId;
      }
      LayoutPgcArticleErrorBinding binding_layoutError = LayoutPgcArticleErrorBinding.bind(layoutError);

      View layoutLoading;
      id = R.id.layoutLoading;
      layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutPgcArticleLoadingBinding binding_layoutLoading = LayoutPgcArticleLoadingBinding.bind(layoutLoading);

      // The layout's root must be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new LayoutPgcMultitemViewBinding((ConstraintLayout) rootView, binding_layoutEmpty,
          binding_layoutError, binding_layoutLoading);
    }
    // Reached only through a break, so id holds the last id tried, e.g. R.id.layoutError when
    // layoutEmpty was found but layoutError was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
