/*
 * Concrete binding for the daily check-in card layout. The constructor asks mapBindings to collect
 * the root plus 27 views into a 28-slot array, using a static map from view id to slot. It then
 * passes those slots to the abstract parent in the parent's parameter order and marks the binding
 * dirty. The layout has no variables or expressions, so later rebinds only clear the dirty flag
 * and touch no view. mDirtyFlags, read and written under the instance lock, is the only state
 * shared between invalidateAll, hasPendingBindings and executeBindings.
 */
package com.youdao.wisdom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public class ItemRvDailyCheckInCardBindingImpl extends ItemRvDailyCheckInCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.tv_total_points goes
     * to slot 1, which the constructor below passes as the tvTotalPoints argument. Slot 0 is not
     * listed because it holds the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_total_points, 1);
        sViewsWithIds.put(R.id.ll_points_detail, 2);
        sViewsWithIds.put(R.id.tv_tip, 3);
        sViewsWithIds.put(R.id.view_continue_check_in_rules, 4);
        sViewsWithIds.put(R.id.switch_check_in_remind, 5);
        sViewsWithIds.put(R.id.ll_one_container, 6);
        sViewsWithIds.put(R.id.tv_one, 7);
        sViewsWithIds.put(R.id.tv_one_text, 8);
        sViewsWithIds.put(R.id.ll_two_container, 9);
        sViewsWithIds.put(R.id.tv_two, 10);
        sViewsWithIds.put(R.id.tv_two_text, 11);
        sViewsWithIds.put(R.id.ll_three_container, 12);
        sViewsWithIds.put(R.id.tv_three, 13);
        sViewsWithIds.put(R.id.tv_three_text, 14);
        sViewsWithIds.put(R.id.ll_four_container, 15);
        sViewsWithIds.put(R.id.tv_four, 16);
        sViewsWithIds.put(R.id.tv_four_text, 17);
        sViewsWithIds.put(R.id.ll_five_container, 18);
        sViewsWithIds.put(R.id.tv_five, 19);
        sViewsWithIds.put(R.id.tv_five_text, 20);
        sViewsWithIds.put(R.id.ll_six_container, 21);
        sViewsWithIds.put(R.id.tv_six, 22);
        sViewsWithIds.put(R.id.tv_six_text, 23);
        sViewsWithIds.put(R.id.ll_seven_container, 24);
        sViewsWithIds.put(R.id.tv_seven, 25);
        sViewsWithIds.put(R.id.tv_seven_text, 26);
        sViewsWithIds.put(R.id.tv_check_in_now, 27);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemRvDailyCheckInCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 28 is slot 0 for the root plus the 27 ids registered in sViewsWithIds; a new id
        // needs both a map entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ItemRvDailyCheckInCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices look scattered because they follow the parent's alphabetical parameter
        // order. For example, llFiveContainer comes first and its id was given slot 18, so
        // bindings[18] is passed first.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[4]
            );
        // Slot 0 is the layout root, a RelativeLayout, kept in a private field because the parent
        // class has no field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, freeing the tag for callers.
        this.mboundView0.setTag(null);
        // Records this binding on the root so later lookups for the same view return this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting a nonzero value makes hasPendingBindings report true until
                // executeBindings runs. The field starts with every bit set, so it is dirty even
                // before this call.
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
        // Returns true for any variableId and stores nothing, since the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a rebind only resets the flag to zero under the same
        // lock that invalidateAll uses.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
