/*
 * Gives typed access to the twelve child views and the root of the Baidu-binding screen layout.
 * inflate builds the view tree from the layout resource and hands its root to bind. bind fetches
 * each child by ID in a fixed order and passes them all to the private constructor, so bind is the
 * only way to build an instance. Whether a caller inflates fresh or binds an existing root, that
 * root must be a ConstraintLayout and every listed ID must be present, or bind throws.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;
import com.youdao.cloud.drive.widget.CloudDriveLoadingView;
import com.youdao.cloud.drive.widget.CloudDriveTitleView;

public final class CloudDriveActivityBindBaiduBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CloudDriveTitleView baseTitle;

  @NonNull
  public final Button btnCheckAgree;

  @NonNull
  public final AppCompatImageView ivBaiduLogo;

  @NonNull
  public final AppCompatImageView ivBindLink;

  @NonNull
  public final AppCompatImageView ivWisdomLogo;

  @NonNull
  public final LinearLayout llAgreeToast;

  @NonNull
  public final CloudDriveLoadingView loadingView;

  @NonNull
  public final RelativeLayout rlFirstClause;

  @NonNull
  public final RelativeLayout rlSecondClause;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvBindBaidu;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * bind has already checked every argument for null, so the constructor only stores them.
   */
  private CloudDriveActivityBindBaiduBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloudDriveTitleView baseTitle, @NonNull Button btnCheckAgree,
      @NonNull AppCompatImageView ivBaiduLogo, @NonNull AppCompatImageView ivBindLink,
      @NonNull AppCompatImageView ivWisdomLogo, @NonNull LinearLayout llAgreeToast,
      @NonNull CloudDriveLoadingView loadingView, @NonNull RelativeLayout rlFirstClause,
      @NonNull RelativeLayout rlSecondClause, @NonNull TextView tvBind,
      @NonNull TextView tvBindBaidu, @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.btnCheckAgree = btnCheckAgree;
    this.ivBaiduLogo = ivBaiduLogo;
    this.ivBindLink = ivBindLink;
    this.ivWisdomLogo = ivWisdomLogo;
    this.llAgreeToast = llAgreeToast;
    this.loadingView = loadingView;
    this.rlFirstClause = rlFirstClause;
    this.rlSecondClause = rlSecondClause;
    this.tvBind = tvBind;
    this.tvBindBaidu = tvBindBaidu;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveActivityBindBaiduBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveActivityBindBaiduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here and attaching is done below. When attaching, the
    // inflater would return the parent, but bind needs the layout's own root.
    View root = inflater.inflate(R.layout.cloud_drive_activity_bind_baidu, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveActivityBindBaiduBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    // When every lookup succeeds, control reaches the return inside the block. Any break jumps
    // past that return to the throw below, with id still holding the ID whose lookup failed.
    missingId: {
      id = R.id.baseTitle;
      CloudDriveTitleView baseTitle = rootView.findViewById(id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.btnCheckAgree;
      Button btnCheckAgree = rootView.findViewById(id);
      if (btnCheckAgree == null) {
        break missingId;
      }

      id = R.id.ivBaiduLogo;
      AppCompatImageView ivBaiduLogo = rootView.findViewById(id);
      if (ivBaiduLogo == null) {
        break missingId;
      }

      id = R.id.ivBindLink;
      AppCompatImageView ivBindLink = rootView.findViewById(id);
      if (ivBindLink == null) {
        break missingId;
      }

      id = R.id.ivWisdomLogo;
      AppCompatImageView ivWisdomLogo = rootView.findViewById(id);
      if (ivWisdomLogo == null) {
        break missingId;
      }

      id = R.id.llAgreeToast;
      LinearLayout llAgreeToast = rootView.findViewById(id);
      if (llAgreeToast == null) {
        break missingId;
      }

      id = R.id.loadingView;
      CloudDriveLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rlFirstClause;
      RelativeLayout rlFirstClause = rootView.findViewById(id);
      if (rlFirstClause == null) {
        break missingId;
      }

      id = R.id.rlSecondClause;
      RelativeLayout rlSecondClause = rootView.findViewById(id);
      if (rlSecondClause == null) {
        break missingId;
      }

      id = R.id.tvBind;
      TextView tvBind = rootView.findViewById(id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tvBindBaidu;
      TextView tvBindBaidu = rootView.findViewById(id);
      if (tvBindBaidu == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // The layout's top view must be a ConstraintLayout. If it is not, this cast throws
      // ClassCastException, even though all the lookups passed.
      return new CloudDriveActivityBindBaiduBinding((ConstraintLayout) rootView, baseTitle,
          btnCheckAgree, ivBaiduLogo, ivBindLink, ivWisdomLogo, llAgreeToast, loadingView,
          rlFirstClause, rlSecondClause, tvBind, tvBindBaidu, tvPrivacyPolicy);
    }
    // Turns the numeric ID into its resource name for the message. For example, if btnCheckAgree
    // is absent, id was last set to R.id.btnCheckAgree, the ten views after it are never searched,
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
