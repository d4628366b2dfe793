/*
 * Wraps one hid string so it can be passed between Android components as a Parcelable.
 * writeToParcel and the protected Parcel constructor must stay in step, writing and reading that
 * single string in the same order.
 */
package com.youdao.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceDeleteID implements Parcelable {

    private String hid;

    public DeviceDeleteID() {
    }

    public DeviceDeleteID(String hid) {
        this.hid = hid;
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected DeviceDeleteID(Parcel in) {
        this.hid = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances, and it delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<DeviceDeleteID> CREATOR = new Parcelable.Creator<DeviceDeleteID>() {
        @Override
        public DeviceDeleteID createFromParcel(Parcel source) {
            return new DeviceDeleteID(source);
        }

        @Override
        public DeviceDeleteID[] newArray(int size) {
            return new DeviceDeleteID[size];
        }
    };
}
