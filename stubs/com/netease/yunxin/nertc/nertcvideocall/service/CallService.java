/*
 * Stand-in for the NetEase NERTC call kit (com.netease.yunxin.nertc.nertcvideocall), whose model, service and
 * utility classes the tree lacks and no registry here serves. A call service is not rebuilt: this plain
 * stand-in keeps the call state in memory and reports to the delegates so that the project's code runs.
 */
package com.netease.yunxin.nertc.nertcvideocall.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.netease.yunxin.nertc.nertcvideocall.bean.InvitedInfo;
import com.netease.yunxin.nertc.nertcvideocall.model.UIService;

/** Shows the incoming-call notification that opens the app's call screen. */
public class CallService {
    public final UIService uiService;
    protected final Context context;
    protected NotificationManager notificationManager;

    public CallService(Context context, UIService uiService) {
        this.context = context;
        this.uiService = uiService;
        this.notificationManager = context == null ? null
                : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void onInvited(InvitedInfo info) {
        notifyNotification(info);
    }

    protected void notifyNotification(InvitedInfo info) {
        Notification notification = buildIncomingCallingNotification(info);
        if (notification != null && notificationManager != null) {
            notificationManager.notify(1025, notification);
        }
    }

    protected Notification buildIncomingCallingNotification(InvitedInfo info) {
        Intent intent = initIntent(info);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1025, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return makeIncomingCallNotificationBuilder(pendingIntent, "", info.invitor,
                uiService == null ? 0 : uiService.getNotificationIcon(), true, true).build();
    }

    protected NotificationCompat.Builder makeIncomingCallNotificationBuilder(PendingIntent pendingIntent, String title,
            String content, int iconId, boolean withSound, boolean isVibrate) {
        return new NotificationCompat.Builder(context, "incoming_call")
                .setContentTitle(title).setContentText(content).setContentIntent(pendingIntent).setSmallIcon(iconId);
    }

    /** The intent of the app's call screen with the invitation in its invent_* extras. */
    protected Intent initIntent(InvitedInfo info) {
        Intent intent = new Intent();
        if (uiService != null) {
            intent.setClass(context, info.channelType == 1 ? uiService.getOneToOneAudioChat() : uiService.getOneToOneVideoChat());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("invent_requestId", info.requestId);
        intent.putExtra("invent_channelId", info.channelId);
        intent.putExtra("invent_fromAccountId", info.invitor);
        intent.putExtra("invent_channel_type", info.channelType);
        intent.putExtra("invent_attachment", info.attachment);
        intent.putExtra("invent_call_received", true);
        return intent;
    }

    protected PendingIntent getDeleteIntent(InvitedInfo info) {
        Intent intent = new Intent(context.getPackageName() + ".CALL_NOTIFICATION_DELETED");
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 1026, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void destroy() {
        if (notificationManager != null) {
            notificationManager.cancel(1025);
        }
    }
}
