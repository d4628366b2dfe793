/*
 * Holds one account (identity, three session cookies, VIP and permission lists, and a UserProfile)
 * and keeps it in step with shared preferences and the account SDK. init builds a process-wide
 * instance from the stored JSON, and getInstance() returns it. Temporary users are kept per caller
 * key in a static map and skip every preference and SDK write. setValue fills all fields and
 * reloads the profile without saving, while update overwrites the scalar fields and saves them
 * through toString. logout clears the account, resets related preferences and posts a
 * LoginStateEvent on EventBus.
 */
package com.youdao.oralloginsdk.entity;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.youdao.baseapp.utils.PreferenceUtil;
import com.youdao.commoninfo.Env;
import com.youdao.oralloginsdk.event.LoginStateEvent;
import com.youdao.oralloginsdk.utils.CipherMaster;
import com.youdao.oralloginsdk.utils.TimeStats;
import com.youdao.ydaccount.login.YDLoginManager;
import com.youdao.ydaccount.login.YDUserManager;
import com.youdao.ydaccount.profile.BaseProfile;
import com.youdao.ydaccount.profile.YDProfileManager;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户信息
 * */
public class User implements Serializable, IUSer {
    /**
     * Non-temporary singleton; it stays null until init runs, so getInstance() returns null before
     * that.
     */
    private static User instance;
    private static final long serialVersionUID = 4122505104204633338L;

    public static final String USER_LEVEL_INIT = "LEVEL0";
    private static final String VIP_DIRECTLY = "VIP_DIRECTLY";
    public static String VIP_TYPE_AUTO_SUBSCRIPTION = "AUTO_SUBSCRIPTION";
    public static String VIP_TYPE_ONE_YEAR = "ONE_YEAR";


    /**
     * A temporary user built directly rather than through getInstance, so it is separate from any
     * tempUserMap entry.
     */
    public static User USER_NO_SET = new User(true, "USER_NO_SET");

    /**
     * Points at the temp user most recently created by getInstance; tempUserMap holds the strong
     * reference, so get() returns that user right after creation.
     */
    public static WeakReference<User> tempUserRef = null;
    public static HashMap<String, User> tempUserMap = new HashMap<>();
    /**
     * Builds a temp user with every field null and level LEVEL0; setValue also runs
     * loadUserProfile, which for temp users only ensures a profile object exists.
     */
    public static User createNewTempUser(String clientId){
        User newInstance = new User(true, clientId);
        newInstance.setValue(null,null,null,null,null,
                null,null,null,null,null,
                null,null,null,null,USER_LEVEL_INIT);
        return newInstance;
    }

    /**
     * Fixed at construction; when true, the persistence and account SDK writes below return early.
     */
    public final boolean isUserTemp;
    /**
     * Key the temp user was created under; logout copies it into the LoginStateEvent.
     */
    private final String clientId;

    private User(boolean isUserTemp, String clientId){
        this.isUserTemp = isUserTemp;
        this.clientId = clientId;
    }

    private User(){
        this(false, "");
    }

    /**
     * Only the first call builds the singleton. The stored JSON comes in two layouts. One has
     * user_id and session_cookie keys and is read through update with type fixed to urstoken; that
     * path also saves, so the preference is rewritten in the toString layout. The other is the
     * layout toString writes, read through setValue with the cookies passed through decryptCookie.
     * Any exception while parsing is swallowed and leaves the singleton with its default field
     * values.
     */
    public static void init(final Context context) {
        if (instance == null) {
            instance = new User();

            String userInfoStr = PreferenceUtil.getString("com.youdao.bisheng.user_info", null);
            try {
                JSONObject jsonObj = new JSONObject(userInfoStr);
                if(jsonObj.has("user_id") && jsonObj.has("session_cookie")){
                    instance.update(jsonObj.optString("user_id", null), jsonObj.optString("user_name", null), jsonObj.optString("persist_cookie", null), jsonObj.optString("session_cookie", null),
                            jsonObj.optString("login_cookie", null), "urstoken", null, jsonObj.optString("yid", null), jsonObj.optString("phone", null), jsonObj.optString("USER_LEVEL",USER_LEVEL_INIT));
                }else {
                    instance.setValue(jsonObj.optString("username", null), jsonObj.optString("userid", null), decryptCookie(jsonObj.optString("DICT-PC", null)), decryptCookie(jsonObj.optString("DICT_SESS", null)),
                            decryptCookie(jsonObj.optString("DICT_LOGIN", null)), jsonObj.optString("type", null), jsonObj.optString("imageurl", null),
                            jsonObj.optJSONArray("user_vip_copywritings"), jsonObj.optJSONArray("user_vip_id_list"), jsonObj.optJSONArray("user_vip_purchased_ids_list"), jsonObj.optString("user_vip_tag"),
                            jsonObj.optString("yduserid", null), jsonObj.optString("phone",null), jsonObj.optJSONArray("permissions"), jsonObj.optString("USER_LEVEL",USER_LEVEL_INIT));
                }
            } catch (Exception ignores) {
            }
        }
    }

