/*
 * Gives typed, final references to the views of one call-record item layout, whose root is a
 * RelativeLayout. inflate(inflater) calls inflate(inflater, null, false), which inflates the
 * layout, adds it to the parent if asked, and hands the root to bind. bind looks up six child ids
 * in order, casts the root into the item-layout field, and throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.im.R;

public final class AlaItemCallReocrdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alaCallDate;

  @NonNull
  public final CheckBox alaCallRecordCheck;

  /**
   * Not looked up by id: it holds the same RelativeLayout object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout alaCallRecordItemLayout;

  @NonNull
  public final TextView alaCallRecordTime;

  @NonNull
  public final TextView alaCallStatus;

  @NonNull
  public final TextView alaCallTime;

  @NonNull
  public final ImageView alaCallTypeImage;

  private AlaItemCallReocrdBinding(@NonNull RelativeLayout rootView, @NonNull TextView alaCallDate,
      @NonNull CheckBox alaCallRecordCheck, @NonNull RelativeLayout alaCallRecordItemLayout,
      @NonNull TextView alaCallRecordTime, @NonNull TextView alaCallStatus,
      @NonNull TextView alaCallTime, @NonNull ImageView alaCallTypeImage) {
    this.rootView = rootView;
    this.alaCallDate = alaCallDate;
    this.alaCallRecordCheck = alaCallRecordCheck;
    this.alaCallRecordItemLayout = alaCallRecordItemLayout;
    this.alaCallRecordTime = alaCallRecordTime;
    this.alaCallStatus = alaCallStatus;
    this.alaCallTime = alaCallTime;
    this.alaCallTypeImage = alaCallTypeImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaItemCallReocrdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaItemCallReocrdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attachment happens
    // through addView, so bind always gets the item root. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.ala_item_call_reocrd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout from this layout; another root type makes bind throw
   * ClassCastException.
   */
  @NonNull
  public static AlaItemCallReocrdBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view; the last tried id is reported.
    int id;
    missingId: {
      id = R.id.ala_call_date;
      TextView alaCallDate = rootView.findViewById(id);
      if (alaCallDate == null) {
        break missingId;
      }

      id = R.id.ala_call_record_check;
      CheckBox alaCallRecordCheck = rootView.findViewById(id);
      if (alaCallRecordCheck == null) {
        break missingId;
      }

      // Reuses the root instead of searching. A failure after this line still reports the id
      // assigned just before it.
      RelativeLayout alaCallRecordItemLayout = (RelativeLayout) rootView;

      id = R.id.ala_call_record_time;
      TextView alaCallRecordTime = rootView.findViewById(id);
      if (alaCallRecordTime == null) {
        break missingId;
      }

      id = R.id.ala_call_status;
      TextView alaCallStatus = rootView.findViewById(id);
      if (alaCallStatus == null) {
        break missingId;
      }

      id = R.id.ala_call_time;
      TextView alaCallTime = rootView.findViewById(id);
      if (alaCallTime == null) {
        break missingId;
      }

      id = R.id.ala_call_type_image;
      ImageView alaCallTypeImage = rootView.findViewById(id);
      if (alaCallTypeImage == null) {
        break missingId;
      }

      return new AlaItemCallReocrdBinding((RelativeLayout) rootView, alaCallDate,
          alaCallRecordCheck, alaCallRecordItemLayout, alaCallRecordTime, alaCallStatus,
          alaCallTime, alaCallTypeImage);
    }
    // Names the first id in lookup order that was not found. For example, if ala_call_status is
    // absent, the name ends in id/ala_call_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
