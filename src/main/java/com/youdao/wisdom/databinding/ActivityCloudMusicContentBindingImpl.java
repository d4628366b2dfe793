/*
 * Concrete binding for the cloud music content layout; it binds no variables and evaluates no
 * expressions. The public constructor maps the inflated hierarchy into a four-slot array. It
 * passes slots 1 to 3 to the parent's view fields and keeps slot 0, the root LinearLayout, in a
 * private field. mDirtyFlags records whether a rebind is pending, and since there is nothing to
 * bind, executeBindings only clears it.
 */
package com.youdao.wisdom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public class ActivityCloudMusicContentBindingImpl extends ActivityCloudMusicContentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
    // numbering starts at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_title_layout, 1);
    sViewsWithIds.put(R.id.view_shadow_below_offline_title, 2);
    sViewsWithIds.put(R.id.view_pager, 3);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityCloudMusicContentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 4 is the root plus the three views listed in sViewsWithIds. A larger id slot
    // would not fit in the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityCloudMusicContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.youdao.baseapp.views.SmartTabLayout) bindings[1]
        , (com.youdao.wisdom.base.CustomViewPager) bindings[3]
        , (android.view.View) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tag left on the root view, then setRootTag stores this binding on the root
    // so it can be looked up from the view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting bit 0 makes the flags nonzero, which hasPendingBindings reports as pending.
        // requestRebind then schedules executeBindings to run.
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
      // Stores nothing and returns true for every variable id.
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
