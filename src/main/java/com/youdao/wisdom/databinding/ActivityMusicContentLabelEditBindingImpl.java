/*
 * Concrete binding for activity_music_content_label_edit whose root view is itself the
 * MultiStateView field, so array slot 0 serves both as root and as msvContent. The static table
 * gives seven id-carrying views slots 1 to 7, making eight slots in all. It binds no variables and
 * watches no fields, and invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear one dirty-flag word under the instance lock.
 */
package com.youdao.wisdom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public class ActivityMusicContentLabelEditBindingImpl extends ActivityMusicContentLabelEditBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots follow this table, not the constructor's parameter order, and the super call reorders
    // them; for example, slot 3 holds the CheckBox that is passed first.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rl_list_label_title_container, 1);
    sViewsWithIds.put(R.id.tv_key_name, 2);
    sViewsWithIds.put(R.id.cb_list_label_switch, 3);
    sViewsWithIds.put(R.id.view_line, 4);
    sViewsWithIds.put(R.id.tv_info, 5);
    sViewsWithIds.put(R.id.fl_label_container, 6);
    sViewsWithIds.put(R.id.fl_label, 7);
  }

  public ActivityMusicContentLabelEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 8 is root slot 0 plus the seven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityMusicContentLabelEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0] is the root, so msvContent and getRoot() refer to the same view.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[3]
        , (com.youdao.wisdom.widget.FlowLayout) bindings[7]
        , (android.widget.FrameLayout) bindings[6]
        , (com.youdao.baseapp.views.MultiStateView) bindings[0]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[4]
        );
    // Clearing the tag through msvContent clears the root's tag, since they are one object;
    // setRootTag then stores this binding there.
    this.msvContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites any earlier flags with bit 1 before asking for a rebind.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Read under the same lock that invalidateAll and executeBindings write under.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        // Clearing the flags is the whole rebind; no view is updated.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
