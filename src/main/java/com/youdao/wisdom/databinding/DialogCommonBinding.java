/*
 * Binds the dialog_common views without the data binding library: inflate creates the view tree,
 * and bind finds each required child by id and wraps the results in a holder of final references.
 * The lookups run in a fixed order and stop at the first null, whose resource name goes into a
 * NullPointerException. The root is cast to CardView only after every child is found.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Looked up as plain View, so any view type carrying the vLine id satisfies bind.
   */
  @NonNull
  public final View vLine;

  private DialogCommonBinding(@NonNull CardView rootView, @NonNull TextView tvLeft,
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
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; it still gets parent-sized layout params, and it
    // is added by hand below only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress, so that breaking out of the labelled block leaves
    // it naming the missing view.
    int id;
    missingId: {
      id = R.id.tvLeft;
      TextView tvLeft = rootView.findViewById(R.id.tvLeft);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = rootView.findViewById(R.id.tvRight);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = rootView.findViewById(R.id.tvSubTitle);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = rootView.findViewById(R.id.vLine);
      if (vLine == null) {
        break missingId;
      }

      // All five lookups succeeded; a root that is not a CardView still fails here with
      // ClassCastException, after the id checks.
      return new DialogCommonBinding((CardView) rootView, tvLeft, tvRight, tvSubTitle, tvTitle,
          vLine);
    }
    // Example: if tvSubTitle is absent, the first two lookups pass, id is R.id.tvSubTitle when the
    // block is left, and the message ends with that id's full package:id/tvSubTitle name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
