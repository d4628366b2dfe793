/*
 * Binds the main fragment's views to fields, with no bound expressions or variables. The public
 * constructor has mapBindings walk the inflated tree once, using the static id-to-slot table, and
 * fill a 28-slot array. The private constructor casts each slot to its view type and passes the
 * views to the superclass. Binding state is one dirty-flag word guarded by this object's lock:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and executeBindings
 * only clears it.
 */
package com.youdao.wisdom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public class FragmentMainBindingImpl extends FragmentMainBinding  {

    /**
     * Null because the layout has no included layouts that need bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots run from 1 to 27 and slot 0 is
     * the root, which is why mapBindings is asked for 28 slots; a new id needs a new slot, a
     * larger count and a matching constructor argument.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content_container_login, 1);
        sViewsWithIds.put(R.id.ll_title_bar, 2);
        sViewsWithIds.put(R.id.cv_choose_equipment, 3);
        sViewsWithIds.put(R.id.iv_choose_equipment_icon, 4);
        sViewsWithIds.put(R.id.tv_choose_equipment_title, 5);
        sViewsWithIds.put(R.id.iv_device_select, 6);
        sViewsWithIds.put(R.id.cv_scan_bt_login, 7);
        sViewsWithIds.put(R.id.cv_message_center, 8);
        sViewsWithIds.put(R.id.view_red_point, 9);
        sViewsWithIds.put(R.id.sv_content_container, 10);
        sViewsWithIds.put(R.id.home_page_banner, 11);
        sViewsWithIds.put(R.id.hsv_tools_container, 12);
        sViewsWithIds.put(R.id.ll_tools_container, 13);
        sViewsWithIds.put(R.id.cv_exam_center, 14);
        sViewsWithIds.put(R.id.iv_exam_center_icon, 15);
        sViewsWithIds.put(R.id.tv_exam_center_title, 16);
        sViewsWithIds.put(R.id.tv_exam_center_tip, 17);
        sViewsWithIds.put(R.id.cv_correct_oral, 18);
        sViewsWithIds.put(R.id.iv_correct_oral_icon, 19);
        sViewsWithIds.put(R.id.tv_correct_oral_title, 20);
        sViewsWithIds.put(R.id.tv_correct_oral_tip, 21);
        sViewsWithIds.put(R.id.cv_correct_composition, 22);
        sViewsWithIds.put(R.id.iv_correct_composition_icon, 23);
        sViewsWithIds.put(R.id.tv_correct_composition_title, 24);
        sViewsWithIds.put(R.id.tv_correct_composition_tip, 25);
        sViewsWithIds.put(R.id.fl_web_container, 26);
        sViewsWithIds.put(R.id.fl_login_without_device_container, 27);
    }

    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are passed in the superclass constructor's order, not in slot order. For example,
     * R.id.cv_choose_equipment maps to slot 3, so bindings[3] is cast to CardView as the first
     * view argument. The 0 is the number of observable local fields, and there are none.
     */
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[26]
            , (com.youth.banner.Banner) bindings[11]
            , (android.widget.HorizontalScrollView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.view.View) bindings[9]
            );
        // Slot 0 is the root, so this clears the tag on the root container before setRootTag
        // stores this binding on that same view.
        this.flContentContainer.setTag(null);
        setRootTag(root);
        // Runs only after every view field is set. mDirtyFlags, which starts with all bits set
        // once super returns, drops here to 1.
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
            // Any nonzero bit means a rebind was requested and has not yet been executed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, executing bindings only clears the flags, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
