/*
 * Concrete binding for activity_snapshot_share. mapBindings walks the root and fills a 14-slot
 * array. Slot 0 is the root SnapshotLayout and slot 1 is an inner LinearLayout found by its tag.
 * Slots 2 to 13 are the views listed in sViewsWithIds. The constructor hands the slots to the base
 * class in its parameter order and wraps the five share items in ItemSnapshotShareTypeBinding. The
 * layout declares no variables, so invalidateAll, hasPendingBindings and executeBindings only set,
 * read and clear a single dirty flag.
 */
package com.youdao.ydshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.youdao.ydshare.R;

public class ActivitySnapshotShareBindingImpl extends ActivitySnapshotShareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array; slots 0 and 1 are not listed because
        // those views are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.share_item_index_1, 2);
        sViewsWithIds.put(R.id.share_item_index_2, 3);
        sViewsWithIds.put(R.id.share_item_index_3, 4);
        sViewsWithIds.put(R.id.share_item_index_4, 5);
        sViewsWithIds.put(R.id.share_item_index_5, 6);
        sViewsWithIds.put(R.id.snapshot_ui_container, 7);
        sViewsWithIds.put(R.id.iv_snapshot_back, 8);
        sViewsWithIds.put(R.id.rl_snapshot_custom_ui_container, 9);
        sViewsWithIds.put(R.id.share_item_index_0, 10);
        sViewsWithIds.put(R.id.iv_share_momemts, 11);
        sViewsWithIds.put(R.id.share_item_index_0_text, 12);
        sViewsWithIds.put(R.id.share_item_index_6, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivitySnapshotShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, indices 0 to 13, matching the highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySnapshotShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow the base constructor; for example ivShareMomemts comes
        // first and reads slot 11. The 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , bindings[2] != null ? ItemSnapshotShareTypeBinding.bind((android.view.View) bindings[2]) : null
            , bindings[3] != null ? ItemSnapshotShareTypeBinding.bind((android.view.View) bindings[3]) : null
            , bindings[4] != null ? ItemSnapshotShareTypeBinding.bind((android.view.View) bindings[4]) : null
            , bindings[5] != null ? ItemSnapshotShareTypeBinding.bind((android.view.View) bindings[5]) : null
            , bindings[6] != null ? ItemSnapshotShareTypeBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.TextView) bindings[13]
            , (com.youdao.ydshare.snapshot.SnapshotLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Removes the tags used to locate these two views once they are held in fields.
        this.mboundView1.setTag(null);
        this.snapshotContainer.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; requestRebind schedules executeBindings, which clears
                // it.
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
        // The layout declares no variables, so the id and value are ignored and true is returned
        // for any input.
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
