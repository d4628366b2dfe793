/*
 * Holds TTS settings filled in through a fluent Builder and read by the URL and cache code. The
 * built object keeps a reference to its Builder, and every getter reads the Builder's field
 * directly. As a result, setters called on the Builder after build() still change what the config
 * reports, and configs built from one Builder share the same values. Fields never set stay at Java
 * defaults: false for the cache flag, 0 for the timeout and null for every object.
 */
package com.youdao.luna.speaker.youdao;

import com.youdao.luna.speaker.PronouncerCache;

import java.util.Map;

public class YouDaoTTSConfig {

    /**
     * The only state, never replaced after construction, so the config always mirrors the
     * Builder's current fields.
     */
    private Builder mBuilder;

    /**
     * Private, so Builder.build() is the only way to get an instance.
     */
    private YouDaoTTSConfig(Builder builder) {
        this.mBuilder = builder;
    }

    /**
     * 是否缓存
     */
    public boolean isCache() {
        return mBuilder.isCache;
    }

    /**
     * 获取网络音频超时时间
     */
    public long getDownloadTimeOutMillis() {
        return mBuilder.downloadTimeOutMillis;
    }

    public Map<String, String> getCommonParams() {
        // Returned as stored, not copied. YouDaoPronouncerUrl merges this map first into each
        // signed request map, so its own keys (word, le, type, keyid) override same-named entries
        // here.
        return mBuilder.commonParams;
    }

    /**
     * 音频域名
     */
    public String getOnLineTTSDomain() {
        // A non-empty value replaces the constant or default host for IP and online sentence URLs;
        // null or empty means that fallback host is used.
        return mBuilder.onLineTTSDomain;
    }

    public SignConfig getSignConfig() {
        return mBuilder.signConfig;
    }

    public SignConfig getBaseSignConfig() {
        // The URL builders in YouDaoPronouncerUrl take keyId and secretKey from this config. When
        // it is null they produce a null URL instead of signing.
        return mBuilder.baseSignConfig;
    }

    public WordConfig getWordConfig() {
        return mBuilder.wordConfig;
    }

    public PronouncerCache.CacheConfig getCacheConfig() {
        return mBuilder.cacheConfig;
    }


    /**
     * Each setter returns this so calls chain; nothing is validated, so null or zero values are
     * stored as given.
     */
    public static class Builder {
        private long downloadTimeOutMillis;
        private boolean isCache;
        private String onLineTTSDomain;
        private SignConfig signConfig;
        private Map<String, String> commonParams;
        private PronouncerCache.CacheConfig cacheConfig;
        private WordConfig wordConfig;
        private SignConfig baseSignConfig;

        public Builder setCache(boolean cache) {
            isCache = cache;
            return this;
        }

        public YouDaoTTSConfig build() {
            // Passes this Builder itself, not a snapshot, so further setter calls on it reach the
            // config built here.
            return new YouDaoTTSConfig(this);
        }

        public Builder setWordConfig(WordConfig wordConfig) {
            this.wordConfig = wordConfig;
            return this;
        }

        public Builder setDownloadTimeOutMillis(long downloadTimeOutMillis) {
            this.downloadTimeOutMillis = downloadTimeOutMillis;
            return this;
        }

        public Builder setOnLineTTSDomain(String onLineTTSDomain) {
            this.onLineTTSDomain = onLineTTSDomain;
            return this;
        }

        public Builder setSignConfig(SignConfig signConfig) {
            this.signConfig = signConfig;
            return this;
        }

        public Builder setBaseSignConfig(SignConfig baseSignConfig) {
            this.baseSignConfig = baseSignConfig;
            return this;
        }

        public Builder setCommonParams(Map<String, String> commonParams) {
            this.commonParams = commonParams;
            return this;
        }

        /**
         * Copies folder and limit into a new PronouncerCache.CacheConfig, so later changes to the
         * passed object are not seen, and a null argument throws NullPointerException. The
         * parameter type is this file's own CacheConfig, not the PronouncerCache one.
         */
        public Builder setCacheConfig(CacheConfig config) {
            this.cacheConfig = new PronouncerCache.CacheConfig();
            this.cacheConfig.setCacheFolder(config.getCacheFolder());
            this.cacheConfig.setDiskCacheLimit(config.getDiskCacheLimit());
            return this;
        }

    }

    /**
     * Input-only holder for Builder.setCacheConfig, which copies both values out; a limit never
     * set is 0.
     */
    public static class CacheConfig {
        private long diskCacheLimit;
        private String cacheFolder;

