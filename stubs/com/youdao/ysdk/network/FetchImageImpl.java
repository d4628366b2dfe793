/*
 * Stand-in for the maker's SDK (com.youdao.ysdk), which is not in the tree: downloads an image
 * through the given Downloader into a cache folder (named by the URL's MD5, so a second fetch of
 * the same URL is served from the file) on a background thread.
 */
package com.youdao.ysdk.network;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FetchImageImpl implements FetchImage {

    private final Downloader downloader;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FetchImageImpl(Downloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void fetchImage(final String url, final Object target, final Callback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = fetch(url);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(file.getAbsolutePath(), target);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e, target);
                        }
                    });
                }
            }
        });
    }

    private File fetch(String url) throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "ysdk_images");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
        File file = new File(dir, String.format("%032x", new BigInteger(1, md5)));
        if (file.length() > 0) {
            return file;
        }
        File part = new File(dir, file.getName() + ".part");
        try (InputStream in = downloader.load(url); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        if (!part.renameTo(file)) {
            throw new IOException("can't write " + file);
        }
        return file;
    }
}
