package com.youdao.im.model;

import java.io.Serializable;

/**
 * A user of a call as the server describes it: ids, IM account, name and avatar.
 */
public class YDUserInfoModel implements Serializable {
    String yid;
    String accid;
    String nickname;
    String avatar;

    public String getYid() {
        return this.yid;
    }

    public String getAccid() {
        return this.accid;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getAvatar() {
        return this.avatar;
    }
}
