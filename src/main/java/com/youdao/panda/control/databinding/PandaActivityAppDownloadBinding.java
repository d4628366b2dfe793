/*
 * Wraps panda_activity_app_download in typed view references under a RelativeLayout root: a back
 * image, two CardViews, a RecyclerView and five TextViews. inflate creates the view tree and
 * passes its root to bind. bind tries the nine ids in declaration order and returns the binding
 * only if every lookup succeeds. The first missing id stops the search and is reported in a
 * NullPointerException, so later ids are never checked.
 */
package com.youdao.panda.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youdao.panda.control.R;

public final class PandaActivityAppDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hwImageBack;

  @NonNull
  public final CardView pandaAppDownloadCard;

  @NonNull
  public final RecyclerView pandaAppDownloadRecyclerview;

  @NonNull
  public final TextView pandaAppDownloadTip;

  @NonNull
  public final TextView pandaDownAll;

  @NonNull
  public final TextView pandaDownAllow;

  @NonNull
  public final TextView pandaDownForbid;

  @NonNull
  public final CardView pandaDownloadCard;

  @NonNull
  public final TextView pandaEffectTv;

  private PandaActivityAppDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView hwImageBack, @NonNull CardView pandaAppDownloadCard,
      @NonNull RecyclerView pandaAppDownloadRecyclerview, @NonNull TextView pandaAppDownloadTip,
      @NonNull TextView pandaDownAll, @NonNull TextView pandaDownAllow,
      @NonNull TextView pandaDownForbid, @NonNull CardView pandaDownloadCard,
      @NonNull TextView pandaEffectTv) {
    this.rootView = rootView;
    this.hwImageBack = hwImageBack;
    this.pandaAppDownloadCard = pandaAppDownloadCard;
    this.pandaAppDownloadRecyclerview = pandaAppDownloadRecyclerview;
    this.pandaAppDownloadTip = pandaAppDownloadTip;
    this.pandaDownAll = pandaDownAll;
    this.pandaDownAllow = pandaDownAllow;
    this.pandaDownForbid = pandaDownForbid;
    this.pandaDownloadCard = pandaDownloadCard;
    this.pandaEffectTv = pandaEffectTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaActivityAppDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller adds the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaActivityAppDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true, so inflate returns the
    // layout root and bind gets that root instead of the parent.
    View root = inflater.inflate(R.layout.panda_activity_app_download, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaActivityAppDownloadBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each failed findViewById breaks out of this labeled block and skips the return, leaving id
    // naming the view that failed. For example, if panda_down_allow and panda_effect_tv are both
    // absent, the search stops at panda_down_allow and the message names that one.
    missingId: {
      id = R.id.hw_image_back;
      ImageView hwImageBack = rootView.findViewById(id);
      if (hwImageBack == null) {
        break missingId;
      }

      id = R.id.panda_app_download_card;
      CardView pandaAppDownloadCard = rootView.findViewById(id);
      if (pandaAppDownloadCard == null) {
        break missingId;
      }

      id = R.id.panda_app_download_recyclerview;
      RecyclerView pandaAppDownloadRecyclerview = rootView.findViewById(id);
      if (pandaAppDownloadRecyclerview == null) {
        break missingId;
      }

      id = R.id.panda_app_download_tip;
      TextView pandaAppDownloadTip = rootView.findViewById(id);
      if (pandaAppDownloadTip == null) {
        break missingId;
      }

      id = R.id.panda_down_all;
      TextView pandaDownAll = rootView.findViewById(id);
      if (pandaDownAll == null) {
        break missingId;
      }

      id = R.id.panda_down_allow;
      TextView pandaDownAllow = rootView.findViewById(id);
      if (pandaDownAllow == null) {
        break missingId;
      }

      id = R.id.panda_down_forbid;
      TextView pandaDownForbid = rootView.findViewById(id);
      if (pandaDownForbid == null) {
        break missingId;
      }

      id = R.id.panda_download_card;
      CardView pandaDownloadCard = rootView.findViewById(id);
      if (pandaDownloadCard == null) {
        break missingId;
      }

      id = R.id.panda_effect_tv;
      TextView pandaEffectTv = rootView.findViewById(id);
      if (pandaEffectTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The RelativeLayout cast throws if
      // the root is any other type.
      return new PandaActivityAppDownloadBinding((RelativeLayout) rootView, hwImageBack,
          pandaAppDownloadCard, pandaAppDownloadRecyclerview, pandaAppDownloadTip, pandaDownAll,
          pandaDownAllow, pandaDownForbid, pandaDownloadCard, pandaEffectTv);
    }
    // getResourceName throws Resources.NotFoundException for an id that is not a known resource;
    // otherwise its full name fills the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
