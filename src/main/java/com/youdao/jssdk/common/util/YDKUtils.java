package com.youdao.jssdk.common.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * A local picture or recording is known to the page by a local id: its file URI, which the page
 * can show directly and hand back for upload or playback.
 */
public class YDKUtils {

    public static String getLocalIdByPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        if (path.startsWith("file:") || path.startsWith("content:")) {
            return path;
        }
        return Uri.fromFile(new File(path)).toString();
    }
}
