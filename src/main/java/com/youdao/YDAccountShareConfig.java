/*
 * Keeps one process-wide set of account settings: two account servers, the URS product with its
 * server public key and client private key, an app name, a flag to skip the profile request, and a
 * Google account and client id. A caller fills a Builder through its chained setters and passes it
 * to config on the instance from getInstance; the getters then return those values. Anything not
 * set on the Builder reads as null, or false for the flag.
 */
package com.youdao;

/**
 * Process-wide settings of the account module: the account servers, the URS product and its keys,
 * and the Google account name. LoginManager fills it once through a Builder; the login code reads
 * it back.
 */
public class YDAccountShareConfig {

    /**
     * Created when the class loads, so getInstance never returns null; before config runs, every
     * getter returns null or false.
     */
    private static final YDAccountShareConfig INSTANCE = new YDAccountShareConfig();

    private String accountServer;
    private String accountServerOversea;
    private String ursProduct;
    private String ursServerPubkey;
    private String ursClientPrikey;
    private String appName;
    private boolean skipProfileRequest;
    private String googleAcc;
    private String googleClientId;

    public static YDAccountShareConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Copies every field from the builder and overwrites all earlier values, so a second call with
     * a builder that leaves a field unset resets that field to null or false. The builder is not
     * kept, so setter calls on it after config do not reach this instance.
     */
    public void config(Builder builder) {
        accountServer = builder.accountServer;
        accountServerOversea = builder.accountServerOversea;
        ursProduct = builder.ursProduct;
        ursServerPubkey = builder.ursServerPubkey;
        ursClientPrikey = builder.ursClientPrikey;
        appName = builder.appName;
        skipProfileRequest = builder.skipProfileRequest;
        googleAcc = builder.googleAcc;
        googleClientId = builder.googleClientId;
    }

    public String getAccountServer() {
        return accountServer;
    }

    public String getAccountServerOversea() {
        return accountServerOversea;
    }

    public String getUrsProduct() {
        return ursProduct;
    }

    public String getUrsServerPubkey() {
        return ursServerPubkey;
    }

    public String getUrsClientPrikey() {
        return ursClientPrikey;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isSkipProfileRequest() {
        return skipProfileRequest;
    }

    public String getGoogleAcc() {
        return googleAcc;
    }

    public String getGoogleClientId() {
        return googleClientId;
    }

    /**
     * Each setter stores one value and returns this, so calls chain; a setter called twice keeps
     * the last value, and no value is checked for null or empty.
     */
    public static class Builder {
        private String accountServer;
        private String accountServerOversea;
        private String ursProduct;
        private String ursServerPubkey;
        private String ursClientPrikey;
        private String appName;
        private boolean skipProfileRequest;
        private String googleAcc;
        private String googleClientId;

        public Builder setAccountServer(String accountServer) {
            this.accountServer = accountServer;
            return this;
        }

        public Builder setAccountServerOversea(String accountServerOversea) {
            this.accountServerOversea = accountServerOversea;
            return this;
        }

        /**
         * Stores the value that config copies into ursProduct, which getUrsProduct returns.
         */
        public Builder setUrsRroduct(String ursProduct) {
            this.ursProduct = ursProduct;
            return this;
        }

        public Builder setUrsServerPubkey(String ursServerPubkey) {
            this.ursServerPubkey = ursServerPubkey;
            return this;
        }

        public Builder setUrsClientPrikey(String ursClientPrikey) {
            this.ursClientPrikey = ursClientPrikey;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        /**
         * isSkipProfileRequest returns false unless this is called with true before config.
         */
        public Builder setSkipProfileRequest(boolean skipProfileRequest) {
            this.skipProfileRequest = skipProfileRequest;
            return this;
        }

        public Builder setGoogleAcc(String googleAcc) {
            this.googleAcc = googleAcc;
            return this;
        }

        public Builder setGoogleClientId(String googleClientId) {
            this.googleClientId = googleClientId;
            return this;
        }
    }
}
