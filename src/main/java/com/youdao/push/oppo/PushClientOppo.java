/*
 * Implements IYDPushClient for OPPO (Heytap): it registers through HeytapPushManager and mirrors
 * the token to the server with PushTokenTask and UnRegisterTask. register validates the params,
 * then either reuploads a cached token or asks the SDK to register. The SDK answers through
 * callBackResultService: onRegister stores and uploads the regId, and onUnRegister deletes the
 * token on the server, then clears the token and cookies. register and unRegister first check
 * isSupportPush and report "not support" to listeners.
 */
package com.youdao.push.oppo;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.youdao.push.base.data.EPushType;
import com.youdao.push.base.env.PushEnv;
import com.youdao.push.base.env.PushLog;
import com.youdao.push.base.inter.IOnTaskResult;
import com.youdao.push.base.inter.IYDPushClient;
import com.youdao.push.base.task.PushTokenTask;
import com.youdao.push.base.task.UnRegisterTask;

import java.util.Map;

public class PushClientOppo implements IYDPushClient {

  private static final String BRAND = "oppo";
  private String cookies;
  private Context context;
  private static final String TAG = "oppo";
  private String token;

  @Override public void init(Context context) {
    // Only the first init takes effect; later calls return at once, even with another Context.
    // HeytapPushManager.init runs before the support check, so context is stored even on an
    // unsupported device.
    if (this.context != null) {
      return;
    }
    this.context = context;
    HeytapPushManager.init(context, true);
    if (!HeytapPushManager.isSupportPush()) {
      PushLog.e(TAG, "init not support");
      return;
    }
    PushLog.d(TAG, "init");
  }

  @Override public void register(Map<String, String> param) {
    PushEnv.getListenerManager().notifyRegisterStart(EPushType.OPPO);
    if (!HeytapPushManager.isSupportPush()) {
      PushLog.e(TAG, "register not support");
      PushEnv.getListenerManager()
          .notifyRegisterResult(EPushType.OPPO, false, "not support");
      return;
    }
    String appId = param.get("appId");
    String apkey = param.get("secret");
    // The cookie is stored before validation, so uploadToken and deleteToken use whatever cookie
    // the last register passed.
    cookies = param.get("cookie");
    if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(apkey) || TextUtils.isEmpty(cookies)) {
      PushLog.e(TAG, "appid or secret can not bu empty");
      PushEnv.getListenerManager()
          .notifyRegisterResult(EPushType.OPPO, false, "params err");
      return;
    }
    // A token cached by an earlier onRegister is reuploaded instead of registering with the SDK
    // again.
    if (!TextUtils.isEmpty(token)) {
      uploadToken(token);
      return;
    }
    HeytapPushManager.register(context, appId, apkey, callBackResultService);
  }

  @Override public void unRegister(Map<String, String> param) {
    if (!HeytapPushManager.isSupportPush()) {
      PushLog.e(TAG, "register not support");
      PushEnv.getListenerManager()
          .notifyUnRegister(EPushType.OPPO, false, "not support");
      return;
    }
    // The callback is set again before unRegister so that the SDK's onUnRegister reaches this
    // client, which then deletes the token on the server.
    HeytapPushManager.setPushCallback(callBackResultService);
    HeytapPushManager.unRegister();
  }

  @Override public void onCommand(String action, Map<String, String> param) {
    // Only these two action strings are handled; any other action is ignored.
    if ("oppo_permission".equals(action)) {
      HeytapPushManager.requestNotificationPermission();
    } else if ("oppo_setting".equals(action)) {
      HeytapPushManager.openNotificationSettings();
    }
  }

  /**
   * For OPPO, registration completes here: the upload result alone decides the success or failure
   * reported to listeners.
   */
  @Override public void uploadToken(final String token) {
    PushTokenTask task =
        new PushTokenTask(token, new IOnTaskResult() {
          @Override public void onResult(boolean success) {
            if (success) {
              PushEnv.getListenerManager()
                  .notifyRegisterResult(EPushType.OPPO, true, "success");
            } else {
              PushLog.e(TAG, "upload token fail");
              PushEnv.getListenerManager()
                  .notifyRegisterResult(EPushType.OPPO, false, "upload token fail");
            }
          }
        }, cookies, BRAND);
    task.doTask();
  }

  @Override public void deleteToken(String token) {
    // Without a cookie, no server delete is sent and listeners receive no unregister result from
    // this method.
    if (TextUtils.isEmpty(cookies)) {
      return;
    }
    UnRegisterTask task =
        new UnRegisterTask(token, new IOnTaskResult() {
          @Override public void onResult(boolean isSuccess) {
            PushLog.d(TAG, "deleteToken:" + isSuccess);
            // Success is reported whatever isSuccess says; the flag is only logged.
            PushEnv.getListenerManager().notifyUnRegister(EPushType.OPPO, true, "success");
          }
        }, cookies, BRAND);
    task.doTask();
  }

  private ICallBackResultService callBackResultService = new ICallBackResultService() {
    @Override public void onRegister(int code, String regId) {
      // Code 0 means the SDK registered. Caching regId before the upload lets later register calls
      // reuse it.
      if (code == 0) {
        token = regId;
        uploadToken(regId);
      } else {
        PushEnv.getListenerManager().notifyRegisterResult(EPushType.OPPO, false,
            "client register fail");
      }
    }

    @Override public void onUnRegister(int code) {
      if (code == 0) {
        // deleteToken must run before clear, since clear nulls the token and cookies that the
        // delete task is built from.
        deleteToken(token);
        clear();
      } else {
        PushEnv.getListenerManager()
            .notifyUnRegister(EPushType.OPPO, false, "client unRegister fail");
      }
    }

    // The status and push-time callbacks are left empty and have no effect.
    @Override public void onGetPushStatus(int code, int status) {

    }

    @Override public void onGetNotificationStatus(int code, int status) {

    }

    @Override public void onSetPushTime(int code, String time) {

    }
  };

  private void clear() {
    token = null;
    cookies = null;
  }
}
