/*
 * Download outcome callbacks: a cached file, in-memory bytes, or an error with the file, possibly
 * null.
 */
package com.youdao.luna.speaker.selfInnovate;

import java.io.File;

public interface DataSourceDownListener {
    void onSuccessfulFile(File file);
    void onSuccessfulStream(byte[] data);
    void onError(Exception e, File file);
}
