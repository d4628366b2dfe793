/*
 * Wraps the call-audio layout so callers get its seven named views as typed final fields instead
 * of repeated lookups. Either inflate overload creates the view tree from the layout resource and
 * passes it to bind. bind resolves each required child by ID, stops at the first one absent and
 * reports it by resource name. bind can also be called directly on a view tree inflated elsewhere.
 * The root RelativeLayout is held twice, as rootView for getRoot and as alaLayoutItemCall.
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

public final class AlaLayoutCallAudioBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it must be a RelativeLayout or the cast in
   * bind fails.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alaAudioCancel;

  @NonNull
  public final ImageView alaAudioMute;

  @NonNull
  public final ImageView alaAudioSpeakOn;

  @NonNull
  public final TextView alaAudioStatusTip;

  /**
   * Same object as rootView, since bind takes it from the root rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout alaLayoutItemCall;

  @NonNull
  public final TextView hwAudioTvMute;

  @NonNull
  public final TextView hwAudioTvSpeak;

  private AlaLayoutCallAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alaAudioCancel, @NonNull ImageView alaAudioMute,
      @NonNull ImageView alaAudioSpeakOn, @NonNull TextView alaAudioStatusTip,
      @NonNull RelativeLayout alaLayoutItemCall, @NonNull TextView hwAudioTvMute,
      @NonNull TextView hwAudioTvSpeak) {
    this.rootView = rootView;
    this.alaAudioCancel = alaAudioCancel;
    this.alaAudioMute = alaAudioMute;
    this.alaAudioSpeakOn = alaAudioSpeakOn;
    this.alaAudioStatusTip = alaAudioStatusTip;
    this.alaLayoutItemCall = alaLayoutItemCall;
    this.hwAudioTvMute = hwAudioTvMute;
    this.hwAudioTvSpeak = hwAudioTvSpeak;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaLayoutCallAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout parameters, then adds the
   * view itself when asked; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static AlaLayoutCallAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ala_layout_call_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaLayoutCallAudioBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id naming the view that was
    // absent; for example, if ala_audio_mute is missing, the cancel lookup has already passed and
    // id still holds R.id.ala_audio_mute.
    missingId: {
      id = R.id.ala_audio_cancel;
      ImageView alaAudioCancel = rootView.findViewById(id);
      if (alaAudioCancel == null) {
        break missingId;
      }

      id = R.id.ala_audio_mute;
      ImageView alaAudioMute = rootView.findViewById(id);
      if (alaAudioMute == null) {
        break missingId;
      }

      id = R.id.ala_audio_speak_on;
      ImageView alaAudioSpeakOn = rootView.findViewById(id);
      if (alaAudioSpeakOn == null) {
        break missingId;
      }

      id = R.id.ala_audio_status_tip;
      TextView alaAudioStatusTip = rootView.findViewById(id);
      if (alaAudioStatusTip == null) {
        break missingId;
      }

      // No lookup here: this field is the root itself, so it has no missing case and id keeps the
      // value from the previous step.
      RelativeLayout alaLayoutItemCall = (RelativeLayout) rootView;

      id = R.id.hw_audio_tv_mute;
      TextView hwAudioTvMute = rootView.findViewById(id);
      if (hwAudioTvMute == null) {
        break missingId;
      }

      id = R.id.hw_audio_tv_speak;
      TextView hwAudioTvSpeak = rootView.findViewById(id);
      if (hwAudioTvSpeak == null) {
        break missingId;
      }

      return new AlaLayoutCallAudioBinding((RelativeLayout) rootView, alaAudioCancel, alaAudioMute,
          alaAudioSpeakOn, alaAudioStatusTip, alaLayoutItemCall, hwAudioTvMute, hwAudioTvSpeak);
    }
    // Reached only through a break; turns the numeric ID into its resource name so the message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
