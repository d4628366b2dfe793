/*
 * Fetches the signed-in user's nickname and a fixed list of profile fields from the dictionary
 * profile service, merges them into the user's cached profile, saves it, and marks the shared
 * login with a nickname and avatar. doInBackground makes both requests first, then parses them,
 * and a non-empty fetched nickname overrides the profile's own. Any failure is stored and reported
 * through onError in onPostExecute. The shared-login mark runs on both the success and the failure
 * path.
 */
package com.youdao.oralloginsdk.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youdao.commoninfo.Env;
import com.youdao.oralloginsdk.entity.User;
import com.youdao.oralloginsdk.entity.UserProfile;
import com.youdao.ydaccount.share.YDShareLoginManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.TimeoutException;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取并保存用户的信息
 */
public class UserProfileTask extends UserTask<Void, Void, UserProfile> {
    private static final String TAG = "UserProfileTask";

    private static final boolean DEBUG = true;


    private Completion<UserProfile> callback;

    /**
     * Captured once in the constructor; it is sent as the userid form field in
     * getUserProfileString.
     */
    private String                  userId;

    private Exception exception;
    private final User        user;

    public UserProfileTask(User user, Completion<UserProfile> callback) {
        this.callback = callback;
        this.userId = user.getUserid();
        this.user = user;
    }

    @Override
    public UserProfile doInBackground(Void... params) {

        try {
            // Both requests finish before any parsing, so a failure in either one aborts before
            // the cached profile is touched.
            String rawNickname = getNickname();
            String rawProfile = getUserProfileString();
            String nickname = parseNickname(rawNickname);
            UserProfile profile = parseUserProfile(rawProfile);
            // An empty nickname, such as when the reply has no nickname key, keeps whatever
            // nickname came with the parsed profile.
            if (!TextUtils.isEmpty(nickname)) {
                profile.nickname = nickname;
            }
            // 用新获取的信息覆盖缓存的UserProfile并重新保存
            user.getUserProfile().setUserProfile(profile);
            user.saveUserProfile();
            setupShareLogin();
            // Returns the user's cached profile after the merge, not the parsed object itself.
            return user.getUserProfile();
        } catch (Exception e) {
            exception = e;
            // On failure the shared login is still marked, using the values already cached on the
            // user.
            setupShareLogin();
            return null;
        }

    }

    /**
     * Skipped for temporary users. The nickname is taken from the cached profile when non-empty,
     * otherwise from user.getNickname(), and the avatar always comes from getUserIcon.
     */
    private void setupShareLogin() {
        if (user.isUserTemp) {
            return;
        }
        String avatarUrl = user.getUserIcon();
        String nickname = user.getNickname();
        UserProfile up = user.getUserProfile();
        if (up != null && !TextUtils.isEmpty(up.nickname) && !TextUtils.isEmpty(up.nickname)) {
            nickname = up.nickname;
        }
        YDShareLoginManager.getInstance(Env.context()).markLogin(nickname, avatarUrl);
    }

    @Override
    public void onPostExecute(UserProfile userProfile) {
        if (callback != null) {
            if (exception != null) {
                callback.onError(exception);
            } else {
                callback.onSuccess(userProfile);
            }
        }
    }

    private String getNickname() throws TimeoutException {
        // An empty form, with no userid; the account is identified only by the cookies HttpClient
        // attaches when the user is logged in.
        RequestBody formBody = new FormBody.Builder()
                .build();
        try {
            Request request = new Request.Builder()
                    .url("https://dict.youdao.com/profile/nickname/my?")
                    .post(formBody)
                    .tag(this)
                    .build();

            Response response = HttpClient.getInstance(user).getOkHttpClient().newCall(request).execute();
            String rn = response.body().string();
            if (TextUtils.isEmpty(rn)) {
                throw new IOException("Fetch nickname back empty string");
            }
            return rn;
        } catch (Exception e) {
            // Every failure here, including an empty body, is rethrown as a bare TimeoutException,
            // so the original cause does not reach onError.
            throw new TimeoutException();
        }
    }

    private String getUserProfileString() throws TimeoutException {
        // Profile keys sent as a JSON array string in the content field; the values reply is
        // parsed into UserProfile by Gson.
        JSONArray choices = new JSONArray();
        choices.put("option_gender");
        choices.put("option_birthyear");
        choices.put("option_birthmonth");
        choices.put("option_birthday");
        choices.put("option_education");
        choices.put("option_school");
        choices.put("option_occupation");
        choices.put("option_introduction");
        choices.put("option_avatar");
        choices.put("option_province");
        choices.put("option_lv1city");
        choices.put("option_lock");
        choices.put("num:user_queryword");
        choices.put("num:user_indexdetail");

        RequestBody formBody = new FormBody.Builder()
                .add("userid", userId)
                .add("content",choices.toString())
                .build();
        try {
            Request request = new Request.Builder()
                    .url("https://dict.youdao.com/profile/batch/get?")
                    .post(formBody)
                    .tag(this)
                    .build();

            Response response = HttpClient.getInstance(user).getOkHttpClient().newCall(request).execute();
            String rn = response.body().string();
            if (TextUtils.isEmpty(rn)) {
                throw new IOException("Fetch user profile back empty string");
            }
            return rn;
        } catch (Exception e) {
            throw new TimeoutException();
        }
    }

    /**
     * Requires the error code to be 0; optString returns an empty string when nickname is absent,
     * which the caller then ignores.
     */
    private String parseNickname(String result) throws IOException, JSONException {
        JSONObject json = new JSONObject(result);
        int errorCode = Integer.valueOf(json.getString("error"));
        if (errorCode != 0) {
            throw new IOException("Error! data = " + json.toString());
        }
        return json.optString("nickname");
    }

    /**
     * Example: {"error":"0","values":"..."} parses the values string into a UserProfile. A
     * non-zero code throws at once, while an empty values string or a null Gson result falls
     * through to an IOException.
     */
    private UserProfile parseUserProfile(String result) throws IOException, JSONException {
        JSONObject json = new JSONObject(result);
        int errorCode = Integer.valueOf(json.getString("error"));
        if (errorCode == 0) {

            String values = json.getString("values");
            if (!TextUtils.isEmpty(values)) {
                Gson gson = new Gson();
                Type type = new TypeToken<UserProfile>(){}.getType();
                UserProfile userProfile = gson.fromJson(values, type);
                if (userProfile != null) {
                    return userProfile;
                } else {
                    throw new IOException("Parse user profile error!");
                }
            }

        } else {
            throw new IOException("Error, data = " + json.toString());
        }
        throw new IOException("Error, data = " + json.toString());
    }

    public interface Completion<T> {

        void onSuccess(T data);

        void onError(Exception exception);
    }
}
