/*
 * Stand-in for the NetEase NERTC call kit (com.netease.yunxin.nertc.nertcvideocall), whose model, service and
 * utility classes the tree lacks and no registry here serves. A call service is not rebuilt: this plain
 * stand-in keeps the call state in memory and reports to the delegates so that the project's code runs.
 */
package com.netease.yunxin.nertc.nertcvideocall.model;

import android.content.Context;

import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.NERTCInternalDelegateManager;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.NERtcCallbackExTemp;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.NERtcCallbackProxyMgr;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.NERtcStatsObserverProxyMgr;

/** The default link between the call kit and the RTC engine. */
public class NERtcCallExtension implements CallExtension {
    protected final boolean isBusyResetCall;
    protected NERTCInternalDelegateManager manager = NERTCInternalDelegateManager.getInstance();
    protected NERTCInternalDelegateManager notify = manager;
    protected BasicInfoProvider basicInfoProvider;
    private Context context;
    private String appKey;
    private NERtcOption option;

    public NERtcCallExtension(boolean isBusyResetCall) {
        this.isBusyResetCall = isBusyResetCall;
    }

    protected void release() {
        NERtcEx.getInstance().release();
    }

    public NERtcCallbackExTemp provideNERtcCallback() {
        return new NERtcCallbackExTemp();
    }

    public NERtcStatsObserver provideNERtcStatsObserver() {
        return new NERtcStatsObserver() {
        };
    }

    @Override
    public void onInit(Context context, String appKey, NERtcOption option) {
        this.context = context;
        this.appKey = appKey;
        this.option = option;
        initNERtc();
    }

    @Override
    public void onCallOut() {
    }

    @Override
    public void onReceiveCall() {
    }

    @Override
    public void onResetCallState() {
    }

    @Override
    public CallExtension configDelegateMgr(NERTCInternalDelegateManager delegateManager) {
        manager = delegateManager;
        notify = delegateManager;
        return this;
    }

    @Override
    public CallExtension configBasicInfoProvider(BasicInfoProvider provider) {
        basicInfoProvider = provider;
        return this;
    }

    protected int joinChannel(String channelName, String accId, long uid) {
        // The token is always null here, and the TokenService set on the call object is never
        // asked, unlike the kit, which fetches a token before joining.
        return NERtcEx.getInstance().joinChannel(null, channelName, uid);
    }

    protected int leaveChannel() {
        return NERtcEx.getInstance().leaveChannel();
    }

    @Override
    public void enableLocalVideo(boolean enable) {
        NERtcEx.getInstance().enableLocalVideo(enable);
    }

    @Override
    public void muteLocalVideoStream(boolean muted) {
        // This stub switches local capture off instead of calling the engine's
        // muteLocalVideoStream, which stops sending video while keeping capture running.
        NERtcEx.getInstance().enableLocalVideo(!muted);
    }

    @Override
    public void muteLocalAudioStream(boolean muted) {
        NERtcEx.getInstance().muteLocalAudioStream(muted);
    }

    @Override
    public void switchCamera() {
        NERtcEx.getInstance().switchCamera();
    }

    @Override
    public void subscribeRemoteAudioStream(long uid, boolean subscribe) {
        NERtcEx.getInstance().subscribeRemoteAudioStream(uid, subscribe);
    }

    @Override
    public void setupLocalVideoCanvas(NERtcVideoView video) {
        NERtcEx.getInstance().setupLocalVideoCanvas(video);
    }

    @Override
    public void setupRemoteVideoCanvas(NERtcVideoView video, long remoteUid) {
        NERtcEx.getInstance().setupRemoteVideoCanvas(video, remoteUid);
    }

    protected void initNERtc() {
        release();
        try {
            NERtcCallbackProxyMgr.getInstance().addCallback(provideNERtcCallback());
            NERtcEx.getInstance().init(context, appKey, NERtcCallbackProxyMgr.getInstance().getMainInnerCallback(), option);
        } catch (Exception e) {
            notify.notifySdkInitFailed();
            manager.onError(2041, "init rtc sdk failed", true);
            return;
        }
        NERtcStatsObserverProxyMgr.getInstance().addCallback(provideNERtcStatsObserver());
        NERtcEx.getInstance().setStatsObserver(NERtcStatsObserverProxyMgr.getInstance().getMainInnerCallback());
    }

    @Override
    public int toJoinChannel(String channelName, String accId, long uid) {
        return joinChannel(channelName, accId, uid);
    }

    @Override
    public int toLeaveChannel() {
        return leaveChannel();
    }

    @Override
    public void onUnit() {
        release();
    }
}
