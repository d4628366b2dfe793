/*
 * Holds the seventeen views with ids in activity_child_info as final fields, among them an
 * EditText, two CheckedTextViews and three CircleImageViews, and offers static factories for that
 * layout's binding. The inflate overloads go through ViewDataBinding.inflateInternal and the bind
 * overloads go through ViewDataBinding.bind, each keyed by this layout's id. Overloads without a
 * component use DataBindingUtil's default. The views arrive once, from a concrete subclass,
 * through the protected constructor, so the fields are fixed for the binding's life.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

/**
 * Binding base for R.layout.activity_child_info. Each field is a view with an id in that layout.
 */
@SuppressWarnings("deprecation")
public abstract class ActivityChildInfoBinding extends ViewDataBinding {

  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView civChildHead;

  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView civParentOne;

  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView civParentTwo;

  /**
   * This is the single EditText among the fields; this class keeps the reference and never touches
   * its text.
   */
  @NonNull
  public final android.widget.EditText etNickname;

  @NonNull
  public final android.widget.ImageView ivRightArrow;

  @NonNull
  public final android.widget.LinearLayout llBindDevices;

  @NonNull
  public final android.widget.LinearLayout llChildHeader;

  @NonNull
  public final android.widget.LinearLayout llChildParent;

  @NonNull
  public final android.widget.LinearLayout llChildYid;

  @NonNull
  public final android.widget.LinearLayout llEnglishPublisher;

  @NonNull
  public final android.widget.LinearLayout llLogTag;

  @NonNull
  public final com.youdao.baseapp.views.MultiStateView msvContent;

  /**
   * A CheckedTextView keeps a checked state, but this class neither reads nor changes it.
   */
  @NonNull
  public final android.widget.CheckedTextView rdFemale;

  @NonNull
  public final android.widget.CheckedTextView rdMale;

  @NonNull
  public final android.widget.TextView tvChildYid;

  @NonNull
  public final android.widget.TextView tvEnglishTag;

  @NonNull
  public final android.widget.TextView tvLogTag;

  protected ActivityChildInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      de.hdodenhof.circleimageview.CircleImageView civChildHead,
      de.hdodenhof.circleimageview.CircleImageView civParentOne,
      de.hdodenhof.circleimageview.CircleImageView civParentTwo,
      android.widget.EditText etNickname,
      android.widget.ImageView ivRightArrow,
      android.widget.LinearLayout llBindDevices,
      android.widget.LinearLayout llChildHeader,
      android.widget.LinearLayout llChildParent,
      android.widget.LinearLayout llChildYid,
      android.widget.LinearLayout llEnglishPublisher,
      android.widget.LinearLayout llLogTag,
      com.youdao.baseapp.views.MultiStateView msvContent,
      android.widget.CheckedTextView rdFemale,
      android.widget.CheckedTextView rdMale,
      android.widget.TextView tvChildYid,
      android.widget.TextView tvEnglishTag,
      android.widget.TextView tvLogTag) {
    // The local field count sizes the base class's observed-field tracking; the views themselves
    // arrive as plain references.
    super(_bindingComponent, _root, _localFieldCount);
    this.civChildHead = civChildHead;
    this.civParentOne = civParentOne;
    this.civParentTwo = civParentTwo;
    this.etNickname = etNickname;
    this.ivRightArrow = ivRightArrow;
    this.llBindDevices = llBindDevices;
    this.llChildHeader = llChildHeader;
    this.llChildParent = llChildParent;
    this.llChildYid = llChildYid;
    this.llEnglishPublisher = llEnglishPublisher;
    this.llLogTag = llLogTag;
    this.msvContent = msvContent;
    this.rdFemale = rdFemale;
    this.rdMale = rdMale;
    this.tvChildYid = tvChildYid;
    this.tvEnglishTag = tvEnglishTag;
    this.tvLogTag = tvLogTag;
  }

  @NonNull
  public static ActivityChildInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the caller's parent and attach flag with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChildInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only takes effect when root is non-null; with a null root, the inflated view
    // stays detached.
    return ViewDataBinding.<ActivityChildInfoBinding>inflateInternal(inflater, R.layout.activity_child_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChildInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChildInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so layout parameters on the root are not resolved against a
    // parent and the caller adds getRoot() itself.
    return ViewDataBinding.<ActivityChildInfoBinding>inflateInternal(inflater, R.layout.activity_child_info, null, false, component);
  }

  public static ActivityChildInfoBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_child_info, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChildInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout.
    return (ActivityChildInfoBinding)bind(component, view, R.layout.activity_child_info);
  }
}
