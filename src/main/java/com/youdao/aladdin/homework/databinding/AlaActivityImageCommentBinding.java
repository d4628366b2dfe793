/*
 * Binds the image comment screen layout, rooted in a RelativeLayout, to sixteen typed view fields:
 * five FrameLayouts, three RelativeLayouts, one LinearLayout, six TextViews and a ViewPager. As in
 * the preview binding, inflate loads the layout and passes its root to bind. bind finds each view
 * by id in declaration order and either returns a complete instance or throws on the first id it
 * cannot find.
 */
package com.youdao.aladdin.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.youdao.aladdin.homework.R;

public final class AlaActivityImageCommentBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, the concrete type bind casts to, so getRoot returns it without
   * callers needing a further cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by the id ala_comment_layout; the field name is that snake_case id in camel case,
   * while the other ids here are already camel case and match their fields.
   */
  @NonNull
  public final FrameLayout alaCommentLayout;

  @NonNull
  public final FrameLayout flAddCommend;

  @NonNull
  public final FrameLayout flCommendToolBar;

  @NonNull
  public final FrameLayout flContinueCommend;

  @NonNull
  public final FrameLayout flPreviewToolBar;

  @NonNull
  public final LinearLayout llPointGroup;

  @NonNull
  public final RelativeLayout rlCommend;

  @NonNull
  public final RelativeLayout rlPreview;

  @NonNull
  public final RelativeLayout rlPreviewContainer;

  @NonNull
  public final TextView tvAddCommend;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContinueCommend;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final ViewPager vpPreview;

  /**
   * Only bind calls this constructor, after every lookup has returned a view, so no field is ever
   * null.
   */
  private AlaActivityImageCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout alaCommentLayout, @NonNull FrameLayout flAddCommend,
      @NonNull FrameLayout flCommendToolBar, @NonNull FrameLayout flContinueCommend,
      @NonNull FrameLayout flPreviewToolBar, @NonNull LinearLayout llPointGroup,
      @NonNull RelativeLayout rlCommend, @NonNull RelativeLayout rlPreview,
      @NonNull RelativeLayout rlPreviewContainer, @NonNull TextView tvAddCommend,
      @NonNull TextView tvBack, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvContinueCommend, @NonNull TextView tvSend, @NonNull ViewPager vpPreview) {
    this.rootView = rootView;
    this.alaCommentLayout = alaCommentLayout;
    this.flAddCommend = flAddCommend;
    this.flCommendToolBar = flCommendToolBar;
    this.flContinueCommend = flContinueCommend;
    this.flPreviewToolBar = flPreviewToolBar;
    this.llPointGroup = llPointGroup;
    this.rlCommend = rlCommend;
    this.rlPreview = rlPreview;
    this.rlPreviewContainer = rlPreviewContainer;
    this.tvAddCommend = tvAddCommend;
    this.tvBack = tvBack;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContinueCommend = tvContinueCommend;
    this.tvSend = tvSend;
    this.vpPreview = vpPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the root then carries no layout
   * parameters derived from a container.
   */
  @NonNull
  public static AlaActivityImageCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaActivityImageCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the root itself, not parent, and bind
    // needs that root. Attachment, when requested, happens on the next lines with the same parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.ala_activity_image_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the checks below decides which id is reported when several are absent: the
   * earliest one in this list.
   */
  @NonNull
  public static AlaActivityImageCommentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.ala_comment_layout;
      FrameLayout alaCommentLayout = rootView.findViewById(id);
      if (alaCommentLayout == null) {
        break missingId;
      }

      // If the tree holds more than one view with this id, findViewById returns the first one met
      // in its depth-first search, and only that one is bound.
      id = R.id.flAddCommend;
      FrameLayout flAddCommend = rootView.findViewById(id);
      if (flAddCommend == null) {
        break missingId;
      }

      id = R.id.flCommendToolBar;
      FrameLayout flCommendToolBar = rootView.findViewById(id);
      if (flCommendToolBar == null) {
        break missingId;
      }

      id = R.id.flContinueCommend;
      FrameLayout flContinueCommend = rootView.findViewById(id);
      if (flContinueCommend == null) {
        break missingId;
      }

      id = R.id.flPreviewToolBar;
      FrameLayout flPreviewToolBar = rootView.findViewById(id);
      if (flPreviewToolBar == null) {
        break missingId;
      }

      id = R.id.llPointGroup;
      LinearLayout llPointGroup = rootView.findViewById(id);
      if (llPointGroup == null) {
        break missingId;
      }

      id = R.id.rlCommend;
      RelativeLayout rlCommend = rootView.findViewById(id);
      if (rlCommend == null) {
        break missingId;
      }

      id = R.id.rlPreview;
      RelativeLayout rlPreview = rootView.findViewById(id);
      if (rlPreview == null) {
        break missingId;
      }

      id = R.id.rlPreviewContainer;
      RelativeLayout rlPreviewContainer = rootView.findViewById(id);
      if (rlPreviewContainer == null) {
        break missingId;
      }

      id = R.id.tvAddCommend;
      TextView tvAddCommend = rootView.findViewById(id);
      if (tvAddCommend == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContinueCommend;
      TextView tvContinueCommend = rootView.findViewById(id);
      if (tvContinueCommend == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      // Last check; if vpPreview alone is absent, fifteen lookups have already succeeded and their
      // results are discarded with the throw.
      id = R.id.vpPreview;
      ViewPager vpPreview = rootView.findViewById(id);
      if (vpPreview == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only here, after all checks, so a root of another type passes
      // every lookup and then fails with ClassCastException.
      return new AlaActivityImageCommentBinding((RelativeLayout) rootView, alaCommentLayout,
          flAddCommend, flCommendToolBar, flContinueCommend, flPreviewToolBar, llPointGroup,
          rlCommend, rlPreview, rlPreviewContainer, tvAddCommend, tvBack, tvCancel, tvConfirm,
          tvContinueCommend, tvSend, vpPreview);
    }
    // Turns the numeric id into its package:type/entry name so the message identifies the view in
    // the layout source.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
