/*
 * Binds a wordbook word list item whose root is a FrameLayout. The static table maps eight view
 * ids to slots 1 to 8, mapBindings fills a nine-slot array with the root at slot 0, and the
 * private constructor passes the typed views to the parent class. No variables or observed fields
 * are bound, so the dirty flag only tracks whether a rebind is pending: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it without touching any view.
 */
package com.youdao.wisdom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.youdao.wisdom.R;

public class ItemWordbookWordBindingImpl extends ItemWordbookWordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each value is an index into the array returned by mapBindings, so adding a view id here
        // also means raising the count of 9 passed in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.srl_container, 1);
        sViewsWithIds.put(R.id.tv_delete, 2);
        sViewsWithIds.put(R.id.rl_real_content, 3);
        sViewsWithIds.put(R.id.iv_word_choose, 4);
        sViewsWithIds.put(R.id.iv_word_pronounce, 5);
        sViewsWithIds.put(R.id.tv_origin, 6);
        sViewsWithIds.put(R.id.tv_trans, 7);
        sViewsWithIds.put(R.id.iv_right_arrow, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemWordbookWordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemWordbookWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot, not in slot order, so their order must match the parent
        // constructor's parameters; for example slot 4, the CheckBox for iv_word_choose, comes
        // second.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.chauthai.swipereveallayout.SwipeRevealLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 after the field initializer has set every bit, so
        // hasPendingBindings reports true until the first executeBindings.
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
        // Returns true for any id and stores nothing, since the binding holds no variables.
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
