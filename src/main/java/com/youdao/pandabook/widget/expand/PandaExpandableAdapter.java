package com.youdao.pandabook.widget.expand;

import android.view.View;

import androidx.annotation.NonNull;

import com.youdao.cloud.drive.widget.expand.CloudDriveExpandableAdapter;

/**
 * The book upload list's adapter of groups and child rows: the cloud drive's expandable adapter
 * under the panda book's name.
 */
public abstract class PandaExpandableAdapter<VH extends PandaExpandableAdapter.ViewHolder>
        extends CloudDriveExpandableAdapter<VH> {

    public static class ViewHolder extends CloudDriveExpandableAdapter.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
