/*
 * Binds the record item layout. The constructor lets mapBindings collect the LinearLayout root and
 * eleven id-tagged views into a 12-slot array, casts each slot to the widget type the superclass
 * expects, and then flags the binding dirty. With no variables and no observable fields, each
 * rebind only clears the dirty flag.
 */
package com.youdao.exam.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.youdao.baseapp.views.RatioImageView;
import com.youdao.exam.R;

public class ExamItemRecordViewBindingImpl extends ExamItemRecordViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers follow layout order: tv_day is 1, card one's views are 2 to 6 and card
        // two's are 7 to 11, with slot 0 being the root.
        sViewsWithIds.put(R.id.tv_day, 1);
        sViewsWithIds.put(R.id.cv_record_one, 2);
        sViewsWithIds.put(R.id.iv_exam_record_one, 3);
        sViewsWithIds.put(R.id.tv_num_tip_one, 4);
        sViewsWithIds.put(R.id.cb_choose_one, 5);
        sViewsWithIds.put(R.id.view_gray_mask_one, 6);
        sViewsWithIds.put(R.id.cv_record_two, 7);
        sViewsWithIds.put(R.id.iv_exam_record_two, 8);
        sViewsWithIds.put(R.id.tv_num_tip_two, 9);
        sViewsWithIds.put(R.id.cb_choose_two, 10);
        sViewsWithIds.put(R.id.view_gray_mask_two, 11);
    }
    /**
     * Starts at -1 so the binding counts as pending before the constructor's invalidateAll narrows
     * it to 0x1.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root view is kept here because the superclass has no field for it.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public ExamItemRecordViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ExamItemRecordViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, cb_choose_one maps to 5, so bindings[5] is cast to CheckBox and becomes
        // cbChooseOne; every index here must match sViewsWithIds.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[5]
            , (CheckBox) bindings[10]
            , (CardView) bindings[2]
            , (CardView) bindings[7]
            , (RatioImageView) bindings[3]
            , (RatioImageView) bindings[8]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (View) bindings[6]
            , (View) bindings[11]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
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
        // The layout has no variables: nothing is stored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
