/*
 * Holds one device's firmware state: Data names the device by product and serial number, gives the
 * upgrade URL, and pairs the current Version with the newest one. The nested Version, a version
 * string with a remark, is reused by VersionInfoLastResult and VersionInfoListResult, so changing
 * it changes all three replies.
 */
package com.youdao.wisdom.services.bean;

import com.youdao.wisdombase.service.ErrorResult;

/**
 * A device's firmware: the version it runs, the newest one and where the update comes from.
 */
public class VersionInfoResult extends ErrorResult {

    private int code;
    private String msg;
    /**
     * Null when the reply has no payload; check it before reading the device or versions.
     */
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Only the device fields and the two versions; this class does not decide whether an update is
     * needed.
     */
    public static class Data {
        private String deviceProduct;
        private String deviceSN;
        private String upgradeUrl;
        /**
         * Either version may be null; check both before comparing them.
         */
        private Version current;
        private Version newest;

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

        public Version getCurrent() {
            return current;
        }

        public void setCurrent(Version current) {
            this.current = current;
        }

        public Version getNewest() {
            return newest;
        }

        public void setNewest(Version newest) {
            this.newest = newest;
        }
    }

    /**
     * A static nested class, so the other replies can use it without an outer VersionInfoResult.
     */
    public static class Version {
        /**
         * Kept as text, so comparing versions as strings puts "1.10" before "1.9"; split and parse
         * the parts to order them.
         */
        private String version;
        private String remark;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
