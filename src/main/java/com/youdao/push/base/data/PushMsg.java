/*
 * Holds one push message and lets it be passed as a Parcelable. The constructor copies the extras,
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order, with the extras sent as a count followed by key and value pairs. Every field
 * but action is fixed at construction; action is set afterwards and travels with the rest.
 */
package com.youdao.push.base.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * A push message as the vendor clients hand it on: notification id, title, message, content,
 * description and extras, and the action (YDPushAction) it arrived under. The message is the
 * content when no separate message was given.
 */
public class PushMsg implements Parcelable {

    private final int notifyId;
    private final String title;
    private final String msg;
    private final String content;
    private final String description;
    private final Map<String, String> extra;
    private String action;

    public PushMsg(int notifyId, String title, String msg, String content, String description, Map<String, String> extra) {
        this.notifyId = notifyId;
        this.title = title;
        this.msg = msg;
        this.content = content;
        this.description = description;
        // Copies the given map, so later changes to the caller's map do not reach this message. A
        // null map becomes an empty one, so getExtra never returns null.
        this.extra = extra == null ? new HashMap<String, String>() : new HashMap<>(extra);
    }

    protected PushMsg(Parcel in) {
        notifyId = in.readInt();
        title = in.readString();
        msg = in.readString();
        content = in.readString();
        description = in.readString();
        extra = new HashMap<>();
        // Reads the count written by writeToParcel, then that many key and value pairs; for
        // example, a size of 2 reads four strings.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            extra.put(in.readString(), in.readString());
        }
        action = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(notifyId);
        dest.writeString(title);
        dest.writeString(msg);
        dest.writeString(content);
        dest.writeString(description);
        dest.writeInt(extra.size());
        for (Map.Entry<String, String> entry : extra.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        // action is written last, after the extras, and the Parcel constructor reads it last; a
        // new field must be added at the same place on both sides.
        dest.writeString(action);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushMsg> CREATOR = new Creator<PushMsg>() {
        @Override
        public PushMsg createFromParcel(Parcel in) {
            return new PushMsg(in);
        }

        @Override
        public PushMsg[] newArray(int size) {
            return new PushMsg[size];
        }
    };

    public int getNotifyId() {
        return notifyId;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        // toString prints the raw msg field, so it can show null where this method returns
        // content.
        return msg != null ? msg : content;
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

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "PushMsg{notifyId=" + notifyId + ", title='" + title + "', msg='" + msg + "', content='" + content
                + "', description='" + description + "', extra=" + extra + ", action='" + action + "'}";
    }
}
