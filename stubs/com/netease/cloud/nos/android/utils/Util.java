// Stand-in for com.netease.cloud.nos.android.utils.Util of the NetEase NOS upload SDK (not
// served): the upload context saved for a file, for resuming; none is ever saved here.
package com.netease.cloud.nos.android.utils;

import android.content.Context;

public class Util {

    public static String getData(Context context, String filePath) {
        return null;
    }
}
