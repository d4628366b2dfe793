/*
 * Concrete binding for the function management layout, with no variables or binding expressions.
 * Construction maps the hierarchy into a five-slot array and passes slots 1 to 4 to the parent's
 * four view fields. The root LinearLayout in slot 0 stays private. mDirtyFlags records pending
 * work, and because there are no expressions, executeBindings only resets it.
 */
package com.youdao.wisdom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public class ActivityCloudMusicFunctionManagementBindingImpl extends ActivityCloudMusicFunctionManagementBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Assigns slots 1 to 4 to the four identified views; slot 0 belongs to the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_subtitle, 1);
    sViewsWithIds.put(R.id.swipe_refresh, 2);
    sViewsWithIds.put(R.id.msv_content, 3);
    sViewsWithIds.put(R.id.rv_content, 4);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityCloudMusicFunctionManagementBindingImpl(
      @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 5 covers the root and the four mapped ids, one array slot each.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityCloudMusicFunctionManagementBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the parent constructor, not the slot numbers. For example,
    // msvContent is the first argument but comes from slot 3, which belongs to R.id.msv_content.
    super(bindingComponent, root, 0
        , (com.youdao.baseapp.views.MultiStateView) bindings[3]
        , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[4]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Removes the layout tag from the root; setRootTag then records this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value counts as pending; requestRebind then schedules executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Returns true for every id and keeps no value.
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
