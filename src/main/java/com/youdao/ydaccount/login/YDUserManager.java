/*
 * Persists the logged-in account in one private preferences file through a lazily created
 * singleton. update writes the login fields in one edit, the two narrower update methods change
 * the name or the bound phone alone, and clear wipes the file on logout. Getters read straight
 * from preferences, so values written with apply are visible to them at once in this process.
 * getCookieHeader and toString are built from those getters, so they reflect whatever is stored
 * when they are called.
 */
package com.youdao.ydaccount.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.youdao.ydaccount.constant.LoginConsts;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The logged-in account of the account module: ids, the three cookies, the login type and the
 * bound phone, kept in private preferences so they outlive the process.
 */
public class YDUserManager {
    /**
     * Preferences file shared by every key below; clear removes all of them, the bound phone
     * included.
     */
    private static final String PREF_NAME = "ydaccount_user";
    private static final String KEY_USER_NAME = "username";
    private static final String KEY_YD_USER_ID = "yduserid";
    private static final String KEY_USER_ID = "userid";
    private static final String KEY_LOGIN_TYPE = "login_from_type";
    private static final String KEY_BIND_PHONE = "bind_phone";

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built manager to
     * other threads.
     */
    private static volatile YDUserManager instance;

    private final SharedPreferences prefs;

    private YDUserManager(Context context) {
        // Only the preferences object is kept; the context passed in is not stored in a field.
        prefs = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass.
     */
    public static YDUserManager getInstance(Context context) {
        if (instance == null) {
            synchronized (YDUserManager.class) {
                if (instance == null) {
                    instance = new YDUserManager(context);
                }
            }
        }
        return instance;
    }

    public void update(String userName, String ydUserId, String userId, String persistCookie,
                       String sessionCookie, String loginCookie, String loginType) {
        // One editor and one apply keep the seven fields consistent; a null argument removes that
        // key, so its getter then returns null. The bound phone is left as it was.
        prefs.edit()
                .putString(KEY_USER_NAME, userName)
                .putString(KEY_YD_USER_ID, ydUserId)
                .putString(KEY_USER_ID, userId)
                .putString(LoginConsts.PERSIST_COOKIE_KEY, persistCookie)
                .putString(LoginConsts.SESSION_COOKIE_KEY, sessionCookie)
                .putString(LoginConsts.LOGIN_COOKIE_KEY, loginCookie)
                .putString(KEY_LOGIN_TYPE, loginType)
                .apply();
    }

    public void updateUserName(String userName) {
        prefs.edit().putString(KEY_USER_NAME, userName).apply();
    }

    public void updateBindInfo(String phone) {
        prefs.edit().putString(KEY_BIND_PHONE, phone).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

    public String getUserName() {
        return prefs.getString(KEY_USER_NAME, null);
    }

    public String getUserId() {
        return prefs.getString(KEY_USER_ID, null);
    }

    public String getYdUserId() {
        return prefs.getString(KEY_YD_USER_ID, null);
    }

    public String getPersistCookie() {
        return prefs.getString(LoginConsts.PERSIST_COOKIE_KEY, null);
    }

    public String getSessionCookie() {
        return prefs.getString(LoginConsts.SESSION_COOKIE_KEY, null);
    }

    public String getLoginCookie() {
        return prefs.getString(LoginConsts.LOGIN_COOKIE_KEY, null);
    }

    public String getLoginType() {
        return prefs.getString(KEY_LOGIN_TYPE, null);
    }

    public String getBindPhoneNum() {
        return prefs.getString(KEY_BIND_PHONE, null);
    }

    /**
     * The Cookie header that account requests made for this user carry; empty when logged out.
     */
    public Map<String, String> getCookieHeader() {
        // Joins the non-empty cookies in session, login, persist order; e.g. session s1, no login
        // cookie and persist p1 give sessionKey=s1; persistKey=p1, using the LoginConsts key
        // names.
        Map<String, String> header = new HashMap<>();
        StringBuilder cookie = new StringBuilder();
        appendCookie(cookie, LoginConsts.SESSION_COOKIE_KEY, getSessionCookie());
        appendCookie(cookie, LoginConsts.LOGIN_COOKIE_KEY, getLoginCookie());
        appendCookie(cookie, LoginConsts.PERSIST_COOKIE_KEY, getPersistCookie());
        // With no stored cookie the map stays empty rather than carrying an empty Cookie header.
        if (cookie.length() > 0) {
            header.put("Cookie", cookie.toString());
        }
        return header;
    }

    private static void appendCookie(StringBuilder cookie, String name, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // The separator goes only between entries, never before the first.
        if (cookie.length() > 0) {
            cookie.append("; ");
        }
        cookie.append(name).append('=').append(value);
    }

    /**
     * The account as JSON; User keeps this string and reads "DICT-PC" and "login_from_type" back.
     */
    @Override
    public String toString() {
        // JSONObject.put with a null value removes the name, so fields never stored are absent
        // from the string instead of appearing as null.
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_USER_NAME, getUserName());
            json.put(KEY_YD_USER_ID, getYdUserId());
            json.put(KEY_USER_ID, getUserId());
            json.put(LoginConsts.PERSIST_COOKIE_KEY, getPersistCookie());
            json.put(LoginConsts.SESSION_COOKIE_KEY, getSessionCookie());
            json.put(LoginConsts.LOGIN_COOKIE_KEY, getLoginCookie());
            json.put(KEY_LOGIN_TYPE, getLoginType());
            json.put(KEY_BIND_PHONE, getBindPhoneNum());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
