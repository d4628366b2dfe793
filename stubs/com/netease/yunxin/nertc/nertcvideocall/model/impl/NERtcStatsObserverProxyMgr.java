/*
 * Stand-in for the NetEase NERTC call kit (com.netease.yunxin.nertc.nertcvideocall), whose model, service and
 * utility classes the tree lacks and no registry here serves. A call service is not rebuilt: this plain
 * stand-in keeps the call state in memory and reports to the delegates so that the project's code runs.
 */
package com.netease.yunxin.nertc.nertcvideocall.model.impl;

import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;

import java.util.ArrayList;
import java.util.List;

public class NERtcStatsObserverProxyMgr {
    private static final NERtcStatsObserverProxyMgr INSTANCE = new NERtcStatsObserverProxyMgr();
    private final List<NERtcStatsObserver> observers = new ArrayList<>();
    private final NERtcStatsObserver main = new NERtcStatsObserver() {
    };

    public static NERtcStatsObserverProxyMgr getInstance() {
        return INSTANCE;
    }

    public void addCallback(NERtcStatsObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public NERtcStatsObserver getMainInnerCallback() {
        return main;
    }
}
