/*
 * Concrete binding for the exam-history item layout: it resolves 14 views by id once, at
 * construction, and then has no view properties to set. sViewsWithIds gives each view id a slot,
 * mapBindings fills those slots plus the root at slot 0, and the private constructor casts each
 * slot to the parameter type the parent expects. mDirtyFlags, guarded by the object's lock, is set
 * by invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package com.youdao.oralsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.youdao.oralsdk.R;

public class OralItemRvExamHistoryBindingImpl extends OralItemRvExamHistoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run from 1 to 14 in layout order, with each group's container, image, checkbox and
     * text taking four consecutive slots (3 to 6, 7 to 10, 11 to 14).
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_create_day, 1);
        sViewsWithIds.put(R.id.ll_item_content, 2);
        sViewsWithIds.put(R.id.ll_one_container, 3);
        sViewsWithIds.put(R.id.iv_one, 4);
        sViewsWithIds.put(R.id.cb_check_one, 5);
        sViewsWithIds.put(R.id.tv_one, 6);
        sViewsWithIds.put(R.id.ll_two_container, 7);
        sViewsWithIds.put(R.id.iv_two, 8);
        sViewsWithIds.put(R.id.cb_check_two, 9);
        sViewsWithIds.put(R.id.tv_two, 10);
        sViewsWithIds.put(R.id.ll_three_container, 11);
        sViewsWithIds.put(R.id.iv_three, 12);
        sViewsWithIds.put(R.id.cb_check_three, 13);
        sViewsWithIds.put(R.id.tv_three, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OralItemRvExamHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 covers the root at slot 0 plus slots 1 to 14; it must grow if a view gets a higher
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private OralItemRvExamHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, so the count is 0. Arguments follow the parent's parameter order:
        // cbCheckOne is slot 5, cbCheckThree is slot 13 and cbCheckTwo is slot 9, passed in that
        // order.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[9]
            , (com.youdao.baseapp.views.CornersGifView) bindings[4]
            , (com.youdao.baseapp.views.CornersGifView) bindings[12]
            , (com.youdao.baseapp.views.CornersGifView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag mapBindings used to locate the root; setRootTag then links the root view
        // back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so that the first bind pass gets scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit; any non-zero value means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules the bind pass instead of running it immediately.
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
        // No variables are handled here, so any id is reported as set and the value is not stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock pairs with hasPendingBindings; there is nothing else to
            // write.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
