/*
 * Typed holder for the views of the dialog_user_identity_modify layout, using the data binding
 * library. The views form two parallel option groups, parent and student, each made of a
 * RelativeLayout container, a CircleImageView, a choose view and a label, plus a title, a cancel
 * text and a commit text. The inflate and bind factories give ViewDataBinding the layout id. The
 * generated subclass then fills every field through the protected constructor, so all fields are
 * set once, at construction.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class DialogUserIdentityModifyBinding extends ViewDataBinding {
  /**
   * Image views come from the de.hdodenhof CircleImageView library, matching the type the layout
   * declares for these elements.
   */
  @NonNull
  public final CircleImageView civIdentityParent;

  @NonNull
  public final CircleImageView civIdentityStudent;

  /**
   * Container for one option group; the student group mirrors it through rlIdentityStudent.
   */
  @NonNull
  public final RelativeLayout rlIdentityParent;

  @NonNull
  public final RelativeLayout rlIdentityStudent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvParent;

  @NonNull
  public final TextView tvStudent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View because the layout declares it with no more specific widget class.
   */
  @NonNull
  public final View viewAnchor;

  @NonNull
  public final View viewChooseParent;

  @NonNull
  public final View viewChooseStudent;

  /**
   * The view parameters are in alphabetical field order, not layout order. The subclass must pass
   * array slots in exactly this sequence, because a swap between two parameters of the same type
   * would compile but wire the wrong views.
   */
  protected DialogUserIdentityModifyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView civIdentityParent, CircleImageView civIdentityStudent,
      RelativeLayout rlIdentityParent, RelativeLayout rlIdentityStudent, TextView tvCancel,
      TextView tvCommit, TextView tvParent, TextView tvStudent, TextView tvTitle, View viewAnchor,
      View viewChooseParent, View viewChooseStudent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civIdentityParent = civIdentityParent;
    this.civIdentityStudent = civIdentityStudent;
    this.rlIdentityParent = rlIdentityParent;
    this.rlIdentityStudent = rlIdentityStudent;
    this.tvCancel = tvCancel;
    this.tvCommit = tvCommit;
    this.tvParent = tvParent;
    this.tvStudent = tvStudent;
    this.tvTitle = tvTitle;
    this.viewAnchor = viewAnchor;
    this.viewChooseParent = viewChooseParent;
    this.viewChooseStudent = viewChooseStudent;
  }

  @NonNull
  public static DialogUserIdentityModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUserIdentityModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil. With attachToRoot true, root also receives
    // the new view.
    return ViewDataBinding.<DialogUserIdentityModifyBinding>inflateInternal(inflater, R.layout.dialog_user_identity_modify, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUserIdentityModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUserIdentityModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root and parent-dependent
    // layout params are not resolved.
    return ViewDataBinding.<DialogUserIdentityModifyBinding>inflateInternal(inflater, R.layout.dialog_user_identity_modify, null, false, component);
  }

  public static DialogUserIdentityModifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUserIdentityModifyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding registered for this layout id, and the cast narrows its
    // ViewDataBinding result.
    return (DialogUserIdentityModifyBinding)bind(component, view, R.layout.dialog_user_identity_modify);
  }
}
