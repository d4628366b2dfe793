/*
 * Binds the panda_item_transport_group_title_view layout. Its LinearLayout root holds a check
 * button, two icons, a divider view and five text views. The inflate overloads inflate the layout
 * and pass its root to bind, which looks up each child by id in a fixed order and builds the
 * instance through the private constructor. Callers holding an already inflated view can call bind
 * directly. The layoutGroup field is the root itself, so it and getRoot return the same object.
 */
package com.youdao.pandabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.youdao.pandabook.R;

public final class PandaItemTransportGroupTitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGroupCheck;

  @NonNull
  public final AppCompatImageView ivAllRetry;

  @NonNull
  public final AppCompatImageView ivGroupArrow;

  /**
   * Same object as rootView, taken from the root in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout layoutGroup;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View lineGroup;

  @NonNull
  public final TextView tvAllOption;

  @NonNull
  public final TextView tvGroupLeftBracket;

  @NonNull
  public final TextView tvGroupNum;

  @NonNull
  public final TextView tvGroupRightBracket;

  @NonNull
  public final TextView tvGroupTitle;

  private PandaItemTransportGroupTitleViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGroupCheck, @NonNull AppCompatImageView ivAllRetry,
      @NonNull AppCompatImageView ivGroupArrow, @NonNull LinearLayout layoutGroup,
      @NonNull View lineGroup, @NonNull TextView tvAllOption, @NonNull TextView tvGroupLeftBracket,
      @NonNull TextView tvGroupNum, @NonNull TextView tvGroupRightBracket,
      @NonNull TextView tvGroupTitle) {
    this.rootView = rootView;
    this.btnGroupCheck = btnGroupCheck;
    this.ivAllRetry = ivAllRetry;
    this.ivGroupArrow = ivGroupArrow;
    this.layoutGroup = layoutGroup;
    this.lineGroup = lineGroup;
    this.tvAllOption = tvAllOption;
    this.tvGroupLeftBracket = tvGroupLeftBracket;
    this.tvGroupNum = tvGroupNum;
    this.tvGroupRightBracket = tvGroupRightBracket;
    this.tvGroupTitle = tvGroupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaItemTransportGroupTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaItemTransportGroupTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false keeps the parent's layout params for the root, while
    // the call returns the inflated root itself rather than the parent. With attachToParent true
    // the parent must be non-null, since it is added to by hand.
    View root = inflater.inflate(R.layout.panda_item_transport_group_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaItemTransportGroupTitleViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before looking it up, so a break leaves id naming the missing view.
    // For example, if only tvGroupNum is absent, the seven earlier lookups succeed, id holds
    // R.id.tvGroupNum, and the exception names that resource.
    missingId: {
      id = R.id.btnGroupCheck;
      Button btnGroupCheck = rootView.findViewById(id);
      if (btnGroupCheck == null) {
        break missingId;
      }

      id = R.id.ivAllRetry;
      AppCompatImageView ivAllRetry = rootView.findViewById(id);
      if (ivAllRetry == null) {
        break missingId;
      }

      id = R.id.ivGroupArrow;
      AppCompatImageView ivGroupArrow = rootView.findViewById(id);
      if (ivGroupArrow == null) {
        break missingId;
      }

      // The root is not searched for an id here. A ClassCastException is thrown if it is not a
      // LinearLayout, before the remaining children are checked.
      LinearLayout layoutGroup = (LinearLayout) rootView;

      id = R.id.lineGroup;
      View lineGroup = rootView.findViewById(id);
      if (lineGroup == null) {
        break missingId;
      }

      id = R.id.tvAllOption;
      TextView tvAllOption = rootView.findViewById(id);
      if (tvAllOption == null) {
        break missingId;
      }

      id = R.id.tvGroupLeftBracket;
      TextView tvGroupLeftBracket = rootView.findViewById(id);
      if (tvGroupLeftBracket == null) {
        break missingId;
      }

      id = R.id.tvGroupNum;
      TextView tvGroupNum = rootView.findViewById(id);
      if (tvGroupNum == null) {
        break missingId;
      }

      id = R.id.tvGroupRightBracket;
      TextView tvGroupRightBracket = rootView.findViewById(id);
      if (tvGroupRightBracket == null) {
        break missingId;
      }

      id = R.id.tvGroupTitle;
      TextView tvGroupTitle = rootView.findViewById(id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      return new PandaItemTransportGroupTitleViewBinding((LinearLayout) rootView, btnGroupCheck,
          ivAllRetry, ivGroupArrow, layoutGroup, lineGroup, tvAllOption, tvGroupLeftBracket,
          tvGroupNum, tvGroupRightBracket, tvGroupTitle);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
