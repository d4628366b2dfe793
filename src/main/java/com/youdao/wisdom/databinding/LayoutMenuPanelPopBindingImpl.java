/*
 * Binds the menu panel popup layout for its parent binding class, which has no bindable variables.
 * The public constructor asks mapBindings to fill a seven-slot view array from the root. The
 * private constructor hands slots 2 to 6 to the superclass, wrapping the two menu item slots in
 * their own LayoutMenuItemBinding. Rebinding is tracked only through mDirtyFlags, guarded by
 * synchronizing on this: invalidateAll sets it and requests a rebind, hasPendingBindings reports
 * it, and executeBindings clears it without touching any view.
 */
package com.youdao.wisdom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public class LayoutMenuPanelPopBindingImpl extends LayoutMenuPanelPopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are given, so mapBindings fills slots only from this layout's own
        // views.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 and 1, the root FrameLayout
        // and the inner LinearLayout, are not found through this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu_item_0, 2);
        sViewsWithIds.put(R.id.menu_item_1, 3);
        sViewsWithIds.put(R.id.rl_menu_panel_toolbar, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public LayoutMenuPanelPopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the array length, covering slots 0 to 6, the highest index put in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutMenuPanelPopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange never reacting.
        // A menu item slot that mapping left null gives the superclass a null binding instead of
        // binding a missing view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , bindings[2] != null ? LayoutMenuItemBinding.bind((android.view.View) bindings[2]) : null
            , bindings[3] != null ? LayoutMenuItemBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag once this view has been mapped, so the tag no longer carries mapping
        // information.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so the library can find it again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because this class holds no variables or observed fields that
                // would need bits of their own.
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
            // Reports success for any variableId but stores nothing, since this class has no
            // variable fields to set.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass; hasPendingBindings then returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
