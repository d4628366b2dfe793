/*
 * Stand-in for the NetEase NERTC video SDK (com.netease.lava.nertc), which no registry here serves. A video
 * engine is not rebuilt: this plain stand-in keeps the settings it is given so that the project's code runs;
 * no camera, codec or network is used.
 */
package com.netease.lava.nertc.sdk;

import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcTakeSnapshotCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;

public class NERtcEx extends NERtc {
    private NERtcStatsObserver statsObserver;
    private boolean speakerphoneOn;
    private int cameraFacing;

    NERtcEx() {
    }

    public static NERtcEx getInstance() {
        return (NERtcEx) NERtc.getInstance();
    }

    public void setStatsObserver(NERtcStatsObserver observer) {
        statsObserver = observer;
    }

    public int setSpeakerphoneOn(boolean on) {
        speakerphoneOn = on;
        return 0;
    }

    public boolean isSpeakerphoneOn() {
        return speakerphoneOn;
    }

    public int switchCamera() {
        cameraFacing = 1 - cameraFacing;
        return 0;
    }

    /** No remote stream is decoded here, so there is no picture to give: the callback gets error 30005. */
    public int takeRemoteSnapshot(long uid, NERtcVideoStreamType type, NERtcTakeSnapshotCallback callback) {
        if (callback != null) {
            callback.onTakeSnapshotResult(30005, null);
        }
        return 0;
    }
}
