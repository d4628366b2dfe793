/*
 * Receives the result of an account login and carries it into the app's own User state. On success
 * it copies the account manager's ids and cookies into the activity's User and notifies the
 * callback. It then sets two preference flags and fetches the user profile. Depending on that
 * profile it may also fetch a nickname and avatar, or only an avatar, and every path ends in
 * setResultOkAndFinish. That method posts a LoginStateEvent, shows a toast, notifies the callback
 * again and finishes the activity with RESULT_OK, unless bind mode is set. On failure it shows a
 * message chosen from the error code and reports the failure to the callback.
 */
package com.youdao.oralloginsdk.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.youdao.baseapp.utils.PreferenceUtil;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.commoninfo.info.YDAccountInfoManager;
import com.youdao.oralloginsdk.LoginActivity;
import com.youdao.oralloginsdk.R;
import com.youdao.oralloginsdk.entity.User;
import com.youdao.oralloginsdk.entity.UserProfile;
import com.youdao.oralloginsdk.network.NicknameAvatarTask;
import com.youdao.oralloginsdk.network.UserProfileTask;
import com.youdao.tools.Toaster;
import com.youdao.ydaccount.internet.LoginException;
import com.youdao.ydaccount.login.YDLoginManager;
import com.youdao.ydaccount.login.YDUserManager;
import com.youdao.ydvolley.NetworkResponse;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DictLoginListener implements YDLoginManager.LoginListener<String> {

    private static final String TAG = "DictLoginListener";
    private LoginActivity activity;
    /**
     * When this is true, setResultOkAndFinish returns at once: no event, toast, second callback,
     * result or finish.
     */
    private boolean isBind;
    private Callback callback;

    /**
     * Passed to updateAndBindAccount as the account type.
     */
    private String mLoginType = null;

    public DictLoginListener(LoginActivity activity, String loginType, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        mLoginType = loginType;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    @Override
    public void onSSOComplete() {
        Log.d("xxx","xxx");
    }

    @Override
    public void onSuccess(String response) {
        YDUserManager ydUserManager = YDUserManager.getInstance(activity);

        //有道词典内部的登录信息用户信息类
        User user = activity.getUser_2();
        // Binds the account manager's user id, three cookies, yd user id and bound phone number to
        // the activity's User, using the default name string as the username.
        user.updateAndBindAccount(activity, activity.getString(R.string.default_user_name),
                ydUserManager.getUserId(), ydUserManager.getPersistCookie(),
                ydUserManager.getSessionCookie(), ydUserManager.getLoginCookie(),
                mLoginType,"",ydUserManager.getYdUserId(),
                ydUserManager.getBindPhoneNum());

        // For a guest login whose shared User is logged in, the account manager is updated from
        // that User's stored data. dictPc and userType stay null when getYdUserManagerStr is empty
        // or unparsable. If the JSON parses but has no login_from_type, userType falls back to the
        // User's type.
        if (activity.isTempUser()) { //游客登录
            User tempUser = User.getInstance();
            if (tempUser.isLogin()) {
                String ydUserManagerStr = tempUser.getYdUserManagerStr();
                String userType = null;
                String dictPc = null;
                try {
                    if (!TextUtils.isEmpty(ydUserManagerStr)) {
                        JSONObject ydUserManagerJSON = new JSONObject(ydUserManagerStr);
                        dictPc = ydUserManagerJSON.optString("DICT-PC", null);
                        userType = ydUserManagerJSON.optString("login_from_type", tempUser.getType());

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ydUserManager.update(tempUser.getUsername(), tempUser.getYid(),
                        tempUser.getUserid(), dictPc,
                        tempUser.getSessionCookie(), tempUser.getLoginCookie(), userType);
            }
        }

        // The callback hears of success here, before the profile fetch, and again from
        // setResultOkAndFinish when not binding.
        notifyLoginSuccess();

        PreferenceUtil.putBoolean("never_sync",true);
        PreferenceUtil.putBoolean("need_refresh_rn",true);

        fetchUserProfile();

    }

    @Override
    public void onError(LoginException e) {
        // A toast is shown only when the error message is non-empty. Codes 420, 401, 412 and 413
        // are matched against either the error code or the message's leading digits. Each gets a
        // fixed Chinese text: unknown user name, bad phone number format, too many failed logins
        // today, or wrong verification code. Any other message is shown as it is.
        String loginErrorCode = e.getLoginErrorCode();
        String errorMessage = e.getErrorMessage();
        //提示具体错误文案

        if (!TextUtils.isEmpty(errorMessage)) {
            if ("420".equals(loginErrorCode) || errorMessage.startsWith("420")) {
                Toaster.showMsg(activity,"用户名不存在");
            }else if ("401".equals(loginErrorCode) || errorMessage.startsWith("401")) {
                Toaster.showMsg(activity,"手机号格式错误，请重新尝试");
            }else if ("412".equals(loginErrorCode) || errorMessage.startsWith("412")) {
                Toaster.showMsg(activity,"您今天登录错误次数已经太多，请明天再试");
            }else if ("413".equals(loginErrorCode) || errorMessage.startsWith("413")) {
                Toaster.showMsg(activity,"验证码输入错误");
            }else {
                Toaster.showMsg(activity,errorMessage);
            }
        }

        String statusCode = null;
        NetworkResponse networkResponse = e.getNetworkResponse();
        if (networkResponse != null) {
            statusCode = "" + networkResponse.statusCode;
        }


        try {
            new JSONObject().put("other", "login_fail")
                    .put("statusCode", statusCode)
                    .put("throwable", e.getCause())
                    .put("errorResponse", e.getErrorMessage())
                    .put("type", mLoginType);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        // Runs even when no toast was shown, so the callback hears of every failure.
        notifyLoginFailed(e);
    }

    /**
     * 请求获取userProfile
     */
    private void fetchUserProfile() {
        // The User is looked up by the activity's guest flag and client id.
        User user = User.getInstance(
                activity.isTempUser(),
                activity.getClientId());
        UserProfileTask userProfileTask = new UserProfileTask(user, new UserProfileTask.Completion<UserProfile>() {
            @Override
            public void onError(Exception e) {
                //获取用户昵称和头像失败不影响登录状态，登录依然成功。
                setResultOkAndFinish();
            }

            @Override
            public void onSuccess(UserProfile response) {
                User user = User.getInstance(
                        DictLoginListener.this.activity.isTempUser(),
                        activity.getClientId());
                // An empty nickname starts the combined nickname-and-avatar task. A nickname with
                // an empty avatar starts only the avatar task. Otherwise login finishes at once.
                // Success and error of either task end the same way.
                if (TextUtils.isEmpty(response.nickname)) {
                    NicknameAvatarTask nicknameAvatarTask = new NicknameAvatarTask(user, new
                            NicknameAvatarTask.Completion<String>() {
                        @Override
                        public void onError(Exception e) {
                            setResultOkAndFinish();
                        }

                        @Override
                        public void onSuccess(String response) {
                            setResultOkAndFinish();
                        }
                    });
                    nicknameAvatarTask.execute();
                } else if (TextUtils.isEmpty(response.avatarUrl)) {
                    NicknameAvatarTask.AvatarTask avatarTask = new NicknameAvatarTask.AvatarTask(user, new NicknameAvatarTask.Completion<String>() {
                        @Override
                        public void onError(Exception e) {
                            setResultOkAndFinish();
                        }

                        @Override
                        public void onSuccess(String response) {
                            setResultOkAndFinish();
                        }
                    });
                    avatarTask.execute();
                } else {
                    setResultOkAndFinish();
                }
            }
        });

        userProfileTask.execute();
    }

    private void setResultOkAndFinish() {
        if (isBind) {
            return;
        }
        // Carries the activity's request code, client id and guest flag to EventBus subscribers.
        LoginStateEvent loginStateEvent = new LoginStateEvent(LoginStateEvent.TYPE_LOGIN, true, false);
        loginStateEvent.setRequestCode(activity.getRequestCode());
        loginStateEvent.setClientId(activity.getClientId());
        loginStateEvent.setTemp(activity.isTempUser());
        EventBus.getDefault().post(loginStateEvent);

        ToastUtils.show(activity,activity.getString(R.string.login_success));

        notifyLoginSuccess();

        Intent intent = activity.getIntent();
        // With login_finish_close_auto set, the activity's own intent is returned, and the
        // username update and cookie sync below are skipped. Otherwise an empty intent is
        // returned.
        boolean shouldClose = intent.getBooleanExtra("login_finish_close_auto", false);
        if (shouldClose) {
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            Intent data = new Intent();
            // 只有在非游客模式的时候才changeUser
            if (!activity.getUser_2().isUserTemp) {
                YDUserManager.getInstance(activity).updateUserName(User.getInstance().getUsername());
            }

            activity.setResult(Activity.RESULT_OK, data);
            syncKeCookie(activity);
            activity.finish();
        }
    }

    /**
     * Copies the DICT_SESS and DICT_LOGIN cookies from YDAccountInfoManager into the WebView
     * CookieManager, for both the parent domain and the dictionary host, then flushes them to
     * storage. Nothing is set when the account info manager is missing or the shared User is not
     * logged in.
     */
    public static void syncKeCookie(Context context) {
        // 初始化CookieSyncManager
        CookieSyncManager.createInstance(context);
        if (YDAccountInfoManager.getInstance() == null) return;
        if (User.getInstance().isLogin()) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie(".youdao.com", "DICT_SESS" + "=" + YDAccountInfoManager.getInstance().getSessionCookie());
            cookieManager.setCookie(".youdao.com", "DICT_LOGIN" + "=" + YDAccountInfoManager.getInstance().getLoginCookie());
            cookieManager.setCookie("dict.youdao.com", "DICT_SESS" + "=" + YDAccountInfoManager.getInstance().getSessionCookie());
            cookieManager.setCookie("dict.youdao.com", "DICT_LOGIN" + "=" + YDAccountInfoManager.getInstance().getLoginCookie());
            cookieManager.flush();
        }
    }

    private void notifyLoginSuccess() {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private void notifyLoginFailed(LoginException e) {
        if (callback != null) {
            callback.onFailed(e);
        }
    }

    /**
     * Lets the caller observe the login outcome. onSuccess may fire twice for one login, as noted
     * in onSuccess.
     */
    public interface Callback {
        void onSuccess();

        void onFailed(LoginException e);
    }
}
