/*
 * Holds typed references to the twenty-one named views of the activity_pgc_video_play layout, plus
 * its root. inflate creates the tree from that layout, attaches it to a parent only on request,
 * and hands it to bind. bind looks up every child by id and builds one immutable holder from them.
 * Any absent or wrongly typed child makes bind throw, so the layout and this class must be kept in
 * step whenever a view is added, removed or retyped.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;
import com.youdao.wisdom.widget.AppendTextView;
import com.youdao.wisdom.widget.PGCVideoPlayerView;
import com.youdao.wisdom.widget.SeekBarProgressBar;

public final class ActivityPgcVideoPlayBinding implements ViewBinding {
  /**
   * Returned by getRoot and reachable only through it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVideoInfoContainer;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCollect;

  @NonNull
  public final AppCompatImageView ivPraise;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivStoreLink;

  @NonNull
  public final AppCompatImageView ivView;

  @NonNull
  public final LinearLayout llActionContainer;

  @NonNull
  public final LinearLayout llLabelContainer;

  @NonNull
  public final PGCVideoPlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SeekBarProgressBar seekProgressBar;

  @NonNull
  public final AppCompatTextView tvCollect;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvPraise;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final AppCompatTextView tvStoreLink;

  @NonNull
  public final AppendTextView tvVideoDescribe;

  @NonNull
  public final AppCompatTextView tvVideoTitle;

  @NonNull
  public final AppCompatTextView tvView;

  /**
   * Arguments are positional and many share a type, so swapping two AppCompatTextView or
   * AppCompatImageView arguments still compiles but wires the wrong view to a field; bind passes
   * them in declaration order.
   */
  private ActivityPgcVideoPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVideoInfoContainer, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivCollect, @NonNull AppCompatImageView ivPraise,
      @NonNull AppCompatImageView ivShare, @NonNull AppCompatImageView ivStoreLink,
      @NonNull AppCompatImageView ivView, @NonNull LinearLayout llActionContainer,
      @NonNull LinearLayout llLabelContainer, @NonNull PGCVideoPlayerView playerView,
      @NonNull ProgressBar progressBar, @NonNull SeekBar seekBar,
      @NonNull SeekBarProgressBar seekProgressBar, @NonNull AppCompatTextView tvCollect,
      @NonNull AppCompatTextView tvLabel, @NonNull AppCompatTextView tvPraise,
      @NonNull AppCompatTextView tvShare, @NonNull AppCompatTextView tvStoreLink,
      @NonNull AppendTextView tvVideoDescribe, @NonNull AppCompatTextView tvVideoTitle,
      @NonNull AppCompatTextView tvView) {
    this.rootView = rootView;
    this.clVideoInfoContainer = clVideoInfoContainer;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.ivPraise = ivPraise;
    this.ivShare = ivShare;
    this.ivStoreLink = ivStoreLink;
    this.ivView = ivView;
    this.llActionContainer = llActionContainer;
    this.llLabelContainer = llLabelContainer;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.seekBar = seekBar;
    this.seekProgressBar = seekProgressBar;
    this.tvCollect = tvCollect;
    this.tvLabel = tvLabel;
    this.tvPraise = tvPraise;
    this.tvShare = tvShare;
    this.tvStoreLink = tvStoreLink;
    this.tvVideoDescribe = tvVideoDescribe;
    this.tvVideoTitle = tvVideoTitle;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPgcVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created detached and without layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPgcVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself, not the parent; that
    // root is what bind and getRoot need.
    View root = inflater.inflate(R.layout.activity_pgc_video_play, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPgcVideoPlayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the failing resource,
    // which skips the constructor call and reaches the throw.
    missingId: {
      // Lookups run in field order, so only the first absent view is named: if iv_praise and
      // tv_view were both missing, the message would name iv_praise alone.
      id = R.id.cl_video_info_container;
      // findViewById searches the root and all its descendants; the result is cast to the declared
      // type, so a view with this id but another class fails with ClassCastException rather than
      // the missing-view error.
      ConstraintLayout clVideoInfoContainer = rootView.findViewById(id);
      if (clVideoInfoContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      AppCompatImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_praise;
      AppCompatImageView ivPraise = rootView.findViewById(id);
      if (ivPraise == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_store_link;
      AppCompatImageView ivStoreLink = rootView.findViewById(id);
      if (ivStoreLink == null) {
        break missingId;
      }

      id = R.id.iv_view;
      AppCompatImageView ivView = rootView.findViewById(id);
      if (ivView == null) {
        break missingId;
      }

      id = R.id.ll_action_container;
      LinearLayout llActionContainer = rootView.findViewById(id);
      if (llActionContainer == null) {
        break missingId;
      }

      id = R.id.ll_label_container;
      LinearLayout llLabelContainer = rootView.findViewById(id);
      if (llLabelContainer == null) {
        break missingId;
      }

      id = R.id.player_view;
      PGCVideoPlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_progress_bar;
      SeekBarProgressBar seekProgressBar = rootView.findViewById(id);
      if (seekProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      AppCompatTextView tvCollect = rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppCompatTextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_praise;
      AppCompatTextView tvPraise = rootView.findViewById(id);
      if (tvPraise == null) {
        break missingId;
      }

      id = R.id.tv_share;
      AppCompatTextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_store_link;
      AppCompatTextView tvStoreLink = rootView.findViewById(id);
      if (tvStoreLink == null) {
        break missingId;
      }

      id = R.id.tv_video_describe;
      AppendTextView tvVideoDescribe = rootView.findViewById(id);
      if (tvVideoDescribe == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      AppCompatTextView tvVideoTitle = rootView.findViewById(id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.tv_view;
      AppCompatTextView tvView = rootView.findViewById(id);
      if (tvView == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed; the cast requires the layout's top
      // element to be a ConstraintLayout.
      return new ActivityPgcVideoPlayBinding((ConstraintLayout) rootView, clVideoInfoContainer,
          ivBack, ivCollect, ivPraise, ivShare, ivStoreLink, ivView, llActionContainer,
          llLabelContainer, playerView, progressBar, seekBar, seekProgressBar, tvCollect, tvLabel,
          tvPraise, tvShare, tvStoreLink, tvVideoDescribe, tvVideoTitle, tvView);
    }
    // getResourceName yields the full package:type/name form, so the message points at the exact
    // id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
