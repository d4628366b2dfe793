// Stand-in for com.netease.vcloudnosupload.NOSUploadHandler of the NetEase video upload SDK (not
// served).
package com.netease.vcloudnosupload;

import com.netease.cloud.nos.android.core.CallRet;

public class NOSUploadHandler {

    public interface UploadCallback {
        void onUploadContextCreate(String oldUploadContext, String newUploadContext);

        void onProcess(long transBytes, long totalBytes);

        void onSuccess(CallRet callRet);

        void onFailure(CallRet callRet);

        void onCanceled(CallRet callRet);
    }
}
