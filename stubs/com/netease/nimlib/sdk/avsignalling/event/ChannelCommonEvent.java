/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry here serves in the version the
 * code calls. An IM service is not rebuilt: this plain stand-in keeps state in memory so that the project's
 * code runs; no network is reached.
 */
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;

public class ChannelCommonEvent implements java.io.Serializable {
    private final String channelId;
    private final String fromAccountId;
    private final SignallingEventType eventType;
    private final String customInfo;
    private final long time = System.currentTimeMillis();

    public ChannelCommonEvent(String channelId, String fromAccountId, SignallingEventType eventType, String customInfo) {
        this.channelId = channelId;
        this.fromAccountId = fromAccountId;
        this.eventType = eventType;
        this.customInfo = customInfo;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getFromAccountId() {
        return fromAccountId;
    }

    public SignallingEventType getEventType() {
        return eventType;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public long getTime() {
        return time;
    }
}
