/*
 * Gives typed access to the five child views of layout hw_item_aggregation_layout, whose root is a
 * ConstraintLayout. inflate builds the layout, attaches it to the parent only on request, and
 * hands the root to bind. bind looks the children up by id in declaration order and fails on the
 * first missing one, so it never returns a partly bound object.
 */
package com.youdao.feedstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.feedstream.R;
import com.youdao.feedstream.view.DividerView;

public final class HwItemAggregationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DividerView dvLineAggregation;

  @NonNull
  public final LinearLayout llAggregationContainer;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvAggregationDate;

  @NonNull
  public final TextView tvAggregationTime;

  private HwItemAggregationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull DividerView dvLineAggregation, @NonNull LinearLayout llAggregationContainer,
      @NonNull RelativeLayout rlHeader, @NonNull TextView tvAggregationDate,
      @NonNull TextView tvAggregationTime) {
    this.rootView = rootView;
    this.dvLineAggregation = dvLineAggregation;
    this.llAggregationContainer = llAggregationContainer;
    this.rlHeader = rlHeader;
    this.tvAggregationDate = tvAggregationDate;
    this.tvAggregationTime = tvAggregationTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwItemAggregationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This single-argument form has no parent and does not attach, so the root's layout_
    // attributes are not applied against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwItemAggregationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.hw_item_aggregation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwItemAggregationLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and id keeps the last id tried, so the exception below names
    // the first missing view. For example, with dvLineAggregation present and
    // llAggregationContainer absent, the block breaks at the second lookup and the message names
    // llAggregationContainer.
    missingId: {
      id = R.id.dvLineAggregation;
      DividerView dvLineAggregation = rootView.findViewById(id);
      if (dvLineAggregation == null) {
        break missingId;
      }

      id = R.id.llAggregationContainer;
      LinearLayout llAggregationContainer = rootView.findViewById(id);
      if (llAggregationContainer == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tvAggregationDate;
      TextView tvAggregationDate = rootView.findViewById(id);
      if (tvAggregationDate == null) {
        break missingId;
      }

      id = R.id.tvAggregationTime;
      TextView tvAggregationTime = rootView.findViewById(id);
      if (tvAggregationTime == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a ConstraintLayout; another root type
      // throws ClassCastException.
      return new HwItemAggregationLayoutBinding((ConstraintLayout) rootView, dvLineAggregation,
          llAggregationContainer, rlHeader, tvAggregationDate, tvAggregationTime);
    }
    // getResourceName turns the numeric id into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
