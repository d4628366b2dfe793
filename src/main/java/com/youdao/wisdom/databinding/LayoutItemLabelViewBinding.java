/*
 * Binds the views of a label item: an EditText, two TextViews, an ImageView and three
 * FrameLayouts, all under a FrameLayout root. A caller can inflate a fresh item, optionally
 * attaching it to a parent, or bind an item that is already in a hierarchy. Either way the lookups
 * in bind are where the presence of every required view is checked, and the first missing one
 * aborts with an exception.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class LayoutItemLabelViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etLabel;

  @NonNull
  public final FrameLayout flAdd;

  @NonNull
  public final FrameLayout flLabel;

  @NonNull
  public final FrameLayout flText;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvLabel;

  private LayoutItemLabelViewBinding(@NonNull FrameLayout rootView, @NonNull EditText etLabel,
      @NonNull FrameLayout flAdd, @NonNull FrameLayout flLabel, @NonNull FrameLayout flText,
      @NonNull ImageView ivDelete, @NonNull TextView tvAdd, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.etLabel = etLabel;
    this.flAdd = flAdd;
    this.flLabel = flLabel;
    this.flText = flText;
    this.ivDelete = ivDelete;
    this.tvAdd = tvAdd;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemLabelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an item that is not attached to any parent and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the new FrameLayout itself. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_item_label_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemLabelViewBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in order. For example, if fl_text is missing, et_label, fl_add and
    // fl_label are found first, the exception names fl_text, and iv_delete, tv_add and tv_label
    // are never checked.
    missingId: {
      id = R.id.et_label;
      EditText etLabel = rootView.findViewById(id);
      if (etLabel == null) {
        break missingId;
      }

      id = R.id.fl_add;
      FrameLayout flAdd = rootView.findViewById(id);
      if (flAdd == null) {
        break missingId;
      }

      id = R.id.fl_label;
      FrameLayout flLabel = rootView.findViewById(id);
      if (flLabel == null) {
        break missingId;
      }

      id = R.id.fl_text;
      FrameLayout flText = rootView.findViewById(id);
      if (flText == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // The cast happens only after all seven lookups succeed, and it throws ClassCastException if
      // the root is not a FrameLayout.
      return new LayoutItemLabelViewBinding((FrameLayout) rootView, etLabel, flAdd, flLabel, flText,
          ivDelete, tvAdd, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
