/*
 * Binds the views of the ala_view_audio_input layout to typed fields, so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up six required children by id and passes them, with the root, to the private
 * constructor. A missing child aborts with a NullPointerException rather than yielding a partly
 * filled binding. The root must be a RelativeLayout, because bind casts it.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.im.R;
import com.youdao.hardware.common.widget.WaveView;

public final class AlaViewAudioInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlAudio;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlException;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final WaveView wvVoice;

  /**
   * Private, so bind is the only way to get an instance, and every field has been checked non-null
   * before it is stored.
   */
  private AlaViewAudioInputBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlAudio,
      @NonNull RelativeLayout rlCancel, @NonNull RelativeLayout rlException,
      @NonNull TextView tvDescribe, @NonNull TextView tvTime, @NonNull WaveView wvVoice) {
    this.rootView = rootView;
    this.rlAudio = rlAudio;
    this.rlCancel = rlCancel;
    this.rlException = rlException;
    this.tvDescribe = tvDescribe;
    this.tvTime = tvTime;
    this.wvVoice = wvVoice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root gets no layout params
   * from a parent.
   */
  @NonNull
  public static AlaViewAudioInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaViewAudioInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build the root's layout params from the
    // parent's type without adding it, so the root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.ala_view_audio_input, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaViewAudioInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rl_audio;
      RelativeLayout rlAudio = rootView.findViewById(id);
      if (rlAudio == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RelativeLayout rlCancel = rootView.findViewById(id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rl_exception;
      RelativeLayout rlException = rootView.findViewById(id);
      if (rlException == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.wv_voice;
      WaveView wvVoice = rootView.findViewById(id);
      if (wvVoice == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new AlaViewAudioInputBinding((RelativeLayout) rootView, rlAudio, rlCancel, rlException,
          tvDescribe, tvTime, wvVoice);
    }
    // Example: if rl_cancel is absent, id still holds R.id.rl_cancel here, and the message ends
    // with its full resource name, of the form package:id/rl_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
