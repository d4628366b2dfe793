// Stand-in for com.netease.vcloudnosupload.NOSUpload of the NetEase video upload SDK (not served).
// The video storage service can't be reached from here: an upload fails at once with HTTP code 0.
// Resume contexts are kept in memory per file.
package com.netease.vcloudnosupload;

import com.netease.cloud.nos.android.core.CallRet;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class NOSUpload {

    private final Map<String, String> uploadContexts = new HashMap<>();

    public class UploadExecutor {
        public void join() {
        }
    }

    public String getUploadContext(File file) {
        return uploadContexts.get(file.getAbsolutePath());
    }

    public void setUploadContext(File file, String uploadContext) {
        uploadContexts.put(file.getAbsolutePath(), uploadContext);
    }

    public UploadExecutor putFileByHttps(File file, String uploadContext, String bucket, String object,
                                         String token, NOSUploadHandler.UploadCallback callback) {
        if (callback != null) {
            callback.onFailure(new CallRet(0, null));
        }
        return new UploadExecutor();
    }
}
