/*
 * Holds the reply giving the firmware of every device of the account. Each Data entry names a
 * device by image, product name, product and serial number, gives an upgrade URL, and pairs the
 * current Version with the newest one. Both versions use VersionInfoResult.Version, so comparing
 * or showing them works the same as in the single-device reply.
 */
package com.youdao.wisdom.services.bean;

import com.youdao.wisdombase.service.ErrorResult;
import java.util.List;

/**
 * The firmware of each device of the account, for the device update list.
 */
public class VersionInfoListResult extends ErrorResult {

    private int code;
    private String msg;
    /**
     * Null when the reply has no list; each entry is one device.
     */
    private List<Data> data;

    @Override
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Has the device fields of VersionInfoResult.Data plus an image and a product name, but the
     * two classes are separate, so a change to one is not made in the other.
     */
    public static class Data {
        private String deviceImg;
        private String productName;
        private String deviceProduct;
        /**
         * The serial number as text, which tells apart devices of the same product in this list.
         */
        private String deviceSN;
        private String upgradeUrl;
        /**
         * Current and newest are separate objects that may hold equal version strings; no
         * comparison is made here.
         */
        private VersionInfoResult.Version current;
        /**
         * May be null when no newer version is given; check it before reading its version.
         */
        private VersionInfoResult.Version newest;

        public String getDeviceImg() {
            return deviceImg;
        }

        public void setDeviceImg(String deviceImg) {
            this.deviceImg = deviceImg;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getDeviceProduct() {
            return deviceProduct;
        }

        public void setDeviceProduct(String deviceProduct) {
            this.deviceProduct = deviceProduct;
        }

        public String getDeviceSN() {
            return deviceSN;
        }

        public void setDeviceSN(String deviceSN) {
            this.deviceSN = deviceSN;
        }

        public String getUpgradeUrl() {
            return upgradeUrl;
        }

        public void setUpgradeUrl(String upgradeUrl) {
            this.upgradeUrl = upgradeUrl;
        }

        public VersionInfoResult.Version getCurrent() {
            return current;
        }

        public void setCurrent(VersionInfoResult.Version current) {
            this.current = current;
        }

        public VersionInfoResult.Version getNewest() {
            return newest;
        }

        public void setNewest(VersionInfoResult.Version newest) {
            this.newest = newest;
        }
    }
}
