/*
 * Gson-mapped version record of an app edition, with its URL, size and update content, read from
 * the PascalCase JSON keys AppEdition, AppUrl, AppSize and UpdateContent.
 */
package com.youdao.wisdom.services.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WordCardVersionData extends VersionData {

    @SerializedName("AppEdition")
    @Expose
    private String appEdition;
    @SerializedName("AppUrl")
    @Expose
    private String appUrl;
    /**
     * Boxed Long, so a missing AppSize key leaves null; unboxing it into a long without a check
     * throws NullPointerException.
     */
    @SerializedName("AppSize")
    @Expose
    private Long appSize;
    @SerializedName("UpdateContent")
    @Expose
    private String updateContent;

    public String getAppEdition() {
        return appEdition;
    }

    public void setAppEdition(String appEdition) {
        this.appEdition = appEdition;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public Long getAppSize() {
        return appSize;
    }

    public void setAppSize(Long appSize) {
        this.appSize = appSize;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }
}
