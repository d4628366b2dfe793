/*
 * Wraps the view_tab_points_center_indicator layout, whose root is one TextView serving as both
 * root and title. inflate builds the view and passes it to bind, which casts the root and creates
 * the binding without searching for child ids.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class ViewTabPointsCenterIndicatorBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ViewTabPointsCenterIndicatorBinding(@NonNull TextView rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabPointsCenterIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabPointsCenterIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done below, so the inflated view is
    // what gets bound.
    View root = inflater.inflate(R.layout.view_tab_points_center_indicator, parent, false);
    // Attaching needs a non-null parent; a null one makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabPointsCenterIndicatorBinding bind(@NonNull View rootView) {
    // Checked by hand because @NonNull is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the title view.
    TextView tvTitle = (TextView) rootView;

    // Throws ClassCastException if the root is any view other than a TextView.
    return new ViewTabPointsCenterIndicatorBinding((TextView) rootView, tvTitle);
  }
}
