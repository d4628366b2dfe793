/*
 * Stand-in for the NetEase NERTC video SDK (com.netease.lava.nertc), which no registry here serves. A video
 * engine is not rebuilt: this plain stand-in keeps the settings it is given so that the project's code runs;
 * no camera, codec or network is used.
 */
package com.netease.lava.nertc.sdk;

public interface NERtcCallback {
    void onJoinChannel(int result, long channelId, long elapsed, long uid);

    void onLeaveChannel(int result);

    void onUserJoined(long uid);

    void onUserLeave(long uid, int reason);

    void onUserAudioStart(long uid);

    void onUserAudioStop(long uid);

    void onUserVideoStart(long uid, int maxProfile);

    void onUserVideoStop(long uid);

    void onDisconnect(int reason);
}
