/*
 * Provides a default call extension in which every override only calls the NERtcCallExtension
 * implementation, so behaviour is the same as the base class. Each method is a place to add custom
 * steps. The lifecycle hooks, channel join and leave, local media controls and video canvas setup
 * all pass their arguments through untouched and return the base results.
 */
package com.netease.yunxin.nertc.nertcvideocall;

import android.content.Context;

import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.yunxin.nertc.nertcvideocall.model.BasicInfoProvider;
import com.netease.yunxin.nertc.nertcvideocall.model.CallExtension;
import com.netease.yunxin.nertc.nertcvideocall.model.NERtcCallExtension;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.NERTCInternalDelegateManager;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.NERtcCallbackExTemp;

/**
 * 用户通话能力扩展模块默认实现
 */
public class SelfNERtcCallExtension extends NERtcCallExtension {

    /**
     * isBusyResetCall is only handed to the base constructor.
     */
    public SelfNERtcCallExtension(boolean isBusyResetCall){
        super(isBusyResetCall);
    }

    @Override
    protected void release() {
        super.release();
    }

    @Override
    public NERtcCallbackExTemp provideNERtcCallback() {
        return super.provideNERtcCallback();
    }

    @Override
    public NERtcStatsObserver provideNERtcStatsObserver() {
        return super.provideNERtcStatsObserver();
    }

    @Override
    public void onInit(Context context, String appKey, NERtcOption option) {
        super.onInit(context, appKey, option);
    }

    @Override
    public void onCallOut() {
        super.onCallOut();
    }

    @Override
    public void onReceiveCall() {
        super.onReceiveCall();
    }

    @Override
    public void onResetCallState() {
        super.onResetCallState();
    }

    @Override
    public CallExtension configDelegateMgr(NERTCInternalDelegateManager delegateManager) {
        return super.configDelegateMgr(delegateManager);
    }

    @Override
    public CallExtension configBasicInfoProvider(BasicInfoProvider basicInfoProvider) {
        return super.configBasicInfoProvider(basicInfoProvider);
    }

    @Override
    protected int joinChannel(String channelName, String accId, long uid) {
        return super.joinChannel(channelName, accId, uid);
    }

    @Override
    protected int leaveChannel() {
        return super.leaveChannel();
    }

    @Override
    public void enableLocalVideo(boolean enable) {
        super.enableLocalVideo(enable);
    }

    @Override
    public void muteLocalVideoStream(boolean muted) {
        super.muteLocalVideoStream(muted);
    }

    @Override
    public void muteLocalAudioStream(boolean muted) {
        super.muteLocalAudioStream(muted);
    }

    @Override
    public void switchCamera() {
        super.switchCamera();
    }

    @Override
    public void subscribeRemoteAudioStream(long uid, boolean subscribe) {
        super.subscribeRemoteAudioStream(uid, subscribe);
    }

    @Override
    public void setupLocalVideoCanvas(NERtcVideoView video) {
        super.setupLocalVideoCanvas(video);
    }

    @Override
    public void setupRemoteVideoCanvas(NERtcVideoView video, long remoteUid) {
        super.setupRemoteVideoCanvas(video, remoteUid);
    }

    @Override
    protected void initNERtc() {
        super.initNERtc();
    }

    @Override
    public int toJoinChannel(String channelName, String accId, long uid) {
        return super.toJoinChannel(channelName, accId, uid);
    }

    @Override
    public int toLeaveChannel() {
        return super.toLeaveChannel();
    }

    @Override
    public void onUnit() {
        super.onUnit();
    }

}
