/*
 * Binds the panda_view_app_install layout, whose root is a single AppCompatTextView with no
 * children. Both inflate overloads end in bind, which does no id lookups and exposes the root
 * through getRoot and tvInstallTip alike.
 */
package com.youdao.panda.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.youdao.panda.control.R;

public final class PandaViewAppInstallBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * The same object as rootView, so text set through either field shows in the one view.
   */
  @NonNull
  public final AppCompatTextView tvInstallTip;

  private PandaViewAppInstallBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvInstallTip) {
    this.rootView = rootView;
    this.tvInstallTip = tvInstallTip;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaViewAppInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the text view itself is returned. If attachToParent is true,
   * parent must be non-null.
   */
  @NonNull
  public static PandaViewAppInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.panda_view_app_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaViewAppInstallBinding bind(@NonNull View rootView) {
    // The only check here is this null test, because there is no child to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root text view is also the install tip.
    AppCompatTextView tvInstallTip = (AppCompatTextView) rootView;

    // Throws ClassCastException if the view is not an AppCompatTextView.
    return new PandaViewAppInstallBinding((AppCompatTextView) rootView, tvInstallTip);
  }
}
