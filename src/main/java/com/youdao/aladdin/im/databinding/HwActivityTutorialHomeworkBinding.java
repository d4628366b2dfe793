/*
 * Binds fourteen required children of the hw_activity_tutorial_homework layout to typed fields,
 * including views from imaging and video libraries and a DragLayout. inflate creates the tree and
 * hands its root to bind. bind resolves each id in a fixed order into a local of the declared type
 * and constructs the binding only once all fourteen are present. Otherwise it throws a
 * NullPointerException naming the first missing id, so callers never see a binding with a null
 * field. The root must be a RelativeLayout because bind casts it.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.youdao.aladdin.im.R;
import com.youdao.im.view.DragLayout;

import me.kareluo.imaging.view.IMGColorGroup;
import me.kareluo.imaging.view.IMGColorRadio;
import me.kareluo.imaging.view.IMGView;

public final class HwActivityTutorialHomeworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * cgColors and crRed are typed as the imaging library's IMGColorGroup and IMGColorRadio; a view
   * of another class under these ids makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final IMGColorGroup cgColors;

  @NonNull
  public final IMGColorRadio crRed;

  /**
   * hwImageEditBack is an ImageView while hwImageEditReturn is a TextView; bind checks each
   * against its own declared type.
   */
  @NonNull
  public final ImageView hwImageEditBack;

  @NonNull
  public final TextView hwImageEditReturn;

  @NonNull
  public final IMGView hwImageEditTutoring;

  @NonNull
  public final ImageView hwImagePenState;

  @NonNull
  public final ImageView hwImageShare;

  @NonNull
  public final ImageView hwImageUndo;

  @NonNull
  public final LinearLayout hwLayoutOpSub;

  @NonNull
  public final RelativeLayout hwLayoutPen;

  /**
   * bind only finds and stores this video view; no setup of it happens here.
   */
  @NonNull
  public final NERtcVideoView hwPandaVideoView;

  @NonNull
  public final ImageView hwSendImageToChild;

  @NonNull
  public final DragLayout pandaDragLayout;

  /**
   * A ViewSwitcher holds at most two children; nothing here chooses which one is shown.
   */
  @NonNull
  public final ViewSwitcher vsOpSub;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private HwActivityTutorialHomeworkBinding(@NonNull RelativeLayout rootView,
      @NonNull IMGColorGroup cgColors, @NonNull IMGColorRadio crRed,
      @NonNull ImageView hwImageEditBack, @NonNull TextView hwImageEditReturn,
      @NonNull IMGView hwImageEditTutoring, @NonNull ImageView hwImagePenState,
      @NonNull ImageView hwImageShare, @NonNull ImageView hwImageUndo,
      @NonNull LinearLayout hwLayoutOpSub, @NonNull RelativeLayout hwLayoutPen,
      @NonNull NERtcVideoView hwPandaVideoView, @NonNull ImageView hwSendImageToChild,
      @NonNull DragLayout pandaDragLayout, @NonNull ViewSwitcher vsOpSub) {
    this.rootView = rootView;
    this.cgColors = cgColors;
    this.crRed = crRed;
    this.hwImageEditBack = hwImageEditBack;
    this.hwImageEditReturn = hwImageEditReturn;
    this.hwImageEditTutoring = hwImageEditTutoring;
    this.hwImagePenState = hwImagePenState;
    this.hwImageShare = hwImageShare;
    this.hwImageUndo = hwImageUndo;
    this.hwLayoutOpSub = hwLayoutOpSub;
    this.hwLayoutPen = hwLayoutPen;
    this.hwPandaVideoView = hwPandaVideoView;
    this.hwSendImageToChild = hwSendImageToChild;
    this.pandaDragLayout = pandaDragLayout;
    this.vsOpSub = vsOpSub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false.
   */
  @NonNull
  public static HwActivityTutorialHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwActivityTutorialHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. The root is added below so
    // that bind gets the layout's root rather than the parent, which inflate would return when
    // attaching.
    View root = inflater.inflate(R.layout.hw_activity_tutorial_homework, parent, false);
    // A null parent with attachToParent true throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwActivityTutorialHomeworkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cg_colors;
      // findViewById is generic, so each result is cast to the local's declared type at
      // assignment. A view found under an id but of another class throws ClassCastException rather
      // than breaking to the missing-id path.
      IMGColorGroup cgColors = rootView.findViewById(id);
      if (cgColors == null) {
        break missingId;
      }

      id = R.id.cr_red;
      IMGColorRadio crRed = rootView.findViewById(id);
      if (crRed == null) {
        break missingId;
      }

      id = R.id.hw_image_edit_back;
      ImageView hwImageEditBack = rootView.findViewById(id);
      if (hwImageEditBack == null) {
        break missingId;
      }

      id = R.id.hw_image_edit_return;
      TextView hwImageEditReturn = rootView.findViewById(id);
      if (hwImageEditReturn == null) {
        break missingId;
      }

      id = R.id.hw_image_edit_tutoring;
      IMGView hwImageEditTutoring = rootView.findViewById(id);
      if (hwImageEditTutoring == null) {
        break missingId;
      }

      id = R.id.hw_image_pen_state;
      ImageView hwImagePenState = rootView.findViewById(id);
      if (hwImagePenState == null) {
        break missingId;
      }

      id = R.id.hw_image_share;
      ImageView hwImageShare = rootView.findViewById(id);
      if (hwImageShare == null) {
        break missingId;
      }

      id = R.id.hw_image_undo;
      ImageView hwImageUndo = rootView.findViewById(id);
      if (hwImageUndo == null) {
        break missingId;
      }

      id = R.id.hw_layout_op_sub;
      LinearLayout hwLayoutOpSub = rootView.findViewById(id);
      if (hwLayoutOpSub == null) {
        break missingId;
      }

      id = R.id.hw_layout_pen;
      RelativeLayout hwLayoutPen = rootView.findViewById(id);
      if (hwLayoutPen == null) {
        break missingId;
      }

      id = R.id.hw_panda_video_view;
      NERtcVideoView hwPandaVideoView = rootView.findViewById(id);
      if (hwPandaVideoView == null) {
        break missingId;
      }

      id = R.id.hw_send_image_to_child;
      ImageView hwSendImageToChild = rootView.findViewById(id);
      if (hwSendImageToChild == null) {
        break missingId;
      }

      id = R.id.panda_drag_layout;
      DragLayout pandaDragLayout = rootView.findViewById(id);
      if (pandaDragLayout == null) {
        break missingId;
      }

      id = R.id.vs_op_sub;
      ViewSwitcher vsOpSub = rootView.findViewById(id);
      if (vsOpSub == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null.
      return new HwActivityTutorialHomeworkBinding((RelativeLayout) rootView, cgColors, crRed,
          hwImageEditBack, hwImageEditReturn, hwImageEditTutoring, hwImagePenState, hwImageShare,
          hwImageUndo, hwLayoutOpSub, hwLayoutPen, hwPandaVideoView, hwSendImageToChild,
          pandaDragLayout, vsOpSub);
    }
    // Example: if every view but vs_op_sub is present, id ends as R.id.vs_op_sub, the last id
    // checked, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
