/*
 * Holds the parsed reply of a device-list request: a status code, a message and a list of Datum
 * entries. Each Datum describes one device with its names, images, version flags and a nested Urls
 * object of link strings. Gson fills the fields by their @SerializedName keys, so those key
 * strings, not the Java names, must match the reply. Datum entries compare and hash by hid alone,
 * so collections of them deduplicate by that key. getAppYid falls back to the signed-in user's yid
 * from AppContext when the reply leaves appYid empty.
 */
package com.youdao.wisdom.services.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.youdao.baseapp.AppContext;

import java.util.List;
import java.util.Objects;

/**
 * Overrides getCode and getMsg from AccountServiceErrorResult, so code that reads the reply
 * through the base type sees the values parsed here.
 */
public class DeviceListResult extends AccountServiceErrorResult {
    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Null when the reply carries no data key or a JSON null, so callers iterating the list should
     * check for null first.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    /**
     * Returns the list as held, so any change a caller makes to it alters this result.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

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

    /**
     * Link strings for one device, filled from the urls object of a Datum; any key absent from the
     * reply stays null.
     */
    public class Urls {

        @SerializedName("yunpanSubscribe")
        @Expose
        private String yunpanSubscribe;
        @SerializedName("goodbook")
        @Expose
        private String goodbook;
        @SerializedName("wordbook")
        @Expose
        private String wordbook;
        @SerializedName("homepage")
        @Expose
        private String homepage;
        @SerializedName("appDownload")
        @Expose
        private String appDownload;

        public String getYunpanSubscribe() {
            return yunpanSubscribe;
        }

        public void setYunpanSubscribe(String yunpanSubscribe) {
            this.yunpanSubscribe = yunpanSubscribe;
        }

        public String getGoodbook() {
            return goodbook;
        }

        public void setGoodbook(String goodbook) {
            this.goodbook = goodbook;
        }

        public String getWordbook() {
            return wordbook;
        }

        public void setWordbook(String wordbook) {
            this.wordbook = wordbook;
        }

        public String getHomepage() {
            return homepage;
        }

        public void setHomepage(String homepage) {
            this.homepage = homepage;
        }

        public String getAppDownload() {
            return appDownload;
        }

        public void setAppDownload(String appDownload) {
            this.appDownload = appDownload;
        }

    }

    /**
     * One device entry. The boolean fields are primitives, so a missing key reads as false rather
     * than null, while every String field reads as null when absent.
     */
    public static class Datum {
        @SerializedName("syntime")
        @Expose
        private String syntime;
        @SerializedName("yid")
        @Expose
        private String yid;
        /**
         * Kept as a String like syntime, so the value under syntime_long is not parsed to a number
         * here.
         */
        @SerializedName("syntime_long")
        @Expose
        private String syntimeLong;
        @SerializedName("hasFeed")
        @Expose
        private boolean hasFeed;
        @SerializedName("limit_sn")
        @Expose
        private String limitSn;
        @SerializedName("device_yid_nickname")
        @Expose
        private String deviceYidNickname;
        @SerializedName("device_product")
        @Expose
        private String deviceProduct;
        @SerializedName("device_sn")
        @Expose
        private String deviceSn;
        @SerializedName("urls")
        @Expose
        private Urls urls;
        @SerializedName("appYid")
        @Expose
        private String appYid;
        @SerializedName("device_name")
        @Expose
        private String deviceName;
        /**
         * The only key used by equals and hashCode below.
         */
        @SerializedName("hid")
        @Expose
        private String hid;
        @SerializedName("device_img")
        @Expose
        private String deviceImg;
        @SerializedName("device_front_img")
        @Expose
        private String deviceFrontImg;
        @SerializedName("deviceType")
        @Expose
        private String deviceType;
        @SerializedName("productName")
        @Expose
        private String productName;
        @SerializedName("deviceVersion")
        @Expose
        private String deviceVersion;
        @SerializedName("deviceUpgrade")
        @Expose
        private boolean deviceUpgrade;
        @SerializedName("wordcardUpgrade")
        @Expose
        private boolean wordcardUpgrade;
        @SerializedName("functionControl")
        @Expose
        private boolean functionControl;

