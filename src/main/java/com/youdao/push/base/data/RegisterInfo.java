/*
 * Holds the user, device and cookie data sent when registering for push, with push on by default.
 * It is built from either one cookie string or separate sess and login values, and getCookies
 * returns a single string for both forms.
 */
package com.youdao.push.base.data;

import android.text.TextUtils;

public class RegisterInfo implements Cloneable {

    private String userid = "";
    private String cookies;
    private String deviceid = "";
    private boolean isPushOn = true;

    private String sess;
    private String login;

    public RegisterInfo(String cookies, String userId) {
        this.cookies = cookies;
        this.userid = userId;
    }

    /**
     * Leaves cookies null, so getCookies will build its value from sess and login.
     */
    @Deprecated
    public RegisterInfo(String sess, String login, String userId) {
        this.sess = sess;
        this.login = login;
        this.userid = userId;
    }

    private String getLogin() {
        return login;
    }

    private String getSess() {
        return sess;
    }

    public String getCookies() {
        if (!TextUtils.isEmpty(cookies)) {
            return cookies;
        }
        // Fallback when cookies is null or empty: sess "a" and login "b" give "a;;b", and an unset
        // part appears as the text "null".
        return getSess() + ";;" + getLogin();
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getUserid() {
        return userid;
    }

    public boolean isPushOn() {
        return isPushOn;
    }

    public void setCookies(String cookies) {
        this.cookies = cookies;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setPushOn(boolean pushOn) {
        isPushOn = pushOn;
    }

    public void setSess(String sess) {
        this.sess = sess;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Shallow copy that shares the same string objects; since the class implements Cloneable, the
     * catch branch does not run.
     */
    @Override
    public RegisterInfo clone() {
        try {
            RegisterInfo newInfo = (RegisterInfo) super.clone();
            return newInfo;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }
}
