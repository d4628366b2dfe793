/*
 * Stand-in for the NetEase NERTC call kit (com.netease.yunxin.nertc.nertcvideocall), whose model, service and
 * utility classes the tree lacks and no registry here serves. A call service is not rebuilt: this plain
 * stand-in keeps the call state in memory and reports to the delegates so that the project's code runs.
 */
package com.netease.yunxin.nertc.nertcvideocall.model;

import android.content.Context;

import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.NERTCVideoCallImpl;

import java.util.ArrayList;

public abstract class NERTCVideoCall {

    public static NERTCVideoCall sharedInstance() {
        return NERTCVideoCallImpl.sharedInstance();
    }

    public abstract Context getContext();

    public abstract int getCurrentState();

    public abstract void setupAppKey(Context context, String appKey, VideoCallOptions options);

    public abstract void addDelegate(NERTCCallingDelegate delegate);

    public abstract void removeDelegate(NERTCCallingDelegate delegate);

    public abstract void setTokenService(TokenService tokenService);

    public abstract void setupRemoteView(NERtcVideoView remoteView, String userAccId);

    public abstract void setupLocalView(NERtcVideoView localView);

    public abstract void setAudioMute(boolean mute, String userAccId);

    public abstract void switchCallType(ChannelType type, RequestCallback<Void> callback);

    public abstract void call(String receiverId, String channelName, ChannelType type, String serverRecordAudio,
            JoinChannelCallBack callback);

    public abstract void groupCall(ArrayList<String> accids, String channelName, String customInfo, ChannelType type,
            String serverRecordAudio, JoinChannelCallBack callback);

    public abstract void groupInvite(ArrayList<String> failedInviteList, ArrayList<String> accids, String channelName,
            String customInfo, String serverRecordAudio, JoinChannelCallBack callback);

    public abstract void accept(InviteParamBuilder inviteParam, String serverRecordAudio, JoinChannelCallBack callback);

    public abstract void reject(InviteParamBuilder inviteParam, RequestCallback<Void> callback);

    public abstract void hangup(String receiverId, RequestCallback<Void> callback);

    public abstract void leave(RequestCallback<Void> callback);

    public abstract void cancel(RequestCallback<Void> callback);

    public abstract void enableLocalVideo(boolean enable);

    public abstract void switchCamera();

    public abstract void muteLocalAudio(boolean mute);

    public abstract void muteLocalVideo(boolean mute);

    public abstract void setTimeOut(long timeOut);

    public abstract void setPushConfigProvider(PushConfigProvider provider);

    public abstract void setCallExtension(CallExtension callExtension);

    public abstract String getAccIdByRtcUid(long uid);

    public abstract long getRtcUidByAccId(String accId);
}
