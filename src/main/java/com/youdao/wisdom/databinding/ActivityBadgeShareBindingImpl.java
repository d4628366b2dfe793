/*
 * Puts the badge share layout's eight id-bearing views into the base binding's fields and keeps
 * one dirty flag as its only state. Construction maps the views into a nine-slot array, casts each
 * slot, tags the root and calls invalidateAll. The rebind that call requests ends in
 * executeBindings clearing the flag. Setting variables and field changes are accepted without
 * effect.
 */
package com.youdao.wisdom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.youdao.wisdom.R;

/**
 * Binding for a layout with no variables or expressions. It only maps views with ids into fields.
 */
public class ActivityBadgeShareBindingImpl extends ActivityBadgeShareBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The values are slots in the mapped array: badge_card_container goes to slot 1 and is
        // cast to ConstraintLayout for badgeCardContainer.
        sViewsWithIds.put(R.id.badge_card_container, 1);
        sViewsWithIds.put(R.id.iv_badge, 2);
        sViewsWithIds.put(R.id.iv_user_avatar, 3);
        sViewsWithIds.put(R.id.multi_state_view, 4);
        sViewsWithIds.put(R.id.tv_badge_get_time_month_day, 5);
        sViewsWithIds.put(R.id.tv_badge_get_time_year, 6);
        sViewsWithIds.put(R.id.tv_badge_title, 7);
        sViewsWithIds.put(R.id.tv_user_name, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBadgeShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 and the eight ids at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityBadgeShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (com.youdao.baseapp.views.MultiStateView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done, then setRootTag records this binding on
        // the root.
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
            // True from construction until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change never marks the binding dirty.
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
