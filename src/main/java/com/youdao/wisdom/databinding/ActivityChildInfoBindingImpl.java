/*
 * Holds references to the views of one layout whose root is a LinearLayout. The public constructor
 * has mapBindings walk the inflated tree into an 18-slot array. The private constructor casts each
 * slot and passes the views to the base class in slot order. The layout has no variables or
 * observed fields, so invalidateAll, hasPendingBindings and executeBindings only set, read and
 * clear mDirtyFlags.
 */
package com.youdao.wisdom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.youdao.wisdom.R;

/**
 * Binding for a layout with no variables or expressions. It only maps views with ids into fields.
 */
public class ActivityChildInfoBindingImpl extends ActivityChildInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets the array slot its view is read from. Slot 0 is kept for the root, so the
        // ids take slots 1 to 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.civ_child_head, 1);
        sViewsWithIds.put(R.id.civ_parent_one, 2);
        sViewsWithIds.put(R.id.civ_parent_two, 3);
        sViewsWithIds.put(R.id.et_nickname, 4);
        sViewsWithIds.put(R.id.iv_right_arrow, 5);
        sViewsWithIds.put(R.id.ll_bind_devices, 6);
        sViewsWithIds.put(R.id.ll_child_header, 7);
        sViewsWithIds.put(R.id.ll_child_parent, 8);
        sViewsWithIds.put(R.id.ll_child_yid, 9);
        sViewsWithIds.put(R.id.ll_english_publisher, 10);
        sViewsWithIds.put(R.id.ll_log_tag, 11);
        sViewsWithIds.put(R.id.msv_content, 12);
        sViewsWithIds.put(R.id.rd_female, 13);
        sViewsWithIds.put(R.id.rd_male, 14);
        sViewsWithIds.put(R.id.tv_child_yid, 15);
        sViewsWithIds.put(R.id.tv_english_tag, 16);
        sViewsWithIds.put(R.id.tv_log_tag, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityChildInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 18 slots: the root plus the 17 ids above. Any new index must stay below
        // this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityChildInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed. The casts follow the map above, e.g. R.id.et_nickname was given
        // slot 4, and bindings[4] is cast to EditText.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (com.youdao.baseapp.views.MultiStateView) bindings[12]
            , (android.widget.CheckedTextView) bindings[13]
            , (android.widget.CheckedTextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // Slot 0 is the root. Its tag is cleared, and setRootTag then stores this binding on root
        // so the binding can be found from the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, which has nothing to do but clear the flag.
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
        // Reports true from construction until executeBindings runs, since only that method zeroes
        // the flag.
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
