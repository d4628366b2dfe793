/*
 * Concrete binding for activity_id_card_check. mapBindings fills a ten-slot array, with the root
 * ScrollView at index 0 and the nine id'd views at indices 1 to 9. The constructor passes those
 * views to the parent class and keeps the root privately. The binding has no variables or
 * observable fields, so its whole state is one dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package com.youdao.wisdom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public class ActivityIdCardCheckBindingImpl extends ActivityIdCardCheckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These indices decide which array slot each view lands in; they must stay in step with
        // the bindings[n] casts in the constructor.
        sViewsWithIds.put(R.id.et_name, 1);
        sViewsWithIds.put(R.id.et_card_no, 2);
        sViewsWithIds.put(R.id.tv_check_now, 3);
        sViewsWithIds.put(R.id.view_first_dot, 4);
        sViewsWithIds.put(R.id.tv_first_text, 5);
        sViewsWithIds.put(R.id.view_second_dot, 6);
        sViewsWithIds.put(R.id.tv_second_text, 7);
        sViewsWithIds.put(R.id.view_three_dot, 8);
        sViewsWithIds.put(R.id.tv_three_text, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityIdCardCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 is the root plus the nine ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityIdCardCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            );
        // The root ScrollView is kept only here, since the parent class has no field for it.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's plain tag; setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone marks the binding dirty, replacing the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction or invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored for any id; the call always returns true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so there is never a change to react to.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate; the reset alone ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
