/*
 * Binds the views of the video-call fragment layout to typed, final fields so callers need no
 * lookups by id. The inflate methods build the layout from R.layout.ala_fragment_video and pass
 * its root to bind. bind finds every required view under that root in a fixed order. It wraps each
 * included sub-layout in its own binding class and then builds one instance holding all of them.
 * If any required id is absent, bind stops at the first one and throws a NullPointerException that
 * names that resource, so no partly filled binding is ever returned.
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

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Every field is therefore either set from a successful lookup or the instance is never created.
 */
public final class AlaFragmentVideoBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot; bind casts whatever view it receives to
   * RelativeLayout.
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
   * Holds the same object as rootView: bind passes its cast root here rather than a view found by
   * id.
   */
  @NonNull
  public final RelativeLayout alaLayoutVideo;

  /**
   * Included sub-layout exposed as its own binding object, so its child views are reached through
   * this field's members rather than directly on this class.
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

  @NonNull
  public final NERtcVideoView alaVideoBigView;

  @NonNull
  public final ImageView alaVideoImage;

  /**
   * Declared as DragLayout, so the view with this id in the layout must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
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
   * Only stores references. Argument order must match the call in bind exactly, because many
   * parameters share a type and a swap would still compile.
   */
  private AlaFragmentVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alaAudioControl, @NonNull TextView alaCameraFront,
      @NonNull TextView alaCameraTop, @NonNull ImageView alaImageAvatar,
      @NonNull ImageView alaImageChangeCameraLight, @NonNull ImageView alaImageScreenshot,
      @NonNull AppCompatImageView alaIvMonitorExit, @NonNull LinearLayout alaLayoutControlAladdin,
      @NonNull RelativeLayout alaLayoutVideo, @NonNull AlaLayoutCallVideoBinding alaLayoutVideoCall,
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
   * Satisfies ViewBinding with a RelativeLayout return type, so callers get the narrower type
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching. Without a parent the
   * inflater has no container from which to generate layout params for the root.
   */
  @NonNull
  public static AlaFragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used for addView.
   */
  @NonNull
  public static AlaFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given. The parent still lets
    // the inflater build matching layout params for the root, and the returned view is the
    // layout's root rather than the parent.
    View root = inflater.inflate(R.layout.ala_fragment_video, parent, false);
    // Attaching is done by hand after inflation, so root stays the layout's own root and can be
    // passed to bind either way.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path, attached or not, goes through bind, so missing views are reported the same way
    // as for views inflated elsewhere.
    return bind(root);
  }

  /**
   * Accepts a root inflated by any means, for example by a fragment or a RecyclerView.
   * findViewById checks the root and all its descendants, so nested ids are found as well. A view
   * found under an id but of another class makes the typed assignment throw a ClassCastException,
   * not the missing-view exception.
   */
  @NonNull
  public static AlaFragmentVideoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    // Labeled block: each break jumps past the return to the error code below. id is always set
    // before its lookup, so at that point it holds the id that failed. For example, if
    // ala_audio_control and ala_camera_front are found but ala_camera_top is not, the thrown
    // message names ala_camera_top.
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

      // The root is cast here, in the middle of the lookups. A root that is not a RelativeLayout
      // therefore throws a ClassCastException only once the first eight lookups have succeeded.
      // The cast value later fills the alaLayoutVideo slot.
      RelativeLayout alaLayoutRoot = (RelativeLayout) rootView;

      id = R.id.ala_layout_video_call;
      // Looked up as a plain View because only its own binding is kept; the raw view is not
      // stored.
      View alaLayoutVideoCall = rootView.findViewById(id);
      if (alaLayoutVideoCall == null) {
        break missingId;
      }
      // The included view is handed to its own binding class's bind before the next lookup runs,
      // so nested bindings are built in layout order.
      AlaLayoutCallVideoBinding binding_alaLayoutVideoCall = AlaLayoutCallVideoBinding.bind(alaLayoutVideoCall);

      id = R.id.ala_layout_video_called;
      View alaLayoutVideoCalled = rootView.findViewById(id);
      if (alaLayoutVideoCalled == null) {
        break missingId;
      }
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
      // Same pattern as the other included layouts: found as a View, then wrapped at once in its
      // dedicated binding.
      View alaVideoReceived = rootView.findViewById(id);
      if (alaVideoReceived == null) {
        break missingId;
      }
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
      // Last included layout in the sequence. Its binding replaces the raw view in the constructor
      // call.
      View hwLayoutOperatePanda = rootView.findViewById(id);
      if (hwLayoutOperatePanda == null) {
        break missingId;
      }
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
      // Typed as plain View, so any view class under this id passes the lookup.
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
      // Last required lookup. Only after it succeeds is the block's return reached.
      RelativeLayout pandaScreenshotLayout = rootView.findViewById(id);
      if (pandaScreenshotLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every constructor argument is non-null. The
      // second cast of rootView is the same object cast at the earlier step.
      return new AlaFragmentVideoBinding((RelativeLayout) rootView, alaAudioControl, alaCameraFront,
          alaCameraTop, alaImageAvatar, alaImageChangeCameraLight, alaImageScreenshot,
          alaIvMonitorExit, alaLayoutControlAladdin, alaLayoutRoot, binding_alaLayoutVideoCall,
          binding_alaLayoutVideoCalled, alaLayoutVideoReceiver, alaLlMonitorTip, alaTextChangeCamera,
          alaTvMonitorExit, alaVideoBigView, alaVideoImage, alaVideoLayout, alaVideoNickname,
          binding_alaVideoReceived, alaVideoSmallView, alaVideoStatus, alaVideoTime, hwImageAvatar,
          hwImageScreenshot, hwImageScreenshotClosed, hwLayoutAvatar, hwLayoutAvatarEmpty,
          binding_hwLayoutOperatePanda, hwSmallAvatar, hwSmallNickname, hwSmallViewBg,
          hwSwitchCameraState, hwVideoNickname, hwViewBg, pandaScreenshotLayout);
    }
    // Runs only after a break. getResourceName gives the full resource name, in the form
    // package:type/entry, for the id that failed. It can itself throw if that id does not exist in
    // the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so callers see the same failure type for any missing
    // required view. The message carries the resolved name, not the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
