package com.youdao.im.model;

import java.io.Serializable;

/**
 * Gson envelope of the user profile found by IM account (/yunxin/accInfo) response: code 0 means success, data holds the payload.
 */
public class YDUserInfoBaseModel implements Serializable {
    int code;
    String msg;
    YDUserInfoModel data;

    public int getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    public YDUserInfoModel getData() {
        return this.data;
    }
}
