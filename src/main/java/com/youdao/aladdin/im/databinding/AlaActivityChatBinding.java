/*
 * Binds the chat screen layout to typed view references: a RecyclerView, an EditText, a
 * LoadingView and several image, text and frame views. inflate builds the layout and passes its
 * root to bind. bind looks up each required child by id in order and throws a NullPointerException
 * naming the first id it cannot find. The returned binding holds the root twice, as rootView and
 * as rlRoot, because rlRoot is taken from the root itself and not by a lookup.
 */
package com.youdao.aladdin.im.databinding;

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

import com.youdao.aladdin.im.R;
import com.youdao.hardware.common.widget.LoadingView;

public final class AlaActivityChatBinding implements ViewBinding {
  /**
   * Same object as rlRoot; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alaIvBack;

  @NonNull
  public final TextView alaTvTitle;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FrameLayout flInput;

  @NonNull
  public final FrameLayout flInputType;

  @NonNull
  public final FrameLayout flSend;

  @NonNull
  public final ImageView ivMoreFunction;

  @NonNull
  public final ImageView ivSendMessage;

  @NonNull
  public final ImageView ivTypeAudio;

  @NonNull
  public final ImageView ivTypeText;

  @NonNull
  public final LinearLayout llInput;

  /**
   * findViewById returns a generic type, so a view with this id that is not a LoadingView makes
   * the assignment in bind throw a ClassCastException; the same holds for every typed field.
   */
  @NonNull
  public final LoadingView loadingView;

  /**
   * Not looked up by id: bind assigns the root view itself, so it always equals rootView.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final TextView tvAudio;

  /**
   * Private; instances come from bind only after every looked-up view has passed its null check.
   */
  private AlaActivityChatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView alaIvBack,
      @NonNull TextView alaTvTitle, @NonNull EditText etInput, @NonNull FrameLayout flInput,
      @NonNull FrameLayout flInputType, @NonNull FrameLayout flSend,
      @NonNull ImageView ivMoreFunction, @NonNull ImageView ivSendMessage,
      @NonNull ImageView ivTypeAudio, @NonNull ImageView ivTypeText,
      @NonNull LinearLayout llInput, @NonNull LoadingView loadingView,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvMessage, @NonNull TextView tvAudio) {
    this.rootView = rootView;
    this.alaIvBack = alaIvBack;
    this.alaTvTitle = alaTvTitle;
    this.etInput = etInput;
    this.flInput = flInput;
    this.flInputType = flInputType;
    this.flSend = flSend;
    this.ivMoreFunction = ivMoreFunction;
    this.ivSendMessage = ivSendMessage;
    this.ivTypeAudio = ivTypeAudio;
    this.ivTypeText = ivTypeText;
    this.llInput = llInput;
    this.loadingView = loadingView;
    this.rlRoot = rlRoot;
    this.rlTitle = rlTitle;
    this.rvMessage = rvMessage;
    this.tvAudio = tvAudio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent only supplies layout parameters,
    // and attaching happens below.
    View root = inflater.inflate(R.layout.ala_activity_chat, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaActivityChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups follow the field order; for example, if every view up to fl_send is found but
      // iv_more_function is not, id holds R.id.iv_more_function and the exception names it.
      id = R.id.ala_iv_back;
      ImageView alaIvBack = rootView.findViewById(id);
      if (alaIvBack == null) {
        break missingId;
      }

      id = R.id.ala_tv_title;
      TextView alaTvTitle = rootView.findViewById(id);
      if (alaTvTitle == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_input;
      FrameLayout flInput = rootView.findViewById(id);
      if (flInput == null) {
        break missingId;
      }

      id = R.id.fl_input_type;
      FrameLayout flInputType = rootView.findViewById(id);
      if (flInputType == null) {
        break missingId;
      }

      id = R.id.fl_send;
      FrameLayout flSend = rootView.findViewById(id);
      if (flSend == null) {
        break missingId;
      }

      id = R.id.iv_more_function;
      ImageView ivMoreFunction = rootView.findViewById(id);
      if (ivMoreFunction == null) {
        break missingId;
      }

      id = R.id.iv_send_message;
      ImageView ivSendMessage = rootView.findViewById(id);
      if (ivSendMessage == null) {
        break missingId;
      }

      id = R.id.iv_type_audio;
      ImageView ivTypeAudio = rootView.findViewById(id);
      if (ivTypeAudio == null) {
        break missingId;
      }

      id = R.id.iv_type_text;
      ImageView ivTypeText = rootView.findViewById(id);
      if (ivTypeText == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = rootView.findViewById(id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is used directly, so no id is checked here; the cast needs a RelativeLayout root,
      // as the constructor call below also does.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_message;
      RecyclerView rvMessage = rootView.findViewById(id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = rootView.findViewById(id);
      if (tvAudio == null) {
        break missingId;
      }

      return new AlaActivityChatBinding((RelativeLayout) rootView, alaIvBack, alaTvTitle, etInput,
          flInput, flInputType, flSend, ivMoreFunction, ivSendMessage, ivTypeAudio, ivTypeText,
          llInput, loadingView, rlRoot, rlTitle, rvMessage, tvAudio);
    }
    // Only reached through a break, so id always holds the id of the failed lookup; it is
    // converted to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
