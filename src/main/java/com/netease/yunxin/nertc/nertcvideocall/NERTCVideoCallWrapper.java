/*
 * Exposes video-call features through a lazily created singleton that forwards nearly every call
 * to NERTCVideoCall.sharedInstance(). It adds a static CallService, chosen when setupAppKey runs.
 * setupAppKey must run first to create that service and, where one is given, register the UI
 * service. destroySharedInstance tears down the service and then the implementation's shared
 * instance. IM login and logout go to IMHelpers instead of the call object.
 */
package com.netease.yunxin.nertc.nertcvideocall;

import android.content.Context;

import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.yunxin.nertc.nertcvideocall.model.CallExtension;
import com.netease.yunxin.nertc.nertcvideocall.model.JoinChannelCallBack;
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCCallingDelegate;
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCVideoCall;
import com.netease.yunxin.nertc.nertcvideocall.model.PushConfigProvider;
import com.netease.yunxin.nertc.nertcvideocall.model.TokenService;
import com.netease.yunxin.nertc.nertcvideocall.model.UIService;
import com.netease.yunxin.nertc.nertcvideocall.model.VideoCallOptions;
import com.netease.yunxin.nertc.nertcvideocall.model.VideoCallOptionsWrapper;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.NERTCVideoCallImpl;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.UIServiceManager;
import com.netease.yunxin.nertc.nertcvideocall.service.CallService;
import com.netease.yunxin.nertc.nertcvideocall.utils.IMHelpers;

import java.util.ArrayList;

/**
 * 代理视频通话，将调用转发给 NERTCVideoCall 的共享实例。
 */
public final class NERTCVideoCallWrapper extends NERTCVideoCall{

    /**
     * Static, so it is shared across the process and replaced on every setupAppKey; it is null
     * before setup and after destroySharedInstance.
     */
    private static CallService callService;

    /**
     * Holder idiom: INSTANCE is built when Holder is first loaded, which is the first
     * sharedInstance call, and JVM class initialization makes that creation happen once even with
     * concurrent callers.
     */
    private static class Holder {
        private static final NERTCVideoCallWrapper INSTANCE = new NERTCVideoCallWrapper();
    }

    /**
     * Private, so sharedInstance is the only way to obtain an instance.
     */
    private NERTCVideoCallWrapper() {

    }

    /**
     * Return single instance for your application
     */
    public static NERTCVideoCallWrapper sharedInstance() {
        return Holder.INSTANCE;
    }

    public static void destroySharedInstance() {
        // The null check makes repeated calls harmless for the service part; the wrapper singleton
        // itself is not reset and stays reachable through sharedInstance.
        if (callService != null) {
            callService.destroy();
            callService = null;
        }
        NERTCVideoCallImpl.destroySharedInstance();
    }

    @Override
    public Context getContext() {
        return NERTCVideoCall.sharedInstance().getContext();
    }

    @Override
    public int getCurrentState(){
        return NERTCVideoCall.sharedInstance().getCurrentState();
    }

    @Override
    public void setupAppKey(Context context, String appKey, VideoCallOptions basicInfoProvider) {
        // The shared call object is configured first; which CallService is used below depends only
        // on the options type and its fields.
        NERTCVideoCall.sharedInstance().setupAppKey(context, appKey, basicInfoProvider);
        if (basicInfoProvider instanceof VideoCallOptionsWrapper) {
            VideoCallOptionsWrapper wrapper = (VideoCallOptionsWrapper) basicInfoProvider;
            // A caller-supplied CallService is reused and its uiService registered; otherwise a
            // new CallService is built from the wrapper's uiService, which is also registered.
            if (wrapper.callService != null) {
                callService = wrapper.callService;
                UIServiceManager.getInstance().setUiService(callService.uiService);
            } else {
                UIService uiService = wrapper.uiService;
                UIServiceManager.getInstance().setUiService(uiService);
                callService = new CallService(context, uiService);
            }
        } else {
            // Plain VideoCallOptions give a CallService with no UI service, and UIServiceManager
            // is left unchanged.
            callService = new CallService(context, null);
        }
    }

    //IM相关有IM SDK提供

    public void login(String IMAccount, String IMToken, RequestCallback<LoginInfo> requestCallback) {
        // Handled by IMHelpers; the shared call object is not involved.
        IMHelpers.login(IMAccount, IMToken, requestCallback);
    }

    public void logout() {
        IMHelpers.logout();
    }

    @Override
    public void addDelegate(NERTCCallingDelegate delegate) {
        // Delegates are registered on the shared call object, not kept in this wrapper, so
        // removeDelegate must be given the same object.
        NERTCVideoCall.sharedInstance().addDelegate(delegate);
    }

