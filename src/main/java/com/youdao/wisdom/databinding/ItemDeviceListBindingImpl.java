/*
 * Implements the item_device_list binding: it maps the layout's views once, at construction, and
 * keeps a dirty-flag word. The layout has no variables and no observed fields, so setVariable,
 * onFieldChange and executeBindings only handle or clear state. The constructor maps the views,
 * tags the root, and then calls invalidateAll. That schedules one rebind, which does nothing but
 * clear the flag.
 */
package com.youdao.wisdom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public class ItemDeviceListBindingImpl extends ItemDeviceListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view ID to its slot in the bindings array. Slots 1 to 7 go to these
        // children, and slot 0 is the root, so mapBindings is sized 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon_device, 1);
        sViewsWithIds.put(R.id.tv_title_device, 2);
        sViewsWithIds.put(R.id.tv_subtitle_device, 3);
        sViewsWithIds.put(R.id.view_line, 4);
        sViewsWithIds.put(R.id.tv_nickname_device, 5);
        sViewsWithIds.put(R.id.tv_sn_device, 6);
        sViewsWithIds.put(R.id.tv_choose_device, 7);
    }

    public ItemDeviceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree once and fills an 8-slot array, which the private
        // constructor then indexes by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemDeviceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked. Each slot is cast
        // to its field type; for example, slot 1 (iv_icon_device) becomes ivIconDevice and slot 0
        // becomes rlDevice.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        // Clears the root's tag once mapping is done, so the layout's tag value does not stay on
        // the view.
        this.rlDevice.setTag(null);
        // Stores this binding on the root, so later lookups of the root's binding return this
        // instance instead of mapping the views again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag used. Setting it replaces the initial all-ones value
                // and marks the binding as needing one rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero flag counts as pending. The flag is read under the same lock that
                // invalidateAll and executeBindings use to write it.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable ID as set and stores nothing, because this layout has no
        // variables to receive a value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no change notification can affect the views, so this always
        // reports false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so a rebind only resets the flags.
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
