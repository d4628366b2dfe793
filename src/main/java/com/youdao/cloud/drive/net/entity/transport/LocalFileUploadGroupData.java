/*
 * Holds one group of a transfer list: its title, its child rows, its GroupDataType, and flags for
 * pause-all, selection and collapse. The constructor keeps the list it is given without copying
 * it, so the caller, this object and every caller of getChildList share one list.
 */
package com.youdao.cloud.drive.net.entity.transport;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Objects;

/**
 * childList cannot be reassigned, so change its contents in place instead.
 */
public final class LocalFileUploadGroupData {
    @NonNull
    private String groupTitle;
    @NonNull
    private final ArrayList<LocalFileUploadChildData> childList;
    @NonNull
    private GroupDataType groupType;
    /**
     * Starts false when the three-argument constructor is used.
     */
    private boolean isPauseAll;
    /**
     * isSelect and isCollapseGroup are set by no constructor and begin false.
     */
    private boolean isSelect;
    //是否折叠, false by default
    private boolean isCollapseGroup;

    public LocalFileUploadGroupData(@NonNull String groupTitle, @NonNull ArrayList<LocalFileUploadChildData> childList,
                                    @NonNull GroupDataType groupType) {
        this(groupTitle, childList, groupType, false);
    }

    public LocalFileUploadGroupData(@NonNull String groupTitle, @NonNull ArrayList<LocalFileUploadChildData> childList,
                                    @NonNull GroupDataType groupType, boolean isPauseAll) {
        this.groupTitle = groupTitle;
        this.childList = childList;
        this.groupType = groupType;
        this.isPauseAll = isPauseAll;
    }

    @NonNull
    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(@NonNull String groupTitle) {
        this.groupTitle = groupTitle;
    }

    @NonNull
    public ArrayList<LocalFileUploadChildData> getChildList() {
        return childList;
    }

    @NonNull
    public GroupDataType getGroupType() {
        return groupType;
    }

    public void setGroupType(@NonNull GroupDataType groupType) {
        this.groupType = groupType;
    }

    public boolean isPauseAll() {
        return isPauseAll;
    }

    public void setPauseAll(boolean pauseAll) {
        isPauseAll = pauseAll;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isCollapseGroup() {
        return isCollapseGroup;
    }

    public void setCollapseGroup(boolean collapseGroup) {
        isCollapseGroup = collapseGroup;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocalFileUploadGroupData)) return false;
        LocalFileUploadGroupData that = (LocalFileUploadGroupData) o;
        // Child lists match only element by element and in the same order, each pair compared
        // through LocalFileUploadChildData.equals; groupType is compared by identity.
        return isPauseAll == that.isPauseAll && isSelect == that.isSelect && isCollapseGroup == that.isCollapseGroup
                && groupTitle.equals(that.groupTitle) && childList.equals(that.childList) && groupType == that.groupType;
    }

    @Override
    public int hashCode() {
        // The hash covers the shared child list and every flag, so adding a child or flipping a
        // flag after the group is put into a hash set or used as a map key means it is no longer
        // found there.
        return Objects.hash(groupTitle, childList, groupType, isPauseAll, isSelect, isCollapseGroup);
    }

    @NonNull
    @Override
    public String toString() {
        return "LocalFileUploadGroupData(groupTitle=" + groupTitle + ", childList=" + childList + ", groupType=" + groupType
                + ", isPauseAll=" + isPauseAll + ", isSelect=" + isSelect + ", isCollapseGroup=" + isCollapseGroup + ")";
    }
}
