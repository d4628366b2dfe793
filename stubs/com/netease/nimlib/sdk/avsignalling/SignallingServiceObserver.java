/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry here serves in the version the
 * code calls. An IM service is not rebuilt: this plain stand-in keeps state in memory so that the project's
 * code runs; no network is reached.
 */
package com.netease.nimlib.sdk.avsignalling;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;

import java.util.ArrayList;
import java.util.List;

public class SignallingServiceObserver {
    private final List<Observer<ChannelCommonEvent>> online = new ArrayList<>();

    public void observeOnlineNotification(Observer<ChannelCommonEvent> observer, boolean register) {
        if (register) {
            if (!online.contains(observer)) {
                online.add(observer);
            }
        } else {
            online.remove(observer);
        }
    }

    /** Hands an event from the other side to the observers, as the server would. */
    public void notifyOnline(ChannelCommonEvent event) {
        for (Observer<ChannelCommonEvent> o : new ArrayList<>(online)) {
            o.onEvent(event);
        }
    }
}
