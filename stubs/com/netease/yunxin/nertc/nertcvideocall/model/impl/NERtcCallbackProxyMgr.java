/*
 * Stand-in for the NetEase NERTC call kit (com.netease.yunxin.nertc.nertcvideocall), whose model, service and
 * utility classes the tree lacks and no registry here serves. A call service is not rebuilt: this plain
 * stand-in keeps the call state in memory and reports to the delegates so that the project's code runs.
 */
package com.netease.yunxin.nertc.nertcvideocall.model.impl;

import com.netease.lava.nertc.sdk.NERtcCallback;

import java.util.ArrayList;
import java.util.List;

/** Fans the engine's events out to every callback added. */
public class NERtcCallbackProxyMgr {
    private static final NERtcCallbackProxyMgr INSTANCE = new NERtcCallbackProxyMgr();
    private final List<NERtcCallback> callbacks = new ArrayList<>();
    private final NERtcCallback main = new NERtcCallback() {
        @Override
        public void onJoinChannel(int result, long channelId, long elapsed, long uid) {
            for (NERtcCallback c : new ArrayList<>(callbacks)) {
                c.onJoinChannel(result, channelId, elapsed, uid);
            }
        }

        @Override
        public void onLeaveChannel(int result) {
            for (NERtcCallback c : new ArrayList<>(callbacks)) {
                c.onLeaveChannel(result);
            }
        }

        @Override
        public void onUserJoined(long uid) {
            for (NERtcCallback c : new ArrayList<>(callbacks)) {
                c.onUserJoined(uid);
            }
        }

        @Override
        public void onUserLeave(long uid, int reason) {
            for (NERtcCallback c : new ArrayList<>(callbacks)) {
                c.onUserLeave(uid, reason);
            }
        }

        @Override
        public void onUserAudioStart(long uid) {
            for (NERtcCallback c : new ArrayList<>(callbacks)) {
                c.onUserAudioStart(uid);
            }
        }

        @Override
        public void onUserAudioStop(long uid) {
            for (NERtcCallback c : new ArrayList<>(callbacks)) {
                c.onUserAudioStop(uid);
            }
        }

        @Override
        public void onUserVideoStart(long uid, int maxProfile) {
            for (NERtcCallback c : new ArrayList<>(callbacks)) {
                c.onUserVideoStart(uid, maxProfile);
            }
        }

        @Override
        public void onUserVideoStop(long uid) {
            for (NERtcCallback c : new ArrayList<>(callbacks)) {
                c.onUserVideoStop(uid);
            }
        }

        @Override
        public void onDisconnect(int reason) {
            for (NERtcCallback c : new ArrayList<>(callbacks)) {
                c.onDisconnect(reason);
            }
        }
    };

    public static NERtcCallbackProxyMgr getInstance() {
        return INSTANCE;
    }

    public void addCallback(NERtcCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(NERtcCallback callback) {
        callbacks.remove(callback);
    }

    public NERtcCallback getMainInnerCallback() {
        return main;
    }
}
