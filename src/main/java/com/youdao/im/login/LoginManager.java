/*
 * Fetches IM credentials over HTTP, starts both the RTC and IM SDK logins with them, and keeps the
 * account id, token, user id and cookie in shared preferences. login saves the cookie, picks the
 * base address by the global test flag, sends a GET and parses the JSON reply. It then starts both
 * logins and saves the returned values. Getters read those values back by the same keys; logout
 * ends the RTC session and clears stored user info.
 */
package com.youdao.im.login;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.nertc.nertcvideocall.NERTCVideoCallWrapper;
import com.youdao.im.Constant;
import com.youdao.im.YoudaoIMConfig;
import com.youdao.im.network.HttpRequest;
import com.youdao.im.utils.SharedPreferencesUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录管理
 */
public class LoginManager {

  static String TAG = "LoginManager";

  /**
   * Preference keys under which the login results and cookie are stored and later read back.
   */
  private static String ACCOUNT_ID_KEY = "ACCOUNT_ID_KEY";
  private static String TOKEN_KEY = "TOKEN_KEY";
  private static String YD_USE_ID_KEY = "YD_USE_ID_KEY";
  private static String YD_COOKIE_KEY = "YD_COOKIE_KEY";

  private Context mApplicationContext;
  private static LoginManager INSTANCE;

  private LoginManager(Context context) {
    this.mApplicationContext = context.getApplicationContext();
  }

  /**
   * Creates the instance on the first call under a class lock; later calls ignore their context
   * argument and return that same instance.
   */
  public static LoginManager getInstance(Context context) {
    if (INSTANCE == null) {
      synchronized (LoginManager.class) {
        if (INSTANCE == null) {
          INSTANCE = new LoginManager(context);
        }
      }
    }
    return INSTANCE;
  }

  public void login(String cookie, String yunxinProduct,
      final RequestCallback<LoginInfo> callback) {
    // The cookie is saved before the request is sent, whatever the outcome.
    setCookie(cookie);
    String url;
    if (YoudaoIMConfig.getInstance().isTest()) {
      url = Constant.BASE_TEST_URL;
    } else {
      url = Constant.BASE_URL;
    }

    url = url + Constant.LOGIN_URL + "?yunxinProduct=" + yunxinProduct;
    HttpRequest.get(mApplicationContext, url, new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        // Network errors reach the callback as an exception; every path skips notification when
        // the callback is null.
        if (null != callback) {
          callback.onException(e);
        }
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        String result = response.body().string();
        // An empty body is reported as an exception rather than a failure code.
        if (TextUtils.isEmpty(result)) {
          if (null != callback) {
            callback.onException(new Exception("result is empty"));
          }
          return;
        }
        try {
          JSONObject json = new JSONObject(result);
          // optInt yields 0 when code is absent, which equals the success code, so such a reply
          // takes the success path.
          int code = json.optInt("code");
          if (code == Constant.NET_SUCCESS_CODE) {
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
              if (null != callback) {
                callback.onException(new Exception("data is empty"));
              }
              return;
            }
            // optString yields an empty string for a missing field, so absent values are passed on
            // and stored as empty strings.
            String accid = data.optString("accid");
            String token = data.optString("token");
            String yduserid = data.optString("yduserid");
            ALog.d(TAG, "accid:" + accid + ",yduserid:" + yduserid);
            //rtc 登录
            NERTCVideoCallWrapper.sharedInstance().login(accid, token, callback);
            //im 登录
            LoginInfo info = new LoginInfo(accid, token);
            // The same callback is handed to both the RTC login above and this IM login, so it can
            // be notified by each.
            NIMClient.getService(AuthService.class).login(info).setCallback(callback);

            // Ids and token are stored right after both logins are started, without waiting for
            // either result.
            setYdUseId(yduserid);
            setAccountId(accid);
            setToken(token);
          } else {
            if (null != callback) {
              callback.onFailed(code);
            }
          }
        } catch (JSONException e) {
          e.printStackTrace();
          if (null != callback) {
            callback.onException(e);
          }
        }
      }
    });
  }

  /**
   * IM SDK 登录状态监听
   */
  public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
    // Passing register as true adds the observer and false removes it.
    NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(observer, register);
  }

  /**
   * 登录状态
   */
  public boolean isLogin() {
    // Reflects only the IM SDK status; the RTC side is not checked.
    return NIMClient.getStatus() == StatusCode.LOGINED;
  }

  /**
   * 登出
   */
  public void logout() {
    //rtc 登出
    NERTCVideoCallWrapper.sharedInstance().logout();

    //清除用户信息数据
    SharedPreferencesUtil.clearUserInfo(mApplicationContext);
  }

  public void setAccountId(String id) {
    save(ACCOUNT_ID_KEY, id);
  }

  public void setToken(String token) {
    save(TOKEN_KEY, token);
  }

  public void setYdUseId(String id) {
    save(YD_USE_ID_KEY, id);
  }

  public void setCookie(String id) {
    save(YD_COOKIE_KEY, id);
  }

  public String getCookie() {
    return SharedPreferencesUtil.getUserInfoString(mApplicationContext, YD_COOKIE_KEY);
  }

  /**
   * All setters route through this helper into the user info preferences that the getters read.
   */
  private void save(String key, String value) {
    SharedPreferencesUtil.saveUserInfo(mApplicationContext, key, value);
  }

  public String getAccountId() {
    return SharedPreferencesUtil.getUserInfoString(mApplicationContext, ACCOUNT_ID_KEY);
  }

  public String getToken() {
    return SharedPreferencesUtil.getUserInfoString(mApplicationContext, TOKEN_KEY);
  }

  public String getYId() {
    return SharedPreferencesUtil.getUserInfoString(mApplicationContext, YD_USE_ID_KEY);
  }
}
