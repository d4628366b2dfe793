/*
 * Parcelable carries the profile between the steps' screens. writeToParcel writes gender, logTag
 * and nickname in that order, and the Parcel constructor reads them back in the same order. A new
 * field must go at the same place in both.
 */
package com.youdao.wisdom.childinfo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the child-profile steps have collected so far (gender, grade tag, nickname). It travels
 * from step to step in the intent.
 */
public class ChildInfo implements Parcelable {

    private String gender;
    private String logTag;
    private String nickname;

    /**
     * Every field starts as null. writeString and readString carry a null through unchanged.
     */
    public ChildInfo() {
    }

    /**
     * A Parcel holds no field names, only order. If the reads went in a different order from the
     * writes, the values would land in the wrong fields.
     */
    protected ChildInfo(Parcel in) {
        gender = in.readString();
        logTag = in.readString();
        nickname = in.readString();
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLogTag() {
        return logTag;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gender);
        dest.writeString(logTag);
        dest.writeString(nickname);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are in the parcel.
        return 0;
    }

    /**
     * Android looks up CREATOR to rebuild a ChildInfo from the intent's parcel.
     */
    public static final Creator<ChildInfo> CREATOR = new Creator<ChildInfo>() {
        @Override
        public ChildInfo createFromParcel(Parcel in) {
            return new ChildInfo(in);
        }

        @Override
        public ChildInfo[] newArray(int size) {
            return new ChildInfo[size];
        }
    };
}
