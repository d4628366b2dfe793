/*
 * Wraps the views of the cloud_drive_layout_top_title_view layout in typed, final fields so
 * callers can reach them without doing their own lookups. inflate inflates that layout straight
 * into a parent the caller supplies, then passes the parent to bind, so the parent itself becomes
 * the root this binding reports. bind looks up each of the 21 child views by ID in a fixed order.
 * It builds the binding only when every one is found, and otherwise throws naming the first ID it
 * could not find. Every field is set once in the private constructor and never reassigned.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.youdao.cloud.drive.R;

import java.util.Objects;

public final class CloudDriveLayoutTopTitleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final AppCompatEditText etSearchInput;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivLeftClose;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final AppCompatImageView ivTitleBarClear;

  @NonNull
  public final AppCompatImageView ivTitleBarSearch;

  @NonNull
  public final AppCompatImageView ivTransport;

  @NonNull
  public final View lineTitleBarDiver;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlLeftClose;

  @NonNull
  public final TabLayout tabLayoutTitle;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vStatusBar;

  /**
   * Private so that instances come only from bind, which ensures every argument is a view actually
   * found under the root.
   */
  private CloudDriveLayoutTopTitleViewBinding(@NonNull View rootView, @NonNull TextView badge,
      @NonNull AppCompatEditText etSearchInput, @NonNull AppCompatImageView ivLeft,
      @NonNull AppCompatImageView ivLeftClose, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatImageView ivRight, @NonNull AppCompatImageView ivTitleBarClear,
      @NonNull AppCompatImageView ivTitleBarSearch, @NonNull AppCompatImageView ivTransport,
      @NonNull View lineTitleBarDiver, @NonNull LinearLayout llContent,
      @NonNull RelativeLayout rlInput, @NonNull RelativeLayout rlLeft,
      @NonNull RelativeLayout rlLeftClose, @NonNull TabLayout tabLayoutTitle,
      @NonNull TextView tvLeftTitle, @NonNull TextView tvRightText, @NonNull TextView tvSearch,
      @NonNull TextView tvSelectAll, @NonNull TextView tvTitle, @NonNull View vStatusBar) {
    this.rootView = rootView;
    this.badge = badge;
    this.etSearchInput = etSearchInput;
    this.ivLeft = ivLeft;
    this.ivLeftClose = ivLeftClose;
    this.ivMore = ivMore;
    this.ivRight = ivRight;
    this.ivTitleBarClear = ivTitleBarClear;
    this.ivTitleBarSearch = ivTitleBarSearch;
    this.ivTransport = ivTransport;
    this.lineTitleBarDiver = lineTitleBarDiver;
    this.llContent = llContent;
    this.rlInput = rlInput;
    this.rlLeft = rlLeft;
    this.rlLeftClose = rlLeftClose;
    this.tabLayoutTitle = tabLayoutTitle;
    this.tvLeftTitle = tvLeftTitle;
    this.tvRightText = tvRightText;
    this.tvSearch = tvSearch;
    this.tvSelectAll = tvSelectAll;
    this.tvTitle = tvTitle;
    this.vStatusBar = vStatusBar;
  }

  /**
   * Returns the view bind was given, which after inflate is the caller's parent container.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is mandatory because the layout is inflated directly into it and there is no
   * separate root to return.
   */
  @NonNull
  public static CloudDriveLayoutTopTitleViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails fast with a NullPointerException whose message is "parent", before any
    // inflation happens.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so the children now live
    // under parent and bind must search there.
    inflater.inflate(R.layout.cloud_drive_layout_top_title_view, parent);
    // Binding the parent rather than a freshly inflated root means getRoot hands back the caller's
    // own container.
    return bind(parent);
  }

  @NonNull
  public static CloudDriveLayoutTopTitleViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup. After a break it still names the view that was
    // missing, and the error message below depends on that.
    int id;
    // Labeled block: each failed lookup breaks out to the shared error path after the block, while
    // finding every view reaches the return inside it.
    missingId: {
      id = R.id.badge;
      // findViewById searches the root and all its descendants, so a view nested at any depth is
      // found. Assigning the result to TextView casts it, and a view of another class under this
      // ID throws ClassCastException.
      TextView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.etSearchInput;
      AppCompatEditText etSearchInput = rootView.findViewById(id);
      if (etSearchInput == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      AppCompatImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivLeftClose;
      AppCompatImageView ivLeftClose = rootView.findViewById(id);
      if (ivLeftClose == null) {
        break missingId;
      }

      id = R.id.ivMore;
      AppCompatImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivRight;
      AppCompatImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ivTitleBarClear;
      AppCompatImageView ivTitleBarClear = rootView.findViewById(id);
      if (ivTitleBarClear == null) {
        break missingId;
      }

      id = R.id.ivTitleBarSearch;
      AppCompatImageView ivTitleBarSearch = rootView.findViewById(id);
      if (ivTitleBarSearch == null) {
        break missingId;
      }

      id = R.id.ivTransport;
      AppCompatImageView ivTransport = rootView.findViewById(id);
      if (ivTransport == null) {
        break missingId;
      }

      id = R.id.lineTitleBarDiver;
      View lineTitleBarDiver = rootView.findViewById(id);
      if (lineTitleBarDiver == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rlInput;
      RelativeLayout rlInput = rootView.findViewById(id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.rlLeft;
      RelativeLayout rlLeft = rootView.findViewById(id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rlLeftClose;
      RelativeLayout rlLeftClose = rootView.findViewById(id);
      if (rlLeftClose == null) {
        break missingId;
      }

      id = R.id.tabLayoutTitle;
      TabLayout tabLayoutTitle = rootView.findViewById(id);
      if (tabLayoutTitle == null) {
        break missingId;
      }

      id = R.id.tvLeftTitle;
      TextView tvLeftTitle = rootView.findViewById(id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tvRightText;
      TextView tvRightText = rootView.findViewById(id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vStatusBar;
      View vStatusBar = rootView.findViewById(id);
      if (vStatusBar == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded, so every constructor argument is non-null.
      return new CloudDriveLayoutTopTitleViewBinding(rootView, badge, etSearchInput, ivLeft,
          ivLeftClose, ivMore, ivRight, ivTitleBarClear, ivTitleBarSearch, ivTransport,
          lineTitleBarDiver, llContent, rlInput, rlLeft, rlLeftClose, tabLayoutTitle, tvLeftTitle,
          tvRightText, tvSearch, tvSelectAll, tvTitle, vStatusBar);
    }
    // Converts the numeric ID into its resource name for the message. For example, if ivMore is
    // absent, id still holds R.id.ivMore, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as a NullPointerException at bind time, rather than later when
    // the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
