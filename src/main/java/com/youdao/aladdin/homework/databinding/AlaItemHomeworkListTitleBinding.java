/*
 * Builds a typed holder for the ala_item_homework_list_title layout: a FrameLayout root and one
 * TextView child. Both inflate overloads inflate the layout and pass its root to bind. bind can
 * also be given an already inflated view. bind looks up the child by ID and only returns a binding
 * if it is found, so tvTitle is set once and is never null afterward.
 */
package com.youdao.aladdin.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.homework.R;

public final class AlaItemHomeworkListTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private AlaItemHomeworkListTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaItemHomeworkListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaItemHomeworkListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater apply the parent's layout params
    // while leaving root detached; the addView below does the attaching, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ala_item_homework_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaItemHomeworkListTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when the block is left by break it still holds the ID
    // of the view that was not found, and the lines after the block report that ID.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other view passed to bind
      // throws ClassCastException here.
      return new AlaItemHomeworkListTitleBinding((FrameLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
