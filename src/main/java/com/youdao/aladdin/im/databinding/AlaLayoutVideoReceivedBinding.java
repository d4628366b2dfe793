/*
 * Holds typed references to the views of the ala_layout_video_received layout. inflate builds the
 * layout and passes its root to bind, which looks up each child by id and hands them to the
 * private constructor, throwing if any is absent. The root RelativeLayout is stored twice, as
 * rootView for getRoot and as the public alaVideoReceived field, so it is never looked up by id.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.youdao.aladdin.im.R;

/**
 * Views of ala_layout_video_received, the control bar of an answered video call (mute, camera, hang up, Panda watch/tutor); its root is the alaVideoReceived field.
 */
public final class AlaLayoutVideoReceivedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alaCloseCamera;

  @NonNull
  public final TextView alaVideoCloseCamera;

  @NonNull
  public final ImageView alaVideoHangup;

  @NonNull
  public final ImageView alaVideoMute;

  @NonNull
  public final ImageView alaVideoPandaTutor;

  @NonNull
  public final TextView alaVideoPandaTutorText;

  @NonNull
  public final ImageView alaVideoPandaWatch;

  @NonNull
  public final TextView alaVideoPandaWatchText;

  @NonNull
  public final RelativeLayout alaVideoReceived;

  @NonNull
  public final TextView hwVideoTvMic;

  /**
   * Private, so instances come only from bind.
   */
  private AlaLayoutVideoReceivedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView alaCloseCamera, @NonNull TextView alaVideoCloseCamera, @NonNull ImageView alaVideoHangup, @NonNull ImageView alaVideoMute, @NonNull ImageView alaVideoPandaTutor, @NonNull TextView alaVideoPandaTutorText, @NonNull ImageView alaVideoPandaWatch, @NonNull TextView alaVideoPandaWatchText, @NonNull RelativeLayout alaVideoReceived, @NonNull TextView hwVideoTvMic) {
    this.rootView = rootView;
    this.alaCloseCamera = alaCloseCamera;
    this.alaVideoCloseCamera = alaVideoCloseCamera;
    this.alaVideoHangup = alaVideoHangup;
    this.alaVideoMute = alaVideoMute;
    this.alaVideoPandaTutor = alaVideoPandaTutor;
    this.alaVideoPandaTutorText = alaVideoPandaTutorText;
    this.alaVideoPandaWatch = alaVideoPandaWatch;
    this.alaVideoPandaWatchText = alaVideoPandaWatchText;
    this.alaVideoReceived = alaVideoReceived;
    this.hwVideoTvMic = hwVideoTvMic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaLayoutVideoReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaLayoutVideoReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the step below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ala_layout_video_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaLayoutVideoReceivedBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookups, and its id is named in the error.
    int id;
    missingId: {
      id = R.id.ala_close_camera;
      // findViewById searches the whole subtree of rootView, so the view may sit at any depth, and
      // a view of another class under this id fails on the assignment with ClassCastException.
      ImageView alaCloseCamera = rootView.findViewById(id);
      if (alaCloseCamera == null) {
        break missingId;
      }

      id = R.id.ala_video_close_camera;
      TextView alaVideoCloseCamera = rootView.findViewById(id);
      if (alaVideoCloseCamera == null) {
        break missingId;
      }

      id = R.id.ala_video_hangup;
      ImageView alaVideoHangup = rootView.findViewById(id);
      if (alaVideoHangup == null) {
        break missingId;
      }

      id = R.id.ala_video_mute;
      ImageView alaVideoMute = rootView.findViewById(id);
      if (alaVideoMute == null) {
        break missingId;
      }

      id = R.id.ala_video_panda_tutor;
      ImageView alaVideoPandaTutor = rootView.findViewById(id);
      if (alaVideoPandaTutor == null) {
        break missingId;
      }

      id = R.id.ala_video_panda_tutor_text;
      TextView alaVideoPandaTutorText = rootView.findViewById(id);
      if (alaVideoPandaTutorText == null) {
        break missingId;
      }

      id = R.id.ala_video_panda_watch;
      ImageView alaVideoPandaWatch = rootView.findViewById(id);
      if (alaVideoPandaWatch == null) {
        break missingId;
      }

      id = R.id.ala_video_panda_watch_text;
      TextView alaVideoPandaWatchText = rootView.findViewById(id);
      if (alaVideoPandaWatchText == null) {
        break missingId;
      }

      // hw_video_tv_mic is the last lookup, so it is named in the error only when all eight views
      // before it exist.
      id = R.id.hw_video_tv_mic;
      TextView hwVideoTvMic = rootView.findViewById(id);
      if (hwVideoTvMic == null) {
        break missingId;
      }

      // A root of any other class throws ClassCastException here, after all nine lookups
      // succeeded.
      return new AlaLayoutVideoReceivedBinding((RelativeLayout) rootView, alaCloseCamera, alaVideoCloseCamera, alaVideoHangup, alaVideoMute, alaVideoPandaTutor, alaVideoPandaTutorText, alaVideoPandaWatch, alaVideoPandaWatchText, (RelativeLayout) rootView, hwVideoTvMic);
    }
    // id is assigned before each findViewById rather than passed inline so that it still holds the
    // failed lookup's value here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
