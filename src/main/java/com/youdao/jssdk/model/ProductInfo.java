/*
 * A plain mutable holder: each field has one getter and one setter that store and return the value
 * as given, with no checks or conversions. Unset strings read as null and unset booleans as false
 * until their setters run. Nothing links the fields to one another, so setting one never updates
 * another.
 */
package com.youdao.jssdk.model;

/**
 * The app and device facts a page asks for with getClientInfo.
 */
public class ProductInfo {

    private boolean debug;
    private String imei;
    private String productName;
    private String version;
    /**
     * Not derived from version: setting version leaves this flag as it was, and it stays false
     * until setLastVersion(true).
     */
    private boolean lastVersion;
    /**
     * Set on its own, apart from lastVersion; a value here says nothing about whether lastVersion
     * is true.
     */
    private String downloadUrl;
    private String vendor;
    private String screen;
    private String abtest;
    private String mid;
    private String model;
    private String keyfrom;

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isLastVersion() {
        return lastVersion;
    }

    public void setLastVersion(boolean lastVersion) {
        this.lastVersion = lastVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getAbtest() {
        return abtest;
    }

    public void setAbtest(String abtest) {
        this.abtest = abtest;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getKeyfrom() {
        return keyfrom;
    }

    public void setKeyfrom(String keyfrom) {
        this.keyfrom = keyfrom;
    }
}
