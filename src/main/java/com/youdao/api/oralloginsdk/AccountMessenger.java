/*
 * Base account messenger used by other modules for login and account work. It sends login
 * navigation to LoginActivity and reads login state, cookies, names and ids from User.getInstance.
 * Nickname, profile and avatar updates go to the NicknameAvatarTask, UserInfoTask and UploadTask
 * classes. Construction makes MMKV usable before any of these calls run. The only state it keeps
 * is the login-page finish listener. Subclasses still supply the IAccountSupporter methods, such
 * as the product configs and the policy URLs, because this class is abstract and does not
 * implement them.
 */
package com.youdao.api.oralloginsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.ModuleMessenger;
import com.youdao.oralloginsdk.LoginActivity;
import com.youdao.oralloginsdk.entity.IUSer;
import com.youdao.oralloginsdk.entity.User;
import com.youdao.oralloginsdk.entity.UserProfile;
import com.youdao.oralloginsdk.network.NicknameAvatarTask;
import com.youdao.oralloginsdk.network.UploadTask;
import com.youdao.oralloginsdk.network.UserInfoTask;

import java.io.File;

public abstract class AccountMessenger extends ModuleMessenger implements IAccountCaller, IAccountSupporter {

    /**
     * Stored by setOnLoginPageFinishListener and returned by getOnLoginPageFinishListener; this
     * class never calls it itself.
     */
    private OnLoginPageFinishListener listener;

    /**
     * MMKV.defaultMMKV() fails when MMKV has not been initialized. The catch then initializes MMKV
     * with the application context, so a messenger can be built whether or not the host has
     * already set MMKV up. Catching Throwable rather than Exception also covers errors, not just
     * exceptions.
     */
    protected AccountMessenger() {
        try {
            MMKV.defaultMMKV();
        }catch (Throwable t){
            MMKV.initialize(AppContext.context());
        }
    }

    public OnLoginPageFinishListener getOnLoginPageFinishListener() {
        return listener;
    }

    @Override
    public void setOnLoginPageFinishListener(OnLoginPageFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public void goToLogin(Context context) {
        LoginActivity.goToLoginActivity(context);
    }

    public void goToLogin4Result(Activity context) {
    }

    /**
     * Starts the same intent that getLoginIntent returns, but for a result, so the caller's
     * onActivityResult receives requestCode.
     */
    @Override
    public void login(Activity context, int requestCode) {
        context.startActivityForResult(LoginActivity.getLoginIntent(context),
                requestCode);
    }

    /**
     * Passes every option through unchanged; LoginActivity interprets the productId, temp-user and
     * same-app flags.
     */
    @Override
    public void goToLoginActivity(Context context, String productId, int requestCode, boolean isUserTemp,
                                  boolean isAllowSameAppUser) {
        LoginActivity.goToLoginActivity(context, productId, requestCode, isUserTemp, isAllowSameAppUser);
    }

    @Override
    public Intent getLoginIntent(Context context) {
        return LoginActivity.getLoginIntent(context);
    }

    @Override
    public boolean isLogin() {
        return User.getInstance().isLogin();
    }

    @Override
    public void logoutAndUnbindAccount(Context context) {
        User.getInstance().logoutAndUnbindAccount(context);
    }

    @Override
    public String getLoginCookie() {
        return User.getInstance().getLoginCookie();
    }

    @Override
    public String getPersistCookie() {
        return User.getInstance().getPersistCookie();
    }

    /**
     * Reads from User.getInstance(true, productId) rather than the default instance that
     * getLoginCookie uses.
     */
    @Override
    public String getTempLoginCookie(String productId) {
        return User.getInstance(true, productId).getLoginCookie();
    }

    @Override
    public String getSessionCookie() {
        return User.getInstance().getSessionCookie();
    }

    /**
     * Temp counterpart of getSessionCookie, using the same productId-keyed instance as
     * getTempLoginCookie.
     */
    @Override
    public String getTempSessionCookie(String productId) {
        return User.getInstance(true, productId).getSessionCookie();
    }

    @Override
    public String getNickname() {
        return User.getInstance().getNickname();
    }

    @Override
    public String getUserIcon() {
        return User.getInstance().getUserIcon();
    }

    @Override
    public UserProfile getUserProfile() {
        return User.getInstance().getUserProfile();
    }

    /**
     * The no-argument form saves through the User instance; the overload further down hands a
     * given profile to UserInfoTask instead.
     */
    @Override
    public void saveUserProfile() {
        User.getInstance().saveUserProfile();
    }

    @Override
    public String getUserId() {
        return User.getInstance().getUserid();
    }

    @Override
    public String getYid() {
        return User.getInstance().getYid();
    }

    /**
     * Exposes the same two-argument User.getInstance lookup that the temp cookie getters use with
     * isTemp set to true.
     */
    @Override
    public IUSer getUser(boolean isTemp, String productId) {
        return User.getInstance(isTemp, productId);
    }

    /**
     * Wraps the caller's callback in a relay that forwards onFail and onSucceed unchanged.
     * nickNameCallback must not be null, or the relay throws when the task reports back.
     */
    @Override
    public void checkAndSetNickname(Activity activity, String yid, String nickname, final NicknameAvatarTask.NickNameCallback nickNameCallback) {
        NicknameAvatarTask.checkAndSetNickname(activity, yid, nickname, new NicknameAvatarTask.NickNameCallback() {
            @Override
            public void onFail(String msg) {
                nickNameCallback.onFail(msg);

            }

            @Override
            public void onSucceed() {
                nickNameCallback.onSucceed();
            }
        });
    }

    /**
     * Same relay pattern as checkAndSetNickname, but calls NicknameAvatarTask.setNickname, which
     * carries no check step in its name.
     */
    @Override
    public void setNickname(Activity activity, String yid, String nickname, final NicknameAvatarTask.NickNameCallback nickNameCallback) {
        NicknameAvatarTask.setNickname(activity, yid, nickname, new NicknameAvatarTask.NickNameCallback() {
            @Override
            public void onFail(String msg) {
                nickNameCallback.onFail(msg);
            }

            @Override
            public void onSucceed() {
                nickNameCallback.onSucceed();
            }
        });
    }

    @Override
    public void setUserProfile(String yid, UserProfile profile, UserInfoTask.Callback callback) {
        UserInfoTask.setUserProfile(yid, profile, callback);
    }

    @Override
    public void saveUserProfile(UserProfile profile) {
        UserInfoTask.saveUserProfile(profile);
    }

    @Override
    public void uploadHeadIcon(String path, final UploadTask.UploadCallback callback) {
        // A null or empty path is ignored without touching the callback, so the caller gets
        // neither onCompleted nor onError.
        if (!TextUtils.isEmpty(path)) {
            // Relays the upload's onCompleted URL and onError throwable to the caller's callback
            // as they arrive.
            UploadTask.upload(new File(path), new UploadTask.UploadCallback() {
                @Override
                public void onCompleted(String url) {
                    callback.onCompleted(url);
                }

                @Override
                public void onError(Throwable e) {
                    callback.onError(e);
                }
            });
        }
    }
}