        public boolean isHasFeed() {
            return hasFeed;
        }

        public void setHasFeed(boolean hasFeed) {
            this.hasFeed = hasFeed;
        }

        public String getLimitSn() {
            return limitSn;
        }

        public void setLimitSn(String limitSn) {
            this.limitSn = limitSn;
        }

        public String getDeviceProduct() {
            return deviceProduct;
        }

        public void setDeviceProduct(String deviceProduct) {
            this.deviceProduct = deviceProduct;
        }

        public String getDeviceYidNickname() {
            return deviceYidNickname;
        }

        public void setDeviceYidNickname(String deviceYidNickname) {
            this.deviceYidNickname = deviceYidNickname;
        }

        public Urls getUrls() {
            return urls;
        }

        public void setUrls(Urls urls) {
            this.urls = urls;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public String getYid() {
            return yid;
        }

        public void setYid(String yid) {
            this.yid = yid;
        }

        public String getAppYid() {
            // TextUtils.isEmpty is true for both null and an empty string, so either case returns
            // the current user's yid. Setting appYid to null or "" therefore makes this getter
            // return the user's yid rather than an empty value.
            if (TextUtils.isEmpty(appYid)) {
                return AppContext.user().getYid();
            }
            return appYid;
        }

        public void setAppYid(String appYid) {
            this.appYid = appYid;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getHid() {
            return hid;
        }

        public void setHid(String hid) {
            this.hid = hid;
        }

        public String getDeviceImg() {
            return deviceImg;
        }

        public void setDeviceImg(String deviceImg) {
            this.deviceImg = deviceImg;
        }

        public String getDeviceFrontImg() {
            return deviceFrontImg;
        }

        public void setDeviceFrontImg(String deviceFrontImg) {
            this.deviceFrontImg = deviceFrontImg;
        }

        public String getSyntime() {
            return syntime;
        }

        public void setSyntime(String syntime) {
            this.syntime = syntime;
        }

        public String getSyntimeLong() {
            return syntimeLong;
        }

        public void setSyntimeLong(String syntimeLong) {
            this.syntimeLong = syntimeLong;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getDeviceVersion() {
            return deviceVersion;
        }

        public void setDeviceVersion(String deviceVersion) {
            this.deviceVersion = deviceVersion;
        }

        public boolean isDeviceUpgrade() {
            return deviceUpgrade;
        }

        public void setDeviceUpgrade(boolean deviceUpgrade) {
            this.deviceUpgrade = deviceUpgrade;
        }

        public boolean isWordcardUpgrade() {
            return wordcardUpgrade;
        }

        public void setWordcardUpgrade(boolean wordcardUpgrade) {
            this.wordcardUpgrade = wordcardUpgrade;
        }

        public boolean isFunctionControl() {
            return functionControl;
        }

        public void setFunctionControl(boolean functionControl) {
            this.functionControl = functionControl;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Comparing getClass rather than using instanceof means a subclass instance never
            // equals a plain Datum.
            if (o == null || getClass() != o.getClass()) return false;
            Datum datum = (Datum) o;
            // Only hid decides equality. Two entries with hid "a" but different names are equal,
            // and two entries whose hid are both null are also equal, since Objects.equals(null,
            // null) is true.
            return Objects.equals(hid, datum.hid);
        }

        @Override
        public int hashCode() {
            // Hashes hid alone to stay consistent with equals; a null hid hashes to 31, the value
            // Objects.hash gives for one null element.
            return Objects.hash(hid);
        }

        @Override
        public String toString() {
            // Builds a fresh default Gson on each call, which ignores @Expose and omits null
            // fields, so the output is compact JSON of every non-null field, including the nested
            // urls.
            return new Gson().toJson(this);
        }
    }
}
