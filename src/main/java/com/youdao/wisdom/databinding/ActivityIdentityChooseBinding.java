/*
 * Abstract data binding for activity_identity_choose that holds a RecyclerView and three
 * TextViews, named in their fields as commit, subtitle and title. A subclass supplies the views
 * through the protected constructor, while callers get instances only from the static inflate and
 * bind methods. Each of those methods resolves to a ViewDataBinding call with
 * R.layout.activity_identity_choose. The forms without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.youdao.wisdom.R;

public abstract class ActivityIdentityChooseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvIdentity;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the fields in alphabetical order; the subclass's super call must use the
   * same order, because the three TextViews would accept one another's arguments without
   * complaint.
   */
  protected ActivityIdentityChooseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvIdentity, TextView tvCommit, TextView tvSubtitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvIdentity = rvIdentity;
    this.tvCommit = tvCommit;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityIdentityChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIdentityChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so with true the new view is added to root.
    return ViewDataBinding.<ActivityIdentityChooseBinding>inflateInternal(inflater, R.layout.activity_identity_choose, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIdentityChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, through the two-argument form below, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIdentityChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container supplies layout params.
    return ViewDataBinding.<ActivityIdentityChooseBinding>inflateInternal(inflater, R.layout.activity_identity_choose, null, false, component);
  }

  public static ActivityIdentityChooseBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIdentityChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast needed because the base bind returns a ViewDataBinding.
    return (ActivityIdentityChooseBinding)bind(component, view, R.layout.activity_identity_choose);
  }
}
