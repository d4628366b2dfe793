/*
 * Serves the account data of the user the host app gives through AppContext.user(). The single
 * instance is created eagerly, but getInstance() hands it out only while that user exists. Every
 * method reads AppContext.user() again on each call, so results follow whichever user the host
 * holds at that moment.
 */
package com.youdao.commoninfo.info;

import android.app.Activity;
import android.text.TextUtils;

import com.youdao.api.baseapp.IUser;
import com.youdao.api.baseapp.IUserProfile;
import com.youdao.baseapp.AppContext;
import com.youdao.commoninfo.info.base.YDBaseAccountInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The account of the host app's user (AppContext.user()). getInstance() is null until the host
 * has given its user.
 */
public class YDAccountInfoManager extends YDBaseAccountInfo {

    private static final YDAccountInfoManager INSTANCE = new YDAccountInfoManager();

    private YDAccountInfoManager() {
    }

    public static YDAccountInfoManager getInstance() {
        return AppContext.user() == null ? null : INSTANCE;
    }

    /**
     * Not null-checked: callers are expected to hold the instance from getInstance(), which
     * returns null when there is no user.
     */
    private static IUser user() {
        return AppContext.user();
    }

    @Override
    public boolean isLogin() {
        return user().isLogin();
    }

    @Override
    public String getNickName() {
        IUserProfile profile = user().getDictUserProfile();
        // Without a profile from getDictUserProfile, the user name stands in for the nickname.
        return profile == null ? user().getUserName() : profile.getNickname();
    }

    @Override
    public String getUserImageUrl() {
        IUserProfile profile = user().getDictUserProfile();
        return profile == null ? null : profile.getAvatarUrl();
    }

    @Override
    public String getUserId() {
        return user().getUserId();
    }

    @Override
    public String getSessionCookie() {
        return user().getSessionCookie();
    }

    @Override
    public String getLoginCookie() {
        return user().getLoginCookie();
    }

    @Override
    public Map<String, String> getCookieHeader() {
        // A new map on each call; it stays empty when the cookie string is null or empty, so no
        // empty Cookie header is sent.
        Map<String, String> headers = new HashMap<>();
        String cookies = user().getAllUserCookieString();
        if (!TextUtils.isEmpty(cookies)) {
            headers.put("Cookie", cookies);
        }
        return headers;
    }

    @Override
    public void loginForResult(Activity activity, int requestCode) {
        user().login(activity, requestCode);
    }
}
