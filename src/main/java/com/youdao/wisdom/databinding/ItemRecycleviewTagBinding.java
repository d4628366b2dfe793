/*
 * View binding, without data binding, for item_recycleview_tag: a LinearLayout root and two
 * CheckBoxes. Both inflate overloads inflate without attaching, add the view to the parent only
 * when asked, and then hand the root to bind. bind looks up each required CheckBox by id in order.
 * It returns a binding only if both are found; otherwise it throws with the resource name of the
 * first view that is missing.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class ItemRecycleviewTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox tvSubCardOne;

  @NonNull
  public final CheckBox tvSubCardTwo;

  private ItemRecycleviewTagBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox tvSubCardOne, @NonNull CheckBox tvSubCardTwo) {
    this.rootView = rootView;
    this.tvSubCardOne = tvSubCardOne;
    this.tvSubCardTwo = tvSubCardTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleviewTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleviewTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent's layout params apply while leaving the
    // addView to the next step. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_recycleview_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleviewTagBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the first missing view.
    // For example, if tv_sub_card_one is found but tv_sub_card_two is not, the message names
    // tv_sub_card_two.
    missingId: {
      id = R.id.tv_sub_card_one;
      CheckBox tvSubCardOne = rootView.findViewById(id);
      if (tvSubCardOne == null) {
        break missingId;
      }

      id = R.id.tv_sub_card_two;
      CheckBox tvSubCardTwo = rootView.findViewById(id);
      if (tvSubCardTwo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ItemRecycleviewTagBinding((LinearLayout) rootView, tvSubCardOne, tvSubCardTwo);
    }
    // getResourceName turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
