/*
 * Binds the panda_item_homework_view layout, a LinearLayout root with thirteen required child
 * views of five types. inflate always delegates to bind, and bind resolves every id before the
 * constructor runs. A single missing id therefore aborts the whole binding, and no partly filled
 * instance can exist. The fields are public and final, so callers read them directly for the life
 * of the binding instead of repeating lookups.
 */
package com.youdao.panda.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youdao.panda.homework.R;
import com.youdao.panda.homework.widget.AudioItemView;

public final class PandaItemHomeworkViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three audio slots are separate fields rather than a collection, so code that fills them by
   * index has to map 0, 1 and 2 onto these names itself.
   */
  @NonNull
  public final AudioItemView audioItem0;

  @NonNull
  public final AudioItemView audioItem1;

  @NonNull
  public final AudioItemView audioItem2;

  @NonNull
  public final FrameLayout flEdit;

  @NonNull
  public final FrameLayout flPublishAgain;

  @NonNull
  public final RecyclerView imageRecycler;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final LinearLayout llTvContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentOpen;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvLineCount;

  /**
   * Arguments arrive in the same order bind looks them up, which is alphabetical by id. The
   * constructor is private, so instances come only from bind.
   */
  private PandaItemHomeworkViewBinding(@NonNull LinearLayout rootView,
      @NonNull AudioItemView audioItem0, @NonNull AudioItemView audioItem1,
      @NonNull AudioItemView audioItem2, @NonNull FrameLayout flEdit,
      @NonNull FrameLayout flPublishAgain, @NonNull RecyclerView imageRecycler,
      @NonNull LinearLayout llAudio, @NonNull LinearLayout llTvContent,
      @NonNull TextView tvContent, @NonNull TextView tvContentOpen, @NonNull TextView tvCreateTime,
      @NonNull TextView tvEndTime, @NonNull TextView tvLineCount) {
    this.rootView = rootView;
    this.audioItem0 = audioItem0;
    this.audioItem1 = audioItem1;
    this.audioItem2 = audioItem2;
    this.flEdit = flEdit;
    this.flPublishAgain = flPublishAgain;
    this.imageRecycler = imageRecycler;
    this.llAudio = llAudio;
    this.llTvContent = llTvContent;
    this.tvContent = tvContent;
    this.tvContentOpen = tvContentOpen;
    this.tvCreateTime = tvCreateTime;
    this.tvEndTime = tvEndTime;
    this.tvLineCount = tvLineCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaItemHomeworkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaItemHomeworkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that parent only contributes layout params; with
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.panda_item_homework_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaItemHomeworkViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup. If tvContent and tvEndTime were both missing, the
    // block would stop at tvContent because it is checked first, and only that name would be
    // reported.
    missingId: {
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

      id = R.id.flEdit;
      FrameLayout flEdit = rootView.findViewById(id);
      if (flEdit == null) {
        break missingId;
      }

      id = R.id.flPublishAgain;
      FrameLayout flPublishAgain = rootView.findViewById(id);
      if (flPublishAgain == null) {
        break missingId;
      }

      id = R.id.imageRecycler;
      // This class sets no adapter or layout manager on the RecyclerView; any such setup is left
      // to the caller.
      RecyclerView imageRecycler = rootView.findViewById(id);
      if (imageRecycler == null) {
        break missingId;
      }

      id = R.id.llAudio;
      LinearLayout llAudio = rootView.findViewById(id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.llTvContent;
      LinearLayout llTvContent = rootView.findViewById(id);
      if (llTvContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvContentOpen;
      TextView tvContentOpen = rootView.findViewById(id);
      if (tvContentOpen == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvLineCount;
      TextView tvLineCount = rootView.findViewById(id);
      if (tvLineCount == null) {
        break missingId;
      }

      return new PandaItemHomeworkViewBinding((LinearLayout) rootView, audioItem0, audioItem1,
          audioItem2, flEdit, flPublishAgain, imageRecycler, llAudio, llTvContent, tvContent,
          tvContentOpen, tvCreateTime, tvEndTime, tvLineCount);
    }
    // getResourceName turns the int id into its full package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