        public long getDiskCacheLimit() {
            return diskCacheLimit;
        }

        public void setDiskCacheLimit(long diskCacheLimit) {
            this.diskCacheLimit = diskCacheLimit;
        }

        public String getCacheFolder() {
            return cacheFolder;
        }

        public void setCacheFolder(String cacheFolder) {
            this.cacheFolder = cacheFolder;
        }
    }

    /**
     * Key material for URL signing. keyId is sent as the keyid parameter, and secretKey is passed
     * to AppletRequestSignBuilder.signV3 apart from the parameter map.
     */
    public static class SignConfig {
        private String product;
        private String keyId;

        private String secretKey;

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getKeyId() {
            return keyId;
        }

        public void setKeyId(String keyId) {
            this.keyId = keyId;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }
    }

    /**
     * Plain holder of online domains and offline voice and patch strings for the UK, US, kid,
     * pinyin and CN voices. Every field stays null until its setter runs, and nothing here checks
     * the values.
     */
    public static class WordConfig {

        /**
         * 英式发音
         */
        private String onLineUKWordDomain;

        /**
         * 美式发音
         */
        private String onLineUSWordDomain;

        private String onLineKidVoiceDomain;

        private String onLineCNVoiceDomain;

        private String offlineUkVoice;

        private String offlineUsVoice;

        private String offlinePinyinVoice;

        private String offlineCnVoice;

        private String offlineUkVoicePatch;

        private String offlineUsVoicePatch;

        private String offlinePinyinVoicePatch;

        private String offlineCnVoicePatch;

        public void setOnLineUKWordDomain(String onLineUKWordDomain) {
            this.onLineUKWordDomain = onLineUKWordDomain;
        }

        public void setOnLineUSWordDomain(String onLineUSWordDomain) {
            this.onLineUSWordDomain = onLineUSWordDomain;
        }

        public void setOnLineKidVoiceDomain(String onLineKidVoiceDomain) {
            this.onLineKidVoiceDomain = onLineKidVoiceDomain;
        }

        public void setOnLineCNVoiceDomain(String onLineCNVoiceDomain) {
            this.onLineCNVoiceDomain = onLineCNVoiceDomain;
        }

        public void setOfflineUkVoice(String offlineUkVoice) {
            this.offlineUkVoice = offlineUkVoice;
        }

        public void setOfflineUsVoice(String offlineUsVoice) {
            this.offlineUsVoice = offlineUsVoice;
        }

        public void setOfflinePinyinVoice(String offlinePinyinVoice) {
            this.offlinePinyinVoice = offlinePinyinVoice;
        }

        public void setOfflineCnVoice(String offlineCnVoice) {
            this.offlineCnVoice = offlineCnVoice;
        }

        public void setOfflineUkVoicePatch(String offlineUkVoicePatch) {
            this.offlineUkVoicePatch = offlineUkVoicePatch;
        }

        public void setOfflineUsVoicePatch(String offlineUsVoicePatch) {
            this.offlineUsVoicePatch = offlineUsVoicePatch;
        }

        public void setOfflinePinyinVoicePatch(String offlinePinyinVoicePatch) {
            this.offlinePinyinVoicePatch = offlinePinyinVoicePatch;
        }

        public void setOfflineCnVoicePatch(String offlineCnVoicePatch) {
            this.offlineCnVoicePatch = offlineCnVoicePatch;
        }

        /**
         * Getters return the stored strings unchanged, null included.
         */
        public String getOnLineUKWordDomain() {
            return onLineUKWordDomain;
        }

        public String getOnLineUSWordDomain() {
            return onLineUSWordDomain;
        }

        public String getOnLineKidVoiceDomain() {
            return onLineKidVoiceDomain;
        }

        public String getOnLineCNVoiceDomain() {
            return onLineCNVoiceDomain;
        }

        public String getOfflineUkVoice() {
            return offlineUkVoice;
        }

        public String getOfflineUsVoice() {
            return offlineUsVoice;
        }

        public String getOfflinePinyinVoice() {
            return offlinePinyinVoice;
        }

        public String getOfflineCnVoice() {
            return offlineCnVoice;
        }

        public String getOfflineUkVoicePatch() {
            return offlineUkVoicePatch;
        }

        public String getOfflineUsVoicePatch() {
            return offlineUsVoicePatch;
        }

        public String getOfflinePinyinVoicePatch() {
            return offlinePinyinVoicePatch;
        }

        public String getOfflineCnVoicePatch() {
            return offlineCnVoicePatch;
        }
    }
}
