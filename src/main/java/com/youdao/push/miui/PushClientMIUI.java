/*
 * Implements IYDPushClient for Xiaomi, keeping the credentials, cookie, user id and current token
 * between calls. register stores the params and either reuploads a cached token or asks the SDK to
 * register. The SDK's answer arrives in MIUIMsgReceiver and comes back here through uploadToken. A
 * successful server upload binds the user account, and the SDK's set-account answer completes
 * registration. unRegister unregisters with the SDK and deletes the old token on the server by way
 * of preToken.
 */
package com.youdao.push.miui;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.youdao.push.base.data.EPushType;
import com.youdao.push.base.env.PushEnv;
import com.youdao.push.base.env.PushLog;
import com.youdao.push.base.inter.IOnTaskResult;
import com.youdao.push.base.inter.IYDPushClient;
import com.youdao.push.base.task.PushTokenTask;
import com.youdao.push.base.task.UnRegisterTask;

import java.util.List;
import java.util.Map;

public class PushClientMIUI implements IYDPushClient {

  private static final String TAG = "xiaomi";

  private Context context;
  private static final String BRAND = "xiaomi";
  private String token;
  private String appId;
  private String appKey;
  private String cookies;
  private String preToken;
  private String userid;

  //小米推送app初始化
  @Override public void init(Context context) {
    // Calling init again with the same Context does nothing, while a different Context replaces
    // the stored one. init must run before register or unRegister, which both use context.
    if (this.context == context) {
      return;
    }
    this.context = context;
    PushLog.i(TAG, "init");
  }

  // 仅在主进程中注册推送
  private boolean shouldInit() {
    // Returns true only when some running process has this pid and the application's default
    // process name, so a secondary process such as a ":remote" service returns false.
    ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
    List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
    String mainProcessName = context.getApplicationInfo().processName;
    int myPid = android.os.Process.myPid();
    for (ActivityManager.RunningAppProcessInfo info : processInfos) {
      if (info.pid == myPid && mainProcessName.equals(info.processName)) {
        return true;
      }
    }
    return false;
  }

  @Override public void register(Map<String, String> params) {
    // All four values are stored even if validation below fails, so uploadToken, deleteToken and
    // unRegister later use whatever the last register passed.
    appId = params.get("appId");
    appKey = params.get("secret");
    cookies = params.get("cookie");
    userid = params.get("userID");
    PushEnv.getListenerManager().notifyRegisterStart(EPushType.XIAOMI);
    if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(cookies)
        || TextUtils.isEmpty(userid)) {
      PushLog.e(TAG, "appId cookies apkey  userid can not be empty");
      PushEnv.getListenerManager()
          .notifyRegisterResult(EPushType.XIAOMI, false, "params err");
      return;
    }
    // A cached token skips the SDK round trip and goes straight to the server upload.
    if (!TextUtils.isEmpty(token)) {
      uploadToken(token);
      return;
    }
    // Outside the main process no SDK call is made, so no register result follows from this call.
    if (shouldInit()) {
      MiPushClient.registerPush(this.context, appId, appKey);
    }
  }

  @Override public void unRegister(Map<String, String> params) {
    if (TextUtils.isEmpty(token)) {
      PushLog.e(TAG, "unRegister token is empty");
      return;
    }
    // The SDK unregister and account unbinding run before the cookie check, so they happen even
    // when the server delete is skipped.
    MiPushClient.unregisterPush(context);
    MiPushClient.unsetUserAccount(context, userid, null);
    cookies = params.get("cookie");
    if (TextUtils.isEmpty(cookies)) {
      PushLog.e(TAG, "unRegister cookies is empty");
      PushEnv.getListenerManager()
          .notifyUnRegister(EPushType.XIAOMI, false, "params err");
    } else {
      // preToken must be set before deleteToken, because the delete task sends preToken rather
      // than its argument. Clearing token afterwards makes the next register ask the SDK for a
      // fresh one.
      preToken = token;
      deleteToken(token);
      token = null;
    }
  }

  @Override public void uploadToken(final String token) {
    if (TextUtils.isEmpty(token)) {
      PushEnv.getListenerManager()
          .notifyRegisterResult(EPushType.XIAOMI, false, "client register fail");
      return;
    }
    PushLog.d(TAG, "uploadToken:" + token);
    // Caching the token lets a later register reupload it without going through the SDK.
    this.token = token;
    PushTokenTask task =
        new PushTokenTask(token, new IOnTaskResult() {
          @Override public void onResult(boolean isSuccess) {
            if (isSuccess) {
              //绑定userid
              MiPushClient.setUserAccount(context, userid, null);
            } else {
              PushEnv.getListenerManager()
                  .notifyRegisterResult(EPushType.XIAOMI, false,
                      "upload token fail");
            }
          }
        }, cookies, BRAND);
    task.setPushOn(true);
    task.doTask();
  }

  @Override public void deleteToken(String token) {
    UnRegisterTask task =
        new UnRegisterTask(preToken, new IOnTaskResult() {
          @Override public void onResult(boolean isSuccess) {
            PushLog.i(TAG, "deleteToken:" + isSuccess);
            // Listeners are told the unregister succeeded whatever isSuccess is; the flag is only
            // logged.
            PushEnv.getListenerManager().notifyUnRegister(EPushType.XIAOMI, true, "success");
          }
        }, cookies, BRAND);
    task.doTask();
  }

  /**
   * No Xiaomi-specific commands exist, so every action is ignored.
   */
  @Override public void onCommand(String action, Map<String, String> params) {
  }
}
