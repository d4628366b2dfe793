package com.youdao.commoninfo.info.base;

import android.app.Activity;

import java.util.Map;

/**
 * The signed-in account as the shared web and login code sees it.
 */
public abstract class YDBaseAccountInfo {

    public abstract boolean isLogin();

    public abstract String getNickName();

    public abstract String getUserImageUrl();

    public abstract String getUserId();

    public abstract String getSessionCookie();

    public abstract String getLoginCookie();

    /**
     * The request headers that carry the account's cookies.
     */
    public abstract Map<String, String> getCookieHeader();

    public abstract void loginForResult(Activity activity, int requestCode);
}
