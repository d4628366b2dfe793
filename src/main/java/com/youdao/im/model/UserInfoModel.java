/*
 * Serializable holder that pairs two YDUserInfoModel values, from and to, with an identity string;
 * the getters and setters read and replace each field directly, with no checks or copying.
 */
package com.youdao.im.model;

import java.io.Serializable;

public class UserInfoModel implements Serializable {
    YDUserInfoModel from;
    String identity;
    YDUserInfoModel to;

    public String getIdentity() {
        return this.identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public YDUserInfoModel getFrom() {
        return this.from;
    }

    public void setFrom(YDUserInfoModel from) {
        this.from = from;
    }

    public YDUserInfoModel getTo() {
        return this.to;
    }

    public void setTo(YDUserInfoModel to) {
        this.to = to;
    }
}
