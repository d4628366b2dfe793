/*
 * Web page for the message centre that adds two bottom-sheet prompts to the shared web activity.
 * On creation it checks whether the app may post notifications, and if not, it offers a shortcut
 * to the app settings, throttled by two values kept in the default MMKV store. The toolbar option
 * asks for confirmation and then tells the page's JavaScript to mark all messages read. Links with
 * a non-http scheme go to the deep-link dispatcher, and a new intent reloads the page.
 */
package com.youdao.wisdom;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.youdao.apisupport.PermissionUtil;
import com.youdao.baseapp.AppContext;
import com.youdao.jssdk.common.util.JsonUtils;
import com.youdao.wisdom.databinding.ViewMarkReadConfirmBinding;
import com.youdao.wisdom.databinding.ViewNotificationTipBinding;
import com.youdao.wisdom.deeplink.DeepLinkWisdom;
import com.youdao.wisdombase.base.Preference;

public class InfoCenterActivity extends WisdomWebActivity {
    private BottomSheetDialog mMarkReadConfirmDialog;
    private BottomSheetDialog mNotificationEnableDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        checkNotificationEnable();
    }

    /**
     * The throttle keeps two keys: the time of the last tip and how many tips have been shown. The
     * count is read before it is incremented, so counts 0 to 3 use the short gap. With both keys
     * absent, the last time reads as 0 and the first tip shows at once. After that, the next three
     * tips each need two days since the previous one, and every later tip needs seven.
     */
    private void checkNotificationEnable() {
        boolean notificationEnable = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!notificationEnable) {
            long lastEnableTipTime = Preference.INSTANCE.defaultMMKV().decodeLong("notification_enable_tip", 0);
            int enableTipTimes = Preference.INSTANCE.defaultMMKV().decodeInt("notification_enable_tip_times", 0);
            // Show the tip at most every 2 days for the first times, then at most every 7 days
            if (enableTipTimes <= 3) {
                if (System.currentTimeMillis() - lastEnableTipTime < 172800000L) {
                    return;
                }
            } else {
                if (System.currentTimeMillis() - lastEnableTipTime < 604800000L) {
                    return;
                }
            }
            mNotificationEnableDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
            ViewNotificationTipBinding viewMarkReadDialogBinding = ViewNotificationTipBinding.inflate(getLayoutInflater());
            viewMarkReadDialogBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNotificationEnableDialog.dismiss();
                    AppContext.doActionStatistics(null, "notice_authority_popup_cancel_click");
                }
            });
            viewMarkReadDialogBinding.tvCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtil.gotoAppDetailSetting(InfoCenterActivity.this, getPackageName());
                    mNotificationEnableDialog.dismiss();
                    AppContext.doActionStatistics(null, "notice_authority_popup_open_click");
                }
            });
            mNotificationEnableDialog.setContentView(viewMarkReadDialogBinding.getRoot());
            mNotificationEnableDialog.show();
            AppContext.doShowStatistics(null, "notice_authority_popup_view");
            Preference.INSTANCE.defaultMMKV().encode("notification_enable_tip", System.currentTimeMillis());
            Preference.INSTANCE.defaultMMKV().encode("notification_enable_tip_times", enableTipTimes + 1);
        } else {
            Preference.INSTANCE.defaultMMKV().remove("notification_enable_tip");
            Preference.INSTANCE.defaultMMKV().remove("notification_enable_tip_times");
        }
    }

    @Override
    public boolean isRightOptionsExits() {
        // Besides answering true, this sets the option's title and colour each time it is called.
        setRightOptionsTitle(getString(R.string.info_center_all_read), getResources().getColor(R.color.c_FF3A3A3A));
        return true;
    }

    @Override
    protected void onRightOptionBtClick() {
        // Each click builds a new dialog, and the field keeps only the latest one.
        mMarkReadConfirmDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        ViewMarkReadConfirmBinding viewMarkReadDialogBinding = ViewMarkReadConfirmBinding.inflate(getLayoutInflater());
        viewMarkReadDialogBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMarkReadConfirmDialog.dismiss();
                AppContext.doActionStatistics(null, "clear_function_popup_cancel_click");
            }
        });
        viewMarkReadDialogBinding.tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMarkReadConfirmDialog.dismiss();
                // The page does the marking itself. The native side only calls the JavaScript
                // handler markAllMessage with a bare ok payload and passes no callback, so it
                // neither waits for nor checks the outcome.
                normalWebFragment.callHandler("markAllMessage", JsonUtils.makeOkJsonObject(), null);
                AppContext.doActionStatistics(null, "clear_function_popup_clear_click");
            }
        });
        mMarkReadConfirmDialog.setContentView(viewMarkReadDialogBinding.getRoot());
        mMarkReadConfirmDialog.show();
        AppContext.doShowStatistics(null, "clear_function_popup_view");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity can receive a new intent instead of being recreated, so the page is
        // reloaded rather than keeping its earlier content.
        reload();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A URL that does not start with http (a test that also covers https) goes to
        // DeepLinkWisdom, and the dispatcher's answer is returned. Web URLs return false, so the
        // WebView loads them itself.
        if (!url.startsWith("https") && !url.startsWith("http")) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            return DeepLinkWisdom.INSTANCE.dispatch(this, intent);
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
