/*
 * A DeviceInfo is built either with the full constructor or from a DeviceListResult.Datum through
 * parseFromDatum, then written to and read from a Parcel. Only deviceName and deviceUpgrade have
 * setters, so every other field is fixed once the object is built. isDictPen derives the product
 * check from deviceProduct alone.
 */
package com.youdao.wisdom.services.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One device of an account as the device screens pass it around (list, details, pen pages).
 */
public class DeviceInfo implements Parcelable {

    /** The product id of the dictionary pen, the one device with per-function switches. */
    public static final String PRODUCT_DICT_PEN = "dictpen";

    private String hid;
    private String yid;
    private String deviceName;
    private String deviceProduct;
    private String deviceSN;
    private String deviceImg;
    private String productName;
    private String deviceVersion;
    private boolean deviceUpgrade;
    private boolean functionControl;

    /**
     * Parameters come in this order: hid, yid, deviceName, deviceProduct, deviceSN, deviceImg,
     * productName and deviceVersion, then the two flags. Eight adjacent String parameters mean
     * that swapping two of them still compiles.
     */
    public DeviceInfo(String hid, String yid, String deviceName, String deviceProduct, String deviceSN,
                      String deviceImg, String productName, String deviceVersion,
                      boolean deviceUpgrade, boolean functionControl) {
        this.hid = hid;
        this.yid = yid;
        this.deviceName = deviceName;
        this.deviceProduct = deviceProduct;
        this.deviceSN = deviceSN;
        this.deviceImg = deviceImg;
        this.productName = productName;
        this.deviceVersion = deviceVersion;
        this.deviceUpgrade = deviceUpgrade;
        this.functionControl = functionControl;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Each boolean comes back from
     * one byte, and any nonzero byte reads as true.
     */
    protected DeviceInfo(Parcel in) {
        hid = in.readString();
        yid = in.readString();
        deviceName = in.readString();
        deviceProduct = in.readString();
        deviceSN = in.readString();
        deviceImg = in.readString();
        productName = in.readString();
        deviceVersion = in.readString();
        deviceUpgrade = in.readByte() != 0;
        functionControl = in.readByte() != 0;
    }

    /**
     * Copies each Datum getter into the matching constructor slot, with getDeviceSn feeding
     * deviceSN. datum must not be null, since the first getter call would throw
     * NullPointerException.
     */
    public static DeviceInfo parseFromDatum(DeviceListResult.Datum datum) {
        return new DeviceInfo(datum.getHid(), datum.getYid(), datum.getDeviceName(), datum.getDeviceProduct(),
                datum.getDeviceSn(), datum.getDeviceImg(), datum.getProductName(), datum.getDeviceVersion(),
                datum.isDeviceUpgrade(), datum.isFunctionControl());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hid);
        dest.writeString(yid);
        dest.writeString(deviceName);
        dest.writeString(deviceProduct);
        dest.writeString(deviceSN);
        dest.writeString(deviceImg);
        dest.writeString(productName);
        dest.writeString(deviceVersion);
        // Each boolean is written as one byte, 1 for true and 0 for false. For example,
        // deviceUpgrade true and functionControl false write 1 then 0, and the constructor reads
        // these back with != 0.
        dest.writeByte((byte) (deviceUpgrade ? 1 : 0));
        dest.writeByte((byte) (functionControl ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    /**
     * The constant is the receiver of equals, so a null deviceProduct gives false instead of
     * throwing. equals is case-sensitive: "dictpen" gives true, but "DictPen" gives false.
     */
    public boolean isDictPen() {
        return PRODUCT_DICT_PEN.equals(deviceProduct);
    }

    public String getHid() {
        return hid;
    }

    public String getYid() {
        return yid;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * deviceName is one of only two mutable fields, so a renamed device can be updated in place
     * without building a new DeviceInfo.
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceProduct() {
        return deviceProduct;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public String getDeviceImg() {
        return deviceImg;
    }

    public String getProductName() {
        return productName;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public boolean isDeviceUpgrade() {
        return deviceUpgrade;
    }

    /**
     * The upgrade flag can change after construction. functionControl has no setter and keeps the
     * value the object was built with.
     */
    public void setDeviceUpgrade(boolean deviceUpgrade) {
        this.deviceUpgrade = deviceUpgrade;
    }

    public boolean isFunctionControl() {
        return functionControl;
    }
}
