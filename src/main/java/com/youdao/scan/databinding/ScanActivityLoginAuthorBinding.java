/*
 * Binds the views of the scan_activity_login_author layout to typed fields, so callers can reach
 * them without doing their own lookups. Both inflate overloads lead into bind. bind looks up each
 * required view by id under the root, and it either returns a binding with every field filled or
 * throws at the first view it cannot find. The root must be a MultiStateView, and it is exposed
 * twice: through getRoot() and through the multiStateView field. Every field is final and is set
 * once in the private constructor.
 */
package com.youdao.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.baseapp.views.CircleImageView;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.scan.R;

public final class ScanActivityLoginAuthorBinding implements ViewBinding {
  /**
   * This is the same object as multiStateView; bind casts the view it receives rather than
   * searching for it.
   */
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final FrameLayout btAllow;

  @NonNull
  public final FrameLayout btCancel;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final CircleImageView ivHeadIcon;

  @NonNull
  public final LinearLayout llAppContainer;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final TextView tvAccountTip;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUserName;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private ScanActivityLoginAuthorBinding(@NonNull MultiStateView rootView,
      @NonNull FrameLayout btAllow, @NonNull FrameLayout btCancel, @NonNull FrameLayout flClose,
      @NonNull ImageView ivAppIcon, @NonNull CircleImageView ivHeadIcon,
      @NonNull LinearLayout llAppContainer, @NonNull MultiStateView multiStateView,
      @NonNull TextView tvAccountTip, @NonNull TextView tvAppName, @NonNull TextView tvTips,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btAllow = btAllow;
    this.btCancel = btCancel;
    this.flClose = flClose;
    this.ivAppIcon = ivAppIcon;
    this.ivHeadIcon = ivHeadIcon;
    this.llAppContainer = llAppContainer;
    this.multiStateView = multiStateView;
    this.tvAccountTip = tvAccountTip;
    this.tvAppName = tvAppName;
    this.tvTips = tvTips;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanActivityLoginAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanActivityLoginAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the inflated layout rather than the parent;
    // a parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.scan_activity_login_author, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanActivityLoginAuthorBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of this block leaves id naming
    // the first missing view in the order listed.
    missingId: {
      id = R.id.bt_allow;
      FrameLayout btAllow = rootView.findViewById(id);
      if (btAllow == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      FrameLayout btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.fl_close;
      FrameLayout flClose = rootView.findViewById(id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_head_icon;
      CircleImageView ivHeadIcon = rootView.findViewById(id);
      if (ivHeadIcon == null) {
        break missingId;
      }

      id = R.id.ll_app_container;
      LinearLayout llAppContainer = rootView.findViewById(id);
      if (llAppContainer == null) {
        break missingId;
      }

      // Taken from the root instead of found by id; a root that is not a MultiStateView fails here
      // with ClassCastException.
      MultiStateView multiStateView = (MultiStateView) rootView;

      id = R.id.tv_account_tip;
      TextView tvAccountTip = rootView.findViewById(id);
      if (tvAccountTip == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ScanActivityLoginAuthorBinding((MultiStateView) rootView, btAllow, btCancel,
          flClose, ivAppIcon, ivHeadIcon, llAppContainer, multiStateView, tvAccountTip, tvAppName,
          tvTips, tvUserName);
    }
    // For example, if bt_allow is found but bt_cancel is not, id still holds R.id.bt_cancel and
    // the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
