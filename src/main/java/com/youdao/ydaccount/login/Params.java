package com.youdao.ydaccount.login;

/**
 * What one login or bind request carries. Callers override getLoginType and the values their
 * login type needs; the rest stay null.
 */
public abstract class Params {

    public abstract YDLoginManager.LoginType getLoginType();

    public String getUserName() {
        return null;
    }

    public String getPwd() {
        return null;
    }

    public String getValidateCode() {
        return null;
    }

    public String getAccessToken() {
        return null;
    }

    public String getOpenId() {
        return null;
    }

    public boolean isBindAccount() {
        return false;
    }
}
