/*
 * Wraps the view tree of R.layout.fragment_feed_main in one object whose final fields hold its
 * child views, so callers reach them without repeated lookups. Both inflate overloads end in bind.
 * bind finds every child by id under the root, casts the root to RelativeLayout and hands all the
 * views to the private constructor. The binding keeps the same view objects the tree holds, so
 * changes made through a field show on screen. A missing id stops binding with an exception that
 * names that id, so bind never returns a half-filled binding.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.youdao.hardware.common.widget.recycler.HeaderAndFooterRecyclerView;
import com.youdao.wisdom.R;

public final class FragmentFeedMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvChooseEquipment;

  @NonNull
  public final CardView cvMessageCenter;

  @NonNull
  public final CardView cvScanBtLogin;

  @NonNull
  public final ImageView ivChooseEquipmentIcon;

  @NonNull
  public final ImageView ivDeviceSelect;

  @NonNull
  public final ImageView ivMsgBell;

  @NonNull
  public final AppCompatImageView ivScroll;

  @NonNull
  public final FrameLayout layoutLogin;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final HeaderAndFooterRecyclerView recyclerView;

  @NonNull
  public final TextView tvChooseEquipmentTitle;

  @NonNull
  public final TextView tvMsgCount;

  /**
   * Private, so instances come only from bind, which has already found every argument and checked
   * it against null.
   */
  private FragmentFeedMainBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvChooseEquipment, @NonNull CardView cvMessageCenter,
      @NonNull CardView cvScanBtLogin, @NonNull ImageView ivChooseEquipmentIcon,
      @NonNull ImageView ivDeviceSelect, @NonNull ImageView ivMsgBell,
      @NonNull AppCompatImageView ivScroll, @NonNull FrameLayout layoutLogin,
      @NonNull LinearLayout llTitleBar, @NonNull HeaderAndFooterRecyclerView recyclerView,
      @NonNull TextView tvChooseEquipmentTitle, @NonNull TextView tvMsgCount) {
    this.rootView = rootView;
    this.cvChooseEquipment = cvChooseEquipment;
    this.cvMessageCenter = cvMessageCenter;
    this.cvScanBtLogin = cvScanBtLogin;
    this.ivChooseEquipmentIcon = ivChooseEquipmentIcon;
    this.ivDeviceSelect = ivDeviceSelect;
    this.ivMsgBell = ivMsgBell;
    this.ivScroll = ivScroll;
    this.layoutLogin = layoutLogin;
    this.llTitleBar = llTitleBar;
    this.recyclerView = recyclerView;
    this.tvChooseEquipmentTitle = tvChooseEquipmentTitle;
    this.tvMsgCount = tvMsgCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the tree's top view; add this to a parent or use it as content to show the bound
    // children.
    return rootView;
  }

  @NonNull
  public static FragmentFeedMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root; with true it would return parent,
    // and the RelativeLayout cast in bind would see the wrong view. parent still lets the inflater
    // build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_feed_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedMainBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to the error below.
    int id;
    // id keeps the last id tried, so after a break it names the view that was not found. For
    // example, if cv_choose_equipment and cv_message_center are found but cv_scan_bt_login is not,
    // id holds R.id.cv_scan_bt_login when control reaches the throw.
    missingId: {
      id = R.id.cv_choose_equipment;
      CardView cvChooseEquipment = rootView.findViewById(id);
      if (cvChooseEquipment == null) {
        break missingId;
      }

      id = R.id.cv_message_center;
      CardView cvMessageCenter = rootView.findViewById(id);
      if (cvMessageCenter == null) {
        break missingId;
      }

      id = R.id.cv_scan_bt_login;
      CardView cvScanBtLogin = rootView.findViewById(id);
      if (cvScanBtLogin == null) {
        break missingId;
      }

      id = R.id.iv_choose_equipment_icon;
      ImageView ivChooseEquipmentIcon = rootView.findViewById(id);
      if (ivChooseEquipmentIcon == null) {
        break missingId;
      }

      id = R.id.iv_device_select;
      ImageView ivDeviceSelect = rootView.findViewById(id);
      if (ivDeviceSelect == null) {
        break missingId;
      }

      id = R.id.iv_msg_bell;
      ImageView ivMsgBell = rootView.findViewById(id);
      if (ivMsgBell == null) {
        break missingId;
      }

      id = R.id.iv_scroll;
      AppCompatImageView ivScroll = rootView.findViewById(id);
      if (ivScroll == null) {
        break missingId;
      }

      id = R.id.layout_login;
      FrameLayout layoutLogin = rootView.findViewById(id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      LinearLayout llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      HeaderAndFooterRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_choose_equipment_title;
      TextView tvChooseEquipmentTitle = rootView.findViewById(id);
      if (tvChooseEquipmentTitle == null) {
        break missingId;
      }

      id = R.id.tv_msg_count;
      TextView tvMsgCount = rootView.findViewById(id);
      if (tvMsgCount == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new FragmentFeedMainBinding((RelativeLayout) rootView, cvChooseEquipment,
          cvMessageCenter, cvScanBtLogin, ivChooseEquipmentIcon, ivDeviceSelect, ivMsgBell,
          ivScroll, layoutLogin, llTitleBar, recyclerView, tvChooseEquipmentTitle, tvMsgCount);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
