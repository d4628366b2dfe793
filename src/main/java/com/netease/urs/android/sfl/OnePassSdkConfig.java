package com.netease.urs.android.sfl;

/**
 * The one-pass settings of a product: the business id the carrier SDK is registered under.
 */
public class OnePassSdkConfig {
    private final String bizId;

    public OnePassSdkConfig(String bizId) {
        this.bizId = bizId;
    }

    public String getBizId() {
        return bizId;
    }
}
