/*
 * Binds the video comment screen layout, rooted in a RelativeLayout, to eight views, among them an
 * HwPlayerView, plus the nested binding of the included save-progress layout. inflate loads the
 * layout and hands its root to bind. bind resolves nine ids in a fixed order and either returns a
 * full instance or throws for the first absent one.
 */
package com.youdao.aladdin.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.homework.R;
import com.youdao.hardware.common.widget.HwPlayerView;

public final class AlaActivityVideoCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HwPlayerView alaCommentPlayer;

  @NonNull
  public final TextView alaCommentTitle;

  @NonNull
  public final ImageView alaImageThumbUp;

  @NonNull
  public final ImageView alaIvBack;

  @NonNull
  public final LinearLayout alaLlBottom;

  /**
   * Comes from the id ala_rl_Title, which keeps a capital T, while the field is spelled
   * alaRlTitle; use the id form when searching layout files.
   */
  @NonNull
  public final RelativeLayout alaRlTitle;

  @NonNull
  public final ImageView alaVideoCommentBack;

  @NonNull
  public final ImageView ivOperate;

  /**
   * Wraps the included save-progress tree, so its inner views are reached through this object
   * rather than as fields here.
   */
  @NonNull
  public final AlaLayoutSaveProgressBinding layoutProgress;

  private AlaActivityVideoCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull HwPlayerView alaCommentPlayer, @NonNull TextView alaCommentTitle,
      @NonNull ImageView alaImageThumbUp, @NonNull ImageView alaIvBack,
      @NonNull LinearLayout alaLlBottom, @NonNull RelativeLayout alaRlTitle,
      @NonNull ImageView alaVideoCommentBack, @NonNull ImageView ivOperate,
      @NonNull AlaLayoutSaveProgressBinding layoutProgress) {
    this.rootView = rootView;
    this.alaCommentPlayer = alaCommentPlayer;
    this.alaCommentTitle = alaCommentTitle;
    this.alaImageThumbUp = alaImageThumbUp;
    this.alaIvBack = alaIvBack;
    this.alaLlBottom = alaLlBottom;
    this.alaRlTitle = alaRlTitle;
    this.alaVideoCommentBack = alaVideoCommentBack;
    this.ivOperate = ivOperate;
    this.layoutProgress = layoutProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaActivityVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaActivityVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the layout's own root; parent, if given,
    // only supplies layout parameters until the optional addView below, which needs it non-null.
    View root = inflater.inflate(R.layout.ala_activity_video_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the nine ids. The root itself must be a RelativeLayout,
   * but the cast checks this only once every id was found.
   */
  @NonNull
  public static AlaActivityVideoCommentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.ala_comment_player;
      HwPlayerView alaCommentPlayer = rootView.findViewById(id);
      if (alaCommentPlayer == null) {
        break missingId;
      }

      id = R.id.ala_comment_title;
      TextView alaCommentTitle = rootView.findViewById(id);
      if (alaCommentTitle == null) {
        break missingId;
      }

      id = R.id.ala_image_thumb_up;
      ImageView alaImageThumbUp = rootView.findViewById(id);
      if (alaImageThumbUp == null) {
        break missingId;
      }

      id = R.id.ala_iv_back;
      ImageView alaIvBack = rootView.findViewById(id);
      if (alaIvBack == null) {
        break missingId;
      }

      id = R.id.ala_ll_bottom;
      LinearLayout alaLlBottom = rootView.findViewById(id);
      if (alaLlBottom == null) {
        break missingId;
      }

      id = R.id.ala_rl_Title;
      RelativeLayout alaRlTitle = rootView.findViewById(id);
      if (alaRlTitle == null) {
        break missingId;
      }

      id = R.id.ala_video_comment_back;
      ImageView alaVideoCommentBack = rootView.findViewById(id);
      if (alaVideoCommentBack == null) {
        break missingId;
      }

      // R.id.ivOperate is also looked up by the preview binding; ids are app-wide constants, and
      // searching only under rootView keeps this lookup within this layout's tree.
      id = R.id.ivOperate;
      ImageView ivOperate = rootView.findViewById(id);
      if (ivOperate == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      View layoutProgress = rootView.findViewById(id);
      if (layoutProgress == null) {
        break missingId;
      }
      // This is the last lookup, so once the nested bind runs, every id in this binding has been
      // found.
      AlaLayoutSaveProgressBinding binding_layoutProgress
          = AlaLayoutSaveProgressBinding.bind(layoutProgress);

      // Arguments follow the constructor's parameter order; there are four ImageView parameters,
      // so swapping two of them would still compile and bind the wrong view.
      return new AlaActivityVideoCommentBinding((RelativeLayout) rootView, alaCommentPlayer,
          alaCommentTitle, alaImageThumbUp, alaIvBack, alaLlBottom, alaRlTitle, alaVideoCommentBack,
          ivOperate, binding_layoutProgress);
    }
    // Reached only after a break; id then holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
