package com.youdao.im.model;

import java.io.Serializable;

/**
 * Gson envelope of the call user profile (/yunxin/profile) response: code 0 means success, data holds the payload.
 */
public class UserInfoBaseModel implements Serializable {
    int code;
    String msg;
    UserInfoModel data;

    public int getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    public UserInfoModel getData() {
        return this.data;
    }
}
