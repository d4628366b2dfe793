/*
 * Stand-in for the NetEase NERTC call kit (com.netease.yunxin.nertc.nertcvideocall), whose model, service and
 * utility classes the tree lacks and no registry here serves. A call service is not rebuilt: this plain
 * stand-in keeps the call state in memory and reports to the delegates so that the project's code runs.
 */
package com.netease.yunxin.nertc.nertcvideocall.bean;

import java.io.Serializable;

/** An invitation to a call received from another account. */
public class InvitedInfo implements Serializable {
    public final String invitor;
    public final String requestId;
    public final String channelId;
    public final int channelType;
    public final String attachment;
    public final int callType;

    public InvitedInfo(String invitor, String requestId, String channelId, int channelType, String attachment,
            int callType) {
        this.invitor = invitor;
        this.requestId = requestId;
        this.channelId = channelId;
        this.channelType = channelType;
        this.attachment = attachment;
        this.callType = callType;
    }
}
