package com.youdao.jssdk.model;

import java.util.ArrayList;

/**
 * Image arguments and replies: the pictures to preview (current, urls), the local ids of chosen or
 * downloaded pictures, and the server id of an uploaded one.
 */
public class ImageInfo {

    private int code;
    private String errMsg;
    private String localId;
    private ArrayList<String> localIds;
    private String serverId;
    private String current;
    private ArrayList<String> urls;

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void addLocalIds(ArrayList<String> ids) {
        if (ids == null) {
            return;
        }
        if (localIds == null) {
            localIds = new ArrayList<>();
        }
        localIds.addAll(ids);
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getCurrent() {
        return current;
    }

    public ArrayList<String> getUrls() {
        return urls;
    }
}
