/*
 * Declares the account contract: login state, several login entry points and a login Intent
 * factory, logout, registration and unregistration, and getters for cookies, ids, name, phone and
 * gender. Cookie-name and gender-code constants sit beside those getters. Two nested user kinds
 * extend it, and profiles are typed per kind through IUserProfile.
 */
package com.youdao.api.baseapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface IUser {

    String SESSION_COOKIE_KEY = "DICT_SESS";
    String LOGIN_COOKIE_KEY = "DICT_LOGIN";
    String PERSIST_COOKIE_KEY = "DICT-PC";

    String SEX_MAN = "1";
    String SEX_LADY = "2";

    IDictUser getDictUser();

    ITranslatorUser getTranslatorUser();

    IUserProfile.DictUserProfile getDictUserProfile();

    IUserProfile.TranslatorUserProfile getTranslatorUserProfile();

    boolean isLogin();

    boolean isNeteaseFreeNetwork();

    void login(Activity activity, int requestCode);

    void login(Activity activity, int requestCode,String from);

    Intent getLoginIntent(String from, String params, Context context);

    void login(Context context);

    void logout();

    void registerAccount();

    void unregisterAccount();

    String getAllUserCookieString();

    String getSessionCookie();

    String getPersistCookie();

    String getLoginCookie();

    String getUserId();

    String getYid();

    String getUserName();

    String getUserPhone();

    String getGender();

    /**
     * Because this extends the enclosing IUser, any implementation must also provide every IUser
     * method in addition to the VIP state and expiry date declared here.
     */
    interface IDictUser extends IUser {

        boolean isVip();

        boolean isVipAuto();

        boolean isVipAutoOpen();

        String getVipExpireDate();
    }

    /**
     * Adds nothing to IUser and serves only to give translator users a distinct type.
     */
    interface ITranslatorUser extends IUser {
    }

}
