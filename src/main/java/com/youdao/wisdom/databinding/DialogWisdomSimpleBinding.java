/*
 * View-binding holder for the dialog_wisdom_simple layout; unlike the data-binding classes, it has
 * no dirty flags and no rebind cycle. inflate creates the view tree, and bind looks up each child
 * by id with findViewById. bind either returns a fully populated instance or throws a
 * NullPointerException that names the first view id it could not find.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class DialogWisdomSimpleBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as LinearLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View; bind assigns it without a cast.
   */
  @NonNull
  public final View vLine;

  private DialogWisdomSimpleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLeft,
      @NonNull TextView tvRight, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWisdomSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching it, so the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWisdomSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout root itself,
    // and parent only supplies layout params. With attachToParent true, parent must be non-null,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_wisdom_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWisdomSimpleBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so the error after the block names the view that was missing.
    // If tvRight is absent, id is R.id.tvRight when the break happens.
    int id;
    // Any break leaves this labeled block early and skips the return, falling through to the
    // exception below.
    missingId: {
      id = R.id.tvLeft;
      TextView tvLeft = (TextView) rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = (TextView) rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = (TextView) rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogWisdomSimpleBinding((LinearLayout) rootView, tvLeft, tvRight, tvSubTitle,
          tvTitle, vLine);
    }
    // getResourceName returns the full package:type/entry name, which makes the exception message
    // identify the view exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
