package com.youdao.luna.speaker.selfInnovate;

import java.util.List;

/**
 * Told the names of the files found in the pronunciation cache folder by a CacheTask.
 */
public abstract class GetCacheFileListener implements CacheTask.CacheTaskListener {

    public abstract void onCacheFileListener(List<String> list);

    @Override
    public void onSuccess(List<String> mediaKey) {
        onCacheFileListener(mediaKey);
    }
}
