package com.youdao.jssdk.model;

/**
 * What a page asks to share. A silent share only hands the data over for a later share; the
 * reply carries the platform it went to in type.
 */
public class ShareInfo {

    private boolean silence;
    private String title;
    private String desc;
    private String link;
    private String imgUrl;
    private String type;

    public boolean isSilence() {
        return silence;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
