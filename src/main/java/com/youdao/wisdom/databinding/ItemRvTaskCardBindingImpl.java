/*
 * Concrete task card binding that finds every view once at construction and then keeps only a
 * pending-rebind flag. The constructor calls mapBindings to walk the root and fill a 28-slot
 * array. Slot 0 is the root LinearLayout, and slots 1 to 27 come from the id-to-slot table
 * sViewsWithIds. The private constructor then casts each slot into the matching field of the base
 * class. The layout declares no variables and no observed fields, so a binding pass does nothing
 * except clear mDirtyFlags, which is read and written under a lock on this.
 */
package com.youdao.wisdom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public class ItemRvTaskCardBindingImpl extends ItemRvTaskCardBinding {

    /**
     * Null means the layout contains no included layouts for mapBindings to descend into.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot indexes in the array that mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 (all bits set), so hasPendingBindings reports true even before the
     * constructor's invalidateAll replaces the value with 1.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
    }

    static {
        // Slots run in layout order: 1 is the heading, 2 is "more", and then each task row takes
        // five consecutive slots (container, icon, title, subtitle, do-task). For example, row two
        // is 8 to 12 and row five is 23 to 27.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_more, 2);
        sViewsWithIds.put(R.id.rl_one_task, 3);
        sViewsWithIds.put(R.id.iv_one_icon, 4);
        sViewsWithIds.put(R.id.tv_one_title, 5);
        sViewsWithIds.put(R.id.tv_one_subtitle, 6);
        sViewsWithIds.put(R.id.tv_one_do_task, 7);
        sViewsWithIds.put(R.id.rl_two_task, 8);
        sViewsWithIds.put(R.id.iv_two_icon, 9);
        sViewsWithIds.put(R.id.tv_two_title, 10);
        sViewsWithIds.put(R.id.tv_two_subtitle, 11);
        sViewsWithIds.put(R.id.tv_two_do_task, 12);
        sViewsWithIds.put(R.id.rl_three_task, 13);
        sViewsWithIds.put(R.id.iv_three_icon, 14);
        sViewsWithIds.put(R.id.tv_three_title, 15);
        sViewsWithIds.put(R.id.tv_three_subtitle, 16);
        sViewsWithIds.put(R.id.tv_three_do_task, 17);
        sViewsWithIds.put(R.id.rl_four_task, 18);
        sViewsWithIds.put(R.id.iv_four_icon, 19);
        sViewsWithIds.put(R.id.tv_four_title, 20);
        sViewsWithIds.put(R.id.tv_four_subtitle, 21);
        sViewsWithIds.put(R.id.tv_four_do_task, 22);
        sViewsWithIds.put(R.id.rl_five_task, 23);
        sViewsWithIds.put(R.id.iv_five_icon, 24);
        sViewsWithIds.put(R.id.tv_five_title, 25);
        sViewsWithIds.put(R.id.tv_five_subtitle, 26);
        sViewsWithIds.put(R.id.tv_five_do_task, 27);
    }
    /**
     * Root LinearLayout taken from slot 0; it has no id entry, so it is kept here instead of as a
     * public field.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public ItemRvTaskCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the slot count: the root plus the 27 ids in sViewsWithIds. It must grow with the
        // table, or the highest indexes fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ItemRvTaskCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match sViewsWithIds. For example, ivFiveIcon reads bindings[24]
        // because iv_five_icon was put at 24. The base constructor's parameter order differs from
        // slot order, so a new view needs both its table entry and its position here to be
        // checked. The value 0 declares no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then records this binding on root
        // so later bind calls on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the single dirty bit under the same lock that executeBindings uses to clear it, so
        // a concurrent pass cannot lose the request.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to schedule executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A nonzero flag means invalidateAll ran after the last executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any variableId returns true and the passed object is not
        // kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a pass only resets the dirty flag to 0, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
