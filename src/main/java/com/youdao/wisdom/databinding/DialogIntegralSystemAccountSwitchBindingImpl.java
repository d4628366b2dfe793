/*
 * Concrete binding for the account-switch dialog layout, resolving its views once at construction
 * and then tracking a single dirty bit. The public constructor collects two views through
 * mapBindings and hands them to the private one. The MultiStateView root sits at index 0, and the
 * RecyclerView found by ID sits at index 1. The private constructor then clears the root tag,
 * marks the binding dirty and requests a rebind. With no variables or observable fields,
 * executeBindings does nothing beyond clearing that bit.
 */
package com.youdao.wisdom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.youdao.baseapp.views.MultiStateView;
import com.youdao.wisdom.R;

public class DialogIntegralSystemAccountSwitchBindingImpl extends DialogIntegralSystemAccountSwitchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps R.id.recyclerView to slot 1 of the bindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public DialogIntegralSystemAccountSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the length of the bindings array, one slot per mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogIntegralSystemAccountSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MultiStateView) bindings[0]
            , (RecyclerView) bindings[1]
            );
        // Clears the layout's own tag on the root before setRootTag stores this binding on it.
        this.multiView.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so the first pending rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, because the layout declares no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored, yet true is returned for every ID.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is the whole rebind, since there are no expressions
            // to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
