/*
 * Declares one public field for each view with an id in R.layout.activity_childinfo_one, 23 in
 * all, which a subclass fills through the protected constructor. It also offers static inflate and
 * bind entry points: inflate creates a new tree through ViewDataBinding.inflateInternal, and bind
 * wraps an existing one. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
 * Binding base for R.layout.activity_childinfo_one. Each field is a view with an id in that layout.
 */
@SuppressWarnings("deprecation")
public abstract class ActivityChildinfoOneBinding extends ViewDataBinding {

  /**
   * cvCommit and cvRoleCommit are CardViews. ActivityChildinfoOneBindingImpl takes them from slots
   * 1 and 2, which hold R.id.cv_commit and R.id.cv_role_commit.
   */
  @NonNull
  public final androidx.cardview.widget.CardView cvCommit;

  @NonNull
  public final androidx.cardview.widget.CardView cvRoleCommit;

  /**
   * The only EditText in this layout, taken from R.id.et_input_name.
   */
  @NonNull
  public final android.widget.EditText etInputName;

  /**
   * Seven ImageViews follow in alphabetical order of their ids; they fill slots 4 to 10 in the
   * Impl map.
   */
  @NonNull
  public final android.widget.ImageView ivChildChoose;

  @NonNull
  public final android.widget.ImageView ivDelete;

  @NonNull
  public final android.widget.ImageView ivFemaleChoose;

  @NonNull
  public final android.widget.ImageView ivHeadChild;

  @NonNull
  public final android.widget.ImageView ivHeadParent;

  @NonNull
  public final android.widget.ImageView ivMaleChoose;

  @NonNull
  public final android.widget.ImageView ivParentChoose;

  /**
   * Five LinearLayouts, from slots 11 to 15.
   */
  @NonNull
  public final android.widget.LinearLayout llGenderFemale;

  @NonNull
  public final android.widget.LinearLayout llGenderMale;

  @NonNull
  public final android.widget.LinearLayout llStepOne;

  @NonNull
  public final android.widget.LinearLayout llStepRole;

  @NonNull
  public final android.widget.LinearLayout llStepThree;

  /**
   * RelativeLayouts from R.id.rl_child and R.id.rl_parent, in slots 16 and 17.
   */
  @NonNull
  public final android.widget.RelativeLayout rlChild;

  @NonNull
  public final android.widget.RelativeLayout rlParent;

  /**
   * The RecyclerView from R.id.rv_step_two, in slot 18.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvStepTwo;

  /**
   * Five TextViews from slots 19 to 23; tvTitle comes from R.id.tv_title.
   */
  @NonNull
  public final android.widget.TextView tvChildText;

  @NonNull
  public final android.widget.TextView tvParentText;

  @NonNull
  public final android.widget.TextView tvStepSubTip;

  @NonNull
  public final android.widget.TextView tvStepTip;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The parameters come in the same order as the fields and as the Impl's slots 1 to 23.
   * Reordering them here means changing that cast list to match.
   */
  protected ActivityChildinfoOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.cardview.widget.CardView cvCommit,
      androidx.cardview.widget.CardView cvRoleCommit,
      android.widget.EditText etInputName,
      android.widget.ImageView ivChildChoose,
      android.widget.ImageView ivDelete,
      android.widget.ImageView ivFemaleChoose,
      android.widget.ImageView ivHeadChild,
      android.widget.ImageView ivHeadParent,
      android.widget.ImageView ivMaleChoose,
      android.widget.ImageView ivParentChoose,
      android.widget.LinearLayout llGenderFemale,
      android.widget.LinearLayout llGenderMale,
      android.widget.LinearLayout llStepOne,
      android.widget.LinearLayout llStepRole,
      android.widget.LinearLayout llStepThree,
      android.widget.RelativeLayout rlChild,
      android.widget.RelativeLayout rlParent,
      androidx.recyclerview.widget.RecyclerView rvStepTwo,
      android.widget.TextView tvChildText,
      android.widget.TextView tvParentText,
      android.widget.TextView tvStepSubTip,
      android.widget.TextView tvStepTip,
      android.widget.TextView tvTitle) {
    // Registers the count of observed fields before the fields are set; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cvCommit = cvCommit;
    this.cvRoleCommit = cvRoleCommit;
    this.etInputName = etInputName;
    this.ivChildChoose = ivChildChoose;
    this.ivDelete = ivDelete;
    this.ivFemaleChoose = ivFemaleChoose;
    this.ivHeadChild = ivHeadChild;
    this.ivHeadParent = ivHeadParent;
    this.ivMaleChoose = ivMaleChoose;
    this.ivParentChoose = ivParentChoose;
    this.llGenderFemale = llGenderFemale;
    this.llGenderMale = llGenderMale;
    this.llStepOne = llStepOne;
    this.llStepRole = llStepRole;
    this.llStepThree = llStepThree;
    this.rlChild = rlChild;
    this.rlParent = rlParent;
    this.rvStepTwo = rvStepTwo;
    this.tvChildText = tvChildText;
    this.tvParentText = tvParentText;
    this.tvStepSubTip = tvStepSubTip;
    this.tvStepTip = tvStepTip;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityChildinfoOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChildinfoOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChildinfoOneBinding>inflateInternal(inflater, R.layout.activity_childinfo_one, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChildinfoOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, the same as passing null and false to the
    // overload that takes a ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChildinfoOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChildinfoOneBinding>inflateInternal(inflater, R.layout.activity_childinfo_one, null, false, component);
  }

  public static ActivityChildinfoOneBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from R.layout.activity_childinfo_one. The result is
    // cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChildinfoOneBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChildinfoOneBinding)bind(component, view, R.layout.activity_childinfo_one);
  }
}
