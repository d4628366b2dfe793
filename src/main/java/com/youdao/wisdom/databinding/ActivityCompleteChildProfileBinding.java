/*
 * Gives typed access to the views of the activity_complete_child_profile layout: an avatar row, a
 * nickname field, a gender choice, identity, English and log tag rows, titles and a commit text.
 * Callers get an instance in one of two ways: they inflate the layout through an inflate overload,
 * or they wrap an existing view with bind. The overloads without a component use DataBindingUtil's
 * default component and delegate to ViewDataBinding with this layout's resource id.
 * ViewDataBinding builds the concrete subclass, which passes the twenty-three located views to the
 * protected constructor.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityCompleteChildProfileBinding extends ViewDataBinding {
  /**
   * CircleImageView comes from the hdodenhof library and draws its image clipped to a circle.
   */
  @NonNull
  public final CircleImageView civHeadAvatar;

  /**
   * The only editable field in this binding; reading what the user typed is left to calling code.
   */
  @NonNull
  public final EditText etUserName;

  @NonNull
  public final LinearLayout llChildHeadAvatar;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEnglishPublisher;

  @NonNull
  public final LinearLayout llIdentity;

  @NonNull
  public final LinearLayout llLogTag;

  /**
   * A CheckedTextView stores a checked state but does not toggle itself on click. The two gender
   * fields therefore change only when code calls setChecked or toggle, and keeping just one of
   * them checked is up to that code.
   */
  @NonNull
  public final CheckedTextView rdFemale;

  @NonNull
  public final CheckedTextView rdMale;

  /**
   * Declared as a LinearLayout, so it lays out the gender views but holds no checked-state logic
   * of its own.
   */
  @NonNull
  public final LinearLayout rgGender;

  @NonNull
  public final TextView tvAvaterTitle;

  /**
   * A TextView, not a Button; any click handling is attached by calling code.
   */
  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvEnglishTag;

  @NonNull
  public final TextView tvEnglishTagTitle;

  @NonNull
  public final TextView tvGenderTitle;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvLogTag;

  @NonNull
  public final TextView tvLogTagTitle;

  @NonNull
  public final TextView tvNewChildTip;

  @NonNull
  public final TextView tvNicknameTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * A plain View with no content of its own in this binding.
   */
  @NonNull
  public final View viewLineIdentity;

  /**
   * Each of the twenty-three view parameters is stored by position. The subclass must pass them in
   * this exact order, because swapping two parameters of the same type would still compile but
   * would misassign the fields.
   */
  protected ActivityCompleteChildProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView civHeadAvatar, EditText etUserName,
      LinearLayout llChildHeadAvatar, LinearLayout llContent, LinearLayout llEnglishPublisher,
      LinearLayout llIdentity, LinearLayout llLogTag, CheckedTextView rdFemale,
      CheckedTextView rdMale, LinearLayout rgGender, TextView tvAvaterTitle, TextView tvCommit,
      TextView tvEnglishTag, TextView tvEnglishTagTitle, TextView tvGenderTitle,
      TextView tvIdentity, TextView tvLogTag, TextView tvLogTagTitle, TextView tvNewChildTip,
      TextView tvNicknameTitle, TextView tvSubtitle, TextView tvTitle, View viewLineIdentity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civHeadAvatar = civHeadAvatar;
    this.etUserName = etUserName;
    this.llChildHeadAvatar = llChildHeadAvatar;
    this.llContent = llContent;
    this.llEnglishPublisher = llEnglishPublisher;
    this.llIdentity = llIdentity;
    this.llLogTag = llLogTag;
    this.rdFemale = rdFemale;
    this.rdMale = rdMale;
    this.rgGender = rgGender;
    this.tvAvaterTitle = tvAvaterTitle;
    this.tvCommit = tvCommit;
    this.tvEnglishTag = tvEnglishTag;
    this.tvEnglishTagTitle = tvEnglishTagTitle;
    this.tvGenderTitle = tvGenderTitle;
    this.tvIdentity = tvIdentity;
    this.tvLogTag = tvLogTag;
    this.tvLogTagTitle = tvLogTagTitle;
    this.tvNewChildTip = tvNewChildTip;
    this.tvNicknameTitle = tvNicknameTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewLineIdentity = viewLineIdentity;
  }

  @NonNull
  public static ActivityCompleteChildProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; with attachToRoot true the new hierarchy is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCompleteChildProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets ViewDataBinding build the binding class that matches this layout.
    return ViewDataBinding.<ActivityCompleteChildProfileBinding>inflateInternal(inflater, R.layout.activity_complete_child_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCompleteChildProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCompleteChildProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching, so the caller is responsible for placing
    // the root view.
    return ViewDataBinding.<ActivityCompleteChildProfileBinding>inflateInternal(inflater, R.layout.activity_complete_child_profile, null, false, component);
  }

  public static ActivityCompleteChildProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompleteChildProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a hierarchy inflated elsewhere; the layout id chooses the binding type that the cast
    // expects.
    return (ActivityCompleteChildProfileBinding)bind(component, view, R.layout.activity_complete_child_profile);
  }
}
