/*
 * Binds the activity_main_no_login_logo layout to typed fields, including a Banner and a
 * RectangleIndicator from the same library. Every inflate goes through bind, which resolves seven
 * child views by id in a fixed order. The first absent one stops bind with a NullPointerException
 * naming it. When all are present, the root is cast to ConstraintLayout and everything is stored
 * by the private constructor. No wiring between banner and indicator happens here; the binding
 * only hands out the views.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class ActivityMainNoLoginLogoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RectangleIndicator bannerIndicator;

  @NonNull
  public final CardView cvLoginBt;

  @NonNull
  public final AppCompatImageView ivWisdomLogo;

  @NonNull
  public final LinearLayout llLoginGuideContainer;

  @NonNull
  public final Banner loginGuideBanner;

  @NonNull
  public final TextView tvAppHelpBt;

  /**
   * Typed as plain View, so bind accepts any view class for R.id.v_cut_line and only checks that
   * it exists.
   */
  @NonNull
  public final View vCutLine;

  private ActivityMainNoLoginLogoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RectangleIndicator bannerIndicator, @NonNull CardView cvLoginBt,
      @NonNull AppCompatImageView ivWisdomLogo, @NonNull LinearLayout llLoginGuideContainer,
      @NonNull Banner loginGuideBanner, @NonNull TextView tvAppHelpBt, @NonNull View vCutLine) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.cvLoginBt = cvLoginBt;
    this.ivWisdomLogo = ivWisdomLogo;
    this.llLoginGuideContainer = llLoginGuideContainer;
    this.loginGuideBanner = loginGuideBanner;
    this.tvAppHelpBt = tvAppHelpBt;
    this.vCutLine = vCutLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainNoLoginLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNoLoginLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The explicit addView attaches when requested, so
    // attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.activity_main_no_login_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainNoLoginLogoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks run in field order. For example, if banner_indicator and cv_login_bt exist but
    // iv_wisdom_logo does not, id is R.id.iv_wisdom_logo when the block breaks.
    missingId: {
      id = R.id.banner_indicator;
      RectangleIndicator bannerIndicator = rootView.findViewById(id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.cv_login_bt;
      CardView cvLoginBt = rootView.findViewById(id);
      if (cvLoginBt == null) {
        break missingId;
      }

      id = R.id.iv_wisdom_logo;
      AppCompatImageView ivWisdomLogo = rootView.findViewById(id);
      if (ivWisdomLogo == null) {
        break missingId;
      }

      id = R.id.ll_login_guide_container;
      LinearLayout llLoginGuideContainer = rootView.findViewById(id);
      if (llLoginGuideContainer == null) {
        break missingId;
      }

      id = R.id.login_guide_banner;
      Banner loginGuideBanner = rootView.findViewById(id);
      if (loginGuideBanner == null) {
        break missingId;
      }

      id = R.id.tv_app_help_bt;
      TextView tvAppHelpBt = rootView.findViewById(id);
      if (tvAppHelpBt == null) {
        break missingId;
      }

      id = R.id.v_cut_line;
      View vCutLine = rootView.findViewById(id);
      if (vCutLine == null) {
        break missingId;
      }

      // All seven lookups succeeded here, so each argument meets the constructor's non-null
      // annotations.
      return new ActivityMainNoLoginLogoBinding((ConstraintLayout) rootView, bannerIndicator,
          cvLoginBt, ivWisdomLogo, llLoginGuideContainer, loginGuideBanner, tvAppHelpBt, vCutLine);
    }
    // The failing id is turned into its resource name so the exception text identifies which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
