/*
 * Wraps the inflated article error-state layout, a LinearLayout with an error tip text and a retry
 * text. Both inflate overloads send the new view through bind. bind either returns a binding with
 * both texts found or throws naming the id that was missing.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class LayoutPgcArticleErrorBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView tvErrorTip;

  public final AppCompatTextView tvRetry;

  private LayoutPgcArticleErrorBinding(LinearLayout rootView, AppCompatTextView tvErrorTip,
    AppCompatTextView tvRetry) {
    this.rootView = rootView;
    this.tvErrorTip = tvErrorTip;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPgcArticleErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that passes no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPgcArticleErrorBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by inflate itself; a parent here only provides layout parameters.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_pgc_article_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPgcArticleErrorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // tvErrorTip is looked up before tvRetry, so a layout lacking both reports tvErrorTip.
    missingId: {
      id = R.id.tvErrorTip;
      AppCompatTextView tvErrorTip = (AppCompatTextView) rootView.findViewById(id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      AppCompatTextView tvRetry = (AppCompatTextView) rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutPgcArticleErrorBinding((LinearLayout) rootView, tvErrorTip, tvRetry);
    }
    // Looks up the readable name of the failing id to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
