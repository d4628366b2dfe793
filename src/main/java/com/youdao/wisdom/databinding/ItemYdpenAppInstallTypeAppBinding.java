/*
 * Binds an app-install card whose root is a CardView, holding an icon, a recommendation text and a
 * nested ItemYdpenAppInstallBinding for the included bottom container. bind looks up the container
 * first and binds it through the nested class, then finds the two remaining views and builds the
 * instance.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class ItemYdpenAppInstallTypeAppBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ItemYdpenAppInstallBinding bottomContainer;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvRecommendActivity;

  private ItemYdpenAppInstallTypeAppBinding(@NonNull CardView rootView,
      @NonNull ItemYdpenAppInstallBinding bottomContainer, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvRecommendActivity) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.ivIcon = ivIcon;
    this.tvRecommendActivity = tvRecommendActivity;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYdpenAppInstallTypeAppBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent keeps the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYdpenAppInstallTypeAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ydpen_app_install_type_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYdpenAppInstallTypeAppBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bottomContainer;
      // The container is taken as a plain View because only its children are needed here; the
      // nested bind checks its type.
      View bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }
      // A missing view inside the container is reported by the nested bind with the inner id, and
      // that exception leaves this method directly, before ivIcon or tvRecommendActivity is
      // checked.
      ItemYdpenAppInstallBinding bindingBottomContainer = ItemYdpenAppInstallBinding.bind(bottomContainer);

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvRecommendActivity;
      AppCompatTextView tvRecommendActivity = rootView.findViewById(id);
      if (tvRecommendActivity == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new ItemYdpenAppInstallTypeAppBinding((CardView) rootView, bindingBottomContainer,
          ivIcon, tvRecommendActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
