package com.youdao.wisdombase.service;

/**
 * The "errorData" payload of an error code 802 result: the message, the device's picture and the
 * page that tells how to update the firmware.
 */
public class Error801Data {

    private String message;
    private String deviceImageUrl;
    private String upgradeUrl;

    public String getMessage() {
        return message;
    }

    public String getDeviceImageUrl() {
        return deviceImageUrl;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }
}
