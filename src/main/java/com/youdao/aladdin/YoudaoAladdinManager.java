package com.youdao.aladdin;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.video.NERtcTakeSnapshotCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.util.Entry;
import com.netease.yunxin.nertc.nertcvideocall.bean.InvitedInfo;
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCCallingDelegate;
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCVideoCall;
import com.netease.yunxin.nertc.nertcvideocall.model.UIService;
import com.netease.yunxin.nertc.nertcvideocall.model.VideoCallOptionsWrapper;
import com.youdao.aladdin.service.YoudaoAppCallService;

/**
 * Sets up calls with an Aladdin device: the local video configuration, the call kit options (the app's call
 * screens, notification icons and ringtone, with YoudaoAppCallService building the incoming-call
 * notification) and the HD screenshots of the device's camera.
 */
public final class YoudaoAladdinManager {

    private static final YoudaoAladdinManager INSTANCE = new YoudaoAladdinManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private NERtcVideoConfig videoConfig;
    /** Delay before the first HD screenshot, in ms. */
    private long screenshotDelay;
    private long remoteUid;

    private YoudaoAladdinManager() {
    }

    public static YoudaoAladdinManager getInstance() {
        return INSTANCE;
    }

    /**
     * Fixes the local video at width x height and remembers the delay before HD screenshots (duration, the device's own limit, is not needed here); follows the call to know
     * whose stream the screenshots take.
     */
    public void initAladdin(final NERTCVideoCall call, int width, int height, long time, long duration) {
        videoConfig = new NERtcVideoConfig();
        videoConfig.width = width;
        videoConfig.height = height;
        screenshotDelay = time;
        if (call == null) {
            return;
        }
        call.addDelegate(new NERTCCallingDelegate() {
            @Override
            public void onError(int errorCode, String errorMsg, boolean needFinish) {
            }

            @Override
            public void onInvited(InvitedInfo invitedInfo) {
            }

            @Override
            public void onUserEnter(String userId) {
                remoteUid = call.getRtcUidByAccId(userId);
            }

            @Override
            public void onCallEnd(String userId) {
                remoteUid = 0;
            }

            @Override
            public void onUserLeave(String userId) {
                remoteUid = 0;
            }

            @Override
            public void onUserDisconnect(String userId) {
                remoteUid = 0;
            }

            @Override
            public void onRejectByUserId(String userId) {
            }

            @Override
            public void onUserBusy(String userId) {
            }

            @Override
            public void onCancelByUserId(String userId) {
            }

            @Override
            public void onCameraAvailable(String userId, boolean isVideoAvailable) {
            }

            @Override
            public void onVideoMuted(String userId, boolean isMuted) {
            }

            @Override
            public void onAudioMuted(String userId, boolean isMuted) {
            }

            @Override
            public void onJoinChannel(String accId, long uid, String channelName, long rtcChannelId) {
            }

            @Override
            public void onAudioAvailable(String userId, boolean isAudioAvailable) {
            }

            @Override
            public void onDisconnect(int res) {
            }

            @Override
            public void onUserNetworkQuality(Entry<String, Integer>[] stats) {
            }

            @Override
            public void onCallTypeChange(ChannelType type) {
            }

            @Override
            public void timeOut() {
            }

            @Override
            public void onFirstVideoFrameDecoded(String userId, int width, int height) {
            }

            @Override
            public void onLocalAction(int actionId, int resultCode) {
            }
        });
    }

    /** The video configuration set by initAladdin, or null before it. */
    public NERtcVideoConfig getRTCVideoConfig() {
        return videoConfig;
    }

    /**
     * The call kit options: clz is the video call screen, callClz the audio one; resId and smallIconId are
     * the notification icons; ringUri the ringtone of incoming calls.
     */
    public VideoCallOptionsWrapper initVideoCallOptionsWrapper(Context context, final Class clz, final Class callClz,
            final int resId, final int smallIconId, String logPath, Uri ringUri) {
        UIService uiService = new UIService() {
            @Override
            @SuppressWarnings("unchecked")
            public Class<? extends Activity> getOneToOneAudioChat() {
                return callClz;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Class<? extends Activity> getOneToOneVideoChat() {
                return clz;
            }

            @Override
            public int getNotificationIcon() {
                return resId;
            }

            @Override
            public int getNotificationSmallIcon() {
                return smallIconId;
            }
        };
        YoudaoAppCallService callService = new YoudaoAppCallService(context, uiService, ringUri);
        return new VideoCallOptionsWrapper(uiService, logPath, callService);
    }

    /**
     * Takes screenshotsNum snapshots of the device's video, interval ms apart (after the delay set by
     * initAladdin); each result goes to the callback.
     */
    public void getHDScreenshots(int screenshotsNum, int interval, final NERtcTakeSnapshotCallback callback) {
        for (int i = 0; i < screenshotsNum; i++) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NERtcEx.getInstance().takeRemoteSnapshot(remoteUid, NERtcVideoStreamType.kNERtcVideoStreamTypeMain,
                            callback);
                }
            }, screenshotDelay + (long) i * interval);
        }
    }
}
