/*
 * Maps the 23 views with ids in activity_childinfo_one into a 24-slot array, with the root
 * LinearLayout in slot 0. It casts each view to its widget type and passes them to
 * ActivityChildinfoOneBinding. The layout has no variables or observed fields, so mDirtyFlags is
 * the only state. invalidateAll sets bit 0 and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package com.youdao.wisdom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.youdao.wisdom.R;

/**
 * Binding for a layout with no variables or expressions. It only maps views with ids into fields.
 */
public class ActivityChildinfoOneBindingImpl extends ActivityChildinfoOneBinding  {

    /**
     * There are no included layouts, so none are mapped.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids are numbered 1 to 23 in alphabetical order of their names, which matches the
        // parameter order of the base class.
        sViewsWithIds.put(R.id.cv_commit, 1);
        sViewsWithIds.put(R.id.cv_role_commit, 2);
        sViewsWithIds.put(R.id.et_input_name, 3);
        sViewsWithIds.put(R.id.iv_child_choose, 4);
        sViewsWithIds.put(R.id.iv_delete, 5);
        sViewsWithIds.put(R.id.iv_female_choose, 6);
        sViewsWithIds.put(R.id.iv_head_child, 7);
        sViewsWithIds.put(R.id.iv_head_parent, 8);
        sViewsWithIds.put(R.id.iv_male_choose, 9);
        sViewsWithIds.put(R.id.iv_parent_choose, 10);
        sViewsWithIds.put(R.id.ll_gender_female, 11);
        sViewsWithIds.put(R.id.ll_gender_male, 12);
        sViewsWithIds.put(R.id.ll_step_one, 13);
        sViewsWithIds.put(R.id.ll_step_role, 14);
        sViewsWithIds.put(R.id.ll_step_three, 15);
        sViewsWithIds.put(R.id.rl_child, 16);
        sViewsWithIds.put(R.id.rl_parent, 17);
        sViewsWithIds.put(R.id.rv_step_two, 18);
        sViewsWithIds.put(R.id.tv_child_text, 19);
        sViewsWithIds.put(R.id.tv_parent_text, 20);
        sViewsWithIds.put(R.id.tv_step_sub_tip, 21);
        sViewsWithIds.put(R.id.tv_step_tip, 22);
        sViewsWithIds.put(R.id.tv_title, 23);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityChildinfoOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count is 24: the 23 mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityChildinfoOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the widget type in its slot. For example, slot 18 is
        // R.id.rv_step_two and is cast to RecyclerView; a view of another type there would throw
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // After its tag is cleared, setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the first binding pass sees a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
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
