/*
 * Gson-mapped holder pairing a check-in reminder flag with a yid, plus a shared FAILURE instance.
 */
package com.youdao.wisdom.model.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckInRemind {
    /**
     * Built with the no-arg constructor, so its flag is false and yid is null; the public setters
     * can still change it, which would change it for every user of this constant.
     */
    public static final CheckInRemind FAILURE = new CheckInRemind();

    @SerializedName("checkInRemind")
    @Expose(serialize = true, deserialize = true)
    private boolean checkInRemind;

    @SerializedName("yid")
    @Expose(serialize = true, deserialize = true)
    private String yid;

    public CheckInRemind() {
    }

    public CheckInRemind(boolean checkInRemind, String yid) {
        this.checkInRemind = checkInRemind;
        this.yid = yid;
    }

    public boolean isCheckInRemind() {
        return checkInRemind;
    }

    public void setCheckInRemind(boolean checkInRemind) {
        this.checkInRemind = checkInRemind;
    }

    public String getYid() {
        return yid;
    }

    public void setYid(String yid) {
        this.yid = yid;
    }
}
