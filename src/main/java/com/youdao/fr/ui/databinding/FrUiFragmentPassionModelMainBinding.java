/*
 * Holds typed references to the 22 views of the fr_ui_fragment_passion_model_main layout, whose
 * root must be a RelativeLayout. An instance comes from inflate, which inflates the layout and
 * passes the new root to bind, or from bind called on a tree that is already inflated. bind looks
 * up every view by ID in a fixed order inside a labelled block and stops at the first absent one.
 * It then throws a NullPointerException naming that resource entry, so an instance exists only
 * when every view was found. The fields are final and all point into the one tree held as the
 * root.
 */
package com.youdao.fr.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.youdao.fr.ui.R;
import com.youdao.fr.ui.widget.FRMainPageCenterLayout;
import com.youdao.fr.ui.widget.MySoundPlayAnimView;
import com.youdao.fr.ui.widget.PronounceAnimImageView;
import com.youdao.fr.ui.widget.WaveView;
import com.youdao.fr.ui.widget.zan.ZanView;

/**
 * Instances come only from bind; the constructor is private.
 */
public final class FrUiFragmentPassionModelMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCopyFrResult;

  @NonNull
  public final RelativeLayout flBottomOperationContainer;

  /**
   * A custom widget type; the view with the fl_center_layout ID must be an instance of
   * FRMainPageCenterLayout for the assignment in bind to succeed.
   */
  @NonNull
  public final FRMainPageCenterLayout flCenterLayout;

  @NonNull
  public final FrameLayout flEffectsContainer;

  @NonNull
  public final FrameLayout flTopOperationContainer;

  @NonNull
  public final LinearLayout frResultContainer;

  @NonNull
  public final WaveView frWaveView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivFrPassionMainBg;

  @NonNull
  public final ImageView ivFrPassionMainBgColorfulLayer;

  /**
   * Typed as a TextView despite its prefix. Like every field, its type is what the XML view must
   * be, because findViewById's generic result is cast on assignment.
   */
  @NonNull
  public final TextView ivFrScoreAndMySound;

  @NonNull
  public final ImageView ivFrTraditionalMainBg;

  @NonNull
  public final PronounceAnimImageView ivPlayOriginSound;

  @NonNull
  public final AppCompatImageView ivSwitchFrModel;

  @NonNull
  public final ScrollView scrollviewFrResult;

  @NonNull
  public final TextView tvFrWordResult;

  @NonNull
  public final TextView tvIndication;

  /**
   * Typed as a Button despite its prefix.
   */
  @NonNull
  public final Button tvPrintResult;

  @NonNull
  public final TextView tvStartFr;

  @NonNull
  public final MySoundPlayAnimView vMySoundAnimView;

  @NonNull
  public final ImageView vStatusBarPlaceholder;

  /**
   * Looked up through the camel-case ID R.id.vZan, unlike the underscore IDs used for the other
   * views.
   */
  @NonNull
  public final ZanView vZan;

  /**
   * Called only from bind after all 22 lookups return non-null. The argument order matches the
   * field order, so a new view must be added at the same position in the constructor, in bind and
   * in the return call.
   */
  private FrUiFragmentPassionModelMainBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCopyFrResult, @NonNull RelativeLayout flBottomOperationContainer,
      @NonNull FRMainPageCenterLayout flCenterLayout, @NonNull FrameLayout flEffectsContainer,
      @NonNull FrameLayout flTopOperationContainer, @NonNull LinearLayout frResultContainer,
      @NonNull WaveView frWaveView, @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivFrPassionMainBg, @NonNull ImageView ivFrPassionMainBgColorfulLayer,
      @NonNull TextView ivFrScoreAndMySound, @NonNull ImageView ivFrTraditionalMainBg,
      @NonNull PronounceAnimImageView ivPlayOriginSound,
      @NonNull AppCompatImageView ivSwitchFrModel, @NonNull ScrollView scrollviewFrResult,
      @NonNull TextView tvFrWordResult, @NonNull TextView tvIndication,
      @NonNull Button tvPrintResult, @NonNull TextView tvStartFr,
      @NonNull MySoundPlayAnimView vMySoundAnimView, @NonNull ImageView vStatusBarPlaceholder,
      @NonNull ZanView vZan) {
    this.rootView = rootView;
    this.btnCopyFrResult = btnCopyFrResult;
    this.flBottomOperationContainer = flBottomOperationContainer;
    this.flCenterLayout = flCenterLayout;
    this.flEffectsContainer = flEffectsContainer;
    this.flTopOperationContainer = flTopOperationContainer;
    this.frResultContainer = frResultContainer;
    this.frWaveView = frWaveView;
    this.ivBack = ivBack;
    this.ivFrPassionMainBg = ivFrPassionMainBg;
    this.ivFrPassionMainBgColorfulLayer = ivFrPassionMainBgColorfulLayer;
    this.ivFrScoreAndMySound = ivFrScoreAndMySound;
    this.ivFrTraditionalMainBg = ivFrTraditionalMainBg;
    this.ivPlayOriginSound = ivPlayOriginSound;
    this.ivSwitchFrModel = ivSwitchFrModel;
    this.scrollviewFrResult = scrollviewFrResult;
    this.tvFrWordResult = tvFrWordResult;
    this.tvIndication = tvIndication;
    this.tvPrintResult = tvPrintResult;
    this.tvStartFr = tvStartFr;
    this.vMySoundAnimView = vMySoundAnimView;
    this.vStatusBarPlaceholder = vStatusBarPlaceholder;
    this.vZan = vZan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrUiFragmentPassionModelMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrUiFragmentPassionModelMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params without
    // adding it. The call returns the inflated root, which is what bind needs.
    View root = inflater.inflate(R.layout.fr_ui_fragment_passion_model_main, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrUiFragmentPassionModelMainBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was missing.
    int id;
    // Any null lookup jumps past the return to the throw at the end. The lookup order only decides
    // which missing view is reported first.
    missingId: {
      id = R.id.btn_copy_fr_result;
      Button btnCopyFrResult = rootView.findViewById(id);
      if (btnCopyFrResult == null) {
        break missingId;
      }

      id = R.id.fl_bottom_operation_container;
      RelativeLayout flBottomOperationContainer = rootView.findViewById(id);
      if (flBottomOperationContainer == null) {
        break missingId;
      }

      id = R.id.fl_center_layout;
      FRMainPageCenterLayout flCenterLayout = rootView.findViewById(id);
      if (flCenterLayout == null) {
        break missingId;
      }

      id = R.id.fl_effects_container;
      FrameLayout flEffectsContainer = rootView.findViewById(id);
      if (flEffectsContainer == null) {
        break missingId;
      }

      id = R.id.fl_top_operation_container;
      FrameLayout flTopOperationContainer = rootView.findViewById(id);
      if (flTopOperationContainer == null) {
        break missingId;
      }

      id = R.id.fr_result_container;
      LinearLayout frResultContainer = rootView.findViewById(id);
      if (frResultContainer == null) {
        break missingId;
      }

      id = R.id.fr_wave_view;
      WaveView frWaveView = rootView.findViewById(id);
      if (frWaveView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_fr_passion_main_bg;
      ImageView ivFrPassionMainBg = rootView.findViewById(id);
      if (ivFrPassionMainBg == null) {
        break missingId;
      }

      id = R.id.iv_fr_passion_main_bg_colorful_layer;
      ImageView ivFrPassionMainBgColorfulLayer = rootView.findViewById(id);
      if (ivFrPassionMainBgColorfulLayer == null) {
        break missingId;
      }

      id = R.id.iv_fr_score_and_my_sound;
      // findViewById is generic here, so a view with this ID that is not a TextView fails with a
      // ClassCastException on assignment instead of reaching the missing-view path.
      TextView ivFrScoreAndMySound = rootView.findViewById(id);
      if (ivFrScoreAndMySound == null) {
        break missingId;
      }

      id = R.id.iv_fr_traditional_main_bg;
      ImageView ivFrTraditionalMainBg = rootView.findViewById(id);
      if (ivFrTraditionalMainBg == null) {
        break missingId;
      }

      id = R.id.iv_play_origin_sound;
      PronounceAnimImageView ivPlayOriginSound = rootView.findViewById(id);
      if (ivPlayOriginSound == null) {
        break missingId;
      }

      id = R.id.iv_switch_fr_model;
      AppCompatImageView ivSwitchFrModel = rootView.findViewById(id);
      if (ivSwitchFrModel == null) {
        break missingId;
      }

      id = R.id.scrollview_fr_result;
      ScrollView scrollviewFrResult = rootView.findViewById(id);
      if (scrollviewFrResult == null) {
        break missingId;
      }

      id = R.id.tv_fr_word_result;
      TextView tvFrWordResult = rootView.findViewById(id);
      if (tvFrWordResult == null) {
        break missingId;
      }

      id = R.id.tv_indication;
      TextView tvIndication = rootView.findViewById(id);
      if (tvIndication == null) {
        break missingId;
      }

      id = R.id.tv_print_result;
      Button tvPrintResult = rootView.findViewById(id);
      if (tvPrintResult == null) {
        break missingId;
      }

      id = R.id.tv_start_fr;
      TextView tvStartFr = rootView.findViewById(id);
      if (tvStartFr == null) {
        break missingId;
      }

      id = R.id.v_my_sound_anim_view;
      MySoundPlayAnimView vMySoundAnimView = rootView.findViewById(id);
      if (vMySoundAnimView == null) {
        break missingId;
      }

      id = R.id.v_status_bar_placeholder;
      ImageView vStatusBarPlaceholder = rootView.findViewById(id);
      if (vStatusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.vZan;
      // The last of the 22 checks; passing it means every view in the layout was found.
      ZanView vZan = rootView.findViewById(id);
      if (vZan == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed.
      return new FrUiFragmentPassionModelMainBinding((RelativeLayout) rootView, btnCopyFrResult,
          flBottomOperationContainer, flCenterLayout, flEffectsContainer, flTopOperationContainer,
          frResultContainer, frWaveView, ivBack, ivFrPassionMainBg, ivFrPassionMainBgColorfulLayer,
          ivFrScoreAndMySound, ivFrTraditionalMainBg, ivPlayOriginSound, ivSwitchFrModel,
          scrollviewFrResult, tvFrWordResult, tvIndication, tvPrintResult, tvStartFr,
          vMySoundAnimView, vStatusBarPlaceholder, vZan);
    }
    // Converts the numeric ID to its package:type/name resource entry for the message; for
    // example, a missing back button reports the iv_back entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
