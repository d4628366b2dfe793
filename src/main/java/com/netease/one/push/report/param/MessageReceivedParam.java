/*
 * Holds one arrived push message as a mutable bean with the same four fields as the clicked
 * record: channel, message id, proxy message id and timestamp, each null until set. equals and
 * hashCode agree on all four, so the same arrival recorded twice with one timestamp counts once in
 * a set.
 */
package com.netease.one.push.report.param;

import java.util.Objects;

/**
 * A push message that arrived, queued for the push data report: channel, message ids and time.
 */
public class MessageReceivedParam {

    private String channel;
    private String messageId;
    private String proxyMessageId;
    private Long timestamp;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getProxyMessageId() {
        return proxyMessageId;
    }

    public void setProxyMessageId(String proxyMessageId) {
        this.proxyMessageId = proxyMessageId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * A null argument fails the instanceof test and returns false; two fields that are both null
     * compare equal through Objects.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MessageReceivedParam)) {
            return false;
        }
        MessageReceivedParam other = (MessageReceivedParam) o;
        return Objects.equals(channel, other.channel) && Objects.equals(messageId, other.messageId)
                && Objects.equals(proxyMessageId, other.proxyMessageId) && Objects.equals(timestamp, other.timestamp);
    }

    /**
     * Objects.hash hashes a null field as 0, so a record with no fields set still has a stable
     * hash; setting a field later changes it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(channel, messageId, proxyMessageId, timestamp);
    }

    @Override
    public String toString() {
        return "MessageReceivedParam{channel=" + channel + ", messageId=" + messageId + ", proxyMessageId=" + proxyMessageId
                + ", timestamp=" + timestamp + "}";
    }
}
