/*
 * Stand-in for the NetEase NERTC call kit (com.netease.yunxin.nertc.nertcvideocall), whose model, service and
 * utility classes the tree lacks and no registry here serves. A call service is not rebuilt: this plain
 * stand-in keeps the call state in memory and reports to the delegates so that the project's code runs.
 */
package com.netease.yunxin.nertc.nertcvideocall.model.impl;

import android.content.Context;

import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.netease.yunxin.nertc.nertcvideocall.bean.InvitedInfo;
import com.netease.yunxin.nertc.nertcvideocall.model.CallExtension;
import com.netease.yunxin.nertc.nertcvideocall.model.JoinChannelCallBack;
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCCallingDelegate;
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCVideoCall;
import com.netease.yunxin.nertc.nertcvideocall.model.NERtcCallExtension;
import com.netease.yunxin.nertc.nertcvideocall.model.PushConfigProvider;
import com.netease.yunxin.nertc.nertcvideocall.model.TokenService;
import com.netease.yunxin.nertc.nertcvideocall.model.VideoCallOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The call state machine of the stand-in: idle, calling out, invited, in call. Calls open a channel at once;
 * no peer answers by itself, so {@link #onInvited} and the delegate manager are how a peer's side is played.
 */
public class NERTCVideoCallImpl extends NERTCVideoCall {
    public static final int STATE_IDLE = 0;
    public static final int STATE_CALL_OUT = 1;
    public static final int STATE_INVITED = 2;
    public static final int STATE_DIALOG = 3;

    private static NERTCVideoCallImpl instance;
    private final NERTCInternalDelegateManager delegates = NERTCInternalDelegateManager.getInstance();
    private final Map<String, Long> uids = new HashMap<>();
    private Context context;
    private int state = STATE_IDLE;
    /**
     * This stub only stores the timeout and starts no timer, so it never calls timeOut() on the
     * delegates by itself, unlike the kit, which reports timeOut when an outgoing call goes
     * unanswered for this long.
     */
    private long timeOut = 30_000;
    private TokenService tokenService;
    private PushConfigProvider pushConfigProvider;
    private CallExtension callExtension = new NERtcCallExtension(true);
    private String channelId;
    private ChannelType callType;
    private boolean enableOrder = true;

    public static synchronized NERTCVideoCallImpl sharedInstance() {
        if (instance == null) {
            instance = new NERTCVideoCallImpl();
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        if (instance != null) {
            instance.callExtension.onUnit();
            instance = null;
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public int getCurrentState() {
        return state;
    }

    public ChannelType getCallType() {
        return callType;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public PushConfigProvider getPushConfigProvider() {
        return pushConfigProvider;
    }

    @Override
    public void setupAppKey(Context context, String appKey, VideoCallOptions options) {
        this.context = context;
        callExtension.configDelegateMgr(delegates);
        // The options passed in are ignored here (no UIService, log path or CallService is used),
        // and the engine gets a default NERtcOption.
        callExtension.onInit(context, appKey, new NERtcOption());
    }

    @Override
    public void addDelegate(NERTCCallingDelegate delegate) {
        delegates.addDelegate(delegate);
    }

    @Override
    public void removeDelegate(NERTCCallingDelegate delegate) {
        delegates.removeDelegate(delegate);
    }

    @Override
    public void setTokenService(TokenService tokenService) {
        this.tokenService = tokenService;
    }

    @Override
    public void setupRemoteView(NERtcVideoView remoteView, String userAccId) {
        callExtension.setupRemoteVideoCanvas(remoteView, getRtcUidByAccId(userAccId));
    }

    @Override
    public void setupLocalView(NERtcVideoView localView) {
        callExtension.setupLocalVideoCanvas(localView);
    }

    @Override
    public void setAudioMute(boolean mute, String userAccId) {
        callExtension.subscribeRemoteAudioStream(getRtcUidByAccId(userAccId), !mute);
    }

    @Override
    public void switchCallType(ChannelType type, RequestCallback<Void> callback) {
        if (state != STATE_DIALOG) {
            callback.onFailed(-1);
            return;
        }
        callType = type;
        callback.onSuccess(null);
        delegates.onCallTypeChange(type);
    }

    private void openChannel(String selfAccId, JoinChannelCallBack callback) {
        channelId = UUID.randomUUID().toString();
        callExtension.toJoinChannel(channelId, selfAccId, getRtcUidByAccId(selfAccId));
        if (callback != null) {
            callback.onJoinChannel(new ChannelFullInfo(channelId, channelId, callType));
        }
    }

    @Override
    public void call(String receiverId, String selfAccId, ChannelType type, String extraInfo,
            JoinChannelCallBack callback) {
        if (state != STATE_IDLE) {
            if (callback != null) {
                callback.onJoinFail("busy", -1);
            }
            return;
        }
        callType = type;
        state = STATE_CALL_OUT;
        callExtension.onCallOut();
        openChannel(selfAccId, callback);
    }

    @Override
    public void groupCall(ArrayList<String> accids, String channelName, String customInfo, ChannelType type,
            String serverRecordAudio, JoinChannelCallBack callback) {
        // Only the first account in the list is dialed, as a one-to-one call, while the kit's
        // group call invites every account given.
        call(accids.isEmpty() ? null : accids.get(0), channelName, type, customInfo, callback);
    }

    @Override
    public void groupInvite(ArrayList<String> failedInviteList, ArrayList<String> accids, String channelName,
            String customInfo, String serverRecordAudio, JoinChannelCallBack callback) {
        // No invitations are sent in this stub; the callback only hears of the channel already
        // open.
        if (callback != null) {
            callback.onJoinChannel(new ChannelFullInfo(channelId, channelName, callType));
        }
    }

    /** An invitation from another account reaches this side. */
    public void onInvited(InvitedInfo info) {
        if (state != STATE_IDLE) {
            return;
        }
        state = STATE_INVITED;
        callType = ChannelType.retrieveType(info.channelType);
        channelId = info.channelId;
        callExtension.onReceiveCall();
        delegates.onInvited(info);
    }

    @Override
    public void accept(InviteParamBuilder inviteParam, String selfAccId, JoinChannelCallBack callback) {
        if (state != STATE_INVITED) {
            if (callback != null) {
                callback.onJoinFail("no invitation", -1);
            }
            return;
        }
        state = STATE_DIALOG;
        channelId = inviteParam.getChannelId();
        callExtension.toJoinChannel(channelId, selfAccId, getRtcUidByAccId(selfAccId));
        if (callback != null) {
            callback.onJoinChannel(new ChannelFullInfo(channelId, channelId, callType));
        }
    }

    @Override
    public void reject(InviteParamBuilder inviteParam, RequestCallback<Void> callback) {
        reset();
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    @Override
    public void hangup(String receiverId, RequestCallback<Void> callback) {
        callExtension.toLeaveChannel();
        reset();
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    @Override
    public void leave(RequestCallback<Void> callback) {
        hangup(null, callback);
    }

    @Override
    public void cancel(RequestCallback<Void> callback) {
        hangup(null, callback);
    }

    private void reset() {
        state = STATE_IDLE;
        channelId = null;
        callExtension.onResetCallState();
    }

    /** The other side answered: the call is up. */
    public void onUserAccept(String userId) {
        if (state == STATE_CALL_OUT) {
            state = STATE_DIALOG;
            delegates.onUserEnter(userId);
        }
    }

    @Override
    public void enableLocalVideo(boolean enable) {
        callExtension.enableLocalVideo(enable);
    }

    @Override
    public void switchCamera() {
        callExtension.switchCamera();
    }

    @Override
    public void muteLocalAudio(boolean mute) {
        callExtension.muteLocalAudioStream(mute);
    }

    @Override
    public void muteLocalVideo(boolean mute) {
        callExtension.muteLocalVideoStream(mute);
    }

    /** Whether call events are delivered in their order of arrival; kept as a setting only. */
    public void setEnableOrder(boolean enableOrder) {
        this.enableOrder = enableOrder;
    }

    @Override
    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    @Override
    public void setPushConfigProvider(PushConfigProvider provider) {
        pushConfigProvider = provider;
    }

    @Override
    public void setCallExtension(CallExtension callExtension) {
        this.callExtension = callExtension;
        callExtension.configDelegateMgr(delegates);
    }

    @Override
    public String getAccIdByRtcUid(long uid) {
        for (Map.Entry<String, Long> e : uids.entrySet()) {
            if (e.getValue() == uid) {
                return e.getKey();
            }
        }
        return null;
    }

    @Override
    public long getRtcUidByAccId(String accId) {
        if (accId == null) {
            return 0;
        }
        Long uid = uids.get(accId);
        if (uid == null) {
            // The stub makes up an RTC uid from the account ID's hash, masked to a non-negative
            // value, and caches it so later lookups agree; the kit takes uids from the channel
            // members instead.
            uid = (long) (accId.hashCode() & 0x7fffffff);
            uids.put(accId, uid);
        }
        return uid;
    }
}
