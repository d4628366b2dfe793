/*
 * Enum of identity and school-stage labels, each holding a Chinese label string that getTagName
 * and getShowName both return. It is Parcelable by ordinal: writeToParcel stores the constant's
 * position and CREATOR looks it up again in values().
 */
package com.youdao.wisdom.tag;

import android.os.Parcel;
import android.os.Parcelable;

public enum KEY implements Parcelable {

    LEARNER("学习者"),
    PUPIL1("小学一年级"), //小学一年级
    PUPIL2("小学二年级"),
    PUPIL3("小学三年级"),
    PUPIL4("小学四年级"),
    PUPIL5("小学五年级"),
    PUPIL6("小学六年级"),
    JUNIOR1_PUPIL6("六年级（五四制）"),
    JUNIOR1("初一"),
    JUNIOR2("初二"),
    JUNIOR3("初三"),
    SENIOR1("高一"),
    SENIOR2("高二"),
    SENIOR3("高三"),
    PRESCHOOL("学前"),
    OTHER_STAGE("其他"),
    ;

    private final String tagName;

    KEY(String tagName) {
        this.tagName = tagName;
    }

    KEY(Parcel in) {
        this.tagName = in.readString();
    }


    public String getTagName() {
        return tagName;
    }

    public String getShowName(){
        return tagName;
    }


    /**
     * Returns the constant name, e.g. PUPIL1, not the Chinese label.
     */
    String serverName() {
        return this.name();
    }

    public static final Creator<KEY> CREATOR = new Creator<KEY>() {
        @Override
        public KEY createFromParcel(Parcel in) {
            // Relies on constant order matching the writer's; reordering or inserting constants
            // changes which KEY an int maps to, and an out-of-range int throws
            // ArrayIndexOutOfBoundsException.
            return values()[in.readInt()];
        }

        @Override
        public KEY[] newArray(int size) {
            return new KEY[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }
}
