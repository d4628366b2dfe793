/*
 * Binds the panda_activity_control layout, whose root is a RelativeLayout, to eighteen typed
 * child-view fields. The control flow is the same as in the other bindings: inflate builds the
 * tree, bind finds each view by id, and the private constructor only stores what bind found.
 * Because every field is final and assigned once, callers can hold the binding as long as the view
 * tree lives and read fields without null checks. A layout lacking any of the eighteen ids cannot
 * produce an instance; bind throws a NullPointerException naming the first absent id instead.
 */
package com.youdao.panda.control.databinding;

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

import com.youdao.hardware.common.widget.LoadingView;
import com.youdao.panda.control.R;

public final class PandaActivityControlBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. It is the view bind was given, so its type is fixed by the
   * layout's top element, not by this field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as Button, so bind casts the view under R.id.btnAnswerRemind to Button. Changing that
   * element's class in the layout needs a matching change here and in bind.
   */
  @NonNull
  public final Button btnAnswerRemind;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llDownloadControl;

  @NonNull
  public final LinearLayout llInstallControl;

  @NonNull
  public final LinearLayout llQesResolutionControl;

  @NonNull
  public final LinearLayout llTimeControl;

  @NonNull
  public final LinearLayout llUseControl;

  /**
   * LoadingView comes from the com.youdao.hardware.common.widget package. The layout must declare
   * that class or a subclass for the cast in bind to hold.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout rlErrorControl;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvCurrencyControl;

  @NonNull
  public final TextView tvDownloadDescribe;

  @NonNull
  public final TextView tvFunctionControl;

  @NonNull
  public final TextView tvInstallDescribe;

  @NonNull
  public final TextView tvTimeControl;

  @NonNull
  public final TextView tvTimeEnable;

  @NonNull
  public final TextView tvTimeInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Eighteen views plus the root make nineteen parameters. Their order must match the call in bind
   * exactly, since several neighbours share a type and a swap would still compile.
   */
  private PandaActivityControlBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAnswerRemind, @NonNull ImageView ivBack,
      @NonNull LinearLayout llDownloadControl, @NonNull LinearLayout llInstallControl,
      @NonNull LinearLayout llQesResolutionControl, @NonNull LinearLayout llTimeControl,
      @NonNull LinearLayout llUseControl, @NonNull LoadingView loadingView,
      @NonNull RelativeLayout rlErrorControl, @NonNull RelativeLayout rlToolbar,
      @NonNull TextView tvCurrencyControl, @NonNull TextView tvDownloadDescribe,
      @NonNull TextView tvFunctionControl, @NonNull TextView tvInstallDescribe,
      @NonNull TextView tvTimeControl, @NonNull TextView tvTimeEnable, @NonNull TextView tvTimeInfo,
      @NonNull TextView tvTitle) {
    // Stores references only; it performs no lookups or checks and relies on bind having verified
    // each view first.
    this.rootView = rootView;
    this.btnAnswerRemind = btnAnswerRemind;
    this.ivBack = ivBack;
    this.llDownloadControl = llDownloadControl;
    this.llInstallControl = llInstallControl;
    this.llQesResolutionControl = llQesResolutionControl;
    this.llTimeControl = llTimeControl;
    this.llUseControl = llUseControl;
    this.loadingView = loadingView;
    this.rlErrorControl = rlErrorControl;
    this.rlToolbar = rlToolbar;
    this.tvCurrencyControl = tvCurrencyControl;
    this.tvDownloadDescribe = tvDownloadDescribe;
    this.tvFunctionControl = tvFunctionControl;
    this.tvInstallDescribe = tvInstallDescribe;
    this.tvTimeControl = tvTimeControl;
    this.tvTimeEnable = tvTimeEnable;
    this.tvTimeInfo = tvTimeInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaActivityControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached, with no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaActivityControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater; it happens through addView only when
    // attachToParent is true. A null parent with attachToParent true fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.panda_activity_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaActivityControlBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Lookups run in declaration order. findViewById checks rootView itself and then its
    // descendants, so a view anywhere in the tree satisfies the lookup.
    missingId: {
      id = R.id.btnAnswerRemind;
      // Each cast trusts the layout's element class; a wrong class raises ClassCastException here,
      // before any null check.
      Button btnAnswerRemind = (Button) rootView.findViewById(id);
      if (btnAnswerRemind == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llDownloadControl;
      LinearLayout llDownloadControl = (LinearLayout) rootView.findViewById(id);
      if (llDownloadControl == null) {
        break missingId;
      }

      id = R.id.llInstallControl;
      LinearLayout llInstallControl = (LinearLayout) rootView.findViewById(id);
      if (llInstallControl == null) {
        break missingId;
      }

      id = R.id.llQesResolutionControl;
      LinearLayout llQesResolutionControl = (LinearLayout) rootView.findViewById(id);
      if (llQesResolutionControl == null) {
        break missingId;
      }

      id = R.id.llTimeControl;
      LinearLayout llTimeControl = (LinearLayout) rootView.findViewById(id);
      if (llTimeControl == null) {
        break missingId;
      }

      id = R.id.llUseControl;
      LinearLayout llUseControl = (LinearLayout) rootView.findViewById(id);
      if (llUseControl == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = (LoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rlErrorControl;
      RelativeLayout rlErrorControl = (RelativeLayout) rootView.findViewById(id);
      if (rlErrorControl == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = (RelativeLayout) rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tvCurrencyControl;
      TextView tvCurrencyControl = (TextView) rootView.findViewById(id);
      if (tvCurrencyControl == null) {
        break missingId;
      }

      id = R.id.tvDownloadDescribe;
      TextView tvDownloadDescribe = (TextView) rootView.findViewById(id);
      if (tvDownloadDescribe == null) {
        break missingId;
      }

      id = R.id.tvFunctionControl;
      TextView tvFunctionControl = (TextView) rootView.findViewById(id);
      if (tvFunctionControl == null) {
        break missingId;
      }

      id = R.id.tvInstallDescribe;
      TextView tvInstallDescribe = (TextView) rootView.findViewById(id);
      if (tvInstallDescribe == null) {
        break missingId;
      }

      id = R.id.tvTimeControl;
      TextView tvTimeControl = (TextView) rootView.findViewById(id);
      if (tvTimeControl == null) {
        break missingId;
      }

      id = R.id.tvTimeEnable;
      TextView tvTimeEnable = (TextView) rootView.findViewById(id);
      if (tvTimeEnable == null) {
        break missingId;
      }

      id = R.id.tvTimeInfo;
      TextView tvTimeInfo = (TextView) rootView.findViewById(id);
      if (tvTimeInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups were non-null. The root cast is checked only here,
      // so a non-RelativeLayout root fails after every child was found.
      return new PandaActivityControlBinding((RelativeLayout) rootView, btnAnswerRemind, ivBack,
          llDownloadControl, llInstallControl, llQesResolutionControl, llTimeControl, llUseControl,
          loadingView, rlErrorControl, rlToolbar, tvCurrencyControl, tvDownloadDescribe,
          tvFunctionControl, tvInstallDescribe, tvTimeControl, tvTimeEnable, tvTimeInfo, tvTitle);
    }
    // Example: if tvTimeInfo and tvTitle are both absent, the first sixteen lookups succeed and
    // the seventeenth breaks with id = R.id.tvTimeInfo. tvTitle is never checked, so only
    // tvTimeInfo is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
