/*
 * Gson-mapped record of whether a yid has checked in, with a timestamp.
 */
package com.youdao.wisdom.model.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckInToday {
    @SerializedName("yid")
    @Expose(serialize = true, deserialize = true)
    private String yid;

    @SerializedName("checkIn")
    @Expose(serialize = true, deserialize = true)
    private boolean checkIn;

    @SerializedName("timeStamp")
    @Expose(serialize = true, deserialize = true)
    private long timeStamp;

    /**
     * Used by Gson, and any field missing from the JSON keeps its default: null yid, false
     * checkIn, 0 timeStamp.
     */
    public CheckInToday () {}

    /**
     * Argument order (checkIn, timeStamp, yid) differs from field order, so callers must not pass
     * yid first.
     */
    public CheckInToday(boolean checkIn, long timeStamp, String yid) {
        this.checkIn = checkIn;
        this.timeStamp = timeStamp;
        this.yid = yid;
    }


    public boolean isCheckIn() {
        return checkIn;
    }

    public void setCheckIn(boolean checkIn) {
        this.checkIn = checkIn;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getYid() {
        return yid;
    }

    public void setYid(String yid) {
        this.yid = yid;
    }

}
