/*
 * Keeps one HttpProxyCacheServer per type key, either of the two constants, and turns remote audio
 * URLs into proxy URLs served through that cache. Callers must first call init with a CacheConfig
 * for a key. The server for that key is then built lazily on the first getProxyUrl or
 * getSelfProxyUrl call, under the external cache directory using the config's folder and size
 * limit. onDestory shuts down each server built so far and drops the configs.
 */
package com.youdao.luna.speaker;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PronouncerCache {

    public static final String TAG = "PronouncerCache";
    private static PronouncerCache pronouncerCache;
    private Context mContext;

    private Map<String, CacheConfig> mCacheConfigs;

    public static final String YOUDAO = "youdao";
    public static final String YOUDAO_SELF = "youdao_self";

    private Map<String, HttpProxyCacheServer> audioProxys;

    private PronouncerCache(Context context) {
        mContext = context;
        mCacheConfigs = new HashMap<>();
        audioProxys = new HashMap<>();
    }

    /**
     * Only the context from the first call is stored; contexts passed on later calls are ignored.
     */
    public static PronouncerCache getInstance(Context context){
        synchronized (PronouncerCache.class){
            if (pronouncerCache == null){
                pronouncerCache = new PronouncerCache(context);
            }
        }
        return pronouncerCache;
    }

    /**
     * Throws IllegalArgumentException if init has not stored a config for this key. Once built,
     * the server is cached in audioProxys and reused.
     */
    private HttpProxyCacheServer getAudioProxy() {
        HttpProxyCacheServer proxyCache = audioProxys.get(YOUDAO);
        if (proxyCache == null){
            CacheConfig cacheConfig = mCacheConfigs.get(YOUDAO);
            if (cacheConfig ==null){
                throw new IllegalArgumentException("没有初始化CacheConfig!!!!!!");
            }
            // The cache is capped at 100 files on top of the byte limit from the config, so
            // whichever limit is reached first applies.
            proxyCache = new HttpProxyCacheServer.Builder(this.mContext)
                    .cacheDirectory(new File(mContext.getExternalCacheDir(), cacheConfig.getCacheFolder()))
                    .maxCacheSize(cacheConfig.getDiskCacheLimit())
                    .maxCacheFilesCount(100)
                    .build();
            audioProxys.put(YOUDAO,proxyCache);
        }
        return proxyCache;
    }

    private HttpProxyCacheServer getSelfAudioProxy() {
        HttpProxyCacheServer proxyCache = audioProxys.get(YOUDAO_SELF);
        if (proxyCache == null) {
            CacheConfig cacheConfig = mCacheConfigs.get(YOUDAO_SELF);
            if (cacheConfig == null) {
                throw new IllegalArgumentException("没有初始化CacheConfig!!!!!!");
            }
            proxyCache = new HttpProxyCacheServer.Builder(this.mContext)
                    .cacheDirectory(new File(mContext.getExternalCacheDir(), cacheConfig.getCacheFolder()))
                    .maxCacheSize(cacheConfig.getDiskCacheLimit())
                    .maxCacheFilesCount(100)
                    .build();
            audioProxys.put(YOUDAO_SELF, proxyCache);
        }
        return proxyCache;
    }

    /**
     * The first config stored for a type wins and later calls for the same type are ignored. For
     * example, init(a, YOUDAO) followed by init(b, YOUDAO) keeps a, until onDestory clears the
     * map.
     */
    public void init(CacheConfig config, String type){
        if (mCacheConfigs.get(type) == null){
            mCacheConfigs.put(type,config);
        }
    }

    public String getProxyUrl(String url){
        return getAudioProxy().getProxyUrl(url);
    }

    public String getSelfProxyUrl(String url) {
        return getSelfAudioProxy().getProxyUrl(url);
    }

    /**
     * Each server in audioProxys was stored non-null by the getters, so every lookup in the loop
     * returns one to shut down.
     */
    public void onDestory(){
        mContext = null;
        mCacheConfigs.clear();
        for (String type : audioProxys.keySet()) {
            audioProxys.get(type).shutdown();
        }
    }

    /**
     * Plain holder for the two values a proxy needs: the byte limit passed to maxCacheSize, and
     * the folder name resolved under the external cache directory.
     */
    public static class CacheConfig {

        /**
         * 最大缓存大小
         */
        private long diskCacheLimit;

        /**
         * 缓存文件夹
         */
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
}
