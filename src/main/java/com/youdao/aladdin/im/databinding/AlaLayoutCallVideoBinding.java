/*
 * Wraps the call-video layout, giving its root and three child image views as typed fields. The
 * inflate overloads create the tree from the layout resource and hand it to bind. bind looks up
 * each required child by ID in order, stops at the first missing one and throws with that ID's
 * resource name. alaVideoCall is the root RelativeLayout itself, the same object getRoot returns.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.im.R;

public final class AlaLayoutCallVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alaAudioCancel;

  @NonNull
  public final ImageView alaChangeCamera;

  @NonNull
  public final RelativeLayout alaVideoCall;

  @NonNull
  public final ImageView alaVideoToAudio;

  private AlaLayoutCallVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alaAudioCancel, @NonNull ImageView alaChangeCamera,
      @NonNull RelativeLayout alaVideoCall, @NonNull ImageView alaVideoToAudio) {
    this.rootView = rootView;
    this.alaAudioCancel = alaAudioCancel;
    this.alaChangeCamera = alaChangeCamera;
    this.alaVideoCall = alaVideoCall;
    this.alaVideoToAudio = alaVideoToAudio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaLayoutCallVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout parameters; attaching happens through
   * addView, and only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static AlaLayoutCallVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ala_layout_call_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaLayoutCallVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it still names the view that was not
    // found.
    missingId: {
      id = R.id.ala_audio_cancel;
      ImageView alaAudioCancel = rootView.findViewById(id);
      if (alaAudioCancel == null) {
        break missingId;
      }

      id = R.id.ala_change_camera;
      ImageView alaChangeCamera = rootView.findViewById(id);
      if (alaChangeCamera == null) {
        break missingId;
      }

      // Taken from the root, not found by ID, so it has no missing case; a root that is not a
      // RelativeLayout fails the cast instead.
      RelativeLayout alaVideoCall = (RelativeLayout) rootView;

      id = R.id.ala_video_to_audio;
      ImageView alaVideoToAudio = rootView.findViewById(id);
      if (alaVideoToAudio == null) {
        break missingId;
      }

      return new AlaLayoutCallVideoBinding((RelativeLayout) rootView, alaAudioCancel, alaChangeCamera, alaVideoCall, alaVideoToAudio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
