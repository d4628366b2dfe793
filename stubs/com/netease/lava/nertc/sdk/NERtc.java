/*
 * Stand-in for the NetEase NERTC video SDK (com.netease.lava.nertc), which no registry here serves. A video
 * engine is not rebuilt: this plain stand-in keeps the settings it is given so that the project's code runs;
 * no camera, codec or network is used.
 */
package com.netease.lava.nertc.sdk;

import android.content.Context;

import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;

/** The engine: keeps its settings; joining a channel reports success to the callback at once. */
public class NERtc {
    private static final NERtcEx INSTANCE = new NERtcEx();
    protected Context context;
    protected NERtcCallback callback;
    protected NERtcVideoConfig localVideoConfig;
    protected boolean previewing;
    protected boolean localAudioMuted;
    protected boolean localVideoEnabled = true;
    protected long channelId;

    public static NERtc getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, NERtcCallback callback, NERtcOption option) throws Exception {
        if (appKey == null || appKey.isEmpty()) {
            throw new IllegalArgumentException("appKey is empty");
        }
        this.context = context;
        this.callback = callback;
    }

    public void release() {
        callback = null;
        previewing = false;
    }

    public int joinChannel(String token, String channelName, long uid) {
        channelId = channelName == null ? 0 : channelName.hashCode();
        if (callback != null) {
            callback.onJoinChannel(0, channelId, 0, uid);
        }
        return 0;
    }

    public int leaveChannel() {
        if (callback != null) {
            callback.onLeaveChannel(0);
        }
        return 0;
    }

    public int setLocalVideoConfig(NERtcVideoConfig config) {
        localVideoConfig = config;
        return 0;
    }

    public NERtcVideoConfig getLocalVideoConfig() {
        return localVideoConfig;
    }

    public int startVideoPreview() {
        previewing = true;
        return 0;
    }

    public int stopVideoPreview() {
        previewing = false;
        return 0;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public int enableLocalAudio(boolean enable) {
        localAudioMuted = !enable;
        return 0;
    }

    public int muteLocalAudioStream(boolean mute) {
        localAudioMuted = mute;
        return 0;
    }

    public int enableLocalVideo(boolean enable) {
        localVideoEnabled = enable;
        return 0;
    }

    public int setupLocalVideoCanvas(NERtcVideoView view) {
        return 0;
    }

    public int setupRemoteVideoCanvas(NERtcVideoView view, long uid) {
        if (view != null) {
            view.setUid(uid);
        }
        return 0;
    }

    public int subscribeRemoteAudioStream(long uid, boolean subscribe) {
        return 0;
    }
}
