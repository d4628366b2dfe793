/*
 * Binds the panda_view_audio_input layout, a RelativeLayout root with eight required children: a
 * CardView, an ImageView, three RelativeLayouts, two TextViews and a WaveView. inflate ends in
 * bind, which finds all eight by id before building the instance and throws a NullPointerException
 * naming the first id it cannot resolve. Several ids use underscores, such as rl_audio, while the
 * fields are camelCase, so renaming an id in the layout also changes which R.id constant bind must
 * reference.
 */
package com.youdao.panda.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.youdao.hardware.common.widget.WaveView;
import com.youdao.panda.homework.R;

public final class PandaViewAudioInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvState;

  @NonNull
  public final ImageView ivAudio;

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

  private PandaViewAudioInputBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvState,
      @NonNull ImageView ivAudio, @NonNull RelativeLayout rlAudio, @NonNull RelativeLayout rlCancel,
      @NonNull RelativeLayout rlException, @NonNull TextView tvDescribe, @NonNull TextView tvTime,
      @NonNull WaveView wvVoice) {
    this.rootView = rootView;
    this.cvState = cvState;
    this.ivAudio = ivAudio;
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

  @NonNull
  public static PandaViewAudioInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaViewAudioInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent supplies layout params only; addView below runs
    // only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.panda_view_audio_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaViewAudioInputBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the failed lookup, for example R.id.rl_cancel when no view has that id,
    // so the error text carries that name.
    missingId: {
      id = R.id.cvState;
      CardView cvState = rootView.findViewById(id);
      if (cvState == null) {
        break missingId;
      }

      id = R.id.ivAudio;
      ImageView ivAudio = rootView.findViewById(id);
      if (ivAudio == null) {
        break missingId;
      }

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
      // The result must be a WaveView; a view of another type under wv_voice fails with
      // ClassCastException at this assignment.
      WaveView wvVoice = rootView.findViewById(id);
      if (wvVoice == null) {
        break missingId;
      }

      // rootView itself is cast to RelativeLayout, so the layout's root element must be one.
      return new PandaViewAudioInputBinding((RelativeLayout) rootView, cvState, ivAudio, rlAudio,
          rlCancel, rlException, tvDescribe, tvTime, wvVoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
