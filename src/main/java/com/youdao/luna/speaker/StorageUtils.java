package com.youdao.luna.speaker;

import android.content.Context;

import java.io.File;

public final class StorageUtils {

    private StorageUtils() {
    }

    /**
     * The folder cacheFolder in the app's external cache, or in its internal cache when there is
     * no external storage. The folder is not created here.
     */
    public static File getIndividualCacheDirectory(Context context, String cacheFolder) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        return new File(base, cacheFolder);
    }
}
