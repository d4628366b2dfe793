/*
 * Binds the dialog_bottom_layout views without the data binding library: inflate turns the layout
 * into a view tree, and bind walks that tree, finding each required child by id and building a
 * holder of direct references. The root must be a RelativeLayout, and it also serves as
 * contentView. Lookups run in a fixed order and stop at the first missing view, whose resource
 * name goes into a NullPointerException. A layout edit that drops or renames one of these ids
 * therefore fails at bind time, not later when the field is used.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class DialogBottomLayoutBinding implements ViewBinding {
  /**
   * This is the same object as contentView; it stays private and is exposed through getRoot().
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final AppCompatImageView icClose;

  @NonNull
  public final TextView left;

  @NonNull
  public final TextView right;

  @NonNull
  public final RelativeLayout rlTopLayout;

  @NonNull
  public final TextView secondTip;

  @NonNull
  public final TextView tip;

  private DialogBottomLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentView, @NonNull AppCompatImageView icClose,
      @NonNull TextView left, @NonNull TextView right, @NonNull RelativeLayout rlTopLayout,
      @NonNull TextView secondTip, @NonNull TextView tip) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.icClose = icClose;
    this.left = left;
    this.right = right;
    this.rlTopLayout = rlTopLayout;
    this.secondTip = secondTip;
    this.tip = tip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root still gets layout params sized for
    // parent; attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that when a lookup returns null and the labelled
    // block is left, this value names the missing view.
    int id;
    missingId: {
      // The root itself becomes contentView, so a root that is not a RelativeLayout fails here
      // with ClassCastException before any id is checked.
      RelativeLayout contentView = (RelativeLayout) rootView;

      id = R.id.ic_close;
      AppCompatImageView icClose = rootView.findViewById(R.id.ic_close);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.left;
      TextView left = rootView.findViewById(R.id.left);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      TextView right = rootView.findViewById(R.id.right);
      if (right == null) {
        break missingId;
      }

      id = R.id.rl_top_layout;
      RelativeLayout rlTopLayout = rootView.findViewById(R.id.rl_top_layout);
      if (rlTopLayout == null) {
        break missingId;
      }

      id = R.id.second_tip;
      TextView secondTip = rootView.findViewById(R.id.second_tip);
      if (secondTip == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(R.id.tip);
      if (tip == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new DialogBottomLayoutBinding((RelativeLayout) rootView, contentView, icClose, left,
          right, rlTopLayout, secondTip, tip);
    }
    // Example: if every lookup succeeds until tip returns null, id is R.id.tip and the message is
    // "Missing required view with ID: " followed by the full resource name in package:id/tip form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
