/*
 * Pairs one upload task with the selected state of its row in a transfer list.
 */
package com.youdao.cloud.drive.net.entity.transport;

import androidx.annotation.NonNull;

import com.youdao.cloud.drive.page.upload.CloudDriveUploadTask;

import java.util.Objects;

/**
 * isSelect defaults to false, so a newly wrapped task starts unselected.
 */
public final class LocalFileUploadChildData {
    @NonNull
    private CloudDriveUploadTask task;
    private boolean isSelect;

    public LocalFileUploadChildData(@NonNull CloudDriveUploadTask task) {
        // A task wrapped without a flag starts unselected.
        this(task, false);
    }

    public LocalFileUploadChildData(@NonNull CloudDriveUploadTask task, boolean isSelect) {
        this.task = task;
        this.isSelect = isSelect;
    }

    @NonNull
    public CloudDriveUploadTask getTask() {
        return task;
    }

    public void setTask(@NonNull CloudDriveUploadTask task) {
        this.task = task;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocalFileUploadChildData)) return false;
        LocalFileUploadChildData that = (LocalFileUploadChildData) o;
        return isSelect == that.isSelect && task.equals(that.task);
    }

    @Override
    public int hashCode() {
        // The hash depends on the task and the flag, and both can be changed, so an instance kept
        // in a hash set or used as a map key is no longer found there after setTask or setSelect.
        return Objects.hash(task, isSelect);
    }

    @NonNull
    @Override
    public String toString() {
        return "LocalFileUploadChildData(task=" + task + ", isSelect=" + isSelect + ")";
    }
}
