/*
 * Finds the two child views of the word-filter item (a TagFlowLayout and an AppCompatTextView) and
 * exposes them with the root ConstraintLayout. Unlike the data binding classes, it uses
 * ViewBinding, so it keeps no dirty state and runs no binding passes. inflate always inflates
 * detached and attaches by hand if asked, then hands the view to bind. bind looks up each id in
 * turn and fails fast, naming the first missing view.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Final with a private constructor, so bind is the only way to get an instance.
 */
public final class ItemRvWordCollectWordFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final AppCompatTextView tvOrder;

  private ItemRvWordCollectWordFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TagFlowLayout flowLayout, @NonNull AppCompatTextView tvOrder) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.tvOrder = tvOrder;
  }

  /**
   * Returns the ConstraintLayout that bind was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvWordCollectWordFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvWordCollectWordFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the layout parameters come from parent
    // while the add happens below. parent must be non-null whenever attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.item_rv_word_collect_word_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvWordCollectWordFilterBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break it still names the view that
    // was not found.
    int id;
    // Labeled block: each failed lookup breaks out to the error path, and reaching the return
    // means both views were found.
    missingId: {
      id = R.id.flowLayout;
      TagFlowLayout flowLayout = (TagFlowLayout) rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      AppCompatTextView tvOrder = (AppCompatTextView) rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemRvWordCollectWordFilterBinding((ConstraintLayout) rootView, flowLayout,
          tvOrder);
    }
    // getResourceName turns the numeric id into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
