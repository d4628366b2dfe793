/*
 * Handles a web page's request to launch something outside the app and answers the page with the
 * outcome. SimpleJsApi exposes tryOpenApp as a bridge handler. It schedules the work on the
 * Android main thread through a scheduler worker and keeps the returned Disposable in a
 * DisposableManager built from the lifecycle owner. The static tryOpenApp then picks one of three
 * launches by the message's type field: an installed app by package name, a WeChat mini program,
 * or a view intent for a deep link. It responds with an ok object when the launch went through and
 * an error object otherwise.
 */
package com.youdao.wisdom.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.helper.DisposableManager;
import com.youdao.baseapp.log.YLog;
import com.youdao.jssdk.YDKManager;
import com.youdao.jssdk.common.util.JsonUtils;
import com.youdao.jssdk.common.util.YDKMsgUtils;
import com.youdao.jssdk.jsbridge.JsBridgeInterface;
import com.youdao.jssdk.jsbridge.entity.Message;
import com.youdao.jssdk.jsbridge.handler.BaseJsHandler;
import com.youdao.tools.PackageUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class YDKUtils {

    private static final String TAG = "YDKUtils";

    public static class SimpleJsApi {

        /**
         * Collects the Disposables of scheduled UI work and of any added subscriptions, and is
         * constructed from the lifecycle owner given to SimpleJsApi.
         */
        private final DisposableManager disposableManager;

        public SimpleJsApi(LifecycleOwner lifecycleOwner) {
            this.disposableManager = new DisposableManager(lifecycleOwner);
        }

        public void runOnUIThread(Runnable runnable) {
            // schedule returns a Disposable for the pending run; adding it to the manager lets
            // that run be disposed through the manager.
            disposableManager.add(AndroidSchedulers.mainThread().createWorker().schedule(runnable));
        }

        public void addDisposable(Disposable d) {
            disposableManager.add(d);
        }

        public DisposableManager getDisposableManager() {
            return disposableManager;
        }

        /**
         * 跳转到相应的App
         *
         * @return BaseJsHandler
         */
        @JsBridgeInterface
        public BaseJsHandler tryOpenApp() {
            return new BaseJsHandler() {
                @Override
                public void handle(final Message message) {
                    runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // The context is looked up when the task runs, so it is the activity
                            // context current at that moment rather than one stored earlier.
                            YDKUtils.tryOpenApp(mYdkManager, message, AppContext.extension().getActivityContext());
                        }
                    });

                }
            };
        }
    }

    /**
     * 按type跳转到App、微信小程序或DeepLink，并把结果回传给前端
     *
     * @param ydkManager ydkManager
     * @param message    message
     * @param context    context
     */
    public static void tryOpenApp(YDKManager ydkManager, Message message, Context context) {
        YLog.d(TAG, "message = " + message.handlerName + ",message.data = " + message.data);
        // A missing type defaults to App. Surrounding spaces are trimmed, but matching stays
        // case-sensitive, and any unmatched type falls through to the error response.
        final String type = YDKMsgUtils.optString(message, "type", "App").trim();
        boolean res = false;
        if (type.equals("App")) {
            String appPackageName = YDKMsgUtils.optString(message, "appPackageName", "");
            // Falls back to otherParams.appPackageName. If otherParams is null or lacks the key,
            // the exception is caught and the name stays empty.
            if (TextUtils.isEmpty(appPackageName)) {
                JsonObject otherParams = YDKMsgUtils.optJsonObject(message, "otherParams", null);
                try {
                    appPackageName = otherParams.get("appPackageName").getAsString();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            // Any exception while getting the launch intent or starting it is caught, leaving res
            // false so the page receives an error.
            if (PackageUtil.isInstalled(context, appPackageName)) {
                try {
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(appPackageName);
                    context.startActivity(intent);
                    res = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (type.equals("WxMiniProgram")) {
            JsonObject otherParams = YDKMsgUtils.optJsonObject(message, "otherParams", null);
            if (otherParams != null) {
                try {
                    // Both id and path are required; a missing key throws inside the try and ends
                    // in the error response.
                    String id = otherParams.get("id").getAsString();
                    String path = otherParams.get("path").getAsString();
                    IWXAPI api = WXAPIFactory.createWXAPI(context, "");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = id;  // 填小程序原始id
                    req.path = path;                  //拉起小程序页面的路径
                    req.miniprogramType = 0;// 正式版
                    api.sendReq(req);
                    res = true;
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        } else if (type.equals("DeepLink")) {
            JsonObject otherParams = YDKMsgUtils.optJsonObject(message, "otherParams", null);
            if (otherParams != null) {
                try {
                    String uri = otherParams.get("uri").getAsString();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(uri));
                    // 验证是否有App可以打开
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        // Starting an activity from a context that is not an Activity requires
                        // FLAG_ACTIVITY_NEW_TASK on Android.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                        res = true;
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        // Every branch that reaches this point sends one response, ok only when res was set after
        // a successful launch call.
        if (res) {
            ydkManager.response(message, JsonUtils.makeOkJsonObject());
        } else {
            ydkManager.response(message, JsonUtils.makeErrorJsonObject());
        }
    }
}
