/*
 * Uploads a user profile to the batch set endpoint on a background task and passes the raw
 * response, or cancellation, to a Callback without reading it. saveUserProfile copies nickname and
 * avatar from a given profile into the user's cached profile and persists it.
 */
package com.youdao.oralloginsdk.network;

import com.youdao.oralloginsdk.entity.User;
import com.youdao.oralloginsdk.entity.UserProfile;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 用于设置用户信息
 */
public class UserInfoTask {

    public interface Callback {

        /**
         * Receives the raw response body, or null when the request threw.
         */
        void onPostExecute(String permission);

        void onCancelled();
    }

    /**
     * The callback is captured by the anonymous task, so it must be effectively final; a null
     * callback would throw when the task finishes.
     */
    public static void setUserProfile(final String userId, final UserProfile profile, Callback callback) {

        new UserTask<Void, Void, String>() {

            @Override
            public String doInBackground(Void... params) {
                try {
                    RequestBody formBody = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("userid", userId)
                            .addFormDataPart("content", profile.getJsonString())
                            .build();

                    Request request = new Request.Builder()
                            .url("https://dict.youdao.com/profile/batch/set?")
                            .post(formBody)
                            .tag(this)
                            .build();

                    // Uses the shared User.getInstance() client for cookies, while userid comes
                    // from the argument, so both should refer to the same account.
                    Response response = HttpClient.getInstance(User.getInstance()).getOkHttpClient().newCall(request).execute();
                    String rn = response.body().string();
                    return rn;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception becomes a null result, which onPostExecute passes through
                    // unchanged.
                    return null;
                }

            }

            @Override
            public void onCancelled() {
                super.onCancelled();
                callback.onCancelled();
            }

            @Override
            public void onPostExecute(String result) {
                callback.onPostExecute(result);
            }


        }.execute();

    }


    public static void saveUserProfile(UserProfile profile) {

        UserProfile localProfile = profile.getUser().getUserProfile();
        if (localProfile != null) {
            localProfile.avatarUrl = profile.avatarUrl;
            localProfile.nickname = profile.nickname;
        } else {
            localProfile.setUserProfile(localProfile);
        }
        profile.getUser().saveUserProfile();
    }

}
