// Stand-in for com.xiaomi.mipush.sdk.MiPushMessage of the Xiaomi push SDK (not served): one push
// message as the SDK hands it to the receiver.
package com.xiaomi.mipush.sdk;

import java.util.HashMap;
import java.util.Map;

public class MiPushMessage {

    private int notifyId;
    private String title;
    private String content;
    private String description;
    private Map<String, String> extra = new HashMap<>();

    public int getNotifyId() {
        return notifyId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "MiPushMessage{notifyId=" + notifyId + ", title=" + title + ", content=" + content
                + ", description=" + description + ", extra=" + extra + "}";
    }
}
