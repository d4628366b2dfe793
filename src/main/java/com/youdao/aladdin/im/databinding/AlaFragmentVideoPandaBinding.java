/*
 * Gives typed, final references to the views of the video call fragment layout, all found from one
 * RelativeLayout root. inflate(inflater) calls inflate(inflater, null, false), which inflates the
 * layout, adds it to the parent if asked, and passes the root to bind. bind looks up each id in a
 * fixed order and wraps four included sub-layouts in their own binding classes through those
 * classes' bind methods. If any lookup finds nothing, bind throws a NullPointerException naming
 * that id. The only constructor is private, so callers get an instance only through inflate or
 * bind.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.youdao.aladdin.im.R;
import com.youdao.im.view.DragLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AlaFragmentVideoPandaBinding implements ViewBinding {
  /**
   * Holds the RelativeLayout that bind received. getRoot returns it, and alaLayoutVideo holds the
   * same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alaAudioControl;

  @NonNull
  public final TextView alaCameraFront;

  @NonNull
  public final TextView alaCameraTop;

  @NonNull
  public final ImageView alaImageAvatar;

  @NonNull
  public final ImageView alaImageChangeCameraLight;

  @NonNull
  public final ImageView alaImageScreenshot;

  @NonNull
  public final AppCompatImageView alaIvMonitorExit;

  @NonNull
  public final LinearLayout alaLayoutControlAladdin;

  /**
   * Never looked up by id: bind casts the root itself into this field. Changes made through it
   * therefore affect the view that getRoot returns.
   */
  @NonNull
  public final RelativeLayout alaLayoutVideo;

  /**
   * Wraps the included call sub-layout. Its inner views are reached through this nested binding,
   * not through fields of this class.
   */
  @NonNull
  public final AlaLayoutCallVideoBinding alaLayoutVideoCall;

  @NonNull
  public final AlaLayoutCalledBinding alaLayoutVideoCalled;

  @NonNull
  public final RelativeLayout alaLayoutVideoReceiver;

  @NonNull
  public final LinearLayout alaLlMonitorTip;

  @NonNull
  public final TextView alaTextChangeCamera;

  @NonNull
  public final AppCompatTextView alaTvMonitorExit;

  /**
   * One of two video views; alaVideoSmallView is the other. Both are bound by id, so swapping
   * their ids in the layout swaps these fields.
   */
  @NonNull
  public final NERtcVideoView alaVideoBigView;

  @NonNull
  public final ImageView alaVideoImage;

  @NonNull
  public final DragLayout alaVideoLayout;

  @NonNull
  public final TextView alaVideoNickname;

  @NonNull
  public final AlaLayoutVideoReceivedBinding alaVideoReceived;

  @NonNull
  public final NERtcVideoView alaVideoSmallView;

  @NonNull
  public final TextView alaVideoStatus;

  @NonNull
  public final TextView alaVideoTime;

  @NonNull
  public final CircleImageView hwImageAvatar;

  @NonNull
  public final ImageView hwImageScreenshot;

  @NonNull
  public final ImageView hwImageScreenshotClosed;

  @NonNull
  public final RelativeLayout hwLayoutAvatar;

  @NonNull
  public final RelativeLayout hwLayoutAvatarEmpty;

  @NonNull
  public final HwLayoutVideoOperatePandaBinding hwLayoutOperatePanda;

  @NonNull
  public final CircleImageView hwSmallAvatar;

  @NonNull
  public final TextView hwSmallNickname;

  @NonNull
  public final View hwSmallViewBg;

  @NonNull
  public final CardView hwSwitchCameraState;

  @NonNull
  public final TextView hwVideoNickname;

  @NonNull
  public final View hwViewBg;

  @NonNull
  public final RelativeLayout pandaScreenshotLayout;

  /**
   * Only stores the references it receives and checks nothing. Non-null values are guaranteed
   * because bind calls it only after every lookup has succeeded.
   */
  private AlaFragmentVideoPandaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alaAudioControl, @NonNull TextView alaCameraFront,
      @NonNull TextView alaCameraTop, @NonNull ImageView alaImageAvatar,
      @NonNull ImageView alaImageChangeCameraLight, @NonNull ImageView alaImageScreenshot,
      @NonNull AppCompatImageView alaIvMonitorExit,
      @NonNull LinearLayout alaLayoutControlAladdin, @NonNull RelativeLayout alaLayoutVideo,
      @NonNull AlaLayoutCallVideoBinding alaLayoutVideoCall,
      @NonNull AlaLayoutCalledBinding alaLayoutVideoCalled,
      @NonNull RelativeLayout alaLayoutVideoReceiver, @NonNull LinearLayout alaLlMonitorTip,
      @NonNull TextView alaTextChangeCamera, @NonNull AppCompatTextView alaTvMonitorExit,
      @NonNull NERtcVideoView alaVideoBigView, @NonNull ImageView alaVideoImage,
      @NonNull DragLayout alaVideoLayout, @NonNull TextView alaVideoNickname,
      @NonNull AlaLayoutVideoReceivedBinding alaVideoReceived,
      @NonNull NERtcVideoView alaVideoSmallView, @NonNull TextView alaVideoStatus,
      @NonNull TextView alaVideoTime, @NonNull CircleImageView hwImageAvatar,
      @NonNull ImageView hwImageScreenshot, @NonNull ImageView hwImageScreenshotClosed,
      @NonNull RelativeLayout hwLayoutAvatar, @NonNull RelativeLayout hwLayoutAvatarEmpty,
      @NonNull HwLayoutVideoOperatePandaBinding hwLayoutOperatePanda,
      @NonNull CircleImageView hwSmallAvatar, @NonNull TextView hwSmallNickname,
      @NonNull View hwSmallViewBg, @NonNull CardView hwSwitchCameraState,
      @NonNull TextView hwVideoNickname, @NonNull View hwViewBg,
      @NonNull RelativeLayout pandaScreenshotLayout) {
    this.rootView = rootView;
    this.alaAudioControl = alaAudioControl;
    this.alaCameraFront = alaCameraFront;
    this.alaCameraTop = alaCameraTop;
    this.alaImageAvatar = alaImageAvatar;
    this.alaImageChangeCameraLight = alaImageChangeCameraLight;
    this.alaImageScreenshot = alaImageScreenshot;
    this.alaIvMonitorExit = alaIvMonitorExit;
    this.alaLayoutControlAladdin = alaLayoutControlAladdin;
    this.alaLayoutVideo = alaLayoutVideo;
    this.alaLayoutVideoCall = alaLayoutVideoCall;
    this.alaLayoutVideoCalled = alaLayoutVideoCalled;
    this.alaLayoutVideoReceiver = alaLayoutVideoReceiver;
    this.alaLlMonitorTip = alaLlMonitorTip;
    this.alaTextChangeCamera = alaTextChangeCamera;
    this.alaTvMonitorExit = alaTvMonitorExit;
    this.alaVideoBigView = alaVideoBigView;
    this.alaVideoImage = alaVideoImage;
    this.alaVideoLayout = alaVideoLayout;
    this.alaVideoNickname = alaVideoNickname;
    this.alaVideoReceived = alaVideoReceived;
    this.alaVideoSmallView = alaVideoSmallView;
    this.alaVideoStatus = alaVideoStatus;
    this.alaVideoTime = alaVideoTime;
    this.hwImageAvatar = hwImageAvatar;
    this.hwImageScreenshot = hwImageScreenshot;
    this.hwImageScreenshotClosed = hwImageScreenshotClosed;
    this.hwLayoutAvatar = hwLayoutAvatar;
    this.hwLayoutAvatarEmpty = hwLayoutAvatarEmpty;
    this.hwLayoutOperatePanda = hwLayoutOperatePanda;
    this.hwSmallAvatar = hwSmallAvatar;
    this.hwSmallNickname = hwSmallNickname;
    this.hwSmallViewBg = hwSmallViewBg;
    this.hwSwitchCameraState = hwSwitchCameraState;
    this.hwVideoNickname = hwVideoNickname;
    this.hwViewBg = hwViewBg;
    this.pandaScreenshotLayout = pandaScreenshotLayout;
  }

  /**
   * Satisfies ViewBinding by returning the root as its concrete RelativeLayout type, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container for the root, so it cannot build layout
   * params from the root's layout_ attributes. Use the three-argument form when the target parent
   * is known.
   */
  @NonNull
  public static AlaFragmentVideoPandaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaFragmentVideoPandaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build the root's layout params
    // from the parent without adding it. The add is then done explicitly, so bind always receives
    // the layout root rather than the parent. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.ala_fragment_video_panda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the root of this exact layout. The root is cast to RelativeLayout twice, and any
   * other root type makes bind throw ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static AlaFragmentVideoPandaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view; the last tried id is reported.
    int id;
    // Only the first missing id in this lookup order is reported. For example, if ala_camera_top
    // and ala_video_time are both absent, the message names only ala_camera_top.
    missingId: {
      id = R.id.ala_audio_control;
      ImageView alaAudioControl = rootView.findViewById(id);
      if (alaAudioControl == null) {
        break missingId;
      }

      id = R.id.ala_camera_front;
      TextView alaCameraFront = rootView.findViewById(id);
      if (alaCameraFront == null) {
        break missingId;
      }

      id = R.id.ala_camera_top;
      TextView alaCameraTop = rootView.findViewById(id);
      if (alaCameraTop == null) {
        break missingId;
      }

      id = R.id.ala_image_avatar;
      ImageView alaImageAvatar = rootView.findViewById(id);
      if (alaImageAvatar == null) {
        break missingId;
      }

      id = R.id.ala_image_change_camera_light;
      ImageView alaImageChangeCameraLight = rootView.findViewById(id);
      if (alaImageChangeCameraLight == null) {
        break missingId;
      }

      id = R.id.ala_image_screenshot;
      ImageView alaImageScreenshot = rootView.findViewById(id);
      if (alaImageScreenshot == null) {
        break missingId;
      }

      id = R.id.ala_iv_monitor_exit;
      AppCompatImageView alaIvMonitorExit = rootView.findViewById(id);
      if (alaIvMonitorExit == null) {
        break missingId;
      }

      id = R.id.ala_layout_control_aladdin;
      LinearLayout alaLayoutControlAladdin = rootView.findViewById(id);
      if (alaLayoutControlAladdin == null) {
        break missingId;
      }

      // No findViewById here: the root is reused directly. A later lookup failure still reports
      // the id set just before the failing lookup, never this field.
      RelativeLayout alaLayoutVideo = (RelativeLayout) rootView;

      id = R.id.ala_layout_video_call;
      View alaLayoutVideoCall = rootView.findViewById(id);
      if (alaLayoutVideoCall == null) {
        break missingId;
      }
      // The nested bind runs its own lookups and throws its own exception, naming an id inside the
      // included layout, if one of its views is missing.
      AlaLayoutCallVideoBinding binding_alaLayoutVideoCall = AlaLayoutCallVideoBinding.bind(alaLayoutVideoCall);

      id = R.id.ala_layout_video_called;
      View alaLayoutVideoCalled = rootView.findViewById(id);
      if (alaLayoutVideoCalled == null) {
        break missingId;
      }
      // Same pattern as the call sub-layout. A failure inside this nested bind surfaces before any
      // later id in this method is tried.
      AlaLayoutCalledBinding binding_alaLayoutVideoCalled = AlaLayoutCalledBinding.bind(alaLayoutVideoCalled);

      id = R.id.ala_layout_video_receiver;
      RelativeLayout alaLayoutVideoReceiver = rootView.findViewById(id);
      if (alaLayoutVideoReceiver == null) {
        break missingId;
      }

      id = R.id.ala_ll_monitor_tip;
      LinearLayout alaLlMonitorTip = rootView.findViewById(id);
      if (alaLlMonitorTip == null) {
        break missingId;
      }

      id = R.id.ala_text_change_camera;
      TextView alaTextChangeCamera = rootView.findViewById(id);
      if (alaTextChangeCamera == null) {
        break missingId;
      }

      id = R.id.ala_tv_monitor_exit;
      AppCompatTextView alaTvMonitorExit = rootView.findViewById(id);
      if (alaTvMonitorExit == null) {
        break missingId;
      }

      id = R.id.ala_video_big_view;
      // findViewById infers its type from the assignment. A view of another class under this id
      // throws ClassCastException here instead of breaking out of the block.
      NERtcVideoView alaVideoBigView = rootView.findViewById(id);
      if (alaVideoBigView == null) {
        break missingId;
      }

      id = R.id.ala_video_image;
      ImageView alaVideoImage = rootView.findViewById(id);
      if (alaVideoImage == null) {
        break missingId;
      }

      id = R.id.ala_video_layout;
      DragLayout alaVideoLayout = rootView.findViewById(id);
      if (alaVideoLayout == null) {
        break missingId;
      }

      id = R.id.ala_video_nickname;
      TextView alaVideoNickname = rootView.findViewById(id);
      if (alaVideoNickname == null) {
        break missingId;
      }

      id = R.id.ala_video_received;
      View alaVideoReceived = rootView.findViewById(id);
      if (alaVideoReceived == null) {
        break missingId;
      }
      // The lookup result is kept only long enough to build the nested binding. The field stores
      // the binding object, not the raw view.
      AlaLayoutVideoReceivedBinding binding_alaVideoReceived = AlaLayoutVideoReceivedBinding.bind(alaVideoReceived);

      id = R.id.ala_video_small_view;
      NERtcVideoView alaVideoSmallView = rootView.findViewById(id);
      if (alaVideoSmallView == null) {
        break missingId;
      }

      id = R.id.ala_video_status;
      TextView alaVideoStatus = rootView.findViewById(id);
      if (alaVideoStatus == null) {
        break missingId;
      }

      id = R.id.ala_video_time;
      TextView alaVideoTime = rootView.findViewById(id);
      if (alaVideoTime == null) {
        break missingId;
      }

      id = R.id.hw_image_avatar;
      CircleImageView hwImageAvatar = rootView.findViewById(id);
      if (hwImageAvatar == null) {
        break missingId;
      }

      id = R.id.hw_image_screenshot;
      ImageView hwImageScreenshot = rootView.findViewById(id);
      if (hwImageScreenshot == null) {
        break missingId;
      }

      id = R.id.hw_image_screenshot_closed;
      ImageView hwImageScreenshotClosed = rootView.findViewById(id);
      if (hwImageScreenshotClosed == null) {
        break missingId;
      }

      id = R.id.hw_layout_avatar;
      RelativeLayout hwLayoutAvatar = rootView.findViewById(id);
      if (hwLayoutAvatar == null) {
        break missingId;
      }

      id = R.id.hw_layout_avatar_empty;
      RelativeLayout hwLayoutAvatarEmpty = rootView.findViewById(id);
      if (hwLayoutAvatarEmpty == null) {
        break missingId;
      }

      id = R.id.hw_layout_operate_panda;
      View hwLayoutOperatePanda = rootView.findViewById(id);
      if (hwLayoutOperatePanda == null) {
        break missingId;
      }
      // The last of the four nested bindings. The lookups after it are plain views again.
      HwLayoutVideoOperatePandaBinding binding_hwLayoutOperatePanda = HwLayoutVideoOperatePandaBinding.bind(hwLayoutOperatePanda);

      id = R.id.hw_small_avatar;
      CircleImageView hwSmallAvatar = rootView.findViewById(id);
      if (hwSmallAvatar == null) {
        break missingId;
      }

      id = R.id.hw_small_nickname;
      TextView hwSmallNickname = rootView.findViewById(id);
      if (hwSmallNickname == null) {
        break missingId;
      }

      id = R.id.hw_small_view_bg;
      View hwSmallViewBg = rootView.findViewById(id);
      if (hwSmallViewBg == null) {
        break missingId;
      }

      id = R.id.hw_switch_camera_state;
      CardView hwSwitchCameraState = rootView.findViewById(id);
      if (hwSwitchCameraState == null) {
        break missingId;
      }

      id = R.id.hw_video_nickname;
      TextView hwVideoNickname = rootView.findViewById(id);
      if (hwVideoNickname == null) {
        break missingId;
      }

      id = R.id.hw_view_bg;
      View hwViewBg = rootView.findViewById(id);
      if (hwViewBg == null) {
        break missingId;
      }

      id = R.id.panda_screenshot_layout;
      RelativeLayout pandaScreenshotLayout = rootView.findViewById(id);
      if (pandaScreenshotLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The return leaves the method, so the code after
      // the labeled block runs only after a break.
      return new AlaFragmentVideoPandaBinding((RelativeLayout) rootView, alaAudioControl,
          alaCameraFront, alaCameraTop, alaImageAvatar, alaImageChangeCameraLight,
          alaImageScreenshot, alaIvMonitorExit, alaLayoutControlAladdin, alaLayoutVideo,
          binding_alaLayoutVideoCall, binding_alaLayoutVideoCalled, alaLayoutVideoReceiver,
          alaLlMonitorTip, alaTextChangeCamera, alaTvMonitorExit, alaVideoBigView, alaVideoImage,
          alaVideoLayout, alaVideoNickname, binding_alaVideoReceived, alaVideoSmallView,
          alaVideoStatus, alaVideoTime, hwImageAvatar, hwImageScreenshot, hwImageScreenshotClosed,
          hwLayoutAvatar, hwLayoutAvatarEmpty, binding_hwLayoutOperatePanda, hwSmallAvatar,
          hwSmallNickname, hwSmallViewBg, hwSwitchCameraState, hwVideoNickname, hwViewBg,
          pandaScreenshotLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // missing ala_video_time gives a name ending in id/ala_video_time.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so that the failure names the missing view, instead of a
    // later null dereference in caller code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
