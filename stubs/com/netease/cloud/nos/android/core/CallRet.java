// Stand-in for com.netease.cloud.nos.android.core.CallRet of the NetEase NOS upload SDK (not
// served): the outcome of one upload.
package com.netease.cloud.nos.android.core;

public class CallRet {

    private final int httpCode;
    private final String callbackRetMsg;

    public CallRet(int httpCode, String callbackRetMsg) {
        this.httpCode = httpCode;
        this.callbackRetMsg = callbackRetMsg;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getCallbackRetMsg() {
        return callbackRetMsg;
    }
}
