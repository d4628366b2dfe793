/*
 * Wraps a layout whose root is itself a GridView. The inflate overloads create it detached and add
 * it to a parent only on request, and bind casts the root, so getRoot and the gridView field refer
 * to the same view.
 */
package com.youdao.ydshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.ydshare.R;

public final class LayoutSharePageBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  @NonNull
  public final GridView gridView;

  private LayoutSharePageBinding(@NonNull GridView rootView, @NonNull GridView gridView) {
    this.rootView = rootView;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own GridView root comes back, not the parent.
    View root = inflater.inflate(R.layout.layout_share_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSharePageBinding bind(@NonNull View rootView) {
    // Turns a null root into a NullPointerException with the message rootView before any cast is
    // tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made: the root must be the GridView itself, or this cast throws
    // ClassCastException.
    GridView gridView = (GridView) rootView;

    return new LayoutSharePageBinding((GridView) rootView, gridView);
  }
}
