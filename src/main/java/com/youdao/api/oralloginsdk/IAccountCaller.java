/*
 * Account operations offered to other modules: opening the login screen, checking login state,
 * logging out, and reading cookies, nickname, avatar, profile and ids. It also carries the
 * profile-editing calls inherited from IUserProfileMessenger. The temp variants take a productId
 * and address a separate user instance for that product instead of the default one.
 */
package com.youdao.api.oralloginsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.youdao.oralloginsdk.entity.IUSer;
import com.youdao.oralloginsdk.entity.UserProfile;

public interface IAccountCaller extends IUserProfileMessenger {

    /**
     * 设置登录页面退出回调
     */
    void setOnLoginPageFinishListener(OnLoginPageFinishListener listener);

    /**
     * 页面未登录去登录页面
     */
    void goToLogin4Result(Context context);

    /**
     * 页面未登录去登录页面
     */
    void goToLogin(Context context);


    //页面未登录去登录页面
    void login(Activity context, int requestCode);


    /**
     * @param context
     * @param productId  具体产品id
     * @param requestCode
     * @param isUserTemp
     * @param isAllowSameAppUser
     *
     * */
    void goToLoginActivity(Context context, String productId, int requestCode, boolean isUserTemp,
                           boolean isAllowSameAppUser);

    /**
     * 获取登录intent
     */

    Intent getLoginIntent(Context context);

    /**
     * 获取login状态
     */

    boolean isLogin();

    /**
     * 退出登录并解绑账号
     */
    void logoutAndUnbindAccount(Context context);

    /**
     * 获取lu
     */
    String getLoginCookie();

    /**
     * 获取pr
     */
    String getPersistCookie();

    /**
     * 获取临时缓存productId的lu
     */
    String getTempLoginCookie(String productId);

    /**
     * 获取sl
     */
    String getSessionCookie();

    /**
     * 获取临时缓存productId的sl
     */
    String getTempSessionCookie(String productId);

    /**
     * 获取nickname
     */
    String getNickname();

    /**
     * 获取用户头像链接
     */
    String getUserIcon();


    /**
     * AccountMessenger returns this from the default User instance, the same one that getNickname
     * and getUserId read.
     */
    UserProfile getUserProfile();

    /**
     * Saves the current user's profile; the UserProfile overload from IUserProfileMessenger saves
     * a profile passed in instead.
     */
    void saveUserProfile();

    /**
     * 获取获取userid
     */
    String getUserId();

    /**
     * 获取yid
     */
    String getYid();

    /**
     * 获取用户
     */
    IUSer getUser(boolean isTemp, String productId);

    /**
     * Set through setOnLoginPageFinishListener; AccountMessenger stores it and hands it back
     * through getOnLoginPageFinishListener without calling it.
     */
    interface OnLoginPageFinishListener {
        void onLoginPageFinished();
    }
}