    @Override
    public void removeDelegate(NERTCCallingDelegate delegate) {
        NERTCVideoCall.sharedInstance().removeDelegate(delegate);
    }

    @Override
    public void setTokenService(TokenService tokenService) {
        NERTCVideoCall.sharedInstance().setTokenService(tokenService);
    }

    @Override
    public void setupRemoteView(NERtcVideoView remoteSurfaceView, String userAccId){
        NERTCVideoCall.sharedInstance().setupRemoteView(remoteSurfaceView, userAccId);
    }

    @Override
    public void setupLocalView(NERtcVideoView localSurfaceView){
        NERTCVideoCall.sharedInstance().setupLocalView(localSurfaceView);
    }

    @Override
    public void setAudioMute(boolean mute, String userAccId){
        NERTCVideoCall.sharedInstance().setAudioMute(mute,userAccId);
    }

    @Override
    public void switchCallType(ChannelType type, RequestCallback<Void> requestCallback) {
        NERTCVideoCall.sharedInstance().switchCallType(type, requestCallback);
    }

    @Override
    public void call(String receiverId, String channelName, ChannelType callTypeEnum, String serverRecordAudio, JoinChannelCallBack config){
        NERTCVideoCall.sharedInstance().call(receiverId,channelName,callTypeEnum,serverRecordAudio, config);
    }

    @Override
    public void groupCall(ArrayList<String> accids, String channelName, String customInfo, ChannelType calltypeenum, String serverrecordaudio, JoinChannelCallBack config) {
        NERTCVideoCall.sharedInstance().groupCall(accids, channelName, customInfo, calltypeenum, serverrecordaudio, config);
    }

    @Override
    public void groupInvite(ArrayList<String> failedInviteList, ArrayList<String> accids, String channelName, String customInfo, String serverRecordAudio, JoinChannelCallBack config) {
        NERTCVideoCall.sharedInstance().groupInvite(failedInviteList, accids, channelName, customInfo, serverRecordAudio, config);
    }

    @Override
    public void accept(InviteParamBuilder inviteParamBuilder, String serverRecordAudio, JoinChannelCallBack config){
        NERTCVideoCall.sharedInstance().accept(inviteParamBuilder, serverRecordAudio, config);
    }

    @Override
    public void reject(InviteParamBuilder inviteParamBuilder, RequestCallback<Void> callback) {
        NERTCVideoCall.sharedInstance().reject(inviteParamBuilder, callback);
    }

    @Override
    public void hangup(String receiverId, RequestCallback<Void> callback){
        NERTCVideoCall.sharedInstance().hangup(receiverId, callback);
    }

    @Override
    public void leave(RequestCallback<Void> callback){
        NERTCVideoCall.sharedInstance().leave(callback);
    }

    @Override
    public void cancel(RequestCallback<Void> callback){
        NERTCVideoCall.sharedInstance().cancel(callback);
    }

    @Override
    public void enableLocalVideo(boolean enable){
        NERTCVideoCall.sharedInstance().enableLocalVideo(enable);
    }

    @Override
    public void switchCamera(){
        NERTCVideoCall.sharedInstance().switchCamera();
    }

    @Override
    public void muteLocalAudio(boolean mute){
        NERTCVideoCall.sharedInstance().muteLocalAudio(mute);
    }

    @Override
    public void muteLocalVideo(boolean mute){
        NERTCVideoCall.sharedInstance().muteLocalVideo(mute);
    }

    @Override
    public void setTimeOut(long timeOut){
        // The value is passed through as is; no unit or range check happens here.
        NERTCVideoCall.sharedInstance().setTimeOut(timeOut);
    }

    /**
     * 设置推送配置提供者
     * @param provider provider
     */
    @Override
    public void setPushConfigProvider(PushConfigProvider provider) {
        NERTCVideoCall.sharedInstance().setPushConfigProvider(provider);
    }

    /**
     * 设置音视频扩展配置
     * @param callExtension
     */
    @Override
    public void setCallExtension(CallExtension callExtension) {
        // Setting the extension here sets it on the shared call object, which is how Test swaps in
        // its own initNERtc.
        NERTCVideoCall.sharedInstance().setCallExtension(callExtension);
    }

    @Override
    public String getAccIdByRtcUid(long uid) {
        // Both id lookups are answered by the shared call object.
        return NERTCVideoCall.sharedInstance().getAccIdByRtcUid(uid);
    }

    @Override
    public long getRtcUidByAccId(String accId) {
        return NERTCVideoCall.sharedInstance().getRtcUidByAccId(accId);
    }

}
