/*
 * Wraps the audio-binding screen's layout as a binding object. It holds eleven views as final
 * fields: a privacy checkbox, a card, two logos, two text-and-dot pairs, a privacy-policy
 * YTextView and two text views. Inflate factories create the tree from
 * R.layout.activity_yun_audio_bind through inflateInternal. Bind factories wrap an already
 * inflated tree. Overloads without a component pass DataBindingUtil's default one, and the
 * deprecated overloads do the actual work. The concrete subclass fills the fields by casting slots
 * of a mapped view array.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;
import com.youdao.wisdom.base.richtext.YTextView;

public abstract class ActivityYunAudioBindBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbPrivatePolicy;

  @NonNull
  public final CardView cvYunAudioBind;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final ImageView ivYunLogo;

  @NonNull
  public final TextView tvFirstText;

  /**
   * Typed as YTextView, not TextView, so callers can use that class's own methods here.
   */
  @NonNull
  public final YTextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvSecondText;

  @NonNull
  public final TextView tvYunAudioTourist;

  @NonNull
  public final TextView tvYunAudioTouristTip;

  /**
   * Both dot fields are plain Views, so only View methods are available on them.
   */
  @NonNull
  public final View viewFirstDot;

  @NonNull
  public final View viewSecondDot;

  /**
   * Parameters follow the field names in alphabetical order. The subclass's casts must follow this
   * same order, or views land in the wrong fields. The first three arguments go to
   * ViewDataBinding.
   */
  protected ActivityYunAudioBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbPrivatePolicy, CardView cvYunAudioBind, ImageView ivAppLogo, ImageView ivYunLogo,
      TextView tvFirstText, YTextView tvPrivacyPolicy, TextView tvSecondText,
      TextView tvYunAudioTourist, TextView tvYunAudioTouristTip, View viewFirstDot,
      View viewSecondDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbPrivatePolicy = cbPrivatePolicy;
    this.cvYunAudioBind = cvYunAudioBind;
    this.ivAppLogo = ivAppLogo;
    this.ivYunLogo = ivYunLogo;
    this.tvFirstText = tvFirstText;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvSecondText = tvSecondText;
    this.tvYunAudioTourist = tvYunAudioTourist;
    this.tvYunAudioTouristTip = tvYunAudioTouristTip;
    this.viewFirstDot = viewFirstDot;
    this.viewSecondDot = viewSecondDot;
  }

  @NonNull
  public static ActivityYunAudioBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shares the deprecated four-argument path, supplying the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYunAudioBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree under root. False only borrows root's layout parameters, and
    // root may be null.
    return ViewDataBinding.<ActivityYunAudioBindBinding>inflateInternal(inflater, R.layout.activity_yun_audio_bind, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityYunAudioBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYunAudioBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent. The caller must attach the returned root before it is laid out in a
    // container.
    return ViewDataBinding.<ActivityYunAudioBindBinding>inflateInternal(inflater, R.layout.activity_yun_audio_bind, null, false, component);
  }

  public static ActivityYunAudioBindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityYunAudioBindBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the ViewDataBinding returned by the base bind. The view needs to be from
    // activity_yun_audio_bind for the cast to hold.
    return (ActivityYunAudioBindBinding)bind(component, view, R.layout.activity_yun_audio_bind);
  }
}
