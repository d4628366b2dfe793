/*
 * Stand-in for the NetEase NERTC call kit (com.netease.yunxin.nertc.nertcvideocall), whose model, service and
 * utility classes the tree lacks and no registry here serves. A call service is not rebuilt: this plain
 * stand-in keeps the call state in memory and reports to the delegates so that the project's code runs.
 */
package com.netease.yunxin.nertc.nertcvideocall.model;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.util.Entry;
import com.netease.yunxin.nertc.nertcvideocall.bean.InvitedInfo;

public interface NERTCCallingDelegate {
    void onError(int errorCode, String errorMsg, boolean needFinish);

    void onInvited(InvitedInfo invitedInfo);

    void onUserEnter(String userId);

    void onCallEnd(String userId);

    void onUserLeave(String userId);

    void onUserDisconnect(String userId);

    void onRejectByUserId(String userId);

    void onUserBusy(String userId);

    void onCancelByUserId(String userId);

    void onCameraAvailable(String userId, boolean isVideoAvailable);

    void onVideoMuted(String userId, boolean isMuted);

    void onAudioMuted(String userId, boolean isMuted);

    void onJoinChannel(String accId, long uid, String channelName, long rtcChannelId);

    void onAudioAvailable(String userId, boolean isAudioAvailable);

    void onDisconnect(int res);

    void onUserNetworkQuality(Entry<String, Integer>[] stats);

    void onCallTypeChange(ChannelType type);

    void timeOut();

    void onFirstVideoFrameDecoded(String userId, int width, int height);

    void onLocalAction(int actionId, int resultCode);
}
