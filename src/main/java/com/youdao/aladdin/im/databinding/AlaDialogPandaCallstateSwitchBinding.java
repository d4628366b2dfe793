/*
 * Binds the ala_dialog_panda_callstate_switch layout, a LinearLayout holding a Lottie animation
 * view and a title TextView, to typed fields. inflate produces the tree and bind resolves the two
 * children, returning the holder only when both exist.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.youdao.aladdin.im.R;

public final class AlaDialogPandaCallstateSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LottieAnimationView, so the view with ID iv_icon must be that class or a subclass;
   * otherwise the assignment from findViewById in bind fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private AlaDialogPandaCallstateSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView ivIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaDialogPandaCallstateSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaDialogPandaCallstateSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only sizes the root; attaching is left to the addView call, reached only
    // when attachToParent is true and then needing a non-null parent.
    View root = inflater.inflate(R.layout.ala_dialog_panda_callstate_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaDialogPandaCallstateSwitchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_icon;
      LottieAnimationView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after both lookups returned non-null; the root itself must be a LinearLayout
      // or the cast throws.
      return new AlaDialogPandaCallstateSwitchBinding((LinearLayout) rootView, ivIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
