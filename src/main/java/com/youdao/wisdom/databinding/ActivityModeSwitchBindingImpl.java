/*
 * Concrete binding for activity_mode_switch: it maps the inflated tree into a seven-slot array,
 * passes the six id-carrying views to the parent constructor and keeps the root LinearLayout for
 * itself. It has no variables or observed fields, so its rebind cycle only sets and clears a
 * dirty-flag word, and executeBindings writes nothing to the views.
 */
package com.youdao.wisdom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public class ActivityModeSwitchBindingImpl extends ActivityModeSwitchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 6 index the array that mapBindings fills, and slot 0 is the root, which is why
    // the array size passed below is 7.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rl_student_mode, 1);
    sViewsWithIds.put(R.id.tv_student_mode, 2);
    sViewsWithIds.put(R.id.rb_student_mode, 3);
    sViewsWithIds.put(R.id.rl_parent_mode, 4);
    sViewsWithIds.put(R.id.tv_parent_mode, 5);
    sViewsWithIds.put(R.id.rb_parent_mode, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityModeSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityModeSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing observable is tracked, matching onFieldChange
    // returning false.
    super(bindingComponent, root, 0
        , (android.widget.RadioButton) bindings[6]
        , (android.widget.RadioButton) bindings[3]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's layout tag, after which setRootTag stores this binding on root so it can
    // be found again from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the first rebind runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 is the only flag bit this binding uses, and it overwrites any earlier value.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value counts as pending, including the all-ones start value.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and returns true for every id and value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
