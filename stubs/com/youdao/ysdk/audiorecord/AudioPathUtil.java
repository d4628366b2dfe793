/*
 * Stand-in for the maker's SDK (com.youdao.ysdk), which is not in the tree: where a new voice
 * recording is written.
 */
package com.youdao.ysdk.audiorecord;

import java.io.File;

public class AudioPathUtil {

    /** A new file path in the cache's "record" folder, named by the time. */
    public static String getPath() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "record");
        dir.mkdirs();
        return new File(dir, "voice_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
    }
}
