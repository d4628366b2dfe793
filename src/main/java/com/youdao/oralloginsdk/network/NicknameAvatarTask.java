/*
 * Background tasks that call the dictionary profile endpoints to check, set and upload a user's
 * nickname and avatar, using HttpClient so the user's cookies are sent. The main task picks a
 * starting nickname in its constructor, probes candidates in doInBackground, then sets the chosen
 * name, uploads the avatar URL and saves the profile locally. Failures are kept in the exception
 * field, and onPostExecute sends them to onError instead of onSuccess. AvatarTask only uploads the
 * avatar URL, while the static helpers start one-off tasks that report results to a
 * NickNameCallback as localized strings.
 */
package com.youdao.oralloginsdk.network;

import android.app.Activity;
import android.text.TextUtils;

import com.youdao.baseapp.utils.DeviceUtils;
import com.youdao.oralloginsdk.R;
import com.youdao.oralloginsdk.entity.User;
import com.youdao.oralloginsdk.entity.UserProfile;

import java.net.SocketTimeoutException;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NicknameAvatarTask extends UserTask<Void, Void, String> {

    /**
     * Upper bound on availability probes in findAvailableNickname; the tenth attempt switches to a
     * generated name, which leaves the eleventh to check that name.
     */
    private static final int MAX_TRY_TIMES = 11;
    /**
     * Base name that numeric suffixes are appended to; it is fixed at construction.
     */
    private final String nickName;
    private final User       user;
    /**
     * Written on the background thread and read in onPostExecute; any non-null value turns the
     * result into onError, even when a nickname was returned.
     */
    private       Exception  exception;
    private       Completion completion;

    public NicknameAvatarTask(User user, Completion completion) {
        this.user = user;
        String nickname = user.getNickname();
        // A user with no nickname starts from a generated device-and-time name instead of an empty
        // one.
        if (TextUtils.isEmpty(nickname)) {
            nickName = createUniqueNickName();
        } else {
            nickName = nickname;
        }
        this.completion = completion;
    }

    @Override
    public String doInBackground(Void... params) {
        // Returns null when no candidate is accepted; if every attempt got a non-zero code without
        // throwing, exception stays null and the caller receives onSuccess(null).
        String finalyNickName = findAvailableNickname();
        if (!TextUtils.isEmpty(finalyNickName)) {
            // Both calls record failures in exception instead of throwing, so the local save below
            // still runs and the name is still returned.
            setupNickname(finalyNickName);
            setupAvatarUrl();
            // 更新本地存储
            user.saveUserProfile();
            return finalyNickName;
        } else {
            return null;
        }
    }

    @Override
    public void onPostExecute(String nickName) {
        if (completion != null) {
            if (exception != null) {
                completion.onError(exception);
            } else {
                completion.onSuccess(nickName);
            }
        }
    }

    /**
     * Tries up to 11 candidates. Example with base "Tom": a 102 reply sets "Tom1", the next 102
     * sets "Tom2", and so on until the tenth 102 switches to a generated name. A 202 reply jumps
     * straight to a generated name, 0 returns the current candidate, and any other code retries
     * the same candidate.
     */
    private String findAvailableNickname() {
        String currentNickname = nickName;
        // Only the last exception is kept, and it is copied to the field after the loop, so an
        // early network error followed by success is not reported.
        Exception mException = null;
        for (int i = 1; i <= MAX_TRY_TIMES; i++) {
            try {
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("userid", user.getUserid())
                        .addFormDataPart("nickname", currentNickname)
                        .build();
                Request request = new Request.Builder()
                        .url("https://dict.youdao.com/profile/nickname/contains?")
                        .post(formBody)
                        .tag(this)
                        .build();

                Response response = HttpClient.getInstance(user).getOkHttpClient().newCall(request).execute();
                String rn = response.body().string();
                JSONObject jo = new JSONObject(rn);
                // The error value is read as a string and then parsed; a non-numeric value throws
                // NumberFormatException and is counted as a failed attempt.
                int errorCode = Integer.valueOf(jo.getString("error"));
                if (errorCode == 102) {
                    // The suffix goes on the original base, not on the previous candidate, so the
                    // names run "Tom1", "Tom2" and never "Tom12".
                    currentNickname = nickName + i;
                    if (i == 10) {
                        currentNickname = createUniqueNickName();
                    }
                } else if (errorCode == 202) {
                    currentNickname = createUniqueNickName();
                } else if (errorCode == 0) {
                    return currentNickname;
                }
            } catch (Exception e) {
                // A failed request still uses up an attempt, and the candidate is unchanged, so
                // the same name is tried again.
                mException = e;
            }
        }
        if (mException != null) {
            exception = mException;
        }
        return null;
    }

    /**
     * On code 0 only the in-memory profile is updated; doInBackground persists it afterwards with
     * saveUserProfile.
     */
    private void setupNickname(String nickname) {
        try {
            RequestBody formBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("userid", user.getUserid())
                    .addFormDataPart("nickname", nickname)
                    .build();
            Request request = new Request.Builder()
                    .url("https://dict.youdao.com/profile/nickname/set?")
                    .post(formBody)
                    .tag(this)
                    .build();

            Response response = HttpClient.getInstance(user).getOkHttpClient().newCall(request).execute();
            String rn = response.body().string();
            JSONObject jo = new JSONObject(rn);
            int errorCode = Integer.valueOf(jo.getString("error"));
            if (errorCode == 0) {
                user.getUserProfile().nickname = nickname;
            } else {
                exception = new Exception("set nickname fail");
            }
        } catch (Exception e) {
            exception = e;
        }
    }

    /**
     * Falls back to a fixed default image when the user has no image URL, and sends a fresh
     * UserProfile with only avatarUrl assigned as the batch content. The local profile's avatarUrl
     * is updated before the request, whatever the server replies.
     */
    private void setupAvatarUrl() {
        try {
            UserProfile userProfile = user.getUserProfile();
            // 此处网页要求为空时赋予默认头像
            if (TextUtils.isEmpty(user.getImageUrl())) {
                userProfile.avatarUrl = "https://shared.ydstatic.com/dict/luna_comments/images/avatar.png";
            } else {
                userProfile.avatarUrl = user.getImageUrl();
            }
            UserProfile up = new UserProfile();
            up.avatarUrl = userProfile.avatarUrl;
            RequestBody formBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("userid", user.getUserid())
                    .addFormDataPart("content", up.getJsonString())
                    .build();
            Request request = new Request.Builder()
                    .url("https://dict.youdao.com/profile/batch/set?")
                    .post(formBody)
                    .tag(this)
                    .build();

            Response response = HttpClient.getInstance(user).getOkHttpClient().newCall(request).execute();
            // 客户端不做处理
            response.body().string();
        } catch (Exception e) {
            exception = e;
        }
    }

    /**
     * Appends the current time in milliseconds to DeviceUtils.imei(), so calls made in different
     * milliseconds give different names.
     */
    private String createUniqueNickName() {
        return DeviceUtils.imei() + System.currentTimeMillis();
    }

    /**
     * Same upload as setupAvatarUrl, but it checks the reply: it returns the chosen URL on error
     * code 0 and throws otherwise, so AvatarTask can report the failure.
     */
    private static String requestAvatarUrl(User user) throws Exception {

        UserProfile userProfile = user.getUserProfile();
        // 此处网页要求为空时赋予默认头像
        if (TextUtils.isEmpty(user.getImageUrl())) {
            userProfile.avatarUrl = "https://shared.ydstatic.com/dict/luna_comments/images/avatar.png";
        } else {
            userProfile.avatarUrl = user.getImageUrl();
        }
        UserProfile up = new UserProfile();
        up.avatarUrl = userProfile.avatarUrl;
        RequestBody formBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("userid", user.getUserid())
                .addFormDataPart("content", up.getJsonString())
                .build();
        Request request = new Request.Builder()
                .url("https://dict.youdao.com/profile/batch/set?")
                .post(formBody)
                .build();

        Response response = HttpClient.getInstance(user).getOkHttpClient().newCall(request).execute();
        String rn = response.body().string();
        JSONObject jo = new JSONObject(rn);
        int errorCode = Integer.valueOf(jo.getString("error"));
        if (errorCode == 0) {
            return userProfile.avatarUrl;
        } else {
            throw new Exception("Set user avatar fail");
        }
    }


    /**
     * Uploads only the avatar URL. Success delivers the URL and failure delivers the caught
     * exception through the same Completion interface.
     */
    public static class AvatarTask extends UserTask<Void, Void, String> {

        private final User       user;
        private       Exception  exception;
        private       Completion completion;

        public AvatarTask(User user, Completion completion) {
            this.user = user;
            this.completion = completion;
        }

        @Override
        public String doInBackground(Void... params) {
            try {
                // Any exception, including a non-zero server code, is stored so that onPostExecute
                // calls onError with a null result.
                return requestAvatarUrl(user);
            } catch (Exception e) {
                exception = e;
                return null;
            }
        }

        @Override
        public void onPostExecute(String avatarUrl) {
            if (completion != null) {
                if (exception != null) {
                    completion.onError(exception);
                } else {
                    completion.onSuccess(avatarUrl);
                }
            }
        }
    }


    /**
     * Used as a raw type by both tasks here, so onSuccess receives the String result.
     */
    public interface Completion<T> {

        void onSuccess(T data);

        void onError(Exception exception);
    }


    /**
     * onFail receives a localized message, or null when the task was cancelled.
     */
    public interface NickNameCallback {
        void onSucceed();

        void onFail(String erroMes);
    }


    /**
     * Only queries the contains endpoint and reports whether the name is accepted; nothing is set
     * here. The userid comes from the argument, while cookies come from the shared
     * User.getInstance() client.
     */
    public static void checkAndSetNickname(final Activity activity, final String userid, final String nickname, final NickNameCallback callback) {

        new UserTask<Void, Void, String>() {
            private Exception exception;

            public String doInBackground(Void... params) {
                try {

                    RequestBody formBody = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("userid", userid)
                            .addFormDataPart("nickname", nickname)
                            .build();
                    Request request = new Request.Builder()
                            .url("https://dict.youdao.com/profile/nickname/contains?")
                            .post(formBody)
                            .tag(this)
                            .build();

                    Response response = HttpClient.getInstance(User.getInstance()).getOkHttpClient().newCall(request).execute();
                    String rn = response.body().string();
                    return rn;
                } catch (Exception e) {
                    e.printStackTrace();
                    exception = e;
                    return null;
                }
            }

            // Cancellation reports onFail with a null message, so callbacks must accept null.
            @Override
            public void onCancelled() {
                super.onCancelled();
                callback.onFail(null);
            }

            // Maps server codes 101, 102, 201 and 202 to specific strings and any other non-zero
            // code to unkown_error. A null body or an unparsable reply leaves errorMessage null
            // for the fallback below.
            public void onPostExecute(String jsonResult) {
                String errorMessage = null;
                try {
                    if (jsonResult != null) {
                        JSONObject jo = new JSONObject(jsonResult);
                        int errorCode = Integer.valueOf(jo.getString("error"));
                        if (errorCode == 0) {
                            callback.onSucceed();
                            return;
                        } else {
                            switch (errorCode) {
                                case 101:
                                    errorMessage = activity.getString(R.string.server_error);
                                    break;
                                case 102:
                                    errorMessage = activity.getString(R.string.name_occupied);
                                    break;
                                case 201:
                                    errorMessage = activity.getString(R.string.try_login_again);
                                    break;
                                case 202:
                                    errorMessage = activity.getString(R.string.name_illegality);
                                    break;
                                default:
                                    errorMessage = activity.getString(R.string.unkown_error);
                                    break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (errorMessage == null) {
                    // Only a socket timeout gives the network message; any other failure, or a
                    // reply that could not be parsed, gives unkown_error.
                    if (exception instanceof SocketTimeoutException) {
                        errorMessage = activity.getString(R.string.network_error);
                    } else {
                        errorMessage = activity.getString(R.string.unkown_error);
                    }
                }
                callback.onFail(errorMessage);
            }


        }.execute();

    }


    /**
     * Posts the name to the set endpoint. Code 0 means success; a null body, a parse failure or
     * any non-zero code all give the same nickname_change_fail message.
     */
    public static void setNickname(final Activity activity, final String userid, final String nickname, final NickNameCallback callback) {

        new UserTask<Void, Void, String>() {
            public String doInBackground(Void... params) {
                try {

                    RequestBody formBody = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("userid", userid)
                            .addFormDataPart("nickname", nickname)
                            .build();
                    Request request = new Request.Builder()
                            .url("https://dict.youdao.com/profile/nickname/set?")
                            .post(formBody)
                            .tag(this)
                            .build();

                    Response response = HttpClient.getInstance(User.getInstance()).getOkHttpClient().newCall(request).execute();
                    String rn = response.body().string();
                    return rn;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public void onCancelled() {
                super.onCancelled();
                callback.onFail(null);
            }

            public void onPostExecute(String jsonResult) {
                // 判断昵称修改请求是否成功，如果失败，提示用户昵称修改失败
                try {
                    if (jsonResult != null) {
                        JSONObject jo = new JSONObject(jsonResult);
                        int errorCode = Integer.valueOf(jo.getString("error"));
                        if (errorCode == 0) {
                            callback.onSucceed();
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onFail(activity.getString(R.string.nickname_change_fail));
            }
        }.execute();

    }

}
