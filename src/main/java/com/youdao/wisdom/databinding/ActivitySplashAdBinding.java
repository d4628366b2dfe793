/*
 * Gives typed access to the views of the activity_splash_ad layout: three text views for click,
 * loaded tip and skip, a logo image, and two frame containers for full-screen and half-screen ad
 * content. The inflate overloads build the tree from the layout and pass its root to bind. bind
 * resolves each child by id in declaration order and constructs the binding only once all six are
 * found. getRoot returns the RelativeLayout root passed to bind.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class ActivitySplashAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adClick;

  @NonNull
  public final TextView adLoadedTip;

  @NonNull
  public final ImageView adLogoArea;

  @NonNull
  public final TextView adSkip;

  @NonNull
  public final FrameLayout fullScreenAdArea;

  @NonNull
  public final FrameLayout halfAdArea;

  private ActivitySplashAdBinding(@NonNull RelativeLayout rootView, @NonNull TextView adClick,
      @NonNull TextView adLoadedTip, @NonNull ImageView adLogoArea, @NonNull TextView adSkip,
      @NonNull FrameLayout fullScreenAdArea, @NonNull FrameLayout halfAdArea) {
    this.rootView = rootView;
    this.adClick = adClick;
    this.adLoadedTip = adLoadedTip;
    this.adLogoArea = adLogoArea;
    this.adSkip = adSkip;
    this.fullScreenAdArea = fullScreenAdArea;
    this.halfAdArea = halfAdArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; adding to it happens
    // afterwards, so attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.activity_splash_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashAdBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this labelled block and skips the constructor. id then holds
    // the failed id, so the exception names the first absent view among the six.
    missingId: {
      id = R.id.ad_click;
      TextView adClick = rootView.findViewById(id);
      if (adClick == null) {
        break missingId;
      }

      id = R.id.ad_loaded_tip;
      TextView adLoadedTip = rootView.findViewById(id);
      if (adLoadedTip == null) {
        break missingId;
      }

      id = R.id.ad_logo_area;
      ImageView adLogoArea = rootView.findViewById(id);
      if (adLogoArea == null) {
        break missingId;
      }

      id = R.id.ad_skip;
      TextView adSkip = rootView.findViewById(id);
      if (adSkip == null) {
        break missingId;
      }

      id = R.id.full_screen_ad_area;
      FrameLayout fullScreenAdArea = rootView.findViewById(id);
      if (fullScreenAdArea == null) {
        break missingId;
      }

      id = R.id.half_ad_area;
      FrameLayout halfAdArea = rootView.findViewById(id);
      if (halfAdArea == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a root of another type fails here with
      // ClassCastException even when all six children were found.
      return new ActivitySplashAdBinding((RelativeLayout) rootView, adClick, adLoadedTip,
          adLogoArea, adSkip, fullScreenAdArea, halfAdArea);
    }
    // The resource name of the last id tried makes the NullPointerException message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
