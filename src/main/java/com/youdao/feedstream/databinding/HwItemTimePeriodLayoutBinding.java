/*
 * Gives typed access to the eight child views of layout hw_item_time_period_layout, whose root is
 * a ConstraintLayout. inflate builds the layout, attaches it only if asked, and passes the root to
 * bind. bind resolves each child by id in the order of the fields and constructs the binding only
 * when all eight are found. vPoint is held as a plain View, so any view type with that id
 * satisfies the lookup.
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

public final class HwItemTimePeriodLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DividerView dvLineTimePeriod;

  @NonNull
  public final LinearLayout llTimePeriodContainer;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvPeriodFunction;

  @NonNull
  public final TextView tvPeriodProduct;

  @NonNull
  public final TextView tvPeriodTime;

  @NonNull
  public final TextView tvTimePeriodDate;

  @NonNull
  public final View vPoint;

  private HwItemTimePeriodLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull DividerView dvLineTimePeriod, @NonNull LinearLayout llTimePeriodContainer,
      @NonNull RelativeLayout rlHeader, @NonNull TextView tvPeriodFunction,
      @NonNull TextView tvPeriodProduct, @NonNull TextView tvPeriodTime,
      @NonNull TextView tvTimePeriodDate, @NonNull View vPoint) {
    this.rootView = rootView;
    this.dvLineTimePeriod = dvLineTimePeriod;
    this.llTimePeriodContainer = llTimePeriodContainer;
    this.rlHeader = rlHeader;
    this.tvPeriodFunction = tvPeriodFunction;
    this.tvPeriodProduct = tvPeriodProduct;
    this.tvPeriodTime = tvPeriodTime;
    this.tvTimePeriodDate = tvTimePeriodDate;
    this.vPoint = vPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwItemTimePeriodLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's layout_ attributes are not resolved against a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwItemTimePeriodLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching, so the root is added once, by addView
    // below, and only when asked. A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.hw_item_time_period_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwItemTimePeriodLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so after a break id names the first absent view. For
    // example, if the first seven views are found but vPoint is not, the exception names the
    // resource of R.id.vPoint.
    missingId: {
      id = R.id.dvLineTimePeriod;
      DividerView dvLineTimePeriod = rootView.findViewById(id);
      if (dvLineTimePeriod == null) {
        break missingId;
      }

      id = R.id.llTimePeriodContainer;
      LinearLayout llTimePeriodContainer = rootView.findViewById(id);
      if (llTimePeriodContainer == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tvPeriodFunction;
      TextView tvPeriodFunction = rootView.findViewById(id);
      if (tvPeriodFunction == null) {
        break missingId;
      }

      id = R.id.tvPeriodProduct;
      TextView tvPeriodProduct = rootView.findViewById(id);
      if (tvPeriodProduct == null) {
        break missingId;
      }

      id = R.id.tvPeriodTime;
      TextView tvPeriodTime = rootView.findViewById(id);
      if (tvPeriodTime == null) {
        break missingId;
      }

      id = R.id.tvTimePeriodDate;
      TextView tvTimePeriodDate = rootView.findViewById(id);
      if (tvTimePeriodDate == null) {
        break missingId;
      }

      id = R.id.vPoint;
      View vPoint = rootView.findViewById(id);
      if (vPoint == null) {
        break missingId;
      }

      // The root cast requires the inflated root to be a ConstraintLayout; another type throws
      // ClassCastException.
      return new HwItemTimePeriodLayoutBinding((ConstraintLayout) rootView, dvLineTimePeriod,
          llTimePeriodContainer, rlHeader, tvPeriodFunction, tvPeriodProduct, tvPeriodTime,
          tvTimePeriodDate, vPoint);
    }
    // getResourceName gives the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
