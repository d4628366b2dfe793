/*
 * Maps the 23 views with ids in the layout behind ActivityCompleteChildProfileBinding into a
 * 24-slot array, with the root LinearLayout in slot 0. It hands the views to the base class in
 * slot order. There are no variables or observed fields. invalidateAll sets mDirtyFlags,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.youdao.wisdom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.youdao.wisdom.R;

/**
 * Binding for a layout with no variables or expressions. It only maps views with ids into fields.
 */
public class ActivityCompleteChildProfileBindingImpl extends ActivityCompleteChildProfileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 23 set the order of the casts in the constructor below.
        sViewsWithIds.put(R.id.civ_head_avatar, 1);
        sViewsWithIds.put(R.id.et_user_name, 2);
        sViewsWithIds.put(R.id.ll_child_head_avatar, 3);
        sViewsWithIds.put(R.id.llContent, 4);
        sViewsWithIds.put(R.id.ll_english_publisher, 5);
        sViewsWithIds.put(R.id.ll_identity, 6);
        sViewsWithIds.put(R.id.ll_log_tag, 7);
        sViewsWithIds.put(R.id.rd_female, 8);
        sViewsWithIds.put(R.id.rd_male, 9);
        // R.id.rg_gender is cast to LinearLayout at slot 10, so its view must be a LinearLayout or
        // a subclass of it.
        sViewsWithIds.put(R.id.rg_gender, 10);
        sViewsWithIds.put(R.id.tv_avater_title, 11);
        sViewsWithIds.put(R.id.tv_commit, 12);
        sViewsWithIds.put(R.id.tv_english_tag, 13);
        sViewsWithIds.put(R.id.tv_english_tag_title, 14);
        sViewsWithIds.put(R.id.tv_gender_title, 15);
        sViewsWithIds.put(R.id.tv_identity, 16);
        sViewsWithIds.put(R.id.tv_log_tag, 17);
        sViewsWithIds.put(R.id.tv_log_tag_title, 18);
        sViewsWithIds.put(R.id.tv_new_child_tip, 19);
        sViewsWithIds.put(R.id.tv_nickname_title, 20);
        sViewsWithIds.put(R.id.tv_subtitle, 21);
        sViewsWithIds.put(R.id.tv_title, 22);
        // Slot 23 is cast to plain View, so any view type is accepted for this id.
        sViewsWithIds.put(R.id.view_line_identity, 23);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCompleteChildProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count is 24: the 23 ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityCompleteChildProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed. The casts run in slot order from 1 to 23: for example, slot 2
        // (R.id.et_user_name) becomes an EditText, and slots 8 and 9 become CheckedTextViews.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.CheckedTextView) bindings[8]
            , (android.widget.CheckedTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[23]
            );
        // Slot 0 is the root. Clearing its tag and then calling setRootTag leaves this binding
        // attached to the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass that only clears the flag again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is nonzero from construction until executeBindings runs, since both the field
        // initializer and invalidateAll leave bits set.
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
