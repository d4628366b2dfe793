/*
 * Enum of log tags, each pairing an identity KEY and a stage KEY with a showName and a desc label.
 * Every constant uses LEARNER as identity and passes no study contents, so getKeys gives a
 * two-item list and getLegalStudyContents an empty one. serverName lowercases the constant name
 * and getLogTagByServerName reverses it, returning null on empty or unknown input. Parcels carry
 * the name, unlike KEY, which writes its ordinal.
 */
package com.youdao.wisdom.tag;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum LogTag implements Parcelable {

    LEARNER_PUPIL_ONE(KEY.LEARNER, KEY.PUPIL1, "一年级", "小学一年级"),
    LEARNER_PUPIL_TWO(KEY.LEARNER, KEY.PUPIL2, "二年级", "小学二年级"),
    LEARNER_PUPIL_THREE(KEY.LEARNER, KEY.PUPIL3, "三年级", "小学三年级"),
    LEARNER_PUPIL_FOUR(KEY.LEARNER, KEY.PUPIL4, "四年级", "小学四年级"),
    LEARNER_PUPIL_FIVE(KEY.LEARNER, KEY.PUPIL5, "五年级", "小学五年级"),
    LEARNER_PUPIL_SIX(KEY.LEARNER, KEY.PUPIL6, "六年级", "小学六年级"),
    LEARNER_JUNIOR_ONE_PUPIL_SIX(KEY.LEARNER, KEY.JUNIOR1_PUPIL6, "六年级（五四制）", "六年级（五四制）"),
    LEARNER_JUNIOR_ONE(KEY.LEARNER, KEY.JUNIOR1, "七年级", "初一"),
    LEARNER_JUNIOR_TWO(KEY.LEARNER, KEY.JUNIOR2, "八年级", "初二"),
    LEARNER_JUNIOR_THREE(KEY.LEARNER, KEY.JUNIOR3, "九年级", "初三"),
    LEARNER_SENIOR_ONE(KEY.LEARNER, KEY.SENIOR1, "高一", "高一"),
    LEARNER_SENIOR_TWO(KEY.LEARNER, KEY.SENIOR2, "高二", "高二"),
    LEARNER_SENIOR_THREE(KEY.LEARNER, KEY.SENIOR3, "高三", "高三"),
    LEARNER_OTHER_STAGE(KEY.LEARNER, KEY.OTHER_STAGE, "其他", "其他"),
    ;


    /**
     * Not final and changeable through the package-private setter; each constant is one shared
     * instance, so a change is seen everywhere.
     */
    private String showName;
    private final String desc;
    private final List<KEY> keys;
    private final List<KEY> legalStudyContents;

    /**
     * E.g. LEARNER_PUPIL_ONE gives keys [LEARNER, PUPIL1]; the trailing varargs become the
     * study-content list.
     */
    LogTag(KEY identity, KEY stage, String showName, String desc, KEY... studyContents) {
        this(Arrays.asList(identity, stage), showName, desc, studyContents);
    }

    private LogTag(List<KEY> keys, String showName, String desc, KEY... studyContents) {
        this.showName = showName;
        this.desc = desc;
        // Wrapped unmodifiable so callers of getKeys and getLegalStudyContents can't add or remove
        // items.
        this.keys = Collections.unmodifiableList(keys);
        this.legalStudyContents = Collections.unmodifiableList(Arrays.asList(studyContents));
    }


    void setShowName(String showName) {
        this.showName = showName;
    }

    public String getShowName() {
        return showName;
    }

    public String getDesc() {
        return desc;
    }

    public List<KEY> getKeys() {
        return keys;
    }

    public List<KEY> getLegalStudyContents() {
        return legalStudyContents;
    }

    public String serverName() {
        return name().toLowerCase();
    }

    /**
     * E.g. learner_pupil_one becomes LEARNER_PUPIL_ONE and resolves; an unknown name makes valueOf
     * throw, which is caught, printed and turned into null.
     */
    public static LogTag getLogTagByServerName(String serverName) {
        if (TextUtils.isEmpty(serverName)) {
            return null;
        }

        try {
            return LogTag.valueOf(serverName.toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the name keeps parcels valid if constants are reordered, but not if one is
        // renamed.
        dest.writeString(this.name());
    }

    public static final Creator<LogTag> CREATOR = new Creator<LogTag>() {
        @Override
        public LogTag createFromParcel(Parcel in) {
            // Unlike getLogTagByServerName, nothing is caught here: an unknown or null name makes
            // valueOf throw.
            return LogTag.valueOf(in.readString());
        }

        @Override
        public LogTag[] newArray(int size) {
            return new LogTag[size];
        }
    };
}
