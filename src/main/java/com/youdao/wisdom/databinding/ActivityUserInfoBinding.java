/*
 * Declares the view handles of the user-info layout and the static factories that produce a
 * binding for it. Each public final field is assigned once, by the protected constructor, from
 * views a subclass resolves out of the inflated tree. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_user_info and fills in the default
 * DataBindingComponent when the caller passes none. The bind overloads instead wrap a view tree
 * that is already inflated.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.youdao.wisdom.R;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView civUserHead;

  @NonNull
  public final CardView cvChildInfo;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final LinearLayout llEnglishPublisher;

  @NonNull
  public final LinearLayout llUserIdentity;

  @NonNull
  public final CheckedTextView rdFemale;

  @NonNull
  public final CheckedTextView rdMale;

  @NonNull
  public final LinearLayout rgGender;

  @NonNull
  public final RecyclerView rvChildInfo;

  @NonNull
  public final TextView tvEnglishTag;

  @NonNull
  public final TextView tvUserLogTag;

  @NonNull
  public final TextView tvUserYid;

  /**
   * The local field count goes straight to ViewDataBinding. The views arrive in field-name order,
   * so a subclass must pass each view in the matching position; for example, rdFemale comes before
   * rdMale, and cvChildInfo comes second.
   */
  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView civUserHead, CardView cvChildInfo, EditText etUserName,
      LinearLayout llEnglishPublisher, LinearLayout llUserIdentity, CheckedTextView rdFemale,
      CheckedTextView rdMale, LinearLayout rgGender, RecyclerView rvChildInfo,
      TextView tvEnglishTag, TextView tvUserLogTag, TextView tvUserYid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civUserHead = civUserHead;
    this.cvChildInfo = cvChildInfo;
    this.etUserName = etUserName;
    this.llEnglishPublisher = llEnglishPublisher;
    this.llUserIdentity = llUserIdentity;
    this.rdFemale = rdFemale;
    this.rdMale = rdMale;
    this.rgGender = rgGender;
    this.rvChildInfo = rvChildInfo;
    this.tvEnglishTag = tvEnglishTag;
    this.tvUserLogTag = tvUserLogTag;
    this.tvUserYid = tvUserYid;
  }

  /**
   * The root may be null. In that case LayoutInflater creates no parent layout parameters for the
   * new tree, and attachToRoot has nothing to attach to.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the returned tree is detached and carries no parent layout
   * parameters until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
  }

  /**
   * Hands the existing view and the activity_user_info layout ID to the base class, which builds
   * the binding from the views already present instead of inflating new ones.
   */
  public static ActivityUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
  }
}
