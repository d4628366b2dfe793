/*
 * Holds the device fields that the getDeviceInfo bridge call reports: system name and version,
 * screen size, model, brand and manufacturer. Values are filled in through setters only, and
 * nothing in the class reads them.
 */
package com.youdao.normalweb;

/**
 * The device as the getDeviceInfo bridge call reports it to a page.
 */
class DictDeviceInfo {

    private String systemName;
    private String systemVersion;
    private ScreenSize screenSize;
    private String model;
    private String brand;
    private String manufacturer;

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setScreenSize(ScreenSize screenSize) {
        this.screenSize = screenSize;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    /**
     * Screen size in pixels.
     */
    static class ScreenSize {

        /**
         * Width and height are fixed at construction; nothing checks that they are positive.
         */
        private final int width;
        private final int height;

        ScreenSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
