/*
 * Binds the create-ticket layout. At construction, mapBindings walks the inflated tree once and
 * fills a 33-slot array: slot 0 gets the root ScrollView and slots 1 to 32 get the views whose ids
 * are in sViewsWithIds. The private constructor casts those 32 views and passes them to the
 * ActivityCreateTicketBinding base in slot order. After that only the dirty flag changes:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is set, each inside a lock on this binding.
 */
package com.youdao.wisdom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.youdao.wisdom.R;

/**
 * Binding for a layout with no variables or expressions. It only maps views with ids into fields.
 */
public class ActivityCreateTicketBindingImpl extends ActivityCreateTicketBinding  {

    /**
     * Left null, so mapBindings gets no included-layout table and binds only the root and the ids
     * listed in sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each layout id to its slot in the bindings array. Slots follow the spelling of the ids,
     * not screen order, so R.id.iv_five is slot 9 and R.id.iv_one is slot 11. Each number here
     * must equal the index cast in the private constructor, or the wrong view reaches a field or
     * the cast fails.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_address, 1);
        sViewsWithIds.put(R.id.et_buy_time, 2);
        sViewsWithIds.put(R.id.et_detail, 3);
        sViewsWithIds.put(R.id.et_get_device_address, 4);
        sViewsWithIds.put(R.id.et_get_device_time, 5);
        sViewsWithIds.put(R.id.et_name, 6);
        sViewsWithIds.put(R.id.et_phone, 7);
        sViewsWithIds.put(R.id.et_title, 8);
        sViewsWithIds.put(R.id.iv_five, 9);
        sViewsWithIds.put(R.id.iv_four, 10);
        sViewsWithIds.put(R.id.iv_one, 11);
        sViewsWithIds.put(R.id.iv_three, 12);
        sViewsWithIds.put(R.id.iv_two, 13);
        sViewsWithIds.put(R.id.ll_device_info, 14);
        sViewsWithIds.put(R.id.ll_vendor_info, 15);
        sViewsWithIds.put(R.id.rg_gender1, 16);
        sViewsWithIds.put(R.id.rg_gender2, 17);
        sViewsWithIds.put(R.id.rg_gender3, 18);
        sViewsWithIds.put(R.id.rl_payload_five, 19);
        sViewsWithIds.put(R.id.rl_payload_four, 20);
        sViewsWithIds.put(R.id.rl_payload_one, 21);
        sViewsWithIds.put(R.id.rl_payload_three, 22);
        sViewsWithIds.put(R.id.rl_payload_two, 23);
        sViewsWithIds.put(R.id.sv_inside_detail_container, 24);
        sViewsWithIds.put(R.id.tv_commit, 25);
        sViewsWithIds.put(R.id.tv_device_info, 26);
        sViewsWithIds.put(R.id.tv_vendor_info, 27);
        sViewsWithIds.put(R.id.view_delete_five, 28);
        sViewsWithIds.put(R.id.view_delete_four, 29);
        sViewsWithIds.put(R.id.view_delete_one, 30);
        sViewsWithIds.put(R.id.view_delete_three, 31);
        sViewsWithIds.put(R.id.view_delete_two, 32);
    }
    /**
     * The root view, kept here because the base class has no field for it.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityCreateTicketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is one slot for the root plus the 32 mapped ids, one more than the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityCreateTicketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RadioGroup) bindings[16]
            , (android.widget.RadioGroup) bindings[17]
            , (android.widget.RadioGroup) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.ScrollView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[32]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the layout tag the inflated root carries, now that mapBindings has placed the
        // root in slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs after the field initializer, so it replaces the all-ones starting flag with 1 and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with the ones in hasPendingBindings and executeBindings so a set and a
        // clear cannot interleave; requestRebind is called outside it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so both arguments are ignored and true is returned for any
        // id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base is 0, so no observable is registered and a
        // change callback never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to write into views, so a rebind only clears the flag;
        // hasPendingBindings then returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
