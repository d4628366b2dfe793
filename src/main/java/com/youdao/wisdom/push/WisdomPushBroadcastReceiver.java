/*
 * Handles push broadcasts carrying a PushMsg. When system notifications are off, it only refreshes
 * the in-app message UI of the current screen. Otherwise consumeMsg parses the message JSON, whose
 * "url" field holds a nested JSON string. preDealWithInfoUniform then reports read state and
 * statistics, and the code routes by type to a deep link, a web page or MainActivity. When the
 * nested JSON does not parse, the raw url string is treated as a link.
 */
package com.youdao.wisdom.push;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.log.YLog;
import com.youdao.baseapp.net.ProviderFactory;
import com.youdao.log.YdLog;
import com.youdao.normalweb.NormalWebViewActivity;
import com.youdao.push.base.data.PushMsg;
import com.youdao.wisdom.InfoCenterActivity;
import com.youdao.wisdom.MainActivity;
import com.youdao.wisdom.Settings;
import com.youdao.wisdom.deeplink.DeepLinkWisdom;
import com.youdao.wisdom.fragment.HomeFragment;
import com.youdao.wisdom.services.AccountService;
import com.youdao.wisdom.services.MessageCenterService;
import com.youdao.wisdom.services.bean.AccountSimpleResult;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class WisdomPushBroadcastReceiver extends BroadcastReceiver {

    /**
     * Compared with the "iType" field to detect learning-report push clicks.
     */
    public static final String PANDA_STUDY_RECORD = "HWPanda_learningReport";

    private static final String TAG = "WisdomPushBroadcastReceiver";

    /**
     * Returns null when the extra is absent; an extra of another type fails with
     * ClassCastException at the caller's assignment.
     */
    public static <T extends Parcelable> T parsePushData(Intent intent) {
        Log.i("Youdao-", "parsePushData");
        return intent.getParcelableExtra("yd_push_data");
    }

    @Override
    public void onReceive(Context context, Intent i) {
        PushMsg msg = parsePushData(i);
        if (msg == null) {
            return;
        }
        String action = i.getAction();
        YdLog.INSTANCE.i(TAG, "receive:" + msg.getContent());
        // With notifications disabled nothing is opened from the push. The info center page is
        // reopened or the home message count is refreshed; any other current activity gets no
        // update.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            // 未开启系统通知
            Activity activity = AppContext.extension().getCurrActivity();
            if (activity instanceof InfoCenterActivity) {
                NormalWebViewActivity.startActivity(context, InfoCenterActivity.class, Settings.getInfoCenterUrl(), "\u6d88\u606f\u4e2d\u5fc3");
            } else if (activity instanceof MainActivity) {
                Fragment fragment = ((MainActivity) activity).getMainFragment();
                if (fragment instanceof HomeFragment) {
                    ((HomeFragment) fragment).refreshMessageCount();
                }
            }
        } else {
            consumeMsg(action, msg);
        }
    }

    // 消费消息
    private void consumeMsg(String action, PushMsg msg) {
        String content = msg.getMsg();
        String urlStr = "";
        try {
            // If the message body is not JSON, urlStr stays "", so the catch block below does
            // nothing.
            JSONObject jsonObject = new JSONObject(content);
            urlStr = jsonObject.optString("url");
            // The "url" value must itself be a JSON string. When it is a plain link this throws
            // and the catch block handles it as a link.
            JSONObject wisdomJson = new JSONObject(urlStr);
            String infoType = wisdomJson.optString("type"); //页面信息
            // Runs before type dispatch, so read marking and statistics happen even for types that
            // open nothing.
            preDealWithInfoUniform(action, wisdomJson);
            if ("binder".equals(infoType)) {
                dispatchDeeplink(wisdomJson.optString("deeplink"));
            } else if ("url".equals(infoType)) {
                final String deeplink = wisdomJson.optString("deeplink");
                if (!TextUtils.isEmpty(deeplink)) {
                    Uri uri = Uri.parse(deeplink);
                    String scheme = uri.getScheme();
                    // Links with an "http" or "https" scheme open in the web view titled with the
                    // push title. Other schemes go to the deep-link dispatcher.
                    if (scheme != null && scheme.startsWith("http")) {
                        NormalWebViewActivity.startActivity(AppContext.context(), NormalWebViewActivity.class, deeplink, msg.getTitle());
                        return;
                    }
                    dispatchDeeplink(deeplink);
                } else {
                    // An empty deeplink under type "url" falls back to the main screen.
                    goMainActivity();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

            // Fallback for a url that is not JSON. It is tried as a deep link first, then as a web
            // page when it starts with "http", and otherwise the main screen opens.
            if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(urlStr)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(urlStr));
                intent.putExtra("deeplink_from", "deeplink_from_push");
                if (!DeepLinkWisdom.INSTANCE.dispatch(AppContext.context(), intent)) {
                    if (urlStr.startsWith("http")) {
                        NormalWebViewActivity.startActivity(AppContext.context(), NormalWebViewActivity.class, urlStr, msg.getTitle());
                    } else {
                        goMainActivity();
                    }
                }
            }
        }
    }

    private void preDealWithInfoUniform(String action, JSONObject wisdomJson) {
        // optString returns "" for missing keys, so the emptiness checks below treat absent and
        // empty alike.
        String configId = wisdomJson.optString("pcId");//页面id
        // 信息中心的id，标识是哪一条已读的信息 需要设置为已读
        String infoCenterId = wisdomJson.optString("iId");//信息id
        String infoCenterType = wisdomJson.optString("iType");//信息类型
        String infoCenterApp = wisdomJson.optString("iApp"); // 信息来源
        YLog.d(TAG, "configId = " + configId + ",infoCenterId = " + infoCenterId + ",infoCenterType = " + infoCenterType + ",infoCenterApp = " + infoCenterApp);
        // The read mark is sent only with an info id and a logged-in user. It runs on the io
        // scheduler and its result is ignored.
        if (!TextUtils.isEmpty(infoCenterId) && AppContext.user().isLogin()) {
            ProviderFactory.getNetServiceProvider().get(MessageCenterService.class)
                    .markMessageRead(infoCenterApp, infoCenterType, infoCenterId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {

                        }
                    });
        }

        // Runs whenever a page id is present, logged in or not, and passes the current yid along.
        if (!TextUtils.isEmpty(configId)) {
            ProviderFactory.getNetServiceProvider().get(AccountService.class)
                    .updateRecordNumber(configId, "push", AppContext.user().getYid())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<AccountSimpleResult>() {
                        @Override
                        public void accept(AccountSimpleResult result) throws Exception {

                        }
                    });
        }

        // 如果是熊猫点击数据上报
        if (action != null && action.endsWith(CLICK_PUSH_ACTION) && PANDA_STUDY_RECORD.equals(infoCenterType)) {
            // Counted only for notification-click actions whose iType is PANDA_STUDY_RECORD.
            AppContext.doActionStatistics(null, "panda_learning_push_click");
        }
    }

    private void dispatchDeeplink(String deeplink) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(deeplink));
        intent.putExtra("deeplink_from", "deeplink_from_push");
        // dispatch returns false when no handler takes the link, and the main screen opens
        // instead.
        if (!DeepLinkWisdom.INSTANCE.dispatch(AppContext.context(), intent)) {
            goMainActivity();
        }
    }

    private void goMainActivity() {
        Intent intent = new Intent(AppContext.context(), MainActivity.class);
        // NEW_TASK is required to start from the application context. CLEAR_TOP with SINGLE_TOP
        // reuses an existing MainActivity and removes the screens above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.context().startActivity(intent);
    }

    /**
     * Matched with endsWith, so any action string ending in this suffix counts as a click.
     */
    private static final String CLICK_PUSH_ACTION = "ACTION_RECEIVE_NOTIFICATION_CLICK";
}
