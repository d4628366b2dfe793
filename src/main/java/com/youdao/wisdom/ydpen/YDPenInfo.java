/*
 * Parcelable wrapper that moves a DeviceInfo through a Parcel as one nested parcelable, so
 * writeToParcel and the Parcel constructor read and write the same single value. The device name
 * is built from the serial number.
 */
package com.youdao.wisdom.ydpen;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.youdao.wisdom.services.bean.DeviceInfo;

public class YDPenInfo implements Parcelable {
    private final DeviceInfo deviceInfo;

    public YDPenInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    protected YDPenInfo(Parcel in) {
        deviceInfo = in.readParcelable(DeviceInfo.class.getClassLoader());
    }

    /**
     * TextUtils.isEmpty treats both null and "" as invalid, and getDeviceName then returns null
     * instead of a name.
     */
    public boolean isSnInvalid() {
        return TextUtils.isEmpty(deviceInfo.getDeviceSN());
    }

    public String getDeviceName() {
        if (isSnInvalid()) {
            return null;
        }
        // Example: serial 123 gives the name YDPen:123.
        return String.format("YDPen:%s", deviceInfo.getDeviceSN());
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(deviceInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<YDPenInfo> CREATOR = new Creator<YDPenInfo>() {
        @Override
        public YDPenInfo createFromParcel(Parcel in) {
            return new YDPenInfo(in);
        }

        @Override
        public YDPenInfo[] newArray(int size) {
            return new YDPenInfo[size];
        }
    };
}
