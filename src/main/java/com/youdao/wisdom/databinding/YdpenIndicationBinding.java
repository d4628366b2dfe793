/*
 * Wraps the ydpen_indication layout, whose root LinearLayout holds two icons, two text views and
 * two plain views. inflate builds the tree and passes its root to bind. bind looks up each child
 * by id inside a labeled block. The first one not found breaks out, so the method throws naming
 * that id instead of returning a partly filled binding.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class YdpenIndicationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBatteryIcon;

  @NonNull
  public final ImageView ivPenIcon;

  /**
   * Refers to the same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout llPenIndication;

  @NonNull
  public final TextView tvDeviceBattery;

  @NonNull
  public final TextView tvDeviceState;

  @NonNull
  public final View viewIndicationLine;

  @NonNull
  public final View viewIndicationShadow;

  private YdpenIndicationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBatteryIcon,
      @NonNull ImageView ivPenIcon, @NonNull LinearLayout llPenIndication,
      @NonNull TextView tvDeviceBattery, @NonNull TextView tvDeviceState,
      @NonNull View viewIndicationLine, @NonNull View viewIndicationShadow) {
    this.rootView = rootView;
    this.ivBatteryIcon = ivBatteryIcon;
    this.ivPenIcon = ivPenIcon;
    this.llPenIndication = llPenIndication;
    this.tvDeviceBattery = tvDeviceBattery;
    this.tvDeviceState = tvDeviceState;
    this.viewIndicationLine = viewIndicationLine;
    this.viewIndicationShadow = viewIndicationShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdpenIndicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdpenIndicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below, so the inflated root,
    // not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.ydpen_indication, parent, false);
    // Attaching requires a non-null parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdpenIndicationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break from this block skips the return and falls through to the exception code after it,
    // so any lookup added inside must follow the same set-id-then-check pattern.
    missingId: {
      id = R.id.iv_battery_icon;
      ImageView ivBatteryIcon = rootView.findViewById(id);
      if (ivBatteryIcon == null) {
        break missingId;
      }

      id = R.id.iv_pen_icon;
      ImageView ivPenIcon = rootView.findViewById(id);
      if (ivPenIcon == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view exception.
      LinearLayout llPenIndication = (LinearLayout) rootView;

      id = R.id.tv_device_battery;
      TextView tvDeviceBattery = rootView.findViewById(id);
      if (tvDeviceBattery == null) {
        break missingId;
      }

      id = R.id.tv_device_state;
      TextView tvDeviceState = rootView.findViewById(id);
      if (tvDeviceState == null) {
        break missingId;
      }

      id = R.id.view_indication_line;
      View viewIndicationLine = rootView.findViewById(id);
      if (viewIndicationLine == null) {
        break missingId;
      }

      id = R.id.view_indication_shadow;
      View viewIndicationShadow = rootView.findViewById(id);
      if (viewIndicationShadow == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; findViewById searches the root and all its
      // descendants, so the views may sit at any depth.
      return new YdpenIndicationBinding((LinearLayout) rootView, ivBatteryIcon, ivPenIcon,
          llPenIndication, tvDeviceBattery, tvDeviceState, viewIndicationLine, viewIndicationShadow);
    }
    // id still holds the id of the lookup that failed. For example, when tv_device_state is
    // absent, the earlier lookups pass, id is R.id.tv_device_state, and its full resource name in
    // package:type/entry form ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
