/*
 * Builds and posts the heads-up notification for an incoming call invitation and adds an optional
 * custom ring tone. notifyNotification asks buildIncomingCallingNotification for the notification,
 * then marks it insistent and posts it. That method derives the caller label from the invitation's
 * attachment and the title and text from the channel type. It then gets a builder from
 * makeIncomingCallNotificationBuilder, which picks a channel id and creates a high-importance
 * channel on API 26 and later. The ringUri from the three-argument constructor is used both as the
 * notification sound and as the channel sound.
 */
package com.youdao.aladdin.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.nertc.nertcvideocall.bean.InvitedInfo;
import com.netease.yunxin.nertc.nertcvideocall.model.UIService;
import com.netease.yunxin.nertc.nertcvideocall.service.CallService;
import com.youdao.aladdin.utils.RomUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class YoudaoAppCallService extends CallService {

    private static final String TAG = "YoudaoCallService";

    /**
     * Stays null when the two-argument constructor is used; the channel then gets no custom sound,
     * and setSound receives null.
     */
    private Uri ringUri;// 来电铃声

    public YoudaoAppCallService(Context context, UIService uiService) {
        super(context, uiService);
    }

    public YoudaoAppCallService(Context context, UIService uiService, Uri ringUri) {
        super(context, uiService);
        this.ringUri = ringUri;
    }

    @Override
    protected void notifyNotification(InvitedInfo info) {
        Notification notification = buildIncomingCallingNotification(info);
        if (notification != null) {
            // FLAG_INSISTENT makes the sound repeat until the notification is cancelled or the
            // notification shade is opened.
            notification.flags |= Notification.FLAG_INSISTENT;
            // The fixed id 1025 means a newer invitation replaces the current call notification
            // instead of adding a second one.
            notificationManager.notify(1025, notification);
        }
    }



    @Override
    protected Notification buildIncomingCallingNotification(InvitedInfo info) {

        String requestId = info.requestId;
        String content = "";
        String title = "";

        Intent intent = initIntent(info);

        // This uses the same fixed request code 1025 with FLAG_UPDATE_CURRENT, so an existing
        // pending intent is reused and its extras are replaced by this invitation's intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1025, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // This text uses the original requestId, because it is built before the attachment can
        // override it. It survives only for channel types other than video and audio.
        content = requestId + "：【网络通话】";
        if (!TextUtils.isEmpty(info.attachment)) {
            ALog.d(TAG, "buildIncomingCallingNotification " + info.attachment);
            // A plain substring test decides whether the attachment is parsed as JSON. For
            // example, {"product":"x","nickName":"Amy"} gives "Amy", while {"product":"x"} gives
            // the whole attachment string. Malformed text containing "product" also falls back to
            // the raw attachment, and "Bob" is used as is.
            if (info.attachment.contains("product")) {
                try {
                    ALog.d(TAG, "buildIncomingCallingNotification product");
                    JSONObject attachJson = new JSONObject(info.attachment);
                    requestId = attachJson.optString("nickName", info.attachment);
                } catch (JSONException e) {
                    ALog.e("Youdao", "buildIncomingCallingNotification JSONException" + e.getMessage());
                    requestId = info.attachment;
                }
            } else {
                ALog.d(TAG, "buildIncomingCallingNotification no product");
                requestId = info.attachment;
            }
        }
        if (info.channelType == ChannelType.VIDEO.getValue()) {
            content = requestId + "正在发起视频通话，快来接听吧~";
            title = "视频通话";
        } else if (info.channelType == ChannelType.AUDIO.getValue()) {
            content = requestId + "正在发起音频通话，快来接听吧~";
            title = "音频通话";
        } else {
            title = "您有新的来电";
        }
        // Both flags are true, so the defaults built below always include sound and vibration as
        // well as lights.
        NotificationCompat.Builder builder = makeIncomingCallNotificationBuilder(pendingIntent, title, content, uiService.getNotificationIcon(), true, true);

        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setCategory(NotificationCompat.CATEGORY_CALL);
        builder.setFullScreenIntent(pendingIntent, true);

        builder.setAutoCancel(true);
        // On API 26 and later the channel's sound governs playback, so this setting matters mainly
        // on older versions.
        builder.setSound(ringUri);//通过setSound设置来电铃声

        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        builder.setDeleteIntent(getDeleteIntent(info));

        return builder.build();
    }

    @Override
    protected NotificationCompat.Builder makeIncomingCallNotificationBuilder(PendingIntent pendingIntent, String title, String content, int iconId, boolean withSound, boolean isVibrate) {

        String incomingCallChannel;
        // On MIUI the "high_system" channel id is used and every other ROM gets a fixed custom id.
        // Android does not change the sound or importance of a channel that already exists, so a
        // changed ringUri only takes effect when the channel is first created.
        if(RomUtils.isMiuiRom()) {
            incomingCallChannel ="high_system";
            ALog.d("Youdao", "incomingCallChannel "+incomingCallChannel);
        }else {
            incomingCallChannel = "incoming_call_notification_channel_id_007";
        }

        // NotificationChannel exists only from API 26. Older versions rely on the builder's
        // defaults and sound instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(incomingCallChannel, "incall_call_channel_yd", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("音视频通话");
            notificationChannel.enableLights(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.enableVibration(true);
            if (null != ringUri) {
                // Default-built attributes are used because setSound on a channel requires an
                // AudioAttributes value.
                AudioAttributes audioAttributes = new AudioAttributes.Builder().build();
                notificationChannel.setSound(ringUri, audioAttributes);
            }
            // If there is no manager, no channel is created, but the builder is still created with
            // the channel id.
            if(notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, incomingCallChannel);

        builder.setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setSmallIcon(iconId);
        // Lights are always on, and each flag ORs in one more default. With both true the result
        // is DEFAULT_LIGHTS | DEFAULT_VIBRATE | DEFAULT_SOUND.
        int defaults = Notification.DEFAULT_LIGHTS;
        if (isVibrate) {
            defaults = defaults | Notification.DEFAULT_VIBRATE;
        }
        if (withSound) {
            defaults = defaults | Notification.DEFAULT_SOUND;
        }
        builder.setDefaults(defaults);

        return builder;
    }


}
