/*
 * Binds the view_equipment_choose layout: a RelativeLayout root holding a group of icon and text
 * views for the current equipment, a RecyclerView for content, an add-equipment text, and line and
 * shadow views. inflate builds the tree and passes it to bind. bind looks up each child by id once
 * and stores the results in public final fields, so callers reach the views without repeated
 * lookups. A binding is only returned when every required child exists; otherwise bind throws,
 * naming the first absent id.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class ViewEquipmentChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCurrEquipmentIcon;

  @NonNull
  public final RelativeLayout rlCurrEquipment;

  /**
   * This is the same object as rootView, because bind assigns it from the root itself rather than
   * from a lookup. Anything done through rlRoot is done to getRoot().
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvAddEquipment;

  @NonNull
  public final TextView tvCurrEquipmentNickname;

  @NonNull
  public final TextView tvCurrEquipmentSn;

  @NonNull
  public final TextView tvCurrEquipmentSubtitle;

  @NonNull
  public final TextView tvCurrEquipmentTitle;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineBelowCurrEquipment;

  @NonNull
  public final View viewShadowBelowCurrEquipment;

  /**
   * Private, so bind is the only way in, and every field comes from a lookup that succeeded.
   */
  private ViewEquipmentChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCurrEquipmentIcon, @NonNull RelativeLayout rlCurrEquipment,
      @NonNull RelativeLayout rlRoot, @NonNull RecyclerView rvContent,
      @NonNull TextView tvAddEquipment, @NonNull TextView tvCurrEquipmentNickname,
      @NonNull TextView tvCurrEquipmentSn, @NonNull TextView tvCurrEquipmentSubtitle,
      @NonNull TextView tvCurrEquipmentTitle, @NonNull View viewLine,
      @NonNull View viewLineBelowCurrEquipment, @NonNull View viewShadowBelowCurrEquipment) {
    this.rootView = rootView;
    this.ivCurrEquipmentIcon = ivCurrEquipmentIcon;
    this.rlCurrEquipment = rlCurrEquipment;
    this.rlRoot = rlRoot;
    this.rvContent = rvContent;
    this.tvAddEquipment = tvAddEquipment;
    this.tvCurrEquipmentNickname = tvCurrEquipmentNickname;
    this.tvCurrEquipmentSn = tvCurrEquipmentSn;
    this.tvCurrEquipmentSubtitle = tvCurrEquipmentSubtitle;
    this.tvCurrEquipmentTitle = tvCurrEquipmentTitle;
    this.viewLine = viewLine;
    this.viewLineBelowCurrEquipment = viewLineBelowCurrEquipment;
    this.viewShadowBelowCurrEquipment = viewShadowBelowCurrEquipment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEquipmentChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEquipmentChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. The root is added to the parent
    // below only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_equipment_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEquipmentChooseBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and the block is left, the code after
    // the block knows which view was absent.
    int id;
    // Each break skips the return and goes to the error path. Reaching the return means all eleven
    // lookups found a view.
    missingId: {
      id = R.id.iv_curr_equipment_icon;
      // findViewById searches the root and its descendants. A view with this id but another class
      // throws ClassCastException here rather than yielding null.
      ImageView ivCurrEquipmentIcon = rootView.findViewById(id);
      if (ivCurrEquipmentIcon == null) {
        break missingId;
      }

      id = R.id.rl_curr_equipment;
      RelativeLayout rlCurrEquipment = rootView.findViewById(id);
      if (rlCurrEquipment == null) {
        break missingId;
      }

      // No lookup is done here: the root itself serves as rlRoot, so this cast and the one in the
      // return below must agree.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_add_equipment;
      TextView tvAddEquipment = rootView.findViewById(id);
      if (tvAddEquipment == null) {
        break missingId;
      }

      id = R.id.tv_curr_equipment_nickname;
      TextView tvCurrEquipmentNickname = rootView.findViewById(id);
      if (tvCurrEquipmentNickname == null) {
        break missingId;
      }

      id = R.id.tv_curr_equipment_sn;
      TextView tvCurrEquipmentSn = rootView.findViewById(id);
      if (tvCurrEquipmentSn == null) {
        break missingId;
      }

      id = R.id.tv_curr_equipment_subtitle;
      TextView tvCurrEquipmentSubtitle = rootView.findViewById(id);
      if (tvCurrEquipmentSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_curr_equipment_title;
      TextView tvCurrEquipmentTitle = rootView.findViewById(id);
      if (tvCurrEquipmentTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_below_curr_equipment;
      View viewLineBelowCurrEquipment = rootView.findViewById(id);
      if (viewLineBelowCurrEquipment == null) {
        break missingId;
      }

      id = R.id.view_shadow_below_curr_equipment;
      View viewShadowBelowCurrEquipment = rootView.findViewById(id);
      if (viewShadowBelowCurrEquipment == null) {
        break missingId;
      }

      // The root is cast again here. A root that is not a RelativeLayout would already have failed
      // at the rlRoot cast.
      return new ViewEquipmentChooseBinding((RelativeLayout) rootView, ivCurrEquipmentIcon,
          rlCurrEquipment, rlRoot, rvContent, tvAddEquipment, tvCurrEquipmentNickname,
          tvCurrEquipmentSn, tvCurrEquipmentSubtitle, tvCurrEquipmentTitle, viewLine,
          viewLineBelowCurrEquipment, viewShadowBelowCurrEquipment);
    }
    // Turns the failing id into its full resource name. For example, a missing RecyclerView gives
    // a message ending in the rv_content entry name. When several views are missing, only the
    // first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
