/*
 * A plain mutable holder whose setters store values as given, with no checks. Until they are set,
 * login is false and every string field is null.
 */
package com.youdao.jssdk.model;

/**
 * The signed-in user as a page sees it (getUserInfo, login).
 */
public class UserInfo {

    /**
     * Nothing ties login to the other fields: setLogin(false) leaves userId, userName, userAvatar
     * and type as they were.
     */
    private boolean login;
    private String userId;
    private String userName;
    private String userAvatar;
    /** Account kind: mail, qq, sina or weixin. */
    private String type;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
