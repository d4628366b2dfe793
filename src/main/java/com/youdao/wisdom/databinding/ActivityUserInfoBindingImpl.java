/*
 * Binds the user-info layout's views into the ActivityUserInfoBinding fields and keeps a one-word
 * dirty flag for rebinds. mapBindings fills a thirteen-slot array: slot 0 is the NestedScrollView
 * root and slots 1 to 12 follow the ID table below. The private constructor casts each slot into
 * the matching superclass parameter, tags the root, and marks everything dirty. The flag methods
 * share the instance lock, so a rebind requested on one thread is seen by hasPendingBindings on
 * another.
 */
package com.youdao.wisdom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.youdao.wisdom.R;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Twelve IDs take slots 1 through 12; adding a view here means raising the count of 13
        // passed to mapBindings and adding a constructor argument.
        sViewsWithIds.put(R.id.civ_user_head, 1);
        sViewsWithIds.put(R.id.et_user_name, 2);
        sViewsWithIds.put(R.id.ll_user_identity, 3);
        sViewsWithIds.put(R.id.tv_user_log_tag, 4);
        sViewsWithIds.put(R.id.ll_english_publisher, 5);
        sViewsWithIds.put(R.id.tv_english_tag, 6);
        sViewsWithIds.put(R.id.rg_gender, 7);
        sViewsWithIds.put(R.id.rd_male, 8);
        sViewsWithIds.put(R.id.rd_female, 9);
        sViewsWithIds.put(R.id.tv_user_yid, 10);
        sViewsWithIds.put(R.id.cv_child_info, 11);
        sViewsWithIds.put(R.id.rvChildInfo, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameters. For example, slot 11
        // (cv_child_info) is the second argument, and slot 9 (rd_female) is passed before slot 8
        // (rd_male).
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.CheckedTextView) bindings[9]
            , (android.widget.CheckedTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the inflated root's existing tag before setRootTag stores this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
