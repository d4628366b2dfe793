/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry here serves in the version the
 * code calls. An IM service is not rebuilt: this plain stand-in keeps state in memory so that the project's
 * code runs; no network is reached.
 */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String md5;
    protected String url;
    protected String displayName;
    protected String extension;

    public FileAttachment() {
    }

    public FileAttachment(File file, String displayName) {
        this.path = file.getPath();
        this.size = file.length();
        this.displayName = displayName;
        String name = file.getName();
        this.extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        this.url = file.toURI().toString();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPathForSave() {
        return path;
    }

    public String getThumbPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getExtension() {
        return extension;
    }

    public String getFileName() {
        return path == null ? null : new File(path).getName();
    }

    @Override
    public String toJson(boolean send) {
        return "{\"url\":\"" + (url == null ? "" : url) + "\",\"size\":" + size + "}";
    }
}
