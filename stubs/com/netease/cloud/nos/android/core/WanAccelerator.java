// Stand-in for com.netease.cloud.nos.android.core.WanAccelerator of the NetEase NOS upload SDK
// (not served). The NOS storage service can't be reached from here: every upload fails at once
// with HTTP code 0, reported to the callback and by the returned executor.
package com.netease.cloud.nos.android.core;

import android.content.Context;

import java.io.File;

public class WanAccelerator {

    public static UploadTaskExecutor putFileByHttp(Context context, File file, Object fileParam, String uploadContext,
                                        WanNOSObject object, Callback callback) {
        CallRet ret = new CallRet(0, null);
        if (callback != null) {
            callback.onFailure(ret);
        }
        return new UploadTaskExecutor(ret);
    }
}
