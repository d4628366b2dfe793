/*
 * Binds the activity_main_login_without_device layout. inflate creates the tree detached and
 * optionally adds it to a parent, then bind looks up five child views by id and builds the
 * binding. The root LinearLayout is exposed twice, as getRoot() and as layoutMainNoDevice. Any
 * missing child aborts construction with a NullPointerException naming its id.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class ActivityMainLoginWithoutDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView addDevice;

  @NonNull
  public final CardView appGuide;

  @NonNull
  public final AppCompatImageView ivFind;

  /**
   * Same object as rootView: bind assigns it by casting the root rather than by findViewById, so
   * it can never be reported missing.
   */
  @NonNull
  public final LinearLayout layoutMainNoDevice;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityMainLoginWithoutDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull CardView addDevice, @NonNull CardView appGuide,
      @NonNull AppCompatImageView ivFind, @NonNull LinearLayout layoutMainNoDevice,
      @NonNull AppCompatTextView tvTip, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.addDevice = addDevice;
    this.appGuide = appGuide;
    this.ivFind = ivFind;
    this.layoutMainNoDevice = layoutMainNoDevice;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainLoginWithoutDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainLoginWithoutDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. The addView below attaches when asked, so the
    // binding always wraps the inflated root, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_main_login_without_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainLoginWithoutDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.add_device;
      CardView addDevice = rootView.findViewById(id);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.app_guide;
      CardView appGuide = rootView.findViewById(id);
      if (appGuide == null) {
        break missingId;
      }

      id = R.id.iv_find;
      AppCompatImageView ivFind = rootView.findViewById(id);
      if (ivFind == null) {
        break missingId;
      }

      // There is no lookup or null check here: the root view is used directly, so id is not
      // updated and a later failure still names a real child id.
      LinearLayout layoutMainNoDevice = (LinearLayout) rootView;

      id = R.id.tv_tip;
      AppCompatTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityMainLoginWithoutDeviceBinding((LinearLayout) rootView, addDevice, appGuide,
          ivFind, layoutMainNoDevice, tvTip, tvTitle);
    }
    // id holds the last id tried. For example, with tv_tip absent it is R.id.tv_tip, resolved here
    // to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
