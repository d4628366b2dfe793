/*
 * Supplies app and device context on top of IBaseAgent: string constants naming parameter keys,
 * accessors for the version, locale, product, screen, network, device and identifier values, a
 * secret-key accessor, and flags for test and preview environments.
 */
package com.youdao.api.baseapp;

import com.youdao.baseapp.IBaseAgent;

public interface IAgent extends IBaseAgent {
    String APP_VERSION = "appVersion";

    String LOCALE = "locale";
    String PRODUCT = "product";
    String KEY_FORM = "keyFrom";
    String CLIENT = "client";
    String SCREEN = "screen";
    String NETWORK = "network";
    String MODEL = "model";
    String VENDOR = "vendor";
    String MID = "mid";
    String SSID = "ssid";
    String ABTEST = "abtest";
    String IMEI = "imei";
    String OAID = "oaid";

    boolean isTest();
    boolean isPreview();

    String abtest();
    String version();
    String locale();
    String product();
    String keyFrom();
    String accidSecretKey();
    String client();
    String screen();
    String model();
    String vendor();
    String mid();
    String ssid();
    String network();
    String imei();
    String oaid();

}
