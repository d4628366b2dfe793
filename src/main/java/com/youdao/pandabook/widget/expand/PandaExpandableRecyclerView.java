/*
 * An expandable list in the panda book package that adds nothing to
 * CloudDriveExpandableRecyclerView.
 */
package com.youdao.pandabook.widget.expand;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.youdao.cloud.drive.widget.expand.CloudDriveExpandableRecyclerView;

/**
 * The list that shows a PandaExpandableAdapter; it is the cloud drive's expandable list.
 */
public class PandaExpandableRecyclerView extends CloudDriveExpandableRecyclerView {

    public PandaExpandableRecyclerView(@NonNull Context context) {
        super(context);
    }

    public PandaExpandableRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The three constructors mirror View's and pass their arguments straight up, so the list can
     * be built in code or inflated from layout XML, with or without a default style attribute.
     */
    public PandaExpandableRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