    /**
     * 当前登录的手机号：优先取本地保存的手机号；临时用户没有则返回空串，否则取ydsdk中绑定的手机号
     * */
    @Override
    public String getPhone(){
        // Example: a temp user with no stored phone gets an empty string, while a regular user
        // falls back to the number bound in the account SDK.
        if(!TextUtils.isEmpty(phone)){
            return phone;
        }
        if(isUserTemp){
            return "";
        }
        return YDUserManager.getInstance(Env.context()).getBindPhoneNum();
    }

    @Override
    public void setPhone(String phone) {
        this.phone = phone;
        // The local field is always set; only non-temp users push the number to the account SDK.
        if(isUserTemp){
            return;
        }
        YDUserManager.getInstance(Env.context()).updateBindInfo(phone);
    }

    /**
     * Reverses the AES encoding that toString applies to cookies, timing the call with TimeStats.
     * Empty input gives null. If decryption yields an empty string, the input is returned
     * unchanged.
     */
    public static String decryptCookie(String cookie) {
        if (TextUtils.isEmpty(cookie)) {
            return null;
        }

        TimeStats ts = TimeStats.start("cookies");
        String plainCookie = CipherMaster.getInstance().decodeAES(6, 7, cookie);
        TimeStats.end(ts, "end");

        return TextUtils.isEmpty(plainCookie) ? cookie : plainCookie;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Copies each element as a string through optString. A null array clears the list rather than
     * keeping the old one.
     */
    public void setPermissions(JSONArray permissionsListArray){
        if (permissionsListArray == null){
            permissions = null;
            return;
        }
        int size = permissionsListArray.length();
        ArrayList<String> permissionsList = new ArrayList<>();

        for(int i = 0; i < size; i++){
            String s = permissionsListArray.optString(i);
            permissionsList.add(s);
        }
        this.permissions = permissionsList;
    }

    /**
     * Same conversion as setPermissions: null clears the list, otherwise a fresh list replaces the
     * old one.
     */
    public void setCopyWritings(JSONArray copyWritingsArray) {
        if (copyWritingsArray == null){
            copyWritings = null;
            return;
        }
        int size = copyWritingsArray.length();
        ArrayList<String> copyWritingsList = new ArrayList<>();
        for(int i = 0; i < size; i++){
            String s = copyWritingsArray.optString(i);
            copyWritingsList.add(s);
        }
        this.copyWritings = copyWritingsList;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Unlike the sibling setters, a null array returns early and keeps the current list.
     */
    public void setPurchasedPlanIdsList(JSONArray purchasedPlanIdsListArray) {
        if (purchasedPlanIdsListArray == null) return;
        int size = purchasedPlanIdsListArray.length();
        ArrayList<String> purchasedPlanIdsList = new ArrayList<>();
        for(int i = 0; i < size; i++){
            String s = purchasedPlanIdsListArray.optString(i);
            purchasedPlanIdsList.add(s);
        }
        this.purchasedPlanIdsList = purchasedPlanIdsList;
    }

    public void setPlanIdList(JSONArray planIdListArray) {
        if (planIdListArray == null){
            planIdList = null;
            return;
        }
        int size = planIdListArray.length();
        ArrayList<String> planIdList = new ArrayList<>();
        for(int i = 0; i < size; i++){
            String s = planIdListArray.optString(i);
            planIdList.add(s);
        }
        this.planIdList = planIdList;
    }

    /**
     * Overwrites every identity field, converts the four JSON arrays, then reloads the profile.
     * Nothing is persisted here; saveAccountInfo does that.
     */
    @Override
    public void setValue(String userName, String userId, String persistCookie, String sessionCookie, String loginCookie
            , String type, String imageUrl, JSONArray copyWritings, JSONArray purchasedPlanIdsList, JSONArray planIdList,
                         String tag,  final String yid,
                         String phone, JSONArray permissionsListArray, String userLevel) {
        this.username = userName;
        this.userid = userId;
        this.persistCookie = persistCookie;
        this.sessionCookie = sessionCookie;
        this.loginCookie = loginCookie;
        this.type = type;
        this.imageUrl = imageUrl;
        this.yid = yid;
        this.phone = phone;
        this.userLevel = userLevel;

        setPermissions(permissionsListArray);
        setCopyWritings(copyWritings);
        setPurchasedPlanIdsList(purchasedPlanIdsList);
        setPlanIdList(planIdList);
        setTag(tag);
        // Runs last because it reads the preference keyed by the userid just assigned.
        loadUserProfile();
    }

    @Override
    public void updateAndBindAccount(Context context,String username, String userId, String persistCookie, String sessionCookie,
                                     String loginCookie, String type, String imageUrl, String yid, String phone) {
        // The context is unused; the current userLevel is carried over, and update saves the
        // result.
        update(username, userId, persistCookie, sessionCookie, loginCookie, type, imageUrl, yid, phone, this.userLevel);
    }

    /**
     * Replaces only the scalar identity fields and leaves the VIP lists, permissions and profile
     * untouched. It then persists through saveAccountInfo, which does nothing for temp users.
     */
    public void update(String username, String userId, String persistCookie, String sessionCookie,
                       String loginCookie, String type, String imageUrl, String yid, String phone, String userLevel) {
        TextUtils.equals(userid, userId);

        this.username = username;
        this.userid = userId;
        this.persistCookie = persistCookie;
        this.sessionCookie = sessionCookie;
        this.loginCookie = loginCookie;
        this.type = type;
        this.imageUrl = imageUrl;
        this.yid = yid;
        this.phone = phone;
        this.userLevel = userLevel;

        saveAccountInfo();
    }

    /**
     * For a regular user this is the same as logout; a temp user is only flagged.
     */
    public  void logoutAndUnbindAccount(Context context){
        if(this.isUserTemp){
            this.isLogout = true;
            return;
        }
        logout(context);
    }

    /**
     * Temp users only get isLogout set. For a regular user, removeUserProfile must run first
     * because it deletes the preference keyed by userid, and userid is nulled below.
     */
    public  void logout(Context context) {
        if(this.isUserTemp){
            this.isLogout = true;
            return;
        }
        this.removeUserProfile(context);
        YDLoginManager.getInstance(context).logout();
        this.phone = null;
        this.yid = null;
        this.username = null;
        this.userid = null;
        this.persistCookie = null;
        this.sessionCookie = null;
        this.loginCookie = null;
        this.type = null;
        this.imageUrl = null;
        // userLevel returns to LEVEL0 rather than null, matching a fresh user.
        this.userLevel = USER_LEVEL_INIT;

        this.setVip(false);
        this.vipAuto = false;
        this.vipAutoOpen = false;
        this.purchasedPlanIdsList = null;
        this.permissions = null;
        // Saves the cleared state, so the next init restores a logged-out user.
        this.saveAccountInfo();
        PreferenceUtil.putBoolean("wordbook.asked", false);
        PreferenceUtil.putBoolean("wordbook.local_merge_finished", false);
        PreferenceUtil.putBoolean("never_sync", true);
        PreferenceUtil.putBoolean("need_refresh_rn", true);
        PreferenceUtil.remove("wordbook.new_tag");
        PreferenceUtil.remove("wordbook.default");
        PreferenceUtil.remove("live_notice_showed_date");

        // The event carries this user's clientId; temp users returned earlier, so its temp flag is
        // false here.
        LoginStateEvent loginStateEvent = new LoginStateEvent( 0, false, true);
        loginStateEvent.setTemp(this.isUserTemp);
        loginStateEvent.setClientId(this.clientId);
        EventBus.getDefault().post(loginStateEvent);
    }

    public static User getInstance() {
        return getInstance(false, "");
    }

    /**
     * Non-temp requests ignore whoCallMe and return the singleton. Temp requests are synchronized
     * on the class and give one User per key: the first call for a key creates and stores it, and
     * later calls return the same object.
     */
    public static User getInstance(boolean isUserTemp, String whoCallMe) {
        if(isUserTemp){
            synchronized (User.class) {
                if(tempUserMap.get(whoCallMe) != null){
                    return tempUserMap.get(whoCallMe);
                }
                tempUserMap.put(whoCallMe, createNewTempUser(whoCallMe));
                tempUserRef = new WeakReference<>(tempUserMap.get(whoCallMe));
                return tempUserRef.get();
            }
        }else{
            return instance;
        }
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getUserid() {
        return userid;
    }

    @Override
    public String getYid() {
        return yid;
    }

    public void setYid(String yid){
        this.yid = yid;
    }

    @Override
    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String getSessionCookie() {
        return sessionCookie;
    }

    @Override
    public String getPersistCookie() {
        return persistCookie;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String loggedType) {
        this.type = loggedType;
    }

    @Override
    public String getLoginCookie() {
        return loginCookie;
    }

    /**
     * Requires userid and all three cookies to be non-empty. For example, a user restored with a
     * userid but no login cookie counts as logged out.
     */
    @Override
    public Boolean isLogin() {
        return !TextUtils.isEmpty(userid)
                && !TextUtils.isEmpty(persistCookie)
                && !TextUtils.isEmpty(sessionCookie)
                && !TextUtils.isEmpty(loginCookie);
    }

    /**
     * The flag is mirrored to a preference only for non-temp users.
     */
    @Override
    public void setVip(boolean _isVip) {
        isVip = _isVip;
        if(this.isUserTemp){
            return;
        }
        PreferenceUtil.putBoolean(VIP_DIRECTLY, _isVip);
    }

    /**
     * Serialises the account into the JSON layout that init reads back, with the three cookies
     * AES-encoded by CipherMaster. An exception partway through is swallowed, and the keys added
     * so far are returned.
     */
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            CipherMaster cipher = CipherMaster.getInstance();
            json.put("username", username);
            json.put("userid", userid);
            json.put("yduserid", yid);
            json.put("phone", phone);
            json.put("USER_LEVEL", userLevel);
            json.put("DICT-PC", cipher.encodeAES(6, 7, persistCookie));
            json.put("DICT_SESS", cipher.encodeAES(6, 7, sessionCookie));
            json.put("DICT_LOGIN", cipher.encodeAES(6, 7, loginCookie));
            json.put("type", type);
            json.put("imageurl", imageUrl);
            json.put("user_vip_copywritings", new JSONArray(copyWritings));
            json.put("user_vip_purchased_ids_list", new JSONArray(purchasedPlanIdsList));
            json.put("permissions", new JSONArray(permissions));
            json.put("user_vip_id_list", new JSONArray(planIdList));
            json.put("user_vip_tag", tag);
        } catch (Exception localException) {
        }
        return json.toString();
    }

    @Override
    public void saveAccountInfo() {
        if(this.isUserTemp){
            return;
        }
        PreferenceUtil.putString("com.youdao.bisheng.user_info", toString());
    }

    /**
     * Prefers a non-empty profile nickname. For urstoken logins, a name containing '@' is cut at
     * the first '@', so abc@def gives abc. Otherwise the raw username is returned, which may be
     * null.
     */
    @Override
    public String getNickname() {
        if (profile != null && !TextUtils.isEmpty(profile.nickname)) {
            return profile.nickname;
        }
        if ("urstoken".equals(type)) {
            if (username != null) {
                if (username.contains("@")) {
                    return this.username.split("@")[0];
                }
            }
        }

        return this.username;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getUserIcon(){
        UserProfile profile = getUserProfile();
        if(profile != null && !TextUtils.isEmpty(profile.avatarUrl)){
            return profile.avatarUrl;
        }
        return imageUrl;
    }

    @Override
    public void loadUserProfile(){
        if(this.isUserTemp){
            if(profile == null){
                profile = new UserProfile(this);
            }
            return;
        }
        if (!TextUtils.isEmpty(userid)) {
            String key = userid;
            String profileStr = PreferenceUtil.getString(key, null);
            profile = UserProfile.newInstance(profileStr);
        }
        updateSdkProfile();
    }

    @Override
    public void saveUserProfile(){
        if(this.isUserTemp){
            return;
        }
        if (!TextUtils.isEmpty(userid)) {
            String key = userid;
            String profileStr = new Gson().toJson(profile);
            if (!TextUtils.isEmpty(profileStr)) {
                PreferenceUtil.putString(key, profileStr);
            }
            updateSdkProfile();
        }
    }

    @Override
    public void updateSdkProfile() {
        if(this.isUserTemp){
            return;
        }
        BaseProfile sdkProfile = YDProfileManager.getInstance(Env.context()).getProfile();
        sdkProfile.setNickname(profile.nickname);
        sdkProfile.setGenderCode(profile.gender);
        sdkProfile.setBirthDay(profile.birthday);
        sdkProfile.setBirthMonth(profile.birthmonth);
        sdkProfile.setBirthDay(profile.birthday);
        sdkProfile.setEducationCode(profile.education);
        sdkProfile.setSchool(profile.school);
        sdkProfile.setOccupation(profile.occupation);
        sdkProfile.setIntroduction(profile.introduction);
        sdkProfile.setAvatar(profile.avatarUrl);
        sdkProfile.setProvince(profile.province);
        sdkProfile.setLv1city(profile.lv1city);
        sdkProfile.setFocus(profile.focus);
    }

    @Override
    public void removeUserProfile(Context context){
        if(this.isUserTemp){
            return;
        }
        String key = userid;
        PreferenceUtil.remove(key);
        YDProfileManager.getInstance(context).clear();
    }

    @Override
    public UserProfile getUserProfile(){
        return profile;
    }

    @Override
    public boolean isVipAuto() {
        return vipAuto;
    }

    @Override
    public boolean isVipAutoOpen() {
        return vipAutoOpen;
    }

    /**
     * Only accepts a manager whose user id and yd user id are both non-empty and equal this user's
     * userid and yid. The manager's string is cached and, for regular users, written over the
     * account-info preference.
     */
    public void setYDUserManagerString(YDUserManager ydUserManager){
        if(TextUtils.isEmpty(ydUserManager.getUserId()) || TextUtils.isEmpty(ydUserManager.getYdUserId())
                || !ydUserManager.getUserId().equals(userid) || !ydUserManager.getYdUserId().equals(yid)){
            return;
        }
        this.ydUserManagerStr = ydUserManager.toString();
        if(this.isUserTemp){
            return;
        }
        PreferenceUtil.putString("com.youdao.bisheng.user_info", ydUserManagerStr);
    }

    /**
     * For regular users, an empty cache is filled from the account-info preference, which may hold
     * either the manager string or the toString JSON.
     */
    public String getYdUserManagerStr(){
        if(!this.isUserTemp && TextUtils.isEmpty(ydUserManagerStr)){
            ydUserManagerStr = PreferenceUtil.getString("com.youdao.bisheng.user_info", null);
        }
        return ydUserManagerStr;
    }

    public void setLoginCookie(String loginCookie){
        this.loginCookie = loginCookie;
    }

    public void setSessionCookie(String sessionCookie){
        this.sessionCookie = sessionCookie;
    }

    private String username;
    private String userid;
    private String persistCookie;
    private String sessionCookie;
    private String loginCookie;
    private String type;
    private String imageUrl;
    private ArrayList<String> copyWritings;
    /**
     * Starts at LEVEL0, and logout resets it there.
     */
    private String userLevel = USER_LEVEL_INIT;

    private ArrayList<String> purchasedPlanIdsList;
    private ArrayList<String> permissions;
    private ArrayList<String> planIdList;
    private boolean vipAutoOpen;
    private boolean vipAuto;
    private String yid;
    private String phone;
    /**
     * Cache read by getYdUserManagerStr.
     */
    private String ydUserManagerStr;
    private String tag;
    private boolean isVip = false;
    /**
     * Created with the user; for regular users loadUserProfile may replace it with the stored
     * profile.
     */
    private UserProfile profile = new UserProfile(this);
    /**
     * Set only by the temp-user paths of logout and logoutAndUnbindAccount.
     */
    private boolean isLogout;
}
