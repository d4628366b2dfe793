/*
 * Defines the account contract that User implements: identity fields, the three login cookies, VIP
 * copywriting, plan and permission lists, a UserProfile, and the login, logout and persistence
 * operations. An account is filled through setValue or update and saved with saveAccountInfo.
 * Profile data moves between storage and the account SDK through loadUserProfile, saveUserProfile
 * and updateSdkProfile.
 */
package com.youdao.oralloginsdk.entity;

import android.content.Context;

import org.json.JSONArray;

/**
 * 信息接口
 */
public interface IUSer {
    void saveAccountInfo();

    String getNickname();

    Boolean isLogin();

    UserProfile getUserProfile();

    String getYid();

    /**
     * Takes the full account, including the JSON arrays for the VIP and permission lists; the
     * array order is copywritings, purchased plan ids, then plan ids.
     */
    void setValue(String username, String userid, String persistCookie, String sessionCookie, String loginCookie,
                  String type, String headPic, JSONArray copywirings,
                  JSONArray purchasedPlanIdsList, JSONArray planIdList,
                  String tag, String ydUserId, String phone,
                  JSONArray permissionsList, String userLevel);

    String getTag();

    void setCopyWritings(JSONArray copyWritings);

    void setPermissions(JSONArray permissionsListArray);

    void setVip(boolean isVip);

    void setTag(String tag);

    String getUsername();

    String getUserid();

    boolean isVipAuto();

    boolean isVipAutoOpen();

    void updateAndBindAccount(Context context, String username, String userId, String persistCookie,
                              String sessionCookie, String loginCookie, String type, String headPicImage,
                              String ydUserId, String phone);

    void logoutAndUnbindAccount(Context context);

    void logout(Context context);

    void loadUserProfile();

    void saveUserProfile();

    void updateSdkProfile();

    void removeUserProfile(Context context);

    void setUserid(String userid);

    String getLoginCookie();

    void setPurchasedPlanIdsList(JSONArray purchasedPlanIdsList);

    void setPlanIdList(JSONArray planIdList);

    String getPersistCookie();

    String getUserIcon();

    String getImageUrl();

    String getSessionCookie();

    String getType();

    void setType(String loggedType);

    /**
     * Takes only scalar fields; unlike setValue it has no list arguments.
     */
    void update(String username, String userid, String persistCookie, String sessionCookie, String loginCookie, String type, String imageUrl,
                String yid, String phone, String userLevel);

    String getPhone();

    void setPhone(String phone);
}
