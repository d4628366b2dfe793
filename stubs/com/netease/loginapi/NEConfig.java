/*
 * Stand-in for the NetEase URS login SDK (com.netease.loginapi), which no registry serves. A
 * sign-in service is not rebuilt here: every request reports that URS is not available.
 */
package com.netease.loginapi;

public class NEConfig {
    public static final String SDK_VERSION = "stand-in";

    private String product;
    private String ursServerPublicKey;
    private String ursClientPrivateKey;
    private String appId;
    private String key;
    private String token;
    private String id;

    public String getProduct() {
        return product;
    }

    public String getAppId() {
        return appId;
    }

    public String getKey() {
        return key;
    }

    /** The URS token of the last login for this product; null until one succeeded. */
    public String getToken() {
        return token;
    }

    /** The URS id of the last login for this product; null until one succeeded. */
    public String getId() {
        return id;
    }

    public static class NEConfigBuilder {
        private final NEConfig config = new NEConfig();

        public NEConfigBuilder product(String product) {
            config.product = product;
            return this;
        }

        public NEConfigBuilder ursServerPublicKey(String key) {
            config.ursServerPublicKey = key;
            return this;
        }

        public NEConfigBuilder ursClientPrivateKey(String key) {
            config.ursClientPrivateKey = key;
            return this;
        }

        public NEConfig build() {
            return config;
        }
    }
}
