package com.youdao.luna.speaker;

import java.io.File;

/**
 * Listener for caching progress.
 *
 */
public interface CacheListener {

    /**
     * Calls when available new part of cache.
     *
     * @param cacheFile        file with cache.
     * @param url            url.
     * @param percentsAvailable percents available.
     */
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
