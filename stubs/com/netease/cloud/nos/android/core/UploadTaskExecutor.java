// Stand-in for com.netease.cloud.nos.android.core.UploadTaskExecutor of the NetEase NOS upload SDK
// (not served): a started upload, whose outcome get() waits for.
package com.netease.cloud.nos.android.core;

public class UploadTaskExecutor {

    private final CallRet callRet;

    UploadTaskExecutor(CallRet callRet) {
        this.callRet = callRet;
    }

    public CallRet get() {
        return callRet;
    }
}
