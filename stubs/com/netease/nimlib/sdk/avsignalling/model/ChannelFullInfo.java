/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry here serves in the version the
 * code calls. An IM service is not rebuilt: this plain stand-in keeps state in memory so that the project's
 * code runs; no network is reached.
 */
package com.netease.nimlib.sdk.avsignalling.model;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

public class ChannelFullInfo implements java.io.Serializable {
    private final String channelId;
    private final String channelName;
    private final ChannelType type;

    public ChannelFullInfo(String channelId, String channelName, ChannelType type) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.type = type;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public ChannelType getType() {
        return type;
    }
}
