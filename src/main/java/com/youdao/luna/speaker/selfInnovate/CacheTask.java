/*
 * Callable that lists the entries of the directory at cachePath and passes their names, as cache
 * keys, to the listener. It returns null on every path, so callers get the names only through the
 * listener.
 */
package com.youdao.luna.speaker.selfInnovate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CacheTask implements Callable {
    private String cachePath;
    private CacheTaskListener listener;

    public CacheTask(String cachePath, CacheTaskListener listener) {
        this.cachePath = cachePath;
        this.listener = listener;
    }

    @Override
    public Object call() throws Exception {
        List<String> mediaKey = new ArrayList<>();
        File cacheFile = new File(cachePath);
        // A missing path, a plain file or a null listing gives no callback at all, while an empty
        // directory calls onSuccess with an empty list.
        if (cacheFile.exists() && cacheFile.isDirectory()) {
            File[] files = cacheFile.listFiles();
            if (files == null) {
                return null;
            }

            // Holds the names of subdirectories as well as files, in whatever order listFiles
            // returns them.
            for (File file : files) {
                mediaKey.add(file.getName());
            }
            if (listener != null) {
                listener.onSuccess(mediaKey);
            }
        }
        return null;
    }

    public interface CacheTaskListener {
        void onSuccess(List<String> mediaKey);
    }
}
