/*
 * Gson-mapped record of a timestamp and the yid it belongs to.
 */
package com.youdao.wisdom.model.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckInRemindShow {
    /**
     * Stays 0 when the JSON has no "timeStamp", since Gson leaves the value set by the no-arg
     * constructor.
     */
    @SerializedName("timeStamp")
    @Expose(serialize = true, deserialize = true)
    private long timeStamp;

    @SerializedName("yid")
    @Expose(serialize = true, deserialize = true)
    private String yid;

    public CheckInRemindShow() {
    }

    /**
     * Argument order is timestamp then yid.
     */
    public CheckInRemindShow(long timeStamp, String yid) {
        this.timeStamp = timeStamp;
        this.yid = yid;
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
