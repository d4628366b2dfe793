/*
 * Holds the parsed reply of an SSO login: a message, a status code and a Data object with
 * identifiers, first-login and profile flags, and a nested SkuInfo. Unlike the other result beans
 * it extends nothing, so its getCode and getMsg are its own rather than overrides. Each level has
 * a hand-written toString that embeds the next level's toString, giving one readable line for the
 * whole reply.
 */
package com.youdao.wisdom.services.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SsoLoginResult {
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The concatenation calls String.valueOf on data, so a null data prints as null and a
        // present one prints through Data.toString.
        return "SsoLoginResult{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * The fields are declared around the sn accessors; Gson maps by key, so their order has no
     * effect on parsing.
     */
    public static class Data {
        @SerializedName("sn")
        @Expose
        private String sn;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        @SerializedName("hid")
        @Expose
        private String hid;
        /**
         * The key is_first_login maps to isFirstLogin, and the accessors keep the extra Is prefix,
         * giving isIsFirstLogin and setIsFirstLogin.
         */
        @SerializedName("is_first_login")
        @Expose
        private boolean isFirstLogin;
        @SerializedName("deviceProduct")
        @Expose
        private String deviceProduct;
        @SerializedName("issave_childyid_profile")
        @Expose
        private boolean issaveChildyidProfile;
        /**
         * Null when the reply omits skuInfo, which toString then prints as null.
         */
        @SerializedName("skuInfo")
        @Expose
        private SkuInfo skuInfo;


        public String getHid() {
            return hid;
        }

        public void setHid(String hid) {
            this.hid = hid;
        }

        public boolean isIsFirstLogin() {
            return isFirstLogin;
        }

        public void setIsFirstLogin(boolean isFirstLogin) {
            this.isFirstLogin = isFirstLogin;
        }

        public String getDeviceProduct() {
            return deviceProduct;
        }

        public void setDeviceProduct(String deviceProduct) {
            this.deviceProduct = deviceProduct;
        }

        public boolean isIssaveChildyidProfile() {
            return issaveChildyidProfile;
        }

        public void setIssaveChildyidProfile(boolean issaveChildyidProfile) {
            this.issaveChildyidProfile = issaveChildyidProfile;
        }

        public SkuInfo getSkuInfo() {
            return skuInfo;
        }

        public void setSkuInfo(SkuInfo skuInfo) {
            this.skuInfo = skuInfo;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "sn='" + sn + '\'' +
                    ", hid='" + hid + '\'' +
                    ", isFirstLogin=" + isFirstLogin +
                    ", deviceProduct='" + deviceProduct + '\'' +
                    ", issaveChildyidProfile=" + issaveChildyidProfile +
                    ", skuInfo=" + skuInfo +
                    '}';
        }
    }

    /**
     * A static nested type of SsoLoginResult, not of Data, though only Data refers to it.
     */
    public static class SkuInfo {
        @SerializedName("haveDeviceSku")
        @Expose
        private boolean haveDeviceSku;
        /**
         * The strings stay null when their key is missing, and haveDeviceSku reads false.
         */
        @SerializedName("deviceUpgradeUrl")
        @Expose
        private String deviceUpgradeUrl;
        @SerializedName("alert")
        @Expose
        private String alert;
        @SerializedName("deviceSku")
        @Expose
        private String deviceSku;

        public boolean isHaveDeviceSku() {
            return haveDeviceSku;
        }

        public void setHaveDeviceSku(boolean haveDeviceSku) {
            this.haveDeviceSku = haveDeviceSku;
        }

        public String getDeviceUpgradeUrl() {
            return deviceUpgradeUrl;
        }

        public void setDeviceUpgradeUrl(String deviceUpgradeUrl) {
            this.deviceUpgradeUrl = deviceUpgradeUrl;
        }

        public String getAlert() {
            return alert;
        }

        public void setAlert(String alert) {
            this.alert = alert;
        }

        public String getDeviceSku() {
            return deviceSku;
        }

        public void setDeviceSku(String deviceSku) {
            this.deviceSku = deviceSku;
        }

        @Override
        public String toString() {
            // Quotes the string values but not the boolean, so a null string prints as 'null'
            // inside quotes.
            return "SkuInfo{" +
                    "haveDeviceSku=" + haveDeviceSku +
                    ", deviceUpgradeUrl='" + deviceUpgradeUrl + '\'' +
                    ", alert='" + alert + '\'' +
                    ", deviceSku='" + deviceSku + '\'' +
                    '}';
        }
    }
}
