/*
 * Gives typed access to the five child views of layout hw_layout_base_card_from_view, whose root
 * is a RelativeLayout and which holds a BaseFeedCardView. inflate builds the layout, optionally
 * adds it to a parent, and passes the root to bind. bind resolves each child by id in field order
 * and throws a NullPointerException naming the first one that is missing.
 */
package com.youdao.feedstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.feedstream.R;
import com.youdao.feedstream.view.BaseFeedCardView;

public final class HwLayoutBaseCardFromViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseFeedCardView baseFeedCardView;

  @NonNull
  public final RelativeLayout rlFrom;

  @NonNull
  public final TextView tvFunction;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final View vPoint;

  private HwLayoutBaseCardFromViewBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseFeedCardView baseFeedCardView, @NonNull RelativeLayout rlFrom,
      @NonNull TextView tvFunction, @NonNull TextView tvProduct, @NonNull View vPoint) {
    this.rootView = rootView;
    this.baseFeedCardView = baseFeedCardView;
    this.rlFrom = rlFrom;
    this.tvFunction = tvFunction;
    this.tvProduct = tvProduct;
    this.vPoint = vPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwLayoutBaseCardFromViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwLayoutBaseCardFromViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by addView only when requested; parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.hw_layout_base_card_from_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwLayoutBaseCardFromViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so a break leaves it on the missing view. For example,
    // with baseFeedCardView and rlFrom found but tvFunction absent, the message names the resource
    // of tvFunction.
    missingId: {
      id = R.id.baseFeedCardView;
      BaseFeedCardView baseFeedCardView = rootView.findViewById(id);
      if (baseFeedCardView == null) {
        break missingId;
      }

      id = R.id.rlFrom;
      RelativeLayout rlFrom = rootView.findViewById(id);
      if (rlFrom == null) {
        break missingId;
      }

      id = R.id.tvFunction;
      TextView tvFunction = rootView.findViewById(id);
      if (tvFunction == null) {
        break missingId;
      }

      id = R.id.tvProduct;
      TextView tvProduct = rootView.findViewById(id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.vPoint;
      // vPoint is typed as View, so any view type with this id passes.
      View vPoint = rootView.findViewById(id);
      if (vPoint == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new HwLayoutBaseCardFromViewBinding((RelativeLayout) rootView, baseFeedCardView,
          rlFrom, tvFunction, tvProduct, vPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
