/*
 * Stand-in for the NetEase NERTC call kit (com.netease.yunxin.nertc.nertcvideocall), whose model, service and
 * utility classes the tree lacks and no registry here serves. A call service is not rebuilt: this plain
 * stand-in keeps the call state in memory and reports to the delegates so that the project's code runs.
 */
package com.netease.yunxin.nertc.nertcvideocall.model;

import android.content.Context;

import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.NERTCInternalDelegateManager;

public interface CallExtension {
    void onInit(Context context, String appKey, NERtcOption option);

    void onUnit();

    void onCallOut();

    void onReceiveCall();

    void onResetCallState();

    CallExtension configDelegateMgr(NERTCInternalDelegateManager delegateManager);

    CallExtension configBasicInfoProvider(BasicInfoProvider basicInfoProvider);

    int toJoinChannel(String channelName, String accId, long uid);

    int toLeaveChannel();

    void enableLocalVideo(boolean enable);

    void muteLocalVideoStream(boolean muted);

    void muteLocalAudioStream(boolean muted);

    void switchCamera();

    void subscribeRemoteAudioStream(long uid, boolean subscribe);

    void setupLocalVideoCanvas(NERtcVideoView video);

    void setupRemoteVideoCanvas(NERtcVideoView video, long remoteUid);
}
