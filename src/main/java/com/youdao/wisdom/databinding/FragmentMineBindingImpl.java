/*
 * Holds typed references to every view of a data-binding layout whose root is a CoordinatorLayout,
 * and runs a bind cycle that has no work to do. The public constructor has mapBindings walk the
 * root once and fill a 72-slot array: slot 0 is the root, and slots 1 to 71 are the ids listed in
 * the static table. The private constructor then casts each slot and hands the views to the
 * superclass. A single dirty-flag field, guarded by this object's lock, is set by invalidateAll
 * and cleared by executeBindings, which is the whole binding cycle since no variables or
 * observable fields exist.
 */
package com.youdao.wisdom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.youdao.wisdom.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    /**
     * Null because the layout pulls in no included layouts, and mapBindings receives it as is.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; it is filled once in the static block,
     * before any instance can exist.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * The root view taken from slot 0, which has no entry in sViewsWithIds.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 72 is the slot count: the root at index 0 plus ids mapped to 1 through 71, so this
        // number must grow whenever an id is added to the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 72, sIncludes, sViewsWithIds));
    }

    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is the view mapped into the slot that the table gave its id; for example,
        // bindings[19] is the view with id cl_child_one, and bindings[62] the one with rvService.
        // If a layout change alters a view's type, the matching cast throws ClassCastException
        // here. The 0 tells the base class there are no observable local fields, which is why
        // onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.cardview.widget.CardView) bindings[17]
                , (androidx.cardview.widget.CardView) bindings[59]
                , (androidx.cardview.widget.CardView) bindings[29]
                , (androidx.cardview.widget.CardView) bindings[11]
                , (android.widget.ImageView) bindings[70]
                , (android.widget.ImageView) bindings[66]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.ImageView) bindings[50]
                , (android.widget.ImageView) bindings[41]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[61]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[68]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[69]
                , (android.widget.LinearLayout) bindings[71]
                , (android.widget.LinearLayout) bindings[34]
                , (android.widget.LinearLayout) bindings[52]
                , (android.widget.LinearLayout) bindings[43]
                , (android.widget.LinearLayout) bindings[64]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[67]
                , (androidx.recyclerview.widget.RecyclerView) bindings[62]
                , (androidx.core.widget.NestedScrollView) bindings[10]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[23]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.ImageView) bindings[39]
                , (android.widget.ImageView) bindings[57]
                , (android.widget.ImageView) bindings[48]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[55]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[60]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[56]
                , (android.widget.TextView) bindings[47]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[53]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[51]
                , (android.widget.TextView) bindings[42]
                , (android.view.View) bindings[28]
                , (android.view.View) bindings[63]
                , (android.view.View) bindings[58]
                , (android.view.View) bindings[16]
                , (android.view.View) bindings[36]
                , (android.view.View) bindings[54]
                , (android.view.View) bindings[45]
                , (android.view.View) bindings[65]
                , (android.view.View) bindings[15]
        );
        // Slot 0 holds the root, so this field and the root passed in refer to the same view.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The root's tag is not needed once mapping is done, so it is cleared before setRootTag
        // records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initialiser runs right after super returns, so the flags are all ones
        // until this call lowers them to 1 and schedules the first bind.
        invalidateAll();
    }

    static {
        sIncludes = null;
        // Slot numbers run from 1 to 71 with no gaps or repeats; a repeated slot would make two
        // ids share one array entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_header, 1);
        sViewsWithIds.put(R.id.iv_header_icon, 2);
        sViewsWithIds.put(R.id.tv_login_tip, 3);
        sViewsWithIds.put(R.id.ll_nick_name_edit, 4);
        sViewsWithIds.put(R.id.tv_nickname, 5);
        sViewsWithIds.put(R.id.tvGrade, 6);
        sViewsWithIds.put(R.id.ll_child_info, 7);
        sViewsWithIds.put(R.id.tv_first_child_name, 8);
        sViewsWithIds.put(R.id.iv_settings, 9);
        sViewsWithIds.put(R.id.sv_container, 10);
        sViewsWithIds.put(R.id.cv_points_center, 11);
        sViewsWithIds.put(R.id.tv_points, 12);
        sViewsWithIds.put(R.id.tv_points_unit, 13);
        sViewsWithIds.put(R.id.tv_points_center_tip, 14);
        sViewsWithIds.put(R.id.view_right_arrow, 15);
        sViewsWithIds.put(R.id.v_integral_system_shadow, 16);
        sViewsWithIds.put(R.id.cv_child_info, 17);
        sViewsWithIds.put(R.id.tv_child_more, 18);
        sViewsWithIds.put(R.id.cl_child_one, 19);
        sViewsWithIds.put(R.id.tv_child_one, 20);
        sViewsWithIds.put(R.id.tv_choose_child_one, 21);
        sViewsWithIds.put(R.id.cl_child_two, 22);
        sViewsWithIds.put(R.id.tv_child_two, 23);
        sViewsWithIds.put(R.id.tv_choose_child_two, 24);
        sViewsWithIds.put(R.id.cl_child_three, 25);
        sViewsWithIds.put(R.id.tv_child_three, 26);
        sViewsWithIds.put(R.id.tv_choose_child_three, 27);
        sViewsWithIds.put(R.id.v_child_info_shadow, 28);
        sViewsWithIds.put(R.id.cv_device_info, 29);
        sViewsWithIds.put(R.id.tv_device_more, 30);
        sViewsWithIds.put(R.id.cl_device_one, 31);
        sViewsWithIds.put(R.id.iv_icon_device_one, 32);
        sViewsWithIds.put(R.id.tv_title_device_one, 33);
        sViewsWithIds.put(R.id.ll_describe_one, 34);
        sViewsWithIds.put(R.id.tv_subtitle_device_one, 35);
        sViewsWithIds.put(R.id.view_line_one, 36);
        sViewsWithIds.put(R.id.tv_nickname_device_one, 37);
        sViewsWithIds.put(R.id.tv_sn_device_one, 38);
        sViewsWithIds.put(R.id.tv_choose_device_one, 39);
        sViewsWithIds.put(R.id.cl_device_two, 40);
        sViewsWithIds.put(R.id.iv_icon_device_two, 41);
        sViewsWithIds.put(R.id.tv_title_device_two, 42);
        sViewsWithIds.put(R.id.ll_describe_two, 43);
        sViewsWithIds.put(R.id.tv_subtitle_device_two, 44);
        sViewsWithIds.put(R.id.view_line_two, 45);
        sViewsWithIds.put(R.id.tv_nickname_device_two, 46);
        sViewsWithIds.put(R.id.tv_sn_device_two, 47);
        sViewsWithIds.put(R.id.tv_choose_device_two, 48);
        sViewsWithIds.put(R.id.cl_device_three, 49);
        sViewsWithIds.put(R.id.iv_icon_device_three, 50);
        sViewsWithIds.put(R.id.tv_title_device_three, 51);
        sViewsWithIds.put(R.id.ll_describe_three, 52);
        sViewsWithIds.put(R.id.tv_subtitle_device_three, 53);
        sViewsWithIds.put(R.id.view_line_three, 54);
        sViewsWithIds.put(R.id.tv_nickname_device_three, 55);
        sViewsWithIds.put(R.id.tv_sn_device_three, 56);
        sViewsWithIds.put(R.id.tv_choose_device_three, 57);
        sViewsWithIds.put(R.id.v_device_shadow, 58);
        sViewsWithIds.put(R.id.cv_client_service, 59);
        sViewsWithIds.put(R.id.tv_service_more, 60);
        sViewsWithIds.put(R.id.iv_service_more, 61);
        sViewsWithIds.put(R.id.rvService, 62);
        sViewsWithIds.put(R.id.v_client_service_shadow, 63);
        sViewsWithIds.put(R.id.ll_device_version_update, 64);
        sViewsWithIds.put(R.id.view_red_point, 65);
        sViewsWithIds.put(R.id.iv_device_version_update, 66);
        sViewsWithIds.put(R.id.ll_wisdom_app_mall, 67);
        sViewsWithIds.put(R.id.iv_wisdom_app_mall, 68);
        sViewsWithIds.put(R.id.ll_customer_satisfaction, 69);
        sViewsWithIds.put(R.id.iv_customer_satisfactio, 70);
        sViewsWithIds.put(R.id.ll_customer_service, 71);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit this binding uses, and any non-zero value makes hasPendingBindings
            // report work.
            mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings, which clears the flag again.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until executeBindings has run, and false after that.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The class keeps no variables, so the id and value are ignored and every call reports
        // true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so a bind pass only marks the binding as clean and touches no
        // view.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
