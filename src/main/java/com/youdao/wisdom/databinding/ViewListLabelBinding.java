/*
 * Binds the view_list_label layout: a RelativeLayout root with a label text, a title text and a
 * viewRightArrow view. bind finds the three children by id and only builds the binding when all
 * are present. inflate creates the tree and delegates to bind.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class ViewListLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewRightArrow;

  private ViewListLabelBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvLabel,
      @NonNull TextView tvTitle, @NonNull View viewRightArrow) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
    this.viewRightArrow = viewRightArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent to get its layout parameters, but attaches only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_list_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListLabelBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_right_arrow;
      View viewRightArrow = rootView.findViewById(id);
      if (viewRightArrow == null) {
        break missingId;
      }

      return new ViewListLabelBinding((RelativeLayout) rootView, tvLabel, tvTitle, viewRightArrow);
    }
    // getResourceName gives the full package, type and entry name. For example, a missing tv_title
    // yields a message ending in that entry name. The lookups stop at the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
