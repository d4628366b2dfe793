/*
 * Shows rows through a RecyclerView whose default item animator is told not to animate changed
 * items, so a notifyItemChanged redraws the row in place instead of cross-fading old and new
 * views.
 */
package com.youdao.cloud.drive.widget.expand;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * The list that shows a CloudDriveExpandableAdapter. Changed rows are redrawn in place, without
 * the cross-fade, so progress updates don't flicker.
 */
public class CloudDriveExpandableRecyclerView extends RecyclerView {

    public CloudDriveExpandableRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public CloudDriveExpandableRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudDriveExpandableRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Checked once, at construction: the instanceof test skips any other animator type, and an
        // animator set later with setItemAnimator keeps its own change-animation setting.
        ItemAnimator animator = getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }
}
