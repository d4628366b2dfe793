/*
 * Binds the views of the panda_activity_homework_publish layout, a FrameLayout root plus
 * twenty-five required views looked up by id, into typed final fields. inflate loads the layout
 * and hands the root to bind. bind searches each id in turn, stops at the first that is missing
 * and throws with that id's resource name. Only when every lookup succeeds does the private
 * constructor store all views at once, so no field of a returned binding is null and none changes
 * afterwards.
 */
package com.youdao.panda.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youdao.hardware.common.widget.LoadingView;
import com.youdao.panda.homework.R;
import com.youdao.panda.homework.widget.AudioItemView;

public final class PandaActivityHomeworkPublishBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed through getRoot; it is not one of the views bind looks up
   * by id.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Fields follow alphabetical id order, the same order bind checks them in; audioItem0 to
   * audioItem2 are three separate required AudioItemView instances, each with its own id.
   */
  @NonNull
  public final AudioItemView audioItem0;

  @NonNull
  public final AudioItemView audioItem1;

  @NonNull
  public final AudioItemView audioItem2;

  /**
   * etContent is the only EditText in this binding.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout flSend;

  /**
   * imageRecycler is the only RecyclerView here; the binding sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView imageRecycler;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEndTime;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivStartTime;

  @NonNull
  public final ImageView ivVideo;

  /**
   * llAudioView is a LinearLayout looked up like the others; the binding adds nothing to it.
   */
  @NonNull
  public final LinearLayout llAudioView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout rlEndTime;

  @NonNull
  public final RelativeLayout rlStartTime;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideo;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; parameters are in
   * the same alphabetical order as the fields.
   */
  private PandaActivityHomeworkPublishBinding(@NonNull FrameLayout rootView,
      @NonNull AudioItemView audioItem0, @NonNull AudioItemView audioItem1,
      @NonNull AudioItemView audioItem2, @NonNull EditText etContent, @NonNull FrameLayout flSend,
      @NonNull RecyclerView imageRecycler, @NonNull ImageView ivAudio, @NonNull ImageView ivBack,
      @NonNull ImageView ivEndTime, @NonNull ImageView ivImage, @NonNull ImageView ivStartTime,
      @NonNull ImageView ivVideo, @NonNull LinearLayout llAudioView,
      @NonNull LoadingView loadingView, @NonNull RelativeLayout rlEndTime,
      @NonNull RelativeLayout rlStartTime, @NonNull RelativeLayout rlToolbar,
      @NonNull TextView tvAudio, @NonNull TextView tvEndTime, @NonNull TextView tvImage,
      @NonNull TextView tvNumber, @NonNull TextView tvSend, @NonNull TextView tvStartTime,
      @NonNull TextView tvTitle, @NonNull TextView tvVideo) {
    // Plain field stores only; no view is altered, so binding has no visible effect on the layout.
    this.rootView = rootView;
    this.audioItem0 = audioItem0;
    this.audioItem1 = audioItem1;
    this.audioItem2 = audioItem2;
    this.etContent = etContent;
    this.flSend = flSend;
    this.imageRecycler = imageRecycler;
    this.ivAudio = ivAudio;
    this.ivBack = ivBack;
    this.ivEndTime = ivEndTime;
    this.ivImage = ivImage;
    this.ivStartTime = ivStartTime;
    this.ivVideo = ivVideo;
    this.llAudioView = llAudioView;
    this.loadingView = loadingView;
    this.rlEndTime = rlEndTime;
    this.rlStartTime = rlStartTime;
    this.rlToolbar = rlToolbar;
    this.tvAudio = tvAudio;
    this.tvEndTime = tvEndTime;
    this.tvImage = tvImage;
    this.tvNumber = tvNumber;
    this.tvSend = tvSend;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root carries no parent-derived layout
   * params.
   */
  @NonNull
  public static PandaActivityHomeworkPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaActivityHomeworkPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in this call, so the parent only supplies layout params; attaching
    // happens below on request.
    View root = inflater.inflate(R.layout.panda_activity_homework_publish, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaActivityHomeworkPublishBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Each step assigns id before the search, so a break leaves the failing id in place for the
      // message below.
      id = R.id.audioItem0;
      AudioItemView audioItem0 = rootView.findViewById(id);
      if (audioItem0 == null) {
        break missingId;
      }

      id = R.id.audioItem1;
      AudioItemView audioItem1 = rootView.findViewById(id);
      if (audioItem1 == null) {
        break missingId;
      }

      id = R.id.audioItem2;
      AudioItemView audioItem2 = rootView.findViewById(id);
      if (audioItem2 == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.flSend;
      FrameLayout flSend = rootView.findViewById(id);
      if (flSend == null) {
        break missingId;
      }

      id = R.id.imageRecycler;
      RecyclerView imageRecycler = rootView.findViewById(id);
      if (imageRecycler == null) {
        break missingId;
      }

      id = R.id.ivAudio;
      ImageView ivAudio = rootView.findViewById(id);
      if (ivAudio == null) {
        break missingId;
      }

      // Example: if ivBack is absent, audioItem0 through ivAudio have been found, id equals
      // R.id.ivBack, and the block breaks before any later lookup.
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEndTime;
      ImageView ivEndTime = rootView.findViewById(id);
      if (ivEndTime == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivStartTime;
      ImageView ivStartTime = rootView.findViewById(id);
      if (ivStartTime == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.llAudioView;
      LinearLayout llAudioView = rootView.findViewById(id);
      if (llAudioView == null) {
        break missingId;
      }

      // loadingView uses the LoadingView type from the common widget package and is checked like
      // the rest.
      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rlEndTime;
      RelativeLayout rlEndTime = rootView.findViewById(id);
      if (rlEndTime == null) {
        break missingId;
      }

      id = R.id.rlStartTime;
      RelativeLayout rlStartTime = rootView.findViewById(id);
      if (rlStartTime == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tvAudio;
      TextView tvAudio = rootView.findViewById(id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvImage;
      TextView tvImage = rootView.findViewById(id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last of the twenty-five lookups; reaching the return below means none was null.
      id = R.id.tvVideo;
      TextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the layout's top view is of another
      // type, even after all lookups pass.
      return new PandaActivityHomeworkPublishBinding((FrameLayout) rootView, audioItem0, audioItem1,
          audioItem2, etContent, flSend, imageRecycler, ivAudio, ivBack, ivEndTime, ivImage,
          ivStartTime, ivVideo, llAudioView, loadingView, rlEndTime, rlStartTime, rlToolbar, tvAudio,
          tvEndTime, tvImage, tvNumber, tvSend, tvStartTime, tvTitle, tvVideo);
    }
    // getResourceName gives the package:type/entry form, so the message names the exact missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no throws clause or
    // catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
