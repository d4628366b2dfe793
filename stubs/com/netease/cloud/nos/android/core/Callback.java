// Stand-in for com.netease.cloud.nos.android.core.Callback of the NetEase NOS upload SDK (not
// served).
package com.netease.cloud.nos.android.core;

public interface Callback {
    void onSuccess(CallRet callRet);

    void onFailure(CallRet callRet);

    void onCanceled(CallRet callRet);

    void onProcess(Object fileParam, long transBytes, long totalBytes);

    void onUploadContextCreate(Object fileParam, String uploadContext, String url);
}
