/*
 * Gives typed access to the views of a screen layout whose root is a LinearLayout: two buttons, a
 * back image, a toolbar RelativeLayout and seven text views. Callers either inflate the layout
 * through one of the inflate overloads or pass an already inflated root to bind. Both routes end
 * in bind, which looks up each view by id and hands them all to the private constructor. The
 * object holds only references to the live views, and getRoot returns the top view to attach.
 */
package com.youdao.aladdin.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.control.R;

public final class AlaActivityScreenForbiddenBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed as LinearLayout because bind casts the
   * root it is given to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnForbidden1;

  @NonNull
  public final Button btnForbidden2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvForbidden1;

  @NonNull
  public final TextView tvForbidden2;

  @NonNull
  public final TextView tvForbiddenDescribe1;

  @NonNull
  public final TextView tvForbiddenDescribe2;

  @NonNull
  public final TextView tvForbiddenTime;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and it passes views it has already checked against null, so each public
   * field is set once and is never null.
   */
  private AlaActivityScreenForbiddenBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnForbidden1, @NonNull Button btnForbidden2, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlToolbar, @NonNull TextView tvForbidden1,
      @NonNull TextView tvForbidden2, @NonNull TextView tvForbiddenDescribe1,
      @NonNull TextView tvForbiddenDescribe2, @NonNull TextView tvForbiddenTime,
      @NonNull TextView tvPreview, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnForbidden1 = btnForbidden1;
    this.btnForbidden2 = btnForbidden2;
    this.ivBack = ivBack;
    this.rlToolbar = rlToolbar;
    this.tvForbidden1 = tvForbidden1;
    this.tvForbidden2 = tvForbidden2;
    this.tvForbiddenDescribe1 = tvForbiddenDescribe1;
    this.tvForbiddenDescribe2 = tvForbiddenDescribe2;
    this.tvForbiddenTime = tvForbiddenTime;
    this.tvPreview = tvPreview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaActivityScreenForbiddenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaActivityScreenForbiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, the inflater returns the layout's own root instead of the parent, and a
    // non-null parent still supplies matching layout parameters; attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.ala_activity_screen_forbidden, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaActivityScreenForbiddenBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break out of this labeled block leaves id
    // holding the first id that findViewById could not find. The checks run in field order and
    // stop at the first miss.
    missingId: {
      id = R.id.btnForbidden1;
      Button btnForbidden1 = rootView.findViewById(id);
      if (btnForbidden1 == null) {
        break missingId;
      }

      id = R.id.btnForbidden2;
      Button btnForbidden2 = rootView.findViewById(id);
      if (btnForbidden2 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tvForbidden1;
      TextView tvForbidden1 = rootView.findViewById(id);
      if (tvForbidden1 == null) {
        break missingId;
      }

      id = R.id.tvForbidden2;
      TextView tvForbidden2 = rootView.findViewById(id);
      if (tvForbidden2 == null) {
        break missingId;
      }

      id = R.id.tvForbiddenDescribe1;
      TextView tvForbiddenDescribe1 = rootView.findViewById(id);
      if (tvForbiddenDescribe1 == null) {
        break missingId;
      }

      id = R.id.tvForbiddenDescribe2;
      TextView tvForbiddenDescribe2 = rootView.findViewById(id);
      if (tvForbiddenDescribe2 == null) {
        break missingId;
      }

      id = R.id.tvForbiddenTime;
      TextView tvForbiddenTime = rootView.findViewById(id);
      if (tvForbiddenTime == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast requires the layout's root to be
      // a LinearLayout and throws ClassCastException otherwise.
      return new AlaActivityScreenForbiddenBinding((LinearLayout) rootView, btnForbidden1,
          btnForbidden2, ivBack, rlToolbar, tvForbidden1, tvForbidden2, tvForbiddenDescribe1,
          tvForbiddenDescribe2, tvForbiddenTime, tvPreview, tvTitle);
    }
    // Resolves the failing id to its full resource name, so a missing tvPreview yields a message
    // ending in id/tvPreview instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
