/*
 * Data-binding implementation for a silence hint dialog with a button and a text view under a
 * LinearLayout root. It has no variables or observed fields, so a rebind changes no view and only
 * clears the dirty flag. The constructor maps the views to slots, passes them to the base binding,
 * clears the root's tag and calls invalidateAll, which requests that empty rebind.
 */
package com.youdao.baseapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.youdao.baseapp.R;

public class BpLayoutSilenceHintDialogBindingImpl extends BpLayoutSilenceHintDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers for the views with ids: 1 for the button and 2 for the hint text; slot 0 is
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_ok, 1);
        sViewsWithIds.put(R.id.tv_hint, 2);
    }

    /**
     * All bits set until invalidateAll replaces it with bit 0x1, the only flag used.
     */
    private long mDirtyFlags = -1;

    public BpLayoutSilenceHintDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: the root LinearLayout plus the two views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BpLayoutSilenceHintDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the count of observable fields; the button and text view from slots 1 and 2 go to
        // the base class.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flags are read and written under this object's lock, since rebind requests can come from
        // other threads.
        synchronized(this) {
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
        // With no declared variables, true is returned for any id and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this returns false and asks for no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
