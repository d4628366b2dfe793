/*
 * Binds the call-record screen layout to typed view references. Callers get an instance either
 * from inflate, which builds the layout from resources, or from bind, which takes a root that is
 * already built; both paths end in bind. bind looks up each of the fourteen child views by id in a
 * fixed order and stops at the first one that is absent. The returned object keeps the root and
 * every found view in final fields, so callers reach views without further lookups. A layout that
 * lacks any of these views fails at bind time rather than later.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.im.R;

public final class AlaActivityCallRecordBinding implements ViewBinding {
  /**
   * Root of the layout, reached only through getRoot; bind casts the given root to RelativeLayout,
   * so a root of any other type throws a ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is assigned once in the constructor from a lookup that bind has checked
   * for null, so none of them is null on a returned binding.
   */
  @NonNull
  public final CheckBox alaCallCheckBoxAll;

  @NonNull
  public final LinearLayout alaCallCheckedAllLayout;

  @NonNull
  public final LinearLayout alaCallEnterLayout;

  @NonNull
  public final ImageView alaCallRecordBack;

  @NonNull
  public final TextView alaCallRecordDelete;

  @NonNull
  public final TextView alaCallRecordEdit;

  @NonNull
  public final TextView alaCallRecordNickname;

  @NonNull
  public final RecyclerView alaCallRecordRecyclerview;

  @NonNull
  public final SwipeRefreshLayout alaCallRecordSwipeRefresh;

  @NonNull
  public final RelativeLayout alaCallSelectedAllLayout;

  @NonNull
  public final LinearLayout alaLayoutRecordEmpty;

  @NonNull
  public final TextView alaRecordAudio;

  @NonNull
  public final TextView alaRecordVideo;

  @NonNull
  public final ImageView hwImageMissCall;

  /**
   * Private, so instances come only from bind, which supplies views already checked; the
   * references are stored without being checked again.
   */
  private AlaActivityCallRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox alaCallCheckBoxAll, @NonNull LinearLayout alaCallCheckedAllLayout,
      @NonNull LinearLayout alaCallEnterLayout, @NonNull ImageView alaCallRecordBack,
      @NonNull TextView alaCallRecordDelete, @NonNull TextView alaCallRecordEdit,
      @NonNull TextView alaCallRecordNickname, @NonNull RecyclerView alaCallRecordRecyclerview,
      @NonNull SwipeRefreshLayout alaCallRecordSwipeRefresh,
      @NonNull RelativeLayout alaCallSelectedAllLayout, @NonNull LinearLayout alaLayoutRecordEmpty,
      @NonNull TextView alaRecordAudio, @NonNull TextView alaRecordVideo,
      @NonNull ImageView hwImageMissCall) {
    this.rootView = rootView;
    this.alaCallCheckBoxAll = alaCallCheckBoxAll;
    this.alaCallCheckedAllLayout = alaCallCheckedAllLayout;
    this.alaCallEnterLayout = alaCallEnterLayout;
    this.alaCallRecordBack = alaCallRecordBack;
    this.alaCallRecordDelete = alaCallRecordDelete;
    this.alaCallRecordEdit = alaCallRecordEdit;
    this.alaCallRecordNickname = alaCallRecordNickname;
    this.alaCallRecordRecyclerview = alaCallRecordRecyclerview;
    this.alaCallRecordSwipeRefresh = alaCallRecordSwipeRefresh;
    this.alaCallSelectedAllLayout = alaCallSelectedAllLayout;
    this.alaLayoutRecordEmpty = alaLayoutRecordEmpty;
    this.alaRecordAudio = alaRecordAudio;
    this.alaRecordVideo = alaRecordVideo;
    this.hwImageMissCall = hwImageMissCall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and without attaching, so root layout attributes that
   * need a parent are not applied.
   */
  @NonNull
  public static AlaActivityCallRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaActivityCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so the parent only
    // serves to build layout parameters; the view is added by hand below.
    View root = inflater.inflate(R.layout.ala_activity_call_record, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException; the root is
    // added before bind runs, so a bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required ids; findViewById also matches the root
   * itself, and only the first view with a given id is taken.
   */
  @NonNull
  public static AlaActivityCallRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in the constructor's argument order; for example, if the check box and both
      // layouts are found but the back image is not, id holds R.id.ala_call_record_back when the
      // block is left.
      id = R.id.ala_call_check_box_all;
      CheckBox alaCallCheckBoxAll = rootView.findViewById(id);
      if (alaCallCheckBoxAll == null) {
        break missingId;
      }

      id = R.id.ala_call_checked_all_layout;
      LinearLayout alaCallCheckedAllLayout = rootView.findViewById(id);
      if (alaCallCheckedAllLayout == null) {
        break missingId;
      }

      id = R.id.ala_call_enter_layout;
      LinearLayout alaCallEnterLayout = rootView.findViewById(id);
      if (alaCallEnterLayout == null) {
        break missingId;
      }

      id = R.id.ala_call_record_back;
      ImageView alaCallRecordBack = rootView.findViewById(id);
      if (alaCallRecordBack == null) {
        break missingId;
      }

      id = R.id.ala_call_record_delete;
      TextView alaCallRecordDelete = rootView.findViewById(id);
      if (alaCallRecordDelete == null) {
        break missingId;
      }

      id = R.id.ala_call_record_edit;
      TextView alaCallRecordEdit = rootView.findViewById(id);
      if (alaCallRecordEdit == null) {
        break missingId;
      }

      id = R.id.ala_call_record_nickname;
      TextView alaCallRecordNickname = rootView.findViewById(id);
      if (alaCallRecordNickname == null) {
        break missingId;
      }

      id = R.id.ala_call_record_recyclerview;
      RecyclerView alaCallRecordRecyclerview = rootView.findViewById(id);
      if (alaCallRecordRecyclerview == null) {
        break missingId;
      }

      id = R.id.ala_call_record_swipe_refresh;
      SwipeRefreshLayout alaCallRecordSwipeRefresh = rootView.findViewById(id);
      if (alaCallRecordSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.ala_call_selected_all_layout;
      RelativeLayout alaCallSelectedAllLayout = rootView.findViewById(id);
      if (alaCallSelectedAllLayout == null) {
        break missingId;
      }

      id = R.id.ala_layout_record_empty;
      LinearLayout alaLayoutRecordEmpty = rootView.findViewById(id);
      if (alaLayoutRecordEmpty == null) {
        break missingId;
      }

      id = R.id.ala_record_audio;
      TextView alaRecordAudio = rootView.findViewById(id);
      if (alaRecordAudio == null) {
        break missingId;
      }

      id = R.id.ala_record_video;
      TextView alaRecordVideo = rootView.findViewById(id);
      if (alaRecordVideo == null) {
        break missingId;
      }

      id = R.id.hw_image_miss_call;
      ImageView hwImageMissCall = rootView.findViewById(id);
      if (hwImageMissCall == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast needs the root to be a RelativeLayout.
      return new AlaActivityCallRecordBinding((RelativeLayout) rootView, alaCallCheckBoxAll,
          alaCallCheckedAllLayout, alaCallEnterLayout, alaCallRecordBack, alaCallRecordDelete,
          alaCallRecordEdit, alaCallRecordNickname, alaCallRecordRecyclerview,
          alaCallRecordSwipeRefresh, alaCallSelectedAllLayout, alaLayoutRecordEmpty,
          alaRecordAudio, alaRecordVideo, hwImageMissCall);
    }
    // getResourceName turns the id into its package:type/entry form, so the message names the
    // layout id, for example ending in :id/ala_call_record_back; it throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
