/*
 * Binds the repeat type dialog, whose root is a CardView, to its back image, a LinearLayout
 * container, and cancel and confirm text views. inflate loads the layout and passes its root to
 * bind. bind constructs the binding only when all four views are found; otherwise it throws,
 * naming the missing one. The container is exposed as a LinearLayout, so callers can add children
 * to it directly.
 */
package com.youdao.aladdin.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.schedule.R;

public final class AlaDialogRepeatTypeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView alaIvBack;

  @NonNull
  public final LinearLayout alaLlRepeatContainer;

  @NonNull
  public final TextView alaTvCancel;

  @NonNull
  public final TextView alaTvConfirm;

  private AlaDialogRepeatTypeBinding(@NonNull CardView rootView, @NonNull ImageView alaIvBack,
      @NonNull LinearLayout alaLlRepeatContainer, @NonNull TextView alaTvCancel,
      @NonNull TextView alaTvConfirm) {
    this.rootView = rootView;
    this.alaIvBack = alaIvBack;
    this.alaLlRepeatContainer = alaLlRepeatContainer;
    this.alaTvCancel = alaTvCancel;
    this.alaTvConfirm = alaTvConfirm;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaDialogRepeatTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because attaching calls parent.addView.
   */
  @NonNull
  public static AlaDialogRepeatTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the CardView root itself is returned for bind, while parent
    // still sets the type of its layout params.
    View root = inflater.inflate(R.layout.ala_dialog_repeat_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaDialogRepeatTypeBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one leaves the block and is reported.
    int id;
    // Each failed lookup breaks out of this block with id holding that view's ID, which the shared
    // throw below reports.
    missingId: {
      id = R.id.ala_iv_back;
      ImageView alaIvBack = rootView.findViewById(id);
      if (alaIvBack == null) {
        break missingId;
      }

      id = R.id.ala_ll_repeat_container;
      LinearLayout alaLlRepeatContainer = rootView.findViewById(id);
      if (alaLlRepeatContainer == null) {
        break missingId;
      }

      id = R.id.ala_tv_cancel;
      TextView alaTvCancel = rootView.findViewById(id);
      if (alaTvCancel == null) {
        break missingId;
      }

      id = R.id.ala_tv_confirm;
      TextView alaTvConfirm = rootView.findViewById(id);
      if (alaTvConfirm == null) {
        break missingId;
      }

      // The layout's top-level element must be a CardView; a root of another type fails at this
      // cast even after every lookup has succeeded.
      return new AlaDialogRepeatTypeBinding((CardView) rootView, alaIvBack, alaLlRepeatContainer,
          alaTvCancel, alaTvConfirm);
    }
    // getResourceName gives the full package:id/name form, so a missing confirm view is reported
    // as package:id/ala_tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
