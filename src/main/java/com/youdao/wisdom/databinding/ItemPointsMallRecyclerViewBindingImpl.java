/*
 * Concrete data binding for item_points_mall_recycler_view. A static table gives each id-bearing
 * child a slot index, and mapBindings fills a seven-slot array from the view tree. The constructor
 * casts each slot into the matching field of the parent class, then clears the root's tag, records
 * the binding on the root and marks it dirty. executeBindings only resets the flags, so no view is
 * updated by binding expressions.
 */
package com.youdao.wisdom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.wisdom.R;

public class ItemPointsMallRecyclerViewBindingImpl extends ItemPointsMallRecyclerViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root view, so child ids start at 1. Adding a mapped view means extending
        // this table and raising the count of 7 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hsv_sub_tab_container, 1);
        sViewsWithIds.put(R.id.ll_sub_tab_container, 2);
        sViewsWithIds.put(R.id.tv_common, 3);
        sViewsWithIds.put(R.id.view_shadow_below_offline_title, 4);
        sViewsWithIds.put(R.id.srl_refresh, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }

    public ItemPointsMallRecyclerViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPointsMallRecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the layout root, so the root must be a MultiStateView. Likewise srl_refresh,
        // mapped to 5 above, is read from bindings[5] and cast to SwipeRefreshLayout.
        super(bindingComponent, root, 0
            , (HorizontalScrollView) bindings[1]
            , (LinearLayout) bindings[2]
            , (MultiStateView) bindings[0]
            , (SwipeRecyclerView) bindings[6]
            , (SwipeRefreshLayout) bindings[5]
            , (TextView) bindings[3]
            , (View) bindings[4]
            );
        this.multiStateView.setTag(null);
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

    /**
     * Clears the flags without touching any view, so hasPendingBindings returns false afterwards
     * until invalidateAll runs again.
     */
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
