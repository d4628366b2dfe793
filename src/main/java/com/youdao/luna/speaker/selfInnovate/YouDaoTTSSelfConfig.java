/*
 * Configuration for the speech service, built through Builder: download timeout, caching switch,
 * cache folder and size, request signing values and the online domain. Every getter reads straight
 * from the stored builder, so setters called on that Builder after build() still change the built
 * config. setCacheConfig copies the nested CacheConfig into a PronouncerCache.CacheConfig, which
 * is the type getCacheConfig returns.
 */
package com.youdao.luna.speaker.selfInnovate;

import com.youdao.luna.speaker.PronouncerCache;

import java.io.File;

/**
 * Youdao自研事例配置实体文件。
 */
public class YouDaoTTSSelfConfig {

    /**
     * The builder itself is kept rather than copies of its fields.
     */
    private final Builder mBuilder;

    /**
     * 缓存文件的配置，
     */
    public static class CacheConfig {
        /**
         * Subfolder name that setCacheFolder appends to the folder it is given.
         */
        private final String CACHE_PARENT_FILE_NAME = "youdao_self";
        /**
         * 硬盘缓存尺寸,单位byte
         */
        private long diskCacheLimit;
        /**
         * 缓存文件夹的路径
         */
        private String cacheFolder;

        public long getDiskCacheLimit() {
            return diskCacheLimit;
        }

        public void setDiskCacheLimit(long diskCacheLimit) {
            this.diskCacheLimit = diskCacheLimit;
        }

        /**
         * Returns null until setCacheFolder has been called.
         */
        public String getCacheFolder() {
            return cacheFolder;
        }

        /**
         * With a separator of "/", a folder of "/cache" is stored as "/cache/" followed by
         * CACHE_PARENT_FILE_NAME; a null folder becomes "null" plus the suffix.
         */
        public void setCacheFolder(String cacheFolder) {
            this.cacheFolder = cacheFolder + File.separator + CACHE_PARENT_FILE_NAME;
        }
    }

    private YouDaoTTSSelfConfig(Builder builder) {
        this.mBuilder = builder;
    }

    /**
     * 网络下载的超时时间
     *
     * @return 毫秒单位的值
     */
    public long getDownloadTimeOutMillis() {
        // Returns 0 when the builder never set a timeout.
        return mBuilder.downloadTimeOutMillis;
    }

    /**
     * 获取缓存的配置信息
     *
     * @return 音频缓存配置信息
     */
    public PronouncerCache.CacheConfig getCacheConfig() {
        return mBuilder.cacheConfig;
    }

    /**
     * 是否缓存音频文件
     *
     * @return 是否
     */
    public boolean isCache() {
        return mBuilder.isCache;
    }

    public SignConfig getSignConfig() {
        return mBuilder.signConfig;
    }

    public String getOnLineTTSDomain() {
        return mBuilder.onLineTTSDomain;
    }

    /**
     * Fields left unset keep Java defaults: null for objects, 0 for the timeout and false for
     * caching.
     */
    public static class Builder {
        /**
         * 缓存配置
         */
        private PronouncerCache.CacheConfig cacheConfig;
        /**
         * 下载的网络超时时间，毫秒为单元.
         */
        private long downloadTimeOutMillis;
        /**
         * 是否需要缓存音频文件
         */
        private boolean isCache;
        /**
         * 签名配置
         */
        private SignConfig signConfig;
        /**
         * 域名
         */
        private String onLineTTSDomain;


        public YouDaoTTSSelfConfig build() {
            return new YouDaoTTSSelfConfig(this);
        }

        public Builder setDownloadTimeOutMillis(long downloadTimeOutMillis) {
            this.downloadTimeOutMillis = downloadTimeOutMillis;
            return this;
        }

        public Builder setCache(boolean cache) {
            isCache = cache;
            return this;
        }

        /**
         * Copies the folder, which already carries the subfolder suffix, and the size limit into a
         * new PronouncerCache.CacheConfig; a null argument throws NullPointerException.
         */
        public Builder setCacheConfig(CacheConfig cacheConfig) {
            PronouncerCache.CacheConfig config = new PronouncerCache.CacheConfig();
            config.setCacheFolder(cacheConfig.getCacheFolder());
            config.setDiskCacheLimit(cacheConfig.getDiskCacheLimit());
            this.cacheConfig = config;
            return this;
        }

        public Builder setSignConfig(SignConfig signConfig) {
            this.signConfig = signConfig;
            return this;
        }

        public Builder setOnLineTTSDomain(String domain) {
            this.onLineTTSDomain = domain;
            return this;
        }
    }

    /**
     * Mutable holder for the request-signing values; the Builder stores the reference, so later
     * setter calls change the built config too.
     */
    public static class SignConfig {
        /**
         * 加密算法商品类型
         */
        private String product;


        /**
         * keyID - 用于标识加密算法的key
         */
        private String keyId;

        /**
         * secretKey - 签名密钥
         */
        private String secretKey;

        /**
         * 加密算法签名盐值
         */
        private String salt;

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

        public String getSalt() {
            return salt;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }
    }

}
