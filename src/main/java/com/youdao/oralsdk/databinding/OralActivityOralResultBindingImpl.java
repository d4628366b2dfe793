/*
 * Concrete binding for the oral result layout: it finds its views by id once, at construction, and
 * then has no view properties to write. sViewsWithIds maps each view id to a slot in the array
 * that mapBindings fills, and the private constructor casts each slot to the type the parent
 * constructor expects. mDirtyFlags records pending work under the object's lock. invalidateAll
 * sets it and requests a rebind, hasPendingBindings reads it, and executeBindings only clears it.
 */
package com.youdao.oralsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.youdao.oralsdk.R;

public class OralActivityOralResultBindingImpl extends OralActivityOralResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run from 1 to 20. Slot 0 is the root, which has no entry here, so the array needs 21
     * entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bt_back_arrow, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.bt_right, 3);
        sViewsWithIds.put(R.id.drawer_container, 4);
        sViewsWithIds.put(R.id.scroll_view, 5);
        sViewsWithIds.put(R.id.ll_result_content, 6);
        sViewsWithIds.put(R.id.oral_result_container, 7);
        sViewsWithIds.put(R.id.iv_result, 8);
        sViewsWithIds.put(R.id.view_occupy, 9);
        sViewsWithIds.put(R.id.rl_take_photo_again_container, 10);
        sViewsWithIds.put(R.id.view_top_bg, 11);
        sViewsWithIds.put(R.id.tv_tips, 12);
        sViewsWithIds.put(R.id.tv_take_photo_again_only, 13);
        sViewsWithIds.put(R.id.ll_bt_container, 14);
        sViewsWithIds.put(R.id.tv_result_analyze, 15);
        sViewsWithIds.put(R.id.tv_take_photo_again, 16);
        sViewsWithIds.put(R.id.ll_result, 17);
        sViewsWithIds.put(R.id.fl_top_arrow, 18);
        sViewsWithIds.put(R.id.iv_top_arrow, 19);
        sViewsWithIds.put(R.id.fl_webview_container, 20);
    }
    /**
     * The root LinearLayout, kept so that its tag can be cleared after mapping.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OralActivityOralResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one more than the highest slot in sViewsWithIds; giving a view a higher slot
        // without raising this count would leave the array too small.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private OralActivityOralResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing in this layout is observed. The arguments
        // follow the parent's parameter order, not slot order: btRight takes slot 3, while tvTitle
        // takes slot 2 and is passed near the end.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.youdao.baseapp.views.oral.DraggableHalfFrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[20]
            , (com.youdao.oralsdk.views.TouchImageView) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[14]
            , (com.youdao.baseapp.views.oral.DraggedLinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[6]
            , (com.youdao.oralsdk.views.OralResultFrameLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.youdao.baseapp.views.oral.FixedScrollView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root; setRootTag then stores this
        // binding on the root so that it can later be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag bit is 0x1, because there are no variables; any non-zero value
                // means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules the pending bindings to run later instead of running them immediately.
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
        // The layout handles no variables here, so any id is reported as set and the value is not
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no field is observed, so there is never a change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the same lock that hasPendingBindings reads under; no
            // view properties are written afterward.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
