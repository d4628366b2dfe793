/*
 * Binds the item_answer layout, a ConstraintLayout root with a nested ConstraintLayout, three
 * ImageViews, three TextViews and one plain View. bind checks eight IDs in field order and shares
 * one id variable across them, so the first failure is reported by name. Only when all eight are
 * found does it build the immutable holder. Both inflate overloads end in bind.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class ItemAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child found by ID, separate from rootView even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivThree;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvStateTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so callers need a cast to reach any subclass methods.
   */
  @NonNull
  public final View viewAiHead;

  private ItemAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivOne, @NonNull ImageView ivThree,
      @NonNull ImageView ivTwo, @NonNull TextView tvCreateTime, @NonNull TextView tvStateTag,
      @NonNull TextView tvTitle, @NonNull View viewAiHead) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivOne = ivOne;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.tvCreateTime = tvCreateTime;
    this.tvStateTag = tvStateTag;
    this.tvTitle = tvTitle;
    this.viewAiHead = viewAiHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false only gives the item root its layout params. The check below
    // attaches it when asked, and a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // IDs are tried in the listed order, and the search stops at the first miss. iv_three is
    // checked before iv_two, so if both are absent the message reads package:id/iv_three and
    // iv_two is never searched.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_one;
      ImageView ivOne = rootView.findViewById(id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.iv_three;
      ImageView ivThree = rootView.findViewById(id);
      if (ivThree == null) {
        break missingId;
      }

      id = R.id.iv_two;
      ImageView ivTwo = rootView.findViewById(id);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_state_tag;
      TextView tvStateTag = rootView.findViewById(id);
      if (tvStateTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_ai_head;
      View viewAiHead = rootView.findViewById(id);
      if (viewAiHead == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException after all eight lookups succeed.
      return new ItemAnswerBinding((ConstraintLayout) rootView, clContent, ivOne, ivThree, ivTwo,
          tvCreateTime, tvStateTag, tvTitle, viewAiHead);
    }
    // getResourceName turns the numeric ID into a package:type/entry string, so the message
    // carries a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
