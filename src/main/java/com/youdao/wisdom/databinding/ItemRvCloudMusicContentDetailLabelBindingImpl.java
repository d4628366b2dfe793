/*
 * Concrete binding for item_rv_cloud_music_content_detail_label. It holds a LinearLayout root and
 * five inner views found by resource id through a static slot table. The constructor sizes
 * mapBindings at 6 slots, casts slots 1 to 5 into the parent's fields and keeps slot 0, the root,
 * in a private field. It then clears that root's tag and calls invalidateAll. With no variables or
 * observable fields, executeBindings only resets the synchronized dirty flag that invalidateAll
 * sets and hasPendingBindings checks.
 */
package com.youdao.wisdom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public class ItemRvCloudMusicContentDetailLabelBindingImpl extends ItemRvCloudMusicContentDetailLabelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers go to the ids in this order: tv_title 1, view_edit_bt 2, tv_info 3,
        // tv_blank 4, cflLabel 5. Slot 0 stays for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.view_edit_bt, 2);
        sViewsWithIds.put(R.id.tv_info, 3);
        sViewsWithIds.put(R.id.tv_blank, 4);
        sViewsWithIds.put(R.id.cflLabel, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundRootView;

    public ItemRvCloudMusicContentDetailLabelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemRvCloudMusicContentDetailLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's order, not the slot order. For example, tvTitle is the
        // fourth argument but slot 1, and cflLabel is the first argument but slot 5.
        super(bindingComponent, root, 0
            , (com.youdao.wisdom.view.CollapsibleFlowLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        this.boundRootView = (android.widget.LinearLayout) bindings[0];
        this.boundRootView.setTag(null);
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
        // Nothing is stored, and every variable id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
